/*
 * Flattens a video's metadata into a Bundle of analytics keys and builds ad analytics events from
 * it. getVideoBundle copies each metadata field and then merges in the metadata's own extras.
 * getImaAnalyticsEvent starts from that bundle, adds the series name, the ad position and a
 * segment count, and wraps the result in an AnalyticsEvent of the given type.
 */
package ca.zenvazo.lib.vidi.player.analytics;

import android.os.Bundle;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;

public class AnalyticsEventAdapter {

    public static Bundle getVideoBundle(VideoMetadata videoMetadata) {
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoMetadata.getId());
        bundle.putString("title", videoMetadata.getTitle());
        bundle.putString("description", videoMetadata.getDescription());
        bundle.putLong("duration", videoMetadata.getDuration());
        bundle.putString("media_type", videoMetadata.getMediaType());
        bundle.putString("genre", videoMetadata.getGenre());
        bundle.putString("brand_name", videoMetadata.getBrandName());
        bundle.putInt("episode_no", videoMetadata.getEpisode());
        bundle.putString("show_name", videoMetadata.getShowName());
        bundle.putInt("season_no", videoMetadata.getSeason());
        bundle.putString("episode_name", videoMetadata.getEpisodeName());
        bundle.putBoolean("is_live", videoMetadata.isLive());
        bundle.putString("media_type", videoMetadata.getMediaType());
        bundle.putString("broadcast_date", videoMetadata.getBroadcastDate());

        // Extras are merged last, so any extra whose key matches a field above replaces that
        // field's value.
        Bundle extra = videoMetadata.getExtras();
        if (extra != null) {
            bundle.putAll(extra);
        }
        return bundle;
    }

    public static AnalyticsEvent getImaAnalyticsEvent(String eventType, VideoMetadata videoMetadata, int index) {
        Bundle bundle = getVideoBundle(videoMetadata);
        bundle.putString("series_name", videoMetadata.getShowName());
        String roll;
        // Index -1 marks the post-roll, 0 marks the pre-roll, and any other value marks a
        // mid-roll.
        switch (index) {
            case -1:
                roll = "post_roll";
                break;

            case 0:
                roll = "pre_roll";
                break;

            default:
                roll = "mid_roll";
        }
        bundle.putString("roll", roll);
        // The segment number is the index plus one: -1 gives 0, 0 gives 1, and a mid-roll at index
        // 2 gives 3.
        bundle.putInt("segmentsNumber", index + 1);
        return new AnalyticsEvent(eventType, bundle);
    }
}
