// Stand-in for Google Mobile Ads' PublisherAdRequest (ad service not served): a request with its network extras.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.util.ArrayList;
import java.util.List;

public final class PublisherAdRequest {
    /** The error code that loadAd reports: the stand-in serves no ads. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<AdMobExtras> networkExtras;

    private PublisherAdRequest(List<AdMobExtras> networkExtras) {
        this.networkExtras = networkExtras;
    }

    @Override
    public String toString() {
        return "extras=" + networkExtras;
    }

    public static final class Builder {
        private final List<AdMobExtras> networkExtras = new ArrayList<>();

        public Builder addNetworkExtras(AdMobExtras extras) {
            networkExtras.add(extras);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(new ArrayList<>(networkExtras));
        }
    }
}
