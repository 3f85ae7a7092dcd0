/*
 * Provider whose four methods have empty bodies, so every event AnalyticsManager forwards to it is
 * accepted and has no effect.
 */
package ca.zenvazo.news.analytics;

import android.app.Activity;
import android.content.Context;

import ca.zenvazo.news.enums.EDeviceType;

public class ComScore implements AnalyticsProvider {

    @Override
    public void StartActivity(Activity activity, EDeviceType deviceType) {
    }

    @Override
    public void PageView(AnalyticsParameters params, Context context) {
    }

    @Override
    public void UserSignsOut(AnalyticsParameters params) {
    }

    @Override
    public void UserOpensLoginView(AnalyticsParameters params) {
    }
}
