/*
 * Contract each analytics backend implements; AnalyticsManager calls every registered provider
 * with the same arguments for activity start, page views, sign-out and login-view events.
 */
package ca.zenvazo.news.analytics;

import android.app.Activity;
import android.content.Context;

import ca.zenvazo.news.enums.EDeviceType;

public interface AnalyticsProvider {

    void StartActivity(Activity activity, EDeviceType deviceType);

    void PageView(AnalyticsParameters params, Context context);

    void UserSignsOut(AnalyticsParameters params);

    void UserOpensLoginView(AnalyticsParameters params);
}
