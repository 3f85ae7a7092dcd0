// Stand-in for ExoPlayer 2.8's ExoPlaybackException (not served): the error the stand-in player reports when its
// source fails to load; the cause is the source's error.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {
    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }
}
