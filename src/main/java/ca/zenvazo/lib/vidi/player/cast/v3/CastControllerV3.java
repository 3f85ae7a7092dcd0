/*
 * Plays media on a Cast receiver through the session's RemoteMediaClient and turns the client's
 * status updates into CastListener calls. The constructor gets the session CastManager already
 * holds and registers for connection events. A new session swaps in its media client and registers
 * the status callback, and a disconnect calls release. load sends a buffered mp4 MediaInfo with
 * custom data: the config path, auth fields and destination code. Its options autoplay from a
 * start position given in milliseconds. Every command is skipped while no media client is held.
 */
package ca.zenvazo.lib.vidi.player.cast.v3;

import android.content.Context;
import android.os.Bundle;

import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener;
import ca.zenvazo.lib.vidi.player.cast.CastController;
import ca.zenvazo.lib.vidi.player.cast.CastListener;
import ca.zenvazo.lib.vidi.player.cast.CastManager;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.utils.AuthValidator;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.json.JSONException;
import org.json.JSONObject;

public class CastControllerV3 implements CastController {

    private Log log = LogFactory.newInstance();

    /**
     * Null until a session with a media client is seen; every command checks it before use.
     */
    private RemoteMediaClient remoteMediaClient;
    private RemoteMediaClient.Callback remoteMediaClientCallBack;

    private CastListener castListener;

    private String configPath;

    /**
     * Connecting to the session the manager already holds lets a controller created mid-session
     * control playback at once.
     */
    public CastControllerV3(Context context, String configPath) {
        this.configPath = configPath;

        // Obtain the cast manager to get the current session and follow the Cast lifecycle
        CastManager manager = CastManager.getInstance(context);

        // Create the listener callback to update what's happening in the player
        remoteMediaClientCallBack = new RemoteMediaListener();

        // Connect, set callback and update listener
        this.connect(manager.getCastSession());
        manager.addCastConnectionListener(new SimpleCastListener());
    }

    /**
     * Sessions without a media client leave the current client and its callback unchanged.
     */
    private void connect(CastSession castSession) {
        if (castSession != null) {
            remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                remoteMediaClient.registerCallback(remoteMediaClientCallBack);
            }
        }
    }

    @Override
    public void load(VideoMetadata videoMetadata, float startPosition) {
        if (remoteMediaClient != null) {
            // Load the stream
            MediaInfo mediaInfo = buildMediaInfo(videoMetadata);
            remoteMediaClient.load(mediaInfo, buildMediaLoadOptions(videoMetadata, startPosition));
        }
    }

    @Override
    public void play() {
        if (remoteMediaClient != null) {
            remoteMediaClient.play();
        }
    }

    @Override
    public void pause() {
        if (remoteMediaClient != null) {
            remoteMediaClient.pause();
        }
    }

    @Override
    public void statusRequest() {
        if (remoteMediaClient != null) {
            remoteMediaClient.requestStatus();
        }
    }

    /**
     * Besides unregistering the status callback, release reports a finish to the listener if one
     * is still attached.
     */
    @Override
    public void release() {
        if (remoteMediaClient != null) {
            remoteMediaClient.unregisterCallback(remoteMediaClientCallBack);
        }

        if (castListener != null) {
            castListener.onPlayerFinish();
        }
    }

    @Override
    public void setCastListener(CastListener castListener) {
        this.castListener = castListener;
    }

    @Override
    public void removeCastListener() {
        castListener = null;
    }

    private MediaInfo buildMediaInfo(VideoMetadata videoMetadata) {
        // The metadata id serves as the content id sent to the receiver.
        return new MediaInfo.Builder(videoMetadata.getId())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("video/mp4")
                .setCustomData(getConfig(videoMetadata))
                .setStreamDuration(videoMetadata.getDuration())
                .build();
    }

    /**
     * Only one auth block is written: an "ais" object when both of its params exist, otherwise a
     * "userManagement" object when a JWT exists, otherwise none.
     */
    private JSONObject getConfig(VideoMetadata videoMetadata) {
        JSONObject customJson = new JSONObject();
        try {
            customJson.put("config", configPath);

            String aisIdentity = AuthValidator.getAuthParam(videoMetadata, "ai");
            String aisAuthz = AuthValidator.getAuthParam(videoMetadata, "az");
            String bmuJwt = AuthValidator.getJwtToken(videoMetadata);
            Bundle extras = videoMetadata.getExtras();
            // Refresh token and destination are read from the extras bundle and are skipped when
            // the bundle is null.
            String refreshToken = extras != null ? extras.getString("refresh_token", null) : null;
            String deviceId = AuthValidator.getAuthParam(videoMetadata, "did");

            if (aisIdentity != null && aisAuthz != null) {
                JSONObject ais = new JSONObject();
                ais.put("aisIdentity", aisIdentity);
                ais.put("aisAuthz", aisAuthz);
                customJson.put("ais", ais);

            } else if (bmuJwt != null) {
                JSONObject userManagement = new JSONObject();
                userManagement.put("jwt", bmuJwt);

                // Refresh token and device id are optional and are added only when present, so the
                // receiver never gets null entries.
                if (refreshToken != null) {
                    userManagement.put("refreshToken", refreshToken);
                }
                if (deviceId != null) {
                    userManagement.put("deviceID", deviceId);
                }

                customJson.put("userManagement", userManagement);
            }

            // The destination code is added regardless of which auth branch ran.
            String destinationCode = extras != null ? extras.getString("destination", null) : null;
            if (destinationCode != null) {
                customJson.put("destinationCode", destinationCode);
            }

        } catch (JSONException e) {
            if (castListener != null) {
                castListener.onPlayerError("Load config failed");
            }
        }

        return customJson;
    }

    private MediaLoadOptions buildMediaLoadOptions(VideoMetadata metadata, float startPosition) {
        // Fractions are truncated before the conversion to milliseconds; for example, a start of
        // 12.7 becomes 12 and then 12000.
        int lastPosition = startPosition > 0.0f ? (int) startPosition : (int) metadata.getLastPosition();

        // Requires milliseconds
        lastPosition *= 1000;

        return new MediaLoadOptions.Builder()
                .setAutoplay(true)
                .setPlayPosition(lastPosition)
                .build();
    }

    private class RemoteMediaListener extends RemoteMediaClient.Callback {

        @Override
        public void onMetadataUpdated() {
            super.onSendingRemoteMediaRequest();
        }

        @Override
        public void onStatusUpdated() {
            super.onStatusUpdated();

            // Updates are ignored once the listener is removed, which is how CastManager stops a
            // replaced controller from reporting.
            if (remoteMediaClient != null && castListener != null) {

                int playerState = remoteMediaClient.getPlayerState();
                int reason = remoteMediaClient.getIdleReason();

                switch (playerState) {
                    case MediaStatus.PLAYER_STATE_IDLE:
                        // Only an idle reason of finished counts as a finish; any other idle
                        // reason is reported as plain idle.
                        if (reason == MediaStatus.IDLE_REASON_FINISHED) {
                            castListener.onPlayerFinish();
                        } else {
                            castListener.onPlayerIdle();
                        }
                        break;

                    case MediaStatus.PLAYER_STATE_PLAYING:
                        castListener.onPlayerPlay();
                        break;

                    case MediaStatus.PLAYER_STATE_PAUSED:
                        castListener.onPlayerPause();
                        break;

                    case MediaStatus.PLAYER_STATE_BUFFERING:
                        castListener.onPlayerBuffering();
                        break;

                    // Any other player state, including unknown, is reported as an error that
                    // carries the numeric state.
                    default:
                        castListener.onPlayerError("State default: " + playerState);
                        break;
                }
            }
        }
    }

    /**
     * Registered with CastManager so that connection changes rebind or release this controller.
     */
    private class SimpleCastListener implements CastConnectionListener {

        @Override
        public void onCastConnected(CastSession castSession) {
            CastControllerV3.this.connect(castSession);
        }

        @Override
        public void onCastDisconnected() {
            CastControllerV3.this.release();
        }
    }
}
