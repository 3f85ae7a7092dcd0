// Stand-in for ExoPlayer 2.8's FilteringManifestParser (not served): representations aren't modelled; keys filter nothing.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Ignores trackKeys and returns the parsed manifest unfiltered, whereas ExoPlayer copies it
 * restricted to those keys.
 */
public final class FilteringManifestParser<T, K> implements ParsingLoadable.Parser<T> {
    private final ParsingLoadable.Parser<T> parser;

    public FilteringManifestParser(ParsingLoadable.Parser<T> parser, List<K> trackKeys) {
        this.parser = parser;
    }

    @Override
    public T parse(Uri uri, InputStream inputStream) throws IOException {
        return parser.parse(uri, inputStream);
    }
}
