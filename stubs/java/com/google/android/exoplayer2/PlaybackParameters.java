// Stand-in for ExoPlayer 2.8's PlaybackParameters (not served): the stand-in player always plays at normal speed.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
