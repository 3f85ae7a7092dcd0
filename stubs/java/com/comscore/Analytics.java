// Stand-in for comScore's Analytics (not served): logs each call with its values to logcat.
package com.comscore;

import android.content.Context;
import android.util.Log;

public final class Analytics {
    static final String TAG = "comScore";
    private static final Configuration configuration = new Configuration();

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Here start only logs the package name, while the real call begins measurement and sends
     * data.
     */
    public static void start(Context context) {
        Log.d(TAG, "start " + context.getPackageName());
    }

    public static void notifyEnterForeground() {
        Log.d(TAG, "notifyEnterForeground");
    }

    public static void notifyExitForeground() {
        Log.d(TAG, "notifyExitForeground");
    }

    public static final class Configuration {
        private Configuration() {
        }

        public void addClient(PublisherConfiguration client) {
            Log.d(TAG, "addClient " + client);
        }
    }
}
