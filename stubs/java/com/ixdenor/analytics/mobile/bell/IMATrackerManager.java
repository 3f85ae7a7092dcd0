// Plain stand-in for the outside ad-viewability tracker SDK (com.ixdenor), not rebuilt: it lets the code run and logs each call under the tag "Moat".
package com.ixdenor.analytics.mobile.bell;

import android.util.Log;
import android.view.View;

import com.google.ads.interactivemedia.v3.api.AdsManager;

public class IMATrackerManager {

    IMATrackerManager() {
    }

    public void onNewAdsManager(AdsManager adsManager, View adsContainer) {
        Log.d("Moat", "onNewAdsManager(" + adsManager + ", " + adsContainer + ")");
    }
}
