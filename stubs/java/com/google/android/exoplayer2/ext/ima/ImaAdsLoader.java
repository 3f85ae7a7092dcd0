// Stand-in for ExoPlayer 2.8's IMA ads loader (not served): ads are not rebuilt; no ad loads, callbacks never fire.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

public final class ImaAdsLoader {
    private final List<VideoAdPlayer.VideoAdPlayerCallback> callbacks = new ArrayList<>();
    private final List<AdsLoader.AdsLoadedListener> adsLoadedListeners = new ArrayList<>();
    private final AdsLoader adsLoader = new AdsLoader() {
        @Override
        public void addAdsLoadedListener(AdsLoadedListener listener) {
            adsLoadedListeners.add(listener);
        }
    };

    /**
     * The ad tag is never requested here, so the stored listeners and callbacks are never called,
     * unlike the real loader.
     */
    public ImaAdsLoader(Context context, Uri adTagUri) {
    }

    public AdsLoader getAdsLoader() {
        return adsLoader;
    }

    public void addCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
        callbacks.remove(callback);
    }

    public void release() {
        adsLoadedListeners.clear();
    }
}
