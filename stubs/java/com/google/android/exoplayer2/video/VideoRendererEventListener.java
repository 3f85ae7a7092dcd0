// Stand-in for ExoPlayer 2.8's VideoRendererEventListener (not served): no video renderer runs, so no event is sent.
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {
}
