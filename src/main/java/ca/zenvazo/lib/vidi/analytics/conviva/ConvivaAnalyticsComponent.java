/*
 * Reports video player state to Conviva through the static ConvivaSessionManager and a
 * per-playback ConvivaAnalyticsInterface wrapper. A "video_player_created" event starts things: it
 * initializes the client, opens a session tagged with metadata built from the event bundle, and
 * creates the wrapper. State, seek and error events do nothing while no wrapper exists.
 * "video_player_destroyed" tears down the wrapper, session and client and releases the connection
 * monitor. The tags combine bundle fields, the app version, the connection type, a local
 * time-of-day bucket and the player version read from app metadata.
 */
package ca.zenvazo.lib.vidi.analytics.conviva;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;
import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.shared.util.ConnectionMonitor;

import com.conviva.api.player.PlayerStateManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ConvivaAnalyticsComponent implements AnalyticsComponent {
    private Context context;
    private ConnectionMonitor connectionMonitor;
    private ConvivaAnalyticsInterface convivaAnalyticsInterface;
    private String exoPlayerVersion;

    private final ConvivaConfig convivaConfig;

    @SuppressLint("MissingPermission")
    public ConvivaAnalyticsComponent(Context context, ConvivaConfig convivaConfig) {
        this.context = context;
        // The player version is read once from application metadata and reused for every session's
        // tags and for each wrapper's state manager.
        String version = ApplicationUtil.getMetadata(context).getString("exo_player_version");
        this.exoPlayerVersion = version;
        this.convivaConfig = convivaConfig;
        // Created once per component; onVideoPlayerSessionEnd releases it and getTags reads the
        // connection type from it.
        this.connectionMonitor = new ConnectionMonitor(context);
    }

    @Override
    public void onEventPosted(AnalyticsEvent analyticsEvent) {
        // Names with no case here fall out of the switch without any action.
        switch (analyticsEvent.getName()) {
            case "video_player_created":
                onVideoPlayerCreated(analyticsEvent.getBundle());
                break;
            case "video_player_state_ended":
                onVideoPlayerStateChange(PlayerStateManager.PlayerState.STOPPED);
                break;
            case "video_player_destroyed":
                onVideoPlayerSessionEnd();
                break;
            case "video_player_error":
                onVideoPlayerError();
                break;
            case "video_player_state_buffering":
                onVideoPlayerStateChange(PlayerStateManager.PlayerState.BUFFERING);
                break;
            case "video_player_state_playing":
                onVideoPlayerStateChange(PlayerStateManager.PlayerState.PLAYING);
                break;
            case "video_player_state_paused":
                onVideoPlayerStateChange(PlayerStateManager.PlayerState.PAUSED);
                break;
            case "video_player_start_scrub":
                if (convivaAnalyticsInterface != null) {
                    // getLong returns 0 when "elapsed_time" is absent, and the cast narrows to
                    // int, so 90000L becomes 90000 but values past Integer.MAX_VALUE wrap.
                    final int position = (int) analyticsEvent.getBundle().getLong("elapsed_time");
                    convivaAnalyticsInterface.setSeekStart(position);
                }
                break;
            case "video_player_stop_scrub":
                if (convivaAnalyticsInterface != null) {
                    convivaAnalyticsInterface.setSeekEnd();
                }
                break;
        }
    }

    @Override
    public List<String> getSupportedEvents() {
        return Arrays.asList(
                "video_player_created",
                "video_player_state_ended",
                "video_player_destroyed",
                "video_player_error",
                "video_player_state_buffering",
                "video_player_state_playing",
                "video_player_state_paused",
                "video_player_start_scrub",
                "video_player_stop_scrub");
    }

    /**
     * Nothing happens without a config. The client is initialized before the session is created
     * because createConvivaSession uses the static client; initClient ignores the arguments if the
     * client is already up.
     */
    private void onVideoPlayerCreated(Bundle videoBundle) {
        if (convivaConfig != null) {
            ConvivaSessionManager.initClient(context, convivaConfig.gateway_url_key, convivaConfig.customer_key);
            ConvivaSessionManager.createConvivaSession(videoBundle.getString("uri"), getTags(videoBundle));
            // Cleanup only drops the old wrapper's reference to the shared state manager, so the
            // replaced wrapper stops forwarding calls.
            if (convivaAnalyticsInterface != null) {
                convivaAnalyticsInterface.cleanup();
            }
            // The new wrapper holds the same shared PlayerStateManager that createConvivaSession
            // attached to the session.
            convivaAnalyticsInterface = new ConvivaAnalyticsInterface(ConvivaSessionManager.getPlayerStateManager(), exoPlayerVersion);
        }
    }

    private void onVideoPlayerError() {
        if (convivaAnalyticsInterface != null) {
            convivaAnalyticsInterface.onError();
        }
    }

    private void onVideoPlayerStateChange(PlayerStateManager.PlayerState state) {
        if (convivaAnalyticsInterface != null) {
            convivaAnalyticsInterface.setPlayerState(state);
        }
    }

    /**
     * Teardown runs wrapper, state manager, session, then client, and only when a wrapper exists;
     * the connection monitor is released either way.
     */
    private void onVideoPlayerSessionEnd() {
        if (this.convivaAnalyticsInterface != null) {
            convivaAnalyticsInterface.cleanup();
            ConvivaSessionManager.releasePlayerStateManager();
            ConvivaSessionManager.cleanupConvivaSession();
            ConvivaSessionManager.deinitClient();
            convivaAnalyticsInterface = null;
        }
        if (this.connectionMonitor != null) {
            connectionMonitor.release();
        }
    }

    /**
     * When episode_no is above 0, the asset name is built from show, season and episode, so
     * episode 4, season 2, show "Show" and episode "Pilot" give "Show - S2:EP4 - Pilot". Otherwise
     * "title" is used.
     */
    private HashMap<String, String> getTags(Bundle videoBundle) {
        HashMap<String, String> metaDataTag = new HashMap<>();
        String assetName;
        int episodeNo = videoBundle.getInt("episode_no", 0);
        if (episodeNo > 0) {
            assetName = String.format(Locale.getDefault(), "%s - S%d:EP%d - %s",
                    videoBundle.getString("show_name"),
                    videoBundle.getInt("season_no", 0),
                    episodeNo,
                    videoBundle.getString("episode_name"));
        } else {
            assetName = videoBundle.getString("title");
        }
        metaDataTag.put("accessType", "Authenticated");
        metaDataTag.put("appVersion", getAppVersion());
        metaDataTag.put("brand", videoBundle.getString("brand_name", ""));
        metaDataTag.put("playerName", "vidi_android");
        // The connectionType tag is left out entirely when the monitor reports no type.
        if (connectionMonitor != null && connectionMonitor.getConnectionType() != null) {
            metaDataTag.put("connectionType", connectionMonitor.getConnectionType().name());
        }
        // getString without a default returns null for an absent key, so this and several later
        // tags can hold null values.
        metaDataTag.put("contentType", videoBundle.getString("media_type"));
        metaDataTag.put("genre", videoBundle.getString("genre"));
        metaDataTag.put("playerVersion", exoPlayerVersion);
        metaDataTag.put("segment", "1");
        metaDataTag.put("show", videoBundle.getString("title"));
        metaDataTag.put("subBrand", videoBundle.getString("brand_name"));
        metaDataTag.put("timeOfDay", getTimeOfDay());
        metaDataTag.put("videoSubDomain", videoBundle.getString("manifest_host"));
        metaDataTag.put("resourceID", videoBundle.getString("manifest_host"));
        // isLive and liveVideo both get "true" or "false" from is_live, which reads as false when
        // absent.
        metaDataTag.put("isLive", videoBundle.getBoolean("is_live") ? "true" : "false");
        metaDataTag.put("assetName", assetName);
        metaDataTag.put("CDN", "AKAMAI");
        metaDataTag.put("liveVideo", videoBundle.getBoolean("is_live") ? "true" : "false");
        metaDataTag.put("deviceType", "Mobile");
        metaDataTag.put("viewerId", videoBundle.getString("ais_id"));
        metaDataTag.put("affiliate", "");
        metaDataTag.put("broadcastDate", "");
        metaDataTag.put("broadcastTimeOfDay", "");
        metaDataTag.put("contentCategory", "");
        metaDataTag.put("description", videoBundle.getString("description"));
        // Duration defaults to 0 and is written as decimal text, e.g. 1800 gives "1800";
        // createConvivaSession parses this text back with Integer.parseInt.
        metaDataTag.put("videoDurationInSec", Long.toString(videoBundle.getLong("duration", 0)));
        return metaDataTag;
    }

    /**
     * Returns this app's versionName, or "" when the package manager cannot find the package, in
     * which case the stack trace is printed.
     */
    private String getAppVersion() {
        String versionName = "";
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Buckets the device's local hour of day (0 to 23) into a label, e.g. 14 gives "Afternoon
     * (Daytime)" and 1 gives "Latenight".
     */
    private String getTimeOfDay() {
        String dayTime = "";
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        switch (hour) {
            case 2:
            case 3:
            case 4:
            case 5:
                dayTime = "Overnight";
                break;
            case 6:
            case 7:
            case 8:
                dayTime = "Early Morning";
                break;
            case 9:
            case 10:
            case 11:
                dayTime = "Morning";
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                dayTime = "Afternoon (Daytime)";
                break;
            case 17:
            case 18:
            case 19:
                dayTime = "Late Afternoon/Early Evening";
                break;
            case 20:
            case 21:
            case 22:
                dayTime = "Evening (Primetime)";
                break;
            case 23:
            case 24:
            case 0:
            case 1:
                dayTime = "Latenight";
                break;
        }
        return dayTime;
    }
}
