/*
 * Forwards video player and ad events to the Comscore streaming library, turning each event's
 * bundle into a map of string labels. The constructor registers the publisher with the global
 * Analytics object and starts it. onEventPosted then dispatches by event name to a
 * StreamingAnalytics instance that is created on first use, passing the playback position read
 * from "elapsed_time". An end or destroy event drops that instance, so the next event opens a new
 * one. The segment counters are shared state: playing and ad-complete events set them, and every
 * label map reads them.
 */
package ca.zenvazo.lib.vidi.analytics.comscore;

import android.content.Context;
import android.os.Bundle;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;
import ca.zenvazo.lib.vidi.analytics.comscore.model.ComscoreData;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.comscore.streaming.StreamingAnalytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ComscoreAnalyticsComponent implements AnalyticsComponent {
    private Context context;
    private ComscoreData config;

    /**
     * Created lazily by getStreamSense and set to null after an end or destroy event, so each
     * playback gets its own StreamingAnalytics object.
     */
    private StreamingAnalytics streamSense;
    /**
     * Written for labels whose key is missing or null in the bundle, and for labels that are never
     * filled from the event.
     */
    private final String UNKNOWN_FIELD = "*null";
    /**
     * Both segment counters start at 1 and are reset to 1 when a playback ends, so they do not
     * carry over from one playback to the next.
     */
    private int currentSegment = 1;
    private int totalSegments = 1;

    /**
     * The library is configured and started right here, so config must carry a key and publisher
     * id; ComscoreConfig builds this component only when both are non-empty.
     */
    public ComscoreAnalyticsComponent(Context context, ComscoreData config) {
        this.context = context;
        this.config = config;
        initializeComscore();
    }

    @Override
    public List<String> getSupportedEvents() {
        // Event names this component asks to receive; onEventPosted matches against these exact
        // strings.
        return Arrays.asList(
                "activity_on_resume",
                "video_player_created",
                "video_player_state_playing",
                "video_player_state_paused",
                "video_player_state_ended",
                "video_player_heartbeat",
                "video_player_state_buffering",
                "video_player_destroyed",
                "video_player_start_scrub",
                "ad_complete",
                "ad_start");
    }

    @Override
    public void onEventPosted(AnalyticsEvent event) {
        // Content events pass a position and labels; ad events pass labels only, built with isAd
        // true so the classification and roll label describe the ad.
        switch (event.getName()) {
            case "video_player_state_playing":
                // totalSegments is updated before the labels are built, so this play notification
                // already carries the new total.
                setTotalSegments(event);
                getStreamSense().notifyPlay(getPosition(event), addParamsToSession(event, false));
                break;
            case "video_player_state_paused":
                getStreamSense().notifyPause(getPosition(event), addParamsToSession(event, false));
                break;
            case "video_player_state_ended":
            case "video_player_destroyed":
                getStreamSense().notifyEnd(getPosition(event), addParamsToSession(event, false));
                // The next event after this creates a fresh StreamingAnalytics through
                // getStreamSense instead of reusing the ended one.
                streamSense = null;
                currentSegment = 1;
                totalSegments = 1;
                break;
            case "download_error":
                getStreamSense().notifyError(getPosition(event), addParamsToSession(event, false));
                break;
            case "activity_on_resume":
                // Only tells the global Analytics object that the app is in the foreground; no
                // stream instance is touched or created.
                Analytics.notifyEnterForeground();
                break;
            case "video_player_state_buffering":
                getStreamSense().notifyBufferStart(getPosition(event), addParamsToSession(event, false));
                break;
            case "video_player_start_scrub":
                getStreamSense().notifySeekStart(getPosition(event), addParamsToSession(event, false));
                break;
            case "ad_start":
                getStreamSense().notifyPlay(addParamsToSession(event, true));
                break;
            case "ad_complete":
                // currentSegment is taken from the ad's "segmentsNumber" first, so this end
                // notification and later label maps report it as ns_st_pn.
                setCurrentSegment(event);
                getStreamSense().notifyEnd(addParamsToSession(event, true));
                break;
            default:
                break;
        }
    }

    /**
     * Returns the current instance, building a new one when none exists or after an end or destroy
     * event has cleared it.
     */
    private StreamingAnalytics getStreamSense() {
        if (streamSense == null) {
            streamSense = new StreamingAnalytics();
        }
        return streamSense;
    }

    private void setCurrentSegment(AnalyticsEvent event) {
        // The counter keeps its old value when the key is absent; the cast unboxes, so a present
        // value must be an Integer or the cast throws.
        if (event.getBundle().containsKey("segmentsNumber")) {
            currentSegment = (int) event.getBundle().get("segmentsNumber");
        }
    }

    private void setTotalSegments(AnalyticsEvent event) {
        // Same rule as setCurrentSegment: an absent key leaves totalSegments unchanged, and a
        // present value must be an Integer.
        if (event.getBundle().containsKey("totalSegments")) {
            totalSegments = (int) event.getBundle().get("totalSegments");
        }
    }

    /**
     * Adds the publisher's secret and id to the global configuration before start, so the library
     * has its client when it begins.
     */
    private void initializeComscore() {
        PublisherConfiguration publisher = new PublisherConfiguration.Builder()
                .publisherSecret(config.getKey())
                .publisherId(config.getPublisherId())
                .build();
        Analytics.getConfiguration().addClient(publisher);
        // start receives the application context rather than the context passed to the
        // constructor.
        Analytics.start(context.getApplicationContext());
    }

    private long getPosition(AnalyticsEvent event) {
        // Gives -1 when there is no bundle or no "elapsed_time"; a present value must be a Long,
        // so 42000L yields 42000.
        return event.getBundle() != null && event.getBundle().containsKey("elapsed_time")
                ? (long) event.getBundle().get("elapsed_time")
                : -1;
    }

    /**
     * Returns an empty map when the event or its bundle is null. Otherwise text fields go through
     * getValue, and fixed labels get UNKNOWN_FIELD.
     */
    private HashMap<String, String> addParamsToSession(AnalyticsEvent event, boolean isAd) {
        HashMap<String, String> labels = new HashMap<>();
        if (event != null && event.getBundle() != null) {
            Bundle bundle = event.getBundle();
            labels.put("ns_st_ci", getValue("video_id", bundle));
            labels.put("ns_st_pu", getValue("brand_name", bundle));
            labels.put("ns_st_pr", getValue("title", bundle));
            labels.put("ns_st_ep", getValue("episode_name", bundle));
            labels.put("ns_st_en", getValue("episode_no", bundle));
            labels.put("ns_st_sn", getValue("season_no", bundle));
            labels.put("ns_st_ge", getValue("genre", bundle));
            labels.put("ns_st_ct", getMediaClassification(isAd, bundle));
            // The publisher id comes from config, not from the event, so it is the same for every
            // event this component sends.
            labels.put("c2", config.getPublisherId());
            labels.put("ns_st_stc", getValue("channel_id", bundle));
            labels.put("ns_st_tep", getValue("episode_no", bundle));
            labels.put("ns_st_tpr", getValue("media_id", bundle));
            // String.valueOf on the raw value turns a missing "duration" into the text "null", not
            // UNKNOWN_FIELD.
            labels.put("ns_st_cl", String.valueOf(bundle.get("duration")));
            // The counters are written as decimal text; for example, totalSegments 3 and
            // currentSegment 2 give "3" and "2".
            labels.put("ns_st_tp", String.valueOf(totalSegments));
            labels.put("ns_st_pn", String.valueOf(currentSegment));
            labels.put("ns_st_tdt", UNKNOWN_FIELD);
            labels.put("c3", UNKNOWN_FIELD);
            labels.put("c4", UNKNOWN_FIELD);
            labels.put("c6", UNKNOWN_FIELD);
            labels.put("ns_st_ddt", UNKNOWN_FIELD);
            labels.put("ns_st_ia", UNKNOWN_FIELD);
            labels.put("ns_st_cl", String.valueOf(bundle.get("duration")));
            labels.put("ns_st_tp", String.valueOf(totalSegments));
            labels.put("ns_st_pn", String.valueOf(currentSegment));
            labels.put("ns_st_tdt", UNKNOWN_FIELD);
            labels.put("c3", UNKNOWN_FIELD);
            labels.put("c4", UNKNOWN_FIELD);
            labels.put("c6", UNKNOWN_FIELD);
            labels.put("ns_st_ddt", UNKNOWN_FIELD);
            labels.put("ns_st_ia", UNKNOWN_FIELD);
            // The roll label is added only for ads whose bundle has "roll", and its text is copied
            // unchanged.
            if (isAd && bundle.containsKey("roll")) {
                labels.put("ns_st_ad", bundle.getString("roll"));
            }
        }
        return labels;
    }

    // Comscore content type code: va1x for ads by roll position, vc1x for content
    private String getMediaClassification(boolean isAd, Bundle bundle) {
        String type;
        if (isAd) {
            // A missing "roll" becomes "" and falls to the default, giving UNKNOWN_FIELD;
            // "mid_roll", for example, gives "va12".
            switch (bundle.getString("roll", "")) {
                case "pre_roll":
                    type = "va11";
                    break;
                case "mid_roll":
                    type = "va12";
                    break;
                case "post_roll":
                    type = "va13";
                    break;
                default:
                    type = UNKNOWN_FIELD;
                    break;
            }
        } else {
            // Live is checked first, so is_live true together with capi_media_type "movies" gives
            // "vc13"; a missing is_live reads as false.
            if (bundle.getBoolean("is_live")) {
                type = "vc13";
            } else if (bundle.getString("capi_media_type", "").equals("movies")) {
                type = "vc12";
            } else {
                type = "vc11";
            }
        }
        return type;
    }

    /**
     * Returns the value as text, or UNKNOWN_FIELD when the key is absent or maps to null; an int
     * episode_no of 5 gives "5".
     */
    private String getValue(String key, Bundle bundle) {
        if (bundle.containsKey(key)) {
            Object obj = bundle.get(key);
            if (obj != null) {
                return String.valueOf(obj);
            }
        }
        return UNKNOWN_FIELD;
    }
}
