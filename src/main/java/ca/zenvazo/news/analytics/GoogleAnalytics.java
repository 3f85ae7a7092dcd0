/*
 * Google Analytics provider that creates one tracker per instance in StartActivity. For each page
 * view it sets the screen name to the page name and sends an app view hit; sign-out and login-view
 * events do nothing.
 */
package ca.zenvazo.news.analytics;

import android.app.Activity;
import android.content.Context;

import ca.zenvazo.news.enums.EDeviceType;
import ca.zenvazo.news.util.log.BMNewsLog;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Utility class to encapsulate anything related to Google Analytics
 */
public class GoogleAnalytics implements AnalyticsProvider {

    private Tracker tracker;

    public GoogleAnalytics() {
    }

    //region AnalyticsProvider

    private Tracker getTracker(Activity activity, EDeviceType deviceType) {
        // Created once and reused; later calls return the same tracker whatever activity is
        // passed.
        if (tracker == null) {
            tracker = com.google.android.gms.analytics.GoogleAnalytics.getInstance(activity).newTracker("UA-00000000-0");
        }

        return tracker;
    }

    @Override
    public void StartActivity(Activity activity, EDeviceType deviceType) {
        getTracker(activity, deviceType);
    }

    @Override
    public void PageView(AnalyticsParameters params, Context context) {
        // If StartActivity has not run, tracker is null and the resulting exception is caught and
        // logged, so no hit is sent.
        try {
            // Send a screen view.
            tracker.setScreenName(params.getPageName());
            tracker.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception e) {
            BMNewsLog.e(GoogleAnalytics.class.getSimpleName(), "Could not send page view: " + e.getMessage());
        }

    }

    @Override
    public void UserSignsOut(AnalyticsParameters params) {
    }

    @Override
    public void UserOpensLoginView(AnalyticsParameters params) {
    }

    //endregion
}
