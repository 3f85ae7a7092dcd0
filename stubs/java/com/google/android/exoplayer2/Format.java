// Stand-in for ExoPlayer 2.8's Format (not served): a renderer is not rebuilt, so a sample's format is never read.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmInitData;

public final class Format {
    private Format() {
    }

    public static Format createTextSampleFormat(String id, String sampleMimeType, int selectionFlags, String language,
            DrmInitData drmInitData) {
        return new Format();
    }
}
