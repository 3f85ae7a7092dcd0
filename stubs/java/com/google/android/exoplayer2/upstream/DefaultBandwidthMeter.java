// Stand-in for ExoPlayer 2.8's DefaultBandwidthMeter (not served): measures nothing, since no track is adapted.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
}
