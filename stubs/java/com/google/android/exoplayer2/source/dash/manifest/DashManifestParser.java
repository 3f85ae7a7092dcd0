// Stand-in for ExoPlayer 2.8's DashManifestParser (not served): reads the MPD's mediaPresentationDuration only.
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;
import android.util.Xml;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DashManifestParser implements ParsingLoadable.Parser<DashManifest> {
    private static final Pattern XS_DURATION =
            Pattern.compile("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+(?:\\.\\d*)?)S)?)?");

    @Override
    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, null);
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "MPD");
            String duration = parser.getAttributeValue(null, "mediaPresentationDuration");
            return new DashManifest(duration == null ? C.TIME_UNSET : parseDurationMs(duration));
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        }
    }

    /**
     * Accepts only days, hours, minutes and seconds, so a duration with years or months fails the
     * match and throws, whereas ExoPlayer's parser also counts years and months.
     */
    private static long parseDurationMs(String duration) throws IOException {
        Matcher matcher = XS_DURATION.matcher(duration.trim());
        if (!matcher.matches()) {
            throw new IOException("bad mediaPresentationDuration " + duration);
        }
        double seconds = 0;
        int[] unitSeconds = {24 * 3600, 3600, 60, 1};
        for (int i = 0; i < unitSeconds.length; i++) {
            String value = matcher.group(i + 1);
            if (value != null) {
                seconds += Double.parseDouble(value) * unitSeconds[i];
            }
        }
        return Math.round(seconds * 1000);
    }
}
