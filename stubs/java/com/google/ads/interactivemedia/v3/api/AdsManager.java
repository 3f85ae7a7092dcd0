// Stand-in for the IMA SDK's AdsManager: an ad service is not rebuilt; no ad is ever loaded, so none is handed on.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager {
    Ad getCurrentAd();
}
