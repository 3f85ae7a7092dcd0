// Stand-in for ExoPlayer 2.8's TrackSelectionArray (not served): no track is selected, so none is ever passed.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
