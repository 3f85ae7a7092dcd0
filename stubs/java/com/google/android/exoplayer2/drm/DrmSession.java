// Stand-in for ExoPlayer 2.8's DrmSession (not served): only its exception type, which the stand-in DRM never throws.
package com.google.android.exoplayer2.drm;

public interface DrmSession {
    class DrmSessionException extends Exception {
    }
}
