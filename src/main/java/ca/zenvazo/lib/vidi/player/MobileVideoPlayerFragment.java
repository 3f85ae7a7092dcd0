package ca.zenvazo.lib.vidi.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider;
import ca.zenvazo.lib.shared.heartbeat.HeartbeatProvider;
import ca.zenvazo.lib.shared.messaging.MessagingManager;
import ca.zenvazo.lib.shared.messaging.SimpleDialogMessage;
import ca.zenvazo.lib.shared.util.ConnectionMonitor;
import ca.zenvazo.lib.vidi.player.activity.VideoPlayerFragment;
import ca.zenvazo.lib.vidi.player.cast.CastManager;
import ca.zenvazo.lib.vidi.player.control.PlayerControlVisibilityChangeListener;
import ca.zenvazo.lib.vidi.player.controller.VideoPlayerControllerImpl;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.state.VideoPlayerState;
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle;
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;

/**
 * Plays the video of its arguments ("video_metadata", "forced_drm_level") in a view of its own. It
 * pauses with its host and resumes with it if it was playing, and shows player errors in a
 * dialog.
 */
public class MobileVideoPlayerFragment extends VideoPlayerFragment implements PlayerControlVisibilityChangeListener {

    private VideoPlayerControllerImpl controller;
    private VideoPlayerErrorListener playerErrorListener;
    private ConnectionMonitor connectionMonitor;
    private int systemUIFlag;
    private boolean isPausedByHost;

    public void setPlayerErrorListener(VideoPlayerErrorListener playerErrorListener) {
        this.playerErrorListener = playerErrorListener;
    }

    /**
     * Flags set on the window's decor view while the controls are hidden.
     */
    public void setSystemUIFlag(int systemUIFlag) {
        this.systemUIFlag = systemUIFlag;
    }

    /**
     * A new player is built for every view, so a retained fragment plays on in its new activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        FrameLayout playerLayout = new FrameLayout(activity);
        playerLayout.setBackgroundColor(Color.BLACK);
        Bundle arguments = getArguments();
        VideoMetadata videoMetadata = arguments.getParcelable("video_metadata");

        connectionMonitor = new ConnectionMonitor(activity);
        controller = new VideoPlayerControllerImpl(new VideoPlayerLayerFactory(activity, new VideoPlayerStyle()),
                playerLayout, AnalyticsManagerProvider.getInstance(), HeartbeatProvider.getInstance(),
                new VideoPlayerPreferences(activity), arguments.getString("forced_drm_level"));
        controller.setConnectionMonitor(connectionMonitor);
        controller.setPlayerControlVisibilityChangeListener(this);
        controller.addPlayerErrorListener(new ErrorDialogListener());
        controller.addPlayerErrorListener(playerErrorListener);
        try {
            controller.setVideoMetadata(videoMetadata);
            if (savedInstanceState != null) {
                controller.onRestoreInstanceState(savedInstanceState);
            }
        } catch (UnsupportedDrmException e) {
            showMessage(null, activity.getString(R.string.bml_player_error_no_widevine));
            connectionMonitor.release();
            controller = null;
            return playerLayout;
        }
        // The cast button shows only where casting is enabled and Play services can cast.
        controller.setCastState(CastManager.getInstance(activity) != null
                && PlayerUtil.isPlayServicesConnected(activity) ? 1 : 2);
        controller.playVideo();
        return playerLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (controller != null) {
            VideoPlayerState state = controller.getPlayerState();
            isPausedByHost = state == VideoPlayerState.PLAYING || state == VideoPlayerState.PLAYING_AD;
            controller.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (controller != null && isPausedByHost) {
            isPausedByHost = false;
            controller.resumeVideo();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (controller != null) {
            controller.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        release();
        super.onDestroyView();
    }

    /**
     * Stops and frees the player. Later calls do nothing until a new view is built.
     */
    public void release() {
        if (controller != null) {
            HeartbeatProvider.getInstance().unregister(controller);
            controller.removePlayerControlVisibilityChangeListener();
            controller.recycle();
            controller = null;
            connectionMonitor.release();
        }
    }

    @Override
    public void handleBlackout(boolean isAllowed, String imageUrl) {
        if (controller != null) {
            controller.handleBlackout(isAllowed, imageUrl);
        }
    }

    @Override
    public void handleUpNextContent(Bundle bundle) {
        if (controller != null) {
            controller.showUpNext(bundle);
        }
    }

    @Override
    public VideoPlayerControllerImpl getController() {
        return controller;
    }

    /**
     * The system bars show with the controls; the layout flags stay so the video does not move.
     */
    @Override
    public void onPlayerControlVisibilityChange(boolean isVisible) {
        Activity activity = getActivity();
        if (activity != null && systemUIFlag != 0) {
            int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            activity.getWindow().getDecorView().setSystemUiVisibility(isVisible ? systemUIFlag & layoutFlags : systemUIFlag);
        }
    }

    private void showMessage(final String code, final String message) {
        if (getActivity() != null) {
            new MessagingManager().showMessage(getActivity(), new SimpleDialogMessage() {
                @Override
                public String getCode() {
                    return code;
                }

                @Override
                public String getMessage() {
                    return message;
                }
            });
        }
    }

    /**
     * Shows each error the player gives up on; code 3 (the stream could not be played) gets the
     * player's own text.
     */
    private class ErrorDialogListener implements VideoPlayerErrorListener {
        @Override
        public void onPlayerError(VideoPlayerError error) {
            if (!isAdded()) {
                return;
            }
            String message = error.getCode() == 3 || error.getMessage() == null
                    ? getString(R.string.bml_player_error_03) : error.getMessage();
            showMessage(String.valueOf(error.getCode()), message);
        }
    }

    /**
     * Shown when a video that is not downloaded is played without a network connection.
     */
    public static class ErrorMessage26 extends SimpleDialogMessage {

        private final String message;

        public ErrorMessage26(Context context) {
            message = context.getString(R.string.bml_player_error_26);
        }

        @Override
        public String getCode() {
            return null;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
