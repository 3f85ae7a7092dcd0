// Stand-in for ExoPlayer 2.8's MediaSource (not served): no media is loaded or decoded; a source only tells the
// stand-in player the duration its media states.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    /** Returns the media's duration in microseconds, or C.TIME_UNSET when the source states none. Blocks. */
    long loadDurationUs() throws IOException;
}
