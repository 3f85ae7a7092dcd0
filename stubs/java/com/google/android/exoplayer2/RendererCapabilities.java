// Stand-in for ExoPlayer 2.8's RendererCapabilities (not served): the support level the caption code compares with.
package com.google.android.exoplayer2;

public interface RendererCapabilities {
    int FORMAT_HANDLED = 4;
}
