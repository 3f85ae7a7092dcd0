// Stand-in for Krux's KruxEventAggregator (not served): logs each call with its values to logcat and answers the
// segments callback, later on the main thread, with no segments.
package com.krux.androidsdk.aggregator;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class KruxEventAggregator {
    private static final String TAG = "Krux";

    private KruxEventAggregator() {
    }

    public static void initialize(Context context, String configId, final KruxSegments segments, boolean debug) {
        Log.d(TAG, "initialize " + configId + " debug=" + debug);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                segments.getSegments("");
            }
        });
    }

    public static void trackPageView(String pageName, Bundle pageAttributes, Bundle userAttributes) {
        Log.d(TAG, "trackPageView " + pageName + " " + pageAttributes + " " + userAttributes);
    }

    public static void fireEvent(String eventUid, Bundle attributes) {
        Log.d(TAG, "fireEvent " + eventUid + " " + attributes);
    }
}
