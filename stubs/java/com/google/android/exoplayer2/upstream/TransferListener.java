// Stand-in for ExoPlayer 2.8's TransferListener (not served): no transfer is reported to it.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
