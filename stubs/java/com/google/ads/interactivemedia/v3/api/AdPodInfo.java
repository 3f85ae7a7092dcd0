// Stand-in for the IMA SDK's AdPodInfo: an ad service is not rebuilt; no ad pod is ever loaded.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    int getPodIndex();

    int getAdPosition();

    int getTotalAds();
}
