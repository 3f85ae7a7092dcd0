// Plain stand-in for the outside ad-viewability tracker SDK (com.ixdenor), not rebuilt: it lets the code run and logs each call under the tag "Moat".
package com.ixdenor.analytics.mobile.bell;

import android.util.Log;

final class DebugLog {

    static void log(int priority, String tag, Object source, String message) {
        Log.println(priority, "Moat", tag + " " + source + ": " + message);
    }

    static void error(String tag, Object source, String message, Exception e) {
        Log.e("Moat", tag + " " + source + ": " + message, e);
    }

    static void debug(String tag, Object source, String message) {
        Log.d("Moat", tag + " " + source + ": " + message);
    }
}
