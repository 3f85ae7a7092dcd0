/*
 * Builds ExoPlayer data-source factories and an optional WebVTT subtitle source for the player.
 * All of them share one static bandwidth meter and a user-agent string that includes the device's
 * Android release. The adId and sliceId methods return fixed defaults here, false and null, which
 * subclasses can override.
 */
package ca.zenvazo.lib.vidi.player.utils;

import android.content.Context;
import android.os.Build;

import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.RepresentationKey;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.List;

public class ExoPlayerDataSource {
    protected Context context;
    private String USER_AGENT = "(Linux;Android " + Build.VERSION.RELEASE + ")ExoPlayerLib/2.8.4";
    /**
     * Because this field is static, every instance and every factory built here feeds the same
     * DefaultBandwidthMeter, so its estimate reflects all of their transfers.
     */
    public static final TransferListener<? super DataSource> BANDWIDTH_METER = new DefaultBandwidthMeter();

    public ExoPlayerDataSource(Context context) {
        this.context = context;
    }

    public void setPlayerCreated(int adId) {
        //implement download logic to prepare player
    }

    public boolean setPlaybackPosition(int adId, int position) {
        //implement download logic to resume playback position
        return false;
    }

    public List<RepresentationKey> getRepresentationKeys(int sliceId) {
        //implement download logic to pass video rep keys
        return null;
    }

    /**
     * Both builders return a new DefaultHttpDataSourceFactory on each call; the two differ only in
     * their declared return type.
     */
    public DataSource.Factory buildDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(USER_AGENT, BANDWIDTH_METER);
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(USER_AGENT, BANDWIDTH_METER);
    }

    public MediaSource getVttMediaSource(VideoMetadata metadata) {
        MediaSource subtitleSource = null;

        // Returns null for live videos or when no VTT URI is set, so callers must handle a missing
        // subtitle source; metadata itself must be non-null. A null language becomes "en", and
        // SELECTION_FLAG_DEFAULT marks the text track as selected by default.
        if (!metadata.isLive() && metadata.getVttUri() != null) {
            final String vttLang = metadata.getVttLang();
            Format subtitleFormat = Format.createTextSampleFormat(null, MimeTypes.TEXT_VTT, C.SELECTION_FLAG_DEFAULT,
                    vttLang != null ? vttLang : "en", null);

            subtitleSource = new SingleSampleMediaSource(metadata.getVttUri(), buildHttpDataSourceFactory(), subtitleFormat, 50000L);
        }
        return subtitleSource;
    }
}
