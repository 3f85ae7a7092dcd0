// Stand-in for ExoPlayer 2.8's DashManifest (not served): nothing is decoded; it holds the presentation's duration.
package com.google.android.exoplayer2.source.dash.manifest;

public final class DashManifest {
    /** The duration in milliseconds, or C.TIME_UNSET when the manifest states none (as a live stream's). */
    public final long durationMs;

    public DashManifest(long durationMs) {
        this.durationMs = durationMs;
    }
}
