// Stand-in for ExoPlayer 2.8's MediaSource (not served): nothing is decoded; a source states its media's duration.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    /** Returns the media's duration in microseconds, or C.TIME_UNSET when the source states none. Blocks. */
    long loadDurationUs() throws IOException;
}
