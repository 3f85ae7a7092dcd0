// Stand-in for ExoPlayer 2.8's UnsupportedDrmException (not served): checked, as its callers catch it; the stand-in
// DRM never throws it.
package com.google.android.exoplayer2.drm;

public final class UnsupportedDrmException extends Exception {
}
