// Stand-in for ExoPlayer 2.8's MergingMediaSource (not served): sources play side by side; the first one's duration.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class MergingMediaSource implements MediaSource {
    private final MediaSource[] mediaSources;

    public MergingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources;
    }

    @Override
    public long loadDurationUs() throws IOException {
        return mediaSources[0].loadDurationUs();
    }
}
