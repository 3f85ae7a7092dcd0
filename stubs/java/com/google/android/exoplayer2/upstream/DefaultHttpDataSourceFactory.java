// Stand-in for ExoPlayer 2.8's DefaultHttpDataSourceFactory (not served): opens URIs with the given user agent.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {
    private final String userAgent;

    /**
     * The listener is dropped, so no transfer is reported, whereas ExoPlayer passes it to each
     * data source it creates.
     */
    public DefaultHttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener) {
        this.userAgent = userAgent;
    }

    @Override
    public HttpDataSource createDataSource() {
        return new HttpDataSource() {
            @Override
            public InputStream open(Uri uri) throws IOException {
                URLConnection connection = new URL(uri.toString()).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                return connection.getInputStream();
            }
        };
    }
}
