/*
 * Translates player analytics events into calls on a media-heartbeat listener and builds the data
 * a session start needs. processEvent switches on the event name. Created and replay events first
 * build a MediaObject through getMediaObject and a string map through getCustomData, while play,
 * pause, ended, buffering and destroyed events forward without data. Metadata mixes each event's
 * bundle with the app extras given at construction. setListener must run before processEvent
 * because every handled case calls the listener.
 */
package ca.zenvazo.lib.vidi.analytics.videoheartbeat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;

import com.adobe.primetime.va.simple.MediaHeartbeat;
import com.adobe.primetime.va.simple.MediaObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VideoHeartBeatConverter {
    private Listener listener;

    private Context context;

    private Bundle appExtras;

    VideoHeartBeatConverter(Context context, Bundle extras) {
        this.context = context;
        this.appExtras = extras;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Events with no matching case, heartbeats included, are ignored.
     */
    void processEvent(AnalyticsEvent event) {
        String eventName = event.getName();
        Bundle bundle = event.getBundle();

        // Switch on event name
        switch (eventName) {

            case "video_player_created":
                listener.onPlayerCreated(getMediaObject(bundle), getCustomData(bundle));
                break;

            case "video_player_state_playing":
                listener.onPlayerPlay();
                break;

            case "video_player_state_paused":
                listener.onPlayerPause();
                break;

            case "video_player_destroyed":
                listener.cleanup();
                break;

            case "video_player_state_ended":
                listener.onPlayerComplete();
                break;

            case "video_player_state_buffering":
                listener.onPlayerBuffering();
                break;

            // A replay rebuilds the media object and custom data from the new bundle, so the
            // listener can start a fresh session just as on creation.
            case "video_player_replay":
                listener.onPlayerReplayed(getMediaObject(bundle), getCustomData(bundle));
                break;

            default:
                break;
        }
    }

    /**
     * When bundle is null the map comes back empty, though display metrics are still read first; a
     * missing bundle string is stored as a null value.
     */
    public HashMap<String, String> getCustomData(Bundle bundle) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getRealMetrics(displayMetrics);

        HashMap<String, String> customData = new HashMap<>();

        if (bundle != null) {
            customData.put("contentType", bundle.getString("media_type"));
            customData.put("currentDate", DateFormat.format("yyyy-MM-dd", new Date()).toString());
            customData.put("episodeName", bundle.getString("episode_name"));
            // Real metrics cover the whole display, so a screen 1080 pixels wide and 2340 high
            // gives "1080x2340" whatever the window size.
            customData.put("playerResolution", displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);
            customData.put("playbackMethod", "device");
            customData.put("totalAdNumber", "0");
            String showName = bundle.getString("show_name");
            // playLocation is added only when extras exist and the show name is non-empty;
            // play_location "Home" with show "My Show" gives "home:my show".
            if (appExtras != null && !TextUtils.isEmpty(showName)) {
                    String value = appExtras.getString("play_location") + ":" + showName;
                    customData.put("playLocation", value.toLowerCase());
                }
        }

        return customData;
    }

    /**
     * Builds the a.media.* standard metadata; bundle-based entries are skipped when bundle is
     * null, but the mvpd entry still comes from extras whenever they exist.
     */
    private HashMap<String, String> getStandardData(Bundle bundle) {
        HashMap<String, String> metadata = new HashMap<>();

        if (bundle != null) {
            int mediaId = bundle.getInt("media_id");
            // getInt yields 0 for a missing key, so asset and episode appear only for positive
            // values, while season is always written, as "0" when absent.
            if (mediaId > 0) {
                metadata.put("a.media.asset", String.valueOf(mediaId));
            }
            metadata.put("a.media.dayPart", getFormattedDate("EEEE h:mm aa"));
            int episode = bundle.getInt("episode_no");
            if (episode > 0) {
                metadata.put("a.media.episode", String.valueOf(episode));
            }
            metadata.put("a.media.airDate", bundle.getString("broadcast_date"));
            metadata.put("a.media.genre", bundle.getString("genre"));
            metadata.put("a.media.originator", bundle.getString("originator"));
            metadata.put("a.media.season", String.valueOf(bundle.getInt("season_no",0)));
            metadata.put("a.media.show", bundle.getString("show_name"));
            metadata.put("a.media.type", getShowType(bundle.getString("media_type", "")));
            metadata.put("a.media.network", bundle.getString("brand_name"));
        }

        if (appExtras != null) {
            metadata.put("a.media.pass.mvpd", appExtras.getString("authentication_bdu"));
        }

        return metadata;
    }

    /**
     * "episode" gives "0" and "promo" gives "1", ignoring case; a type whose lowercase form is in
     * CLIP gives "2", so "News" gives "2"; anything else, empty included, gives "3".
     */
    private String getShowType(final String mediaType) {
        String type;

        if (mediaType.equalsIgnoreCase("episode")) {
            type = "0";
        } else if (mediaType.equalsIgnoreCase("promo")) {
            type = "1";
        } else if (ShowType.CLIP.contains(mediaType.toLowerCase())) {
            type = "2";
        } else {
            type = "3";
        }
        return type;
    }

    /**
     * Both type lookups default to empty strings, so a bundle without media types is treated as
     * vod and reports its duration key, or 0 if that key is absent.
     */
    public MediaObject getMediaObject(Bundle bundle) {
        MediaObject mediaObject;


        Long duration = bundle.getLong("duration", 0);
        String streamType = checkStreamType(bundle.getString("media_type", ""),
                bundle.getString("capi_media_type", ""));
        // Non-VOD streams are reported with a fixed 24h duration
        double mediaDuration = (streamType.equals("vod")) ? duration : 86400;

        mediaObject = MediaHeartbeat.createMediaObject(
                bundle.getString("omniture"),
                bundle.getString("video_id"),
                mediaDuration,
                streamType
        );

        mediaObject.setValue("media_standard_content_metadata", getStandardData(bundle));

        return mediaObject;
    }

    /**
     * "stream" with capi type "linear" gives "linear", "stream" with any other capi type, empty
     * included, gives "live", and every other media type gives "vod"; matching ignores case.
     */
    private String checkStreamType(final String mediaType, final String capiMediaType) {
        String type;
        if (mediaType.equalsIgnoreCase("stream") && capiMediaType.equalsIgnoreCase("linear")) {
            type = "linear";
        } else if (mediaType.equalsIgnoreCase("stream") && !capiMediaType.equalsIgnoreCase("linear")) {
            type = "live";
        } else {
            type = "vod";
        }
        return type;
    }

    /**
     * SimpleDateFormat uses the default locale, so day and AM/PM names follow the device language
     * before lowercasing, for example "monday 7:05 pm".
     */
    private String getFormattedDate(final String datePattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(datePattern);
        String date = formatter.format(new Date()).toString();
        return date.toLowerCase();
    }

    interface Listener {
        void onPlayerCreated(MediaObject mediaObject, HashMap<String, String> customData);

        void onPlayerPause();

        void onPlayerPlay();

        void onPlayerComplete();

        void cleanup();

        void onPlayerReplayed(MediaObject mediaObject, HashMap<String, String> customData);

        void onPlayerBuffering();
    }

    public static final class ShowType {
        static final List<String> CLIP = Arrays.asList("extra", "story", "highlight", "segment",
           "song", "news", "commercial");

        static final List<String> OTHER = Arrays.asList("event", "game", "feature", "stream",
           "screener");
    }
}
