// Stand-in for ExoPlayer 2.8's SingleSampleMediaSource (not served): no renderer shows the sample, so it isn't fetched.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SingleSampleMediaSource implements MediaSource {
    private final long durationUs;

    public SingleSampleMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Format format, long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long loadDurationUs() {
        return durationUs;
    }
}
