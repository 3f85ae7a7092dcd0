// Stand-in for ExoPlayer 2.8's DefaultRenderersFactory (not served): a renderer is not rebuilt, so it makes none.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;

public class DefaultRenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;

    public DefaultRenderersFactory(Context context, DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
            int extensionRendererMode) {
    }
}
