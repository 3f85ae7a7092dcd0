// Stand-in for the IMA SDK's Ad: an ad service is not rebuilt; no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    AdPodInfo getAdPodInfo();
}
