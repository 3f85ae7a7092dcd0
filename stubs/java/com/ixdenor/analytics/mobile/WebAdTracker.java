// Plain stand-in for the outside ad-viewability tracker SDK (com.ixdenor), not rebuilt: it lets the code run and logs each call under the tag "Moat".
package com.ixdenor.analytics.mobile;

import android.util.Log;
import android.view.View;

public class WebAdTracker {
    private final View adView;

    WebAdTracker(View adView) {
        this.adView = adView;
    }

    public void track() {
        Log.d("Moat", "track(" + adView + ")");
    }
}
