// Stand-in for the IMA SDK's AdsLoader: an ad service is not rebuilt; no ad is ever loaded, so its listeners never fire.
package com.google.ads.interactivemedia.v3.api;

public interface AdsLoader {
    void addAdsLoadedListener(AdsLoadedListener listener);

    interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent);
    }
}
