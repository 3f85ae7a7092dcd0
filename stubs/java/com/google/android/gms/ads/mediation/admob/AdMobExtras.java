// Stand-in for Google Mobile Ads' AdMobExtras (ad service not served): the extra targeting values of a request.
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

public final class AdMobExtras {
    private final Bundle extras;

    public AdMobExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public String toString() {
        return String.valueOf(extras);
    }
}
