// Stand-in for ExoPlayer 2.8's TrackSelection (not served): only its Factory type; nothing is decoded.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
