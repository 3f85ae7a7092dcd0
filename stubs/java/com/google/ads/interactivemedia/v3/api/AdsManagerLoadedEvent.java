// Stand-in for the IMA SDK's AdsManagerLoadedEvent: an ad service is not rebuilt; no ad is ever loaded, so none is sent.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {
    AdsManager getAdsManager();
}
