// Plain stand-in for the outside ad-viewability tracker SDK (com.ixdenor), not rebuilt: it lets the code run and logs each call under the tag "Moat".
package com.ixdenor.analytics.mobile.bell;

import android.util.Log;

public class MoatFactory {

    public static MoatFactory create() {
        Log.d("Moat", "MoatFactory.create()");
        return new MoatFactory();
    }

    public IMATrackerManager createCustomTracker(IMAMoatPlugin plugin) {
        Log.d("Moat", "createCustomTracker(" + plugin + ")");
        return new IMATrackerManager();
    }
}
