// Stand-in for ExoPlayer 2.8's UnsupportedDrmException (not served): checked, as callers catch it; never thrown.
package com.google.android.exoplayer2.drm;

public final class UnsupportedDrmException extends Exception {
}
