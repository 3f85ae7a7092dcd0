// Plain stand-in for the outside ad-viewability tracker SDK (com.ixdenor), not rebuilt: it lets the code run and logs each call under the tag "Moat".
package com.ixdenor.analytics.mobile;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class MoatFactory {

    public static MoatFactory create(Activity activity) {
        Log.d("Moat", "MoatFactory.create(" + activity + ")");
        return new MoatFactory();
    }

    public WebAdTracker createWebAdTracker(View adView) {
        Log.d("Moat", "createWebAdTracker(" + adView + ")");
        return new WebAdTracker(adView);
    }
}
