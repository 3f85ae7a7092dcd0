// Stand-in for ExoPlayer 2.8's Util (not served): the one helper the seek bar calls.
package com.google.android.exoplayer2.util;

public final class Util {
    private Util() {
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
