// Stand-in for ExoPlayer 2.8's AdsMediaSource (not served): ads are not rebuilt; no ad loads, the content plays alone.
package com.google.android.exoplayer2.source.ads;

import android.view.ViewGroup;

import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public final class AdsMediaSource implements MediaSource {
    private final MediaSource contentMediaSource;

    public AdsMediaSource(MediaSource contentMediaSource, DataSource.Factory dataSourceFactory, ImaAdsLoader adsLoader,
            ViewGroup adUiViewGroup) {
        this.contentMediaSource = contentMediaSource;
    }

    @Override
    public long loadDurationUs() throws IOException {
        return contentMediaSource.loadDurationUs();
    }
}
