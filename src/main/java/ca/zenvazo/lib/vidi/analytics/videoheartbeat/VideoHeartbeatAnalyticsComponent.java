/*
 * Feeds player analytics events into an Adobe MediaHeartbeat tracker. onEventPosted records each
 * event's elapsed time, then hands the event to a VideoHeartBeatConverter, which calls back into
 * this class to start, play, pause, complete or end heartbeat sessions. As the heartbeat delegate,
 * the class reports the last recorded elapsed time and an all-zero QoS object.
 */
package ca.zenvazo.lib.vidi.analytics.videoheartbeat;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;
import ca.zenvazo.lib.shared.util.log.LogFactory;

import com.adobe.primetime.va.simple.MediaHeartbeat;
import com.adobe.primetime.va.simple.MediaHeartbeatConfig;
import com.adobe.primetime.va.simple.MediaObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class VideoHeartbeatAnalyticsComponent implements AnalyticsComponent, VideoHeartBeatConverter.Listener,
        MediaHeartbeat.MediaHeartbeatDelegate {

    private final MediaHeartbeat mediaHeartbeat;

    private Long currentPlaybackTime = 0L;

    private final VideoHeartBeatConverter eventConverter;

    public VideoHeartbeatAnalyticsComponent(final Context context, final Bundle extras) {
        eventConverter = new VideoHeartBeatConverter(context, extras);
        eventConverter.setListener(this);
        // The converter is wired to this instance before the heartbeat exists, which works because
        // its callbacks fire only when events are posted after construction.
        mediaHeartbeat = new MediaHeartbeat(this, getMediaHeartbeatConfig(extras));
    }

    /**
     * Tracking server, player name and flags are fixed; channel and app version fall back to empty
     * strings when extras lack them.
     */
    public MediaHeartbeatConfig getMediaHeartbeatConfig(Bundle extras) {
        MediaHeartbeatConfig mediaHeartbeatConfig = new MediaHeartbeatConfig();
        mediaHeartbeatConfig.trackingServer = "heartbeat-tracking.example";
        mediaHeartbeatConfig.channel = extras.getString("brand_name", "");
        mediaHeartbeatConfig.playerName = "VidiAndroid";
        mediaHeartbeatConfig.debugLogging = false;
        mediaHeartbeatConfig.ssl = true;
        mediaHeartbeatConfig.appVersion = extras.getString("app_version", "");
        String vidiBaseUrl = extras.getString("vidi_base_url");
        // ovp is set only for a non-empty base URL and holds its authority, the host plus any
        // port.
        if (!TextUtils.isEmpty(vidiBaseUrl)) {
            Uri uri = Uri.parse(vidiBaseUrl);
            mediaHeartbeatConfig.ovp = uri.getAuthority();
        }

        return mediaHeartbeatConfig;
    }

    @Override
    public void onEventPosted(final AnalyticsEvent analyticsEvent) {
        LogFactory.newInstance("VH").d("event=" + analyticsEvent.getName());
        // Read before conversion so getCurrentPlaybackTime sees this event's value; a missing key
        // gives 0. Heartbeat events have no converter case, so they only refresh this value.
        currentPlaybackTime = analyticsEvent.getBundle().getLong("elapsed_time");

        eventConverter.processEvent(analyticsEvent);
    }

    @Override
    public List<String> getSupportedEvents() {
        LogFactory.newInstance("VH").d("Returning supported events.");
        return Arrays.asList(
                "video_player_created",
                "video_player_state_playing",
                "video_player_state_paused",
                "video_player_destroyed",
                "video_player_state_buffering",
                "video_player_heartbeat",
                "video_player_state_ended",
                "video_player_replay"
        );
    }

    @Override
    public MediaObject getQoSObject() {
        // Reports zero bitrate, startup time, frame rate and dropped frames.
        return MediaHeartbeat.createQoSObject(0L, 0.00, 0.00, 0L);
    }

    @Override
    public Double getCurrentPlaybackTime() {
        return currentPlaybackTime.doubleValue();
    }

    @Override
    public void onPlayerCreated(MediaObject mediaObject, HashMap<String, String> customData) {
        mediaHeartbeat.trackSessionStart(mediaObject, customData);
    }

    @Override
    public void onPlayerBuffering() {

    }

    @Override
    public void onPlayerPause() {
        mediaHeartbeat.trackPause();
    }

    @Override
    public void onPlayerPlay() {
        mediaHeartbeat.trackPlay();
    }

    @Override
    public void onPlayerComplete() {
        // Ended playback marks completion and then closes the session, so a later replay starts a
        // new one through onPlayerReplayed.
        mediaHeartbeat.trackComplete();
        mediaHeartbeat.trackSessionEnd();
    }

    @Override
    public void cleanup() {
        // Destroying the player closes the session without marking completion.
        mediaHeartbeat.trackSessionEnd();
    }

    @Override
    public void onPlayerReplayed(MediaObject mediaObject, HashMap<String, String> customData) {
        mediaHeartbeat.trackSessionStart(mediaObject, customData);
    }
}
