// Stand-in for ExoPlayer 2.8's TrackGroup (not served): a group of tracks of the same content.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {
    public final int length;

    public TrackGroup(Format... formats) {
        length = formats.length;
    }
}
