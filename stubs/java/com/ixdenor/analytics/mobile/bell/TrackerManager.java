// Plain stand-in for the outside ad-viewability tracker SDK (com.ixdenor), not rebuilt: it lets the code run and logs each call under the tag "Moat".
package com.ixdenor.analytics.mobile.bell;

import android.content.Context;
import android.util.Log;

final class TrackerManager {
    private static final TrackerManager INSTANCE = new TrackerManager();

    static TrackerManager getInstance() {
        return INSTANCE;
    }

    void register(Context context, WebViewBridge bridge) {
        Log.d("Moat", "register(" + bridge + ")");
    }

    void unregister(Context context, Tracker2 tracker) {
        Log.d("Moat", "unregister(" + tracker + ")");
    }

    void unregister(WebViewBridge bridge) {
        Log.d("Moat", "unregister(" + bridge + ")");
    }

    void unregisterTracker(Tracker2 tracker) {
        Log.d("Moat", "unregisterTracker(" + tracker + ")");
    }
}
