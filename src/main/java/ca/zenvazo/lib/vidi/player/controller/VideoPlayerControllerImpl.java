/*
 * Stacks a video player's layers (playback surface, controls, loading and replay) in one layout
 * and switches them between states in response to player, ad, control-bar and replay events,
 * pushing an analytics event at each step. setVideoMetadata must run after construction and before
 * any playback or restore call, because it builds the layers that almost every other method
 * dereferences; recycle later releases the receiver, heartbeat, pending callbacks and layers.
 * Player callbacks write the shared playerState, which the play button and the headset receiver
 * read to decide what to do. A heartbeat registered on play samples the position for the controls
 * and for analytics, while blackout and offline checks gate play and resume.
 */
package ca.zenvazo.lib.vidi.player.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManager;
import ca.zenvazo.lib.shared.heartbeat.Heartbeat;
import ca.zenvazo.lib.shared.messaging.DialogMessage;
import ca.zenvazo.lib.shared.messaging.MessagingManager;
import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.shared.util.ConnectionMonitor;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.player.MobileVideoPlayerFragment;
import ca.zenvazo.lib.vidi.player.VideoPlayerError;
import ca.zenvazo.lib.vidi.player.VideoPlayerErrorListener;
import ca.zenvazo.lib.vidi.player.VideoPlayerLayerFactory;
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences;
import ca.zenvazo.lib.vidi.player.analytics.AnalyticsEventAdapter;
import ca.zenvazo.lib.vidi.player.control.PlayerControlLayer;
import ca.zenvazo.lib.vidi.player.control.PlayerControlVisibilityChangeListener;
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayer;
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayerView;
import ca.zenvazo.lib.vidi.player.ima.OnImaEventListener;
import ca.zenvazo.lib.vidi.player.loading.PlayerLoadingLayer;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.replay.PlayerReplayLayer;
import ca.zenvazo.lib.vidi.player.state.VideoPlayerState;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerControllerImpl implements Heartbeat.Listener, VideoPlayerController {
    private final Heartbeat heartbeat;
    private final AnalyticsManager analyticsManager;
    private final Handler handler;
    private final String forcedDrmLevel;
    private ViewGroup videoPlayerLayout;
    private ExoPlayerLayerView exoPlayerView;
    private PlayerControlLayer playerControlView;
    private PlayerLoadingLayer playerLoadingView;
    private PlayerReplayLayer playerReplayLayerView;
    private VideoMetadata videoMetadata;
    private Bundle analyticsVideoBundle;
    private VideoPlayerPreferences videoPlayerPreferences;
    /**
     * Last known playback position, updated by heartbeats, control-bar seeks and restore; a newly
     * built playback layer is seeded from it, and it is saved with instance state.
     */
    private int currentPosition;
    /**
     * True only when the last visibility code applied was 4; handlePlayerVisibility keeps it in
     * sync, and a tap on the layer toggles based on it.
     */
    private boolean isControlsVisible = true;
    /**
     * Set by handleBlackout as the negation of isApplied; while true, playVideo and resumeVideo do
     * nothing and the loading layer stays hidden.
     */
    private boolean isBlackoutOngoing = false;
    private boolean isEndScreenVisible = false;
    /**
     * Set only by showUpNext; once true, reaching the end shows the loading screen instead of the
     * replay layer.
     */
    private boolean shouldShowUpnext = false;
    private PlayerControlVisibilityChangeListener overlayListener;
    private VideoPlayerState playerState = VideoPlayerState.STOP;
    private List<VideoPlayerErrorListener> videoPlayerErrorListeners = new ArrayList<>();
    private BroadcastReceiver headphoneReceiver;
    /**
     * Reported as is_first_play in every analytics bundle; cleared after the first content play
     * event is sent, and set again by replay and recycle.
     */
    private boolean isFirstPlay = true;
    /**
     * Counts heartbeats outside ads; for live video it is reported as elapsed_time in place of the
     * playback position.
     */
    private int heartBeatCount;
    private VideoPlayerLayerFactory layerFactory;
    private ConnectionMonitor connectionMonitor;
    private final Log log = LogFactory.newInstance();

    /**
     * The handler uses the main looper, so the delayed auto-hide in setPlayerControlVisibility
     * runs on the UI thread. The headset receiver is registered here on the layout's context, and
     * only recycle unregisters it.
     */
    public VideoPlayerControllerImpl(VideoPlayerLayerFactory layerFactory, ViewGroup playerLayout, AnalyticsManager analyticsManager, Heartbeat heartbeat, VideoPlayerPreferences videoPlayerPreferences, String forcedDrmLevel) {
        this.handler = new Handler(Looper.getMainLooper());
        this.layerFactory = layerFactory;
        this.videoPlayerLayout = playerLayout;
        this.analyticsManager = analyticsManager;
        this.heartbeat = heartbeat;
        this.videoPlayerPreferences = videoPlayerPreferences;
        this.forcedDrmLevel = forcedDrmLevel;
        headphoneReceiver = new HeadphoneIntentReceiver();
        final IntentFilter receiverFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        videoPlayerLayout.getContext().registerReceiver(headphoneReceiver, receiverFilter);
    }


    /**
     * The order matters: the playback layer comes first because the control layer takes its
     * player, and the replay layer comes last because createReplayLayer calls showEndScreen, which
     * touches the other three layers. The created event is sent only after that, since
     * sendAnalyticsEvent reads the playback position and the bundle built here.
     */
    public void setVideoMetadata(VideoMetadata videoMetadata) throws UnsupportedDrmException {
        this.videoMetadata = videoMetadata;
        // The bundle is built once per video; sendAnalyticsEvent then writes elapsed_time and
        // is_first_play into it in place.
        this.analyticsVideoBundle = AnalyticsEventAdapter.getVideoBundle(videoMetadata);
        createExoPlayerLayer();
        createPlayerControlLayer();
        createPlayerLoadingLayer();
        createReplayLayer();
        sendAnalyticsEvent("video_player_created");
        // A video whose metadata already says blackout starts in it; a later allowing check ends it.
        if (!videoMetadata.isBlackoutAllowed()) {
            // Passing false sets isBlackoutOngoing and posts a pause plus a blackout view with no
            // image URL.
            handleBlackout(false, null);
        }
    }

    /**
     * The declared UnsupportedDrmException propagates out of setVideoMetadata, which leaves the
     * layout with whatever layers had been added before it.
     */
    private void createExoPlayerLayer() throws UnsupportedDrmException {
        exoPlayerView = new ExoPlayerLayerView(videoPlayerLayout.getContext());
        exoPlayerView.setVideoMetadata(videoMetadata, forcedDrmLevel);
        exoPlayerView.setOnEventListener(new DefaultExoPlayerViewListener());
        exoPlayerView.setOnImaEventListener(new DefaultAdEventListenerOn());
        // On a first build currentPosition is still 0; after a save and restore it carries the
        // stored position.
        exoPlayerView.onVideoPositionChange(currentPosition);
        // Caption code 1 when the preference is on, 2 when it is off.
        exoPlayerView.setCaptionState(videoPlayerPreferences.isCaptioningEnabled() ? 1 : 2);
        videoPlayerLayout.addView(exoPlayerView);
    }

    private void createPlayerLoadingLayer() {
        playerLoadingView = layerFactory.newPlayerLoadingLayer(videoMetadata);
        playerLoadingView.onStateChange(2);
        videoPlayerLayout.addView((View) playerLoadingView);
    }

    /**
     * Runs from setVideoMetadata and again from onRestoreInstanceState; the old view is removed
     * first so a restore does not stack two control layers. Only the default listener is attached
     * to the new layer, so listeners added earlier through addPlayerControlListener stay on the
     * removed one.
     */
    private void createPlayerControlLayer() {
        if (playerControlView != null) {
            videoPlayerLayout.removeView((View) playerControlView);
        }
        playerControlView = layerFactory.newPlayerControlLayer(videoMetadata);
        playerControlView.addOnEventListener(new DefaultPlayerControlListener());
        playerControlView.onStateChange(isControlsVisible ? 1 : 2);
        // Captions are hidden (8) for non-live content without a VTT track
        int captioningState = (videoMetadata.isLive() || videoMetadata.getVttUri() != null) ? (videoPlayerPreferences.isCaptioningEnabled()) ?
                1 : 2 : 8;
        // For example, a live stream with captioning off gives 2, and non-live content with a VTT
        // URI and captioning on gives 1.
        playerControlView.onCaptionStateChange(captioningState);
        playerControlView.setPlayer(exoPlayerView.getPlayer());
        VideoPlayerState state = getPlayerState();
        // These are the same calls onPlayerPlay and onPlayerPause make: a playing state, ad or
        // content, gets onVideoPause and any other state gets onVideoPlay, so a rebuilt layer
        // matches the current state.
        if (state == VideoPlayerState.PLAYING || state == VideoPlayerState.PLAYING_AD) {
            playerControlView.onVideoPause();
        } else {
            playerControlView.onVideoPlay();
        }
        // addView appends the control layer as the top child; after a restore it therefore sits
        // above the loading and replay layers.
        videoPlayerLayout.addView((View) playerControlView);
    }

    private void createReplayLayer() {
        playerReplayLayerView = layerFactory.newPlayerReplayLayer(videoMetadata);
        playerReplayLayerView.addOnEventListener(new DefaultReplayPlayerLayerListener());
        videoPlayerLayout.addView((View) playerReplayLayerView);
        // Starts with the replay layer in state 2 and the other three layers in state 1; this
        // needs every layer to exist already.
        showEndScreen(false);
    }


    /**
     * The destroyed event is sent first because it reads the playback position before the playback
     * layer is released. The heartbeat and pending auto-hide callbacks are cancelled before the
     * layers are released, so neither touches a released view.
     */
    public void recycle() {
        sendAnalyticsEvent("video_player_destroyed");
        if (headphoneReceiver != null) {
            videoPlayerLayout.getContext().unregisterReceiver(headphoneReceiver);
        }
        heartbeat.unregister(this);
        handler.removeCallbacksAndMessages(null);
        exoPlayerView.release();
        playerControlView.release();
        playerReplayLayerView.release();
        videoPlayerErrorListeners.clear();
        this.isFirstPlay = true;
        this.heartBeatCount = 0;
    }

    @Override
    public void onHeartBeat() {
        // heartBeatCount grows only on beats outside ads, so for live video elapsed_time counts
        // content beats only; for example, after 12 such beats it reports 12. The control update
        // is posted through ApplicationUtil.runOnUiThread and reads the field when the runnable
        // runs.
        currentPosition = exoPlayerView.getPlaybackPosition();
        //Should not send heartbeat events when ad is playing
        if (!isAdPlaying()) {
            heartBeatCount++;
            sendAnalyticsEvent("video_player_heartbeat");
        }
        if (playerControlView != null) {
            ApplicationUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    playerControlView.onVideoPositionChange(currentPosition);
                }
            });
        }
    }


    /**
     * Metadata is saved but not read back by onRestoreInstanceState, so the caller must pass it to
     * setVideoMetadata itself before restoring.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("video_metadata", videoMetadata);
        outState.putInt("current_position", currentPosition);
        outState.putBoolean("is_controls_visible", isControlsVisible);
    }

    /**
     * Requires setVideoMetadata to have run on this instance, since it uses exoPlayerView;
     * Bundle.getInt and getBoolean return 0 and false for keys that are absent.
     */
    public void onRestoreInstanceState(Bundle inState) throws UnsupportedDrmException {
        currentPosition = inState.getInt("current_position");
        exoPlayerView.onVideoPositionChange(currentPosition);
        isControlsVisible = inState.getBoolean("is_controls_visible");
        createPlayerControlLayer();
    }

    public void setPlayerControlVisibilityChangeListener(PlayerControlVisibilityChangeListener overlayChangeListener) {
        overlayListener = overlayChangeListener;
    }

    public void removePlayerControlVisibilityChangeListener() {
        overlayListener = null;
    }

    /**
     * Shows the offline dialog instead of playing when a monitor is set, it reports no connection
     * type, and the video has not been downloaded; without a monitor this check is skipped. During
     * a blackout the call does nothing. Besides the play button, both the error retry and the end
     * of a blackout go through here.
     */
    public void playVideo() {
        if (connectionMonitor != null &&
                connectionMonitor.getConnectionType() == null &&
                !isDownloaded()) {
            Context context = exoPlayerView.getContext();
            DialogMessage dialogMessage = new MobileVideoPlayerFragment.ErrorMessage26(context);
            MessagingManager messagingManager = new MessagingManager();
            messagingManager.showMessage(context, dialogMessage);
        } else if (!isBlackoutOngoing) {
            Uri adUri = videoMetadata.getAdUri();
            if (adUri != null) {
                exoPlayerView.onVideoPlayWithAd(adUri.toString());
            } else {
                exoPlayerView.onVideoPlay();
            }
        }
    }

    @Override
    public void pauseVideo() {
        exoPlayerView.onVideoPause();
    }

    /**
     * Uses the same offline and blackout gates as playVideo but has no ad path; an ad URI is only
     * used when playback starts.
     */
    public void resumeVideo() {
        if (connectionMonitor != null &&
                connectionMonitor.getConnectionType() == null &&
                !isDownloaded()) {
            Context context = exoPlayerView.getContext();
            DialogMessage dialogMessage = new MobileVideoPlayerFragment.ErrorMessage26(context);
            MessagingManager messagingManager = new MessagingManager();
            messagingManager.showMessage(context, dialogMessage);
        } else if (!isBlackoutOngoing) {
            exoPlayerView.onVideoResume();
        }
    }


    /**
     * A non-null key set id counts as downloaded, and such content skips the offline dialog.
     */
    private boolean isDownloaded() {
        return videoMetadata != null && videoMetadata.getKeySetId() != null;
    }

    /**
     * Requires the control layer, so it must not run before setVideoMetadata.
     */
    public void setCastState(int castState) {
        playerControlView.onCastStateChange(castState);
    }

    /**
     * Every call first cancels all pending handler callbacks, including an earlier auto-hide; only
     * code 4 schedules a new hide to 8, 3000 ms later. For example, a tap shows the controls (4)
     * and a second tap within three seconds hides them (8), and no earlier hide is left to fire.
     */
    private void setPlayerControlVisibility(final int visibility) {
        handlePlayerVisibility(visibility);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            if (visibility == 4) {
                // Auto-hide the controls after a delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handlePlayerVisibility(8);
                    }
                }, 3000L);
            }
        }
    }

    /**
     * Codes 1 and 8 both count as not visible for the listener; onAdFinished passes 1 just before
     * handleContentPlaying applies 4.
     */
    private void handlePlayerVisibility(int visibility) {
        isControlsVisible = (visibility == 4);
        if (playerControlView != null) {
            playerControlView.onStateChange(visibility);
        }
        if (overlayListener != null) {
            overlayListener.onPlayerControlVisibilityChange(isControlsVisible);
        }
    }

    public VideoPlayerState getPlayerState() {
        return playerState;
    }

    @Override
    public int getVideoPosition() {
        return exoPlayerView.getPlaybackPosition();
    }

    public boolean isEndScreenVisible() {
        return isEndScreenVisible;
    }

    /**
     * The end screen puts the replay layer in state 1 and the other three in state 2, and tells
     * the listener the controls are visible without changing isControlsVisible.
     */
    private void showEndScreen(boolean showEndScreen) {
        isEndScreenVisible = showEndScreen;
        exoPlayerView.onStateChange((showEndScreen) ? 2 : 1);
        playerLoadingView.onStateChange((showEndScreen) ? 2 : 1);
        playerControlView.onStateChange((showEndScreen) ? 2 : 1);
        playerReplayLayerView.onStateChange((showEndScreen) ? 1 : 2);
        if (showEndScreen && overlayListener != null) {
            overlayListener.onPlayerControlVisibilityChange(true);
        }
    }

    private void showLoadingScreen(boolean showLoadingScreen) {
        // During a blackout the loading layer stays in state 2 even when loading is requested, so
        // the blackout view is not covered.
        playerLoadingView.onStateChange((showLoadingScreen && !isBlackoutOngoing) ? 1 : 2);
        playerControlView.onStateChange((showLoadingScreen) ? 2 : 1);
        playerReplayLayerView.onStateChange(2);
        if (showLoadingScreen && overlayListener != null) {
            overlayListener.onPlayerControlVisibilityChange(true);
        }
    }

    /**
     * onPlayerPlay calls this after handleContentPlaying, so during an ad the 2 set here replaces
     * the 4 just applied; the 3000 ms hide scheduled there still fires afterwards.
     */
    private void showAdScreen(boolean isAdPlaying) {
        exoPlayerView.onStateChange(1);
        playerLoadingView.onStateChange(2);
        playerControlView.onStateChange((isAdPlaying) ? 2 : 1);
        playerReplayLayerView.onStateChange(2);
    }

    /**
     * Null and any listener already in the list (by equals) are ignored, so each one is notified
     * at most once per error.
     */
    public void addPlayerErrorListener(VideoPlayerErrorListener videoPlayerErrorListener) {
        if (videoPlayerErrorListener != null && !videoPlayerErrorListeners.contains(videoPlayerErrorListener)) {
            videoPlayerErrorListeners.add(videoPlayerErrorListener);
        }
    }

    public void removePlayerErrorListener(VideoPlayerErrorListener videoPlayerErrorListener) {
        if (videoPlayerErrorListener != null) {
            videoPlayerErrorListeners.remove(videoPlayerErrorListener);
        }
    }

    /**
     * Before setVideoMetadata there is no control layer and the listener is dropped.
     */
    @Override
    public void addPlayerControlListener(PlayerControlLayer.OnEventListener listener) {
        if (playerControlView != null) {
            playerControlView.addOnEventListener(listener);
        }
    }

    @Override
    public void removePlayerControlListener(PlayerControlLayer.OnEventListener listener) {
        if (playerControlView != null) {
            playerControlView.removeOnEventListener(listener);
        }
    }

    /**
     * Listeners are called in the order they were added, on whatever thread delivers the player
     * error.
     */
    private void notifyPlayerErrorListeners(VideoPlayerError videoPlayerError) {
        if (!videoPlayerErrorListeners.isEmpty()) {
            for (VideoPlayerErrorListener videoPlayerErrorListener : videoPlayerErrorListeners) {
                videoPlayerErrorListener.onPlayerError(videoPlayerError);
            }
        }
    }

    /**
     * Without a playback view or player this counts as no ad, so heartbeats and pause events are
     * reported normally.
     */
    private boolean isAdPlaying() {
        return  exoPlayerView != null && exoPlayerView.getPlayer() != null ? exoPlayerView.getPlayer().isPlayingAd() : false;
    }

    /**
     * The playing event is sent before isFirstPlay is cleared, so the first content play still
     * reports is_first_play as true. The up-next panel is hidden (8) unless playback is within 45
     * units of the duration. For example, with a duration of 600, position 560 keeps it (560 >
     * 555), while position 100 hides it.
     */
    private void handleContentPlaying(boolean isAdPlaying) {
        isEndScreenVisible = false;
        if (!isAdPlaying) {
            playerState = VideoPlayerState.PLAYING;
            sendAnalyticsEvent("video_player_state_playing");
            if (isFirstPlay){
                isFirstPlay = false;
            }
        } else {
            playerState = VideoPlayerState.PLAYING_AD;
        }
        boolean crucialPartOfContent = (exoPlayerView.getPlaybackPosition() > (videoMetadata.getDuration() - 45));
        if (!crucialPartOfContent && shouldShowUpnext && playerControlView != null) {
            playerControlView.onUpnextStateChange(8, null);
        }
        setPlayerControlVisibility(4);
    }

    /**
     * isApplied false starts a blackout and true ends it. The flag is set on the calling thread
     * before the runnable is posted, so the playVideo inside it already sees the blackout cleared.
     * Either way, loading and controls go to 2 and the playback layer to 1.
     */
    public void handleBlackout(final boolean isApplied, final String blackoutImageUrl) {
        isBlackoutOngoing = !isApplied;
        ApplicationUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isApplied) {
                    pauseVideo();
                    exoPlayerView.drawBlackoutView(blackoutImageUrl);
                } else {
                    playVideo();
                    exoPlayerView.clearBlackoutView();
                }
                playerLoadingView.onStateChange(2);
                playerControlView.onStateChange(2);
                exoPlayerView.onStateChange(1);
            }
        });
    }

    /**
     * If the control layer does not exist yet, only the flag is set; a later handleContentPlaying
     * hides the panel again unless playback is in the last 45 units.
     */
    public void showUpNext(Bundle bundle) {
        shouldShowUpnext = true;
        if (playerControlView != null) {
            playerControlView.onUpnextStateChange(4, bundle);
        }
    }

    /**
     * elapsed_time and is_first_play are written into the shared bundle in place. Rewind and ended
     * events get a copy with their extra keys, so those keys do not leak into later events. All
     * other events send the shared bundle itself, so the segment counts added on a playing event
     * stay in it for later ones. The ended copy reports the bundle's duration as its elapsed time.
     */
    private synchronized void sendAnalyticsEvent(final String eventId) {
        analyticsVideoBundle.putLong("elapsed_time", (videoMetadata.isLive()) ? heartBeatCount : exoPlayerView.getPlaybackPosition());
        analyticsVideoBundle.putBoolean("is_first_play", isFirstPlay);
        Bundle bundle = new Bundle(analyticsVideoBundle);
        if (eventId.equals("video_player_rewind")) {
            bundle.putInt("rewind in seconds", 30);
        } else if (eventId.equals("video_player_state_ended")) {
            bundle.putLong("elapsed_time", analyticsVideoBundle.getLong("duration"));
        } else {
            bundle = analyticsVideoBundle;
        }
        if (null != playerControlView && eventId.equals("video_player_state_playing")) {
            bundle.putInt("totalSegments", playerControlView.getTotalSegments());
            bundle.putInt("segmentsNumber", playerControlView.getSegmentNumber());
        }
        if (analyticsManager != null) {
            analyticsManager.pushEvent(new AnalyticsEvent(eventId, bundle));
        }
    }

    public void setConnectionMonitor(ConnectionMonitor connectionMonitor) {
        this.connectionMonitor = connectionMonitor;
    }

    /**
     * A missing state extra reads as -1 and, like any value other than 1, pauses playback, but
     * only in PLAYING; during an ad or while paused nothing happens.
     */
    private class HeadphoneIntentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra("state", -1);
                log.d("headphones are plugged " + (state == 1 ? "in" : "out"));
                if (state != 1 && playerState == VideoPlayerState.PLAYING) {
                    pauseVideo();
                }
            }
        }
    }


    /**
     * Replay hides the end screen, seeks to 0 and marks the next play as first, but makes no play
     * call itself.
     */
    private class DefaultReplayPlayerLayerListener implements PlayerReplayLayer.OnEventListener {
        @Override
        public void onReplayClick() {
            sendAnalyticsEvent("video_player_replay");
            showEndScreen(false);
            if (exoPlayerView != null) {
                exoPlayerView.onVideoPositionChange(0);
            }
            isFirstPlay = true;
        }
    }

    /**
     * The field records whether ad_start was pushed, so ad_complete is pushed only after a
     * matching ad_start; both require an analytics manager.
     */
    private class DefaultAdEventListenerOn implements OnImaEventListener {

        boolean isAdPlaying = false;
        @Override
        public void onAdPlaying(int adPodIndex) {
            log.d("IMA onAdPlaying");
            if (analyticsManager != null) {
                isAdPlaying = true;
                analyticsManager.pushEvent(AnalyticsEventAdapter.getImaAnalyticsEvent("ad_start", videoMetadata, adPodIndex));
            }
        }

        @Override
        public void onAdFinished(int adPodIndex, boolean isLastAd) {
            log.d("IMA onAdFinished");
            if (isLastAd) {
                setPlayerControlVisibility(1);
                // This call resolves to the outer player query, not this listener's field. It sets
                // visibility 1, then handleContentPlaying applies 4, so the controls show and then
                // auto-hide.
                handleContentPlaying(isAdPlaying());
            }
            if (isAdPlaying && analyticsManager != null) {
                isAdPlaying = false;
                analyticsManager.pushEvent(AnalyticsEventAdapter.getImaAnalyticsEvent("ad_complete", videoMetadata, adPodIndex));
            }
        }
    }


    private class DefaultPlayerControlListener implements PlayerControlLayer.OnEventListener {

        @Override
        public void onPlayClick() {
            // PLAYING_AD falls to the default case, so play clicks are ignored while an ad runs.
            switch (playerState) {
                case PAUSE:
                    resumeVideo();
                    break;
                case PLAYING:
                    pauseVideo();
                    break;
                case STOP:
                    playVideo();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPositionChange(int position) {
            // Only the stored copy is clamped; the player layer gets position as given, for
            // example -20 after a rewind from 10.
            currentPosition = Math.max(0, position);
            exoPlayerView.onVideoPositionChange(position);
        }

        @Override
        public void onCaptionStateChange() {
            // Flips the saved preference and applies the new value to both layers: 1 when on, 2
            // when off.
            boolean isCaptioning = !videoPlayerPreferences.isCaptioningEnabled();
            videoPlayerPreferences.setCaptioningEnabled(isCaptioning);
            playerControlView.onCaptionStateChange((isCaptioning) ? 1 : 2);
            exoPlayerView.setCaptionState((!isCaptioning) ? 2 : 1);
        }

        @Override
        public void onLayerClick() {
            // Hiding uses 8; showing uses 4, which also starts the 3000 ms auto-hide.
            setPlayerControlVisibility((isControlsVisible) ? 8 : 4);
        }

        @Override
        public void onScrubStart() {
            sendAnalyticsEvent("video_player_start_scrub");
        }

        @Override
        public void onScrubStop() {
            sendAnalyticsEvent("video_player_stop_scrub");
            // Resumes after every scrub, so a video that was paused before the scrub starts
            // playing.
            resumeVideo();
        }

        @Override
        public void onRewindClick() {
            // The event is sent before the seek, so its elapsed_time is the position before the
            // rewind.
            sendAnalyticsEvent("video_player_rewind");
            onPositionChange(exoPlayerView.getPlaybackPosition() - 30);
            resumeVideo();
        }

        @Override
        public void onUpnextClick() {
            showLoadingScreen(true);
        }
    }

    private class DefaultExoPlayerViewListener implements ExoPlayerLayer.OnEventListener {
        /**
         * The first buffering after creation does not show the buffering screen, and idle shows
         * the loading screen only until that first buffering has happened.
         */
        private boolean isLoadingFirstTime = true;
        private int retryCounter = 0;

        @Override
        public void onPlayerIdle() {
            log.d(VideoPlayerControllerImpl.class.getSimpleName() + ", onPlayerIdle");
            sendAnalyticsEvent("video_player_state_idle");
            if (isLoadingFirstTime) {
                playerLoadingView.onVideoLoad();
                showLoadingScreen(true);
            }
        }

        @Override
        public void onPlayerBuffering() {
            log.d(VideoPlayerControllerImpl.class.getSimpleName() + ", onPlayerBuffering");
            sendAnalyticsEvent("video_player_state_buffering");
            if (isLoadingFirstTime) {
                isLoadingFirstTime = false;
            } else {
                playerLoadingView.onVideoBuffering();
                showLoadingScreen(true);
            }
        }

        @Override
        public void onPlayerPlay() {
            log.d(VideoPlayerControllerImpl.class.getSimpleName() + ", onPlayerPlay");
            boolean isAdPlaying = isAdPlaying();
            // A successful play resets the retry budget, so each new error sequence gets its own
            // retries.
            retryCounter = 0;
            handleContentPlaying(isAdPlaying);
            showAdScreen(isAdPlaying);
            // Each play registers for beats with 1; pause, finish and recycle unregister.
            heartbeat.register(VideoPlayerControllerImpl.this, 1);
            if (playerControlView != null) {
                playerControlView.onVideoPause();
            }
        }

        @Override
        public void onPlayerPause() {
            log.d(VideoPlayerControllerImpl.class.getSimpleName() + ", onPlayerPause");
            // Pause events are not reported during ads, but the state still becomes PAUSE, so the
            // next play click resumes.
            if (!isAdPlaying()) {
                sendAnalyticsEvent("video_player_state_paused");
            }
            heartbeat.unregister(VideoPlayerControllerImpl.this);
            playerState = VideoPlayerState.PAUSE;
            if (playerControlView != null) {
                setPlayerControlVisibility(4);
                playerControlView.onVideoPlay();
            }
        }

        @Override
        public void onPlayerFinish() {
            log.d(VideoPlayerControllerImpl.class.getSimpleName() + ", onPlayerFinish");
            // The ended event's copy reports the full duration as elapsed time.
            sendAnalyticsEvent("video_player_state_ended");
            playerState = VideoPlayerState.STOP;
            heartbeat.unregister(VideoPlayerControllerImpl.this);
            if (shouldShowUpnext) {
                showLoadingScreen(true);
            } else {
                showEndScreen(true);
            }
        }

        @Override
        public void onPlayerError(final ExoPlaybackException error) {
            log.d(VideoPlayerControllerImpl.class.getSimpleName() + ", onPlayerError with error: " + error.toString());
            sendAnalyticsEvent("video_player_error");
            // STOP is set before any retry, so a play click after a final failure goes through
            // playVideo.
            playerState = VideoPlayerState.STOP;
            VideoPlayerError videoPlayerError = new VideoPlayerError(error);
            // Retry playback a limited number of times for error code 1
            if (retryCounter <= 2 && videoPlayerError.getCode() == 1) {
                retryCounter++;
                playVideo();
            } else {
                notifyPlayerErrorListeners(videoPlayerError);
            }
        }
    }
}
