// Stand-in for ExoPlayer 2.8's MimeTypes (not served): the one type the player code names.
package com.google.android.exoplayer2.util;

public final class MimeTypes {
    public static final String TEXT_VTT = "text/vtt";

    private MimeTypes() {
    }
}
