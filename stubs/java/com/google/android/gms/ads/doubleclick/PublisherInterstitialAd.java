// Stand-in for Google Mobile Ads' PublisherInterstitialAd (ad service not served): loadAd answers no fill, so nothing shows.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class PublisherInterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** Reports onAdFailedToLoad(ERROR_CODE_NO_FILL) on the main thread to the listener set at that time. */
    public void loadAd(PublisherAdRequest request) {
        Log.d("Ads", "loadAd interstitial " + adUnitId + " " + request + ": no fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(PublisherAdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** No ad is ever loaded, so there is nothing to show. */
    public void show() {
        Log.d("Ads", "show interstitial " + adUnitId + ": not loaded");
    }
}
