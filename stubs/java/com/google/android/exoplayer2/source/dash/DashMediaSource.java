// Stand-in for ExoPlayer 2.8's DashMediaSource (not served): fetches the manifest from the URI for its duration only.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the manifest URI and parses it only to report the duration, whereas ExoPlayer's
 * DashMediaSource loads and plays the segments.
 */
public final class DashMediaSource implements MediaSource {
    private final Uri manifestUri;
    private final DataSource.Factory manifestDataSourceFactory;
    private final ParsingLoadable.Parser<? extends DashManifest> manifestParser;

    private DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
            ParsingLoadable.Parser<? extends DashManifest> manifestParser) {
        this.manifestUri = manifestUri;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
        this.manifestParser = manifestParser;
    }

    @Override
    public long loadDurationUs() throws IOException {
        try (InputStream inputStream = manifestDataSourceFactory.createDataSource().open(manifestUri)) {
            long durationMs = manifestParser.parse(manifestUri, inputStream).durationMs;
            return durationMs == C.TIME_UNSET ? C.TIME_UNSET : durationMs * 1000;
        }
    }

    public static final class Factory {
        private final DataSource.Factory manifestDataSourceFactory;
        private ParsingLoadable.Parser<? extends DashManifest> manifestParser = new DashManifestParser();

        /**
         * The chunk source factory is ignored here, since no segment is ever loaded, whereas
         * ExoPlayer's factory keeps it.
         */
        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public Factory setManifestParser(ParsingLoadable.Parser<? extends DashManifest> manifestParser) {
            this.manifestParser = manifestParser;
            return this;
        }

        public DashMediaSource createMediaSource(Uri manifestUri) {
            return new DashMediaSource(manifestUri, manifestDataSourceFactory, manifestParser);
        }
    }
}
