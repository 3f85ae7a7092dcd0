// Stand-in for ExoPlayer 2.8's BandwidthMeter (not served): no track is adapted to the bandwidth.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
