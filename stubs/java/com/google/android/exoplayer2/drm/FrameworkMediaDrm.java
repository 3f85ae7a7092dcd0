// Stand-in for ExoPlayer 2.8's FrameworkMediaDrm (not served): a device's DRM is not rebuilt; no DRM session is opened.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public final class FrameworkMediaDrm {
    private FrameworkMediaDrm() {
    }

    public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
        return new FrameworkMediaDrm();
    }

    public void release() {
    }
}
