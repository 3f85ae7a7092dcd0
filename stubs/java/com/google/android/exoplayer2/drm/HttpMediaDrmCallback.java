// Stand-in for ExoPlayer 2.8's HttpMediaDrmCallback (not served): no media is decoded, so the license server is never
// asked for a key.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class HttpMediaDrmCallback implements MediaDrmCallback {
    public HttpMediaDrmCallback(String defaultLicenseUrl, HttpDataSource.Factory dataSourceFactory) {
    }
}
