// Stand-in for ExoPlayer 2.8's FrameworkMediaCrypto (not served): no media is decrypted.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto {
}
