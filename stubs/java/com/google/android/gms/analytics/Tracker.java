// Stand-in for Google Analytics' Tracker (not served): logs each call with its values to logcat.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
        Log.d(GoogleAnalytics.TAG, trackingId + " setScreenName " + screenName);
    }

    public void send(Map<String, String> hit) {
        Log.d(GoogleAnalytics.TAG, trackingId + " send screen=" + screenName + " " + hit);
    }
}
