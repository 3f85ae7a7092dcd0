/*
 * Builds the player's overlay layers (control, loading and replay). Each call creates a new view
 * bound to the stored context and gives it the current video's metadata. The style is fixed at
 * construction and passed to the control and loading layers, while the replay layer receives only
 * metadata. The fields are protected so that a subclass overriding a builder can reuse them.
 */
package ca.zenvazo.lib.vidi.player;

import android.content.Context;

import ca.zenvazo.lib.vidi.player.control.PlayerControlLayer;
import ca.zenvazo.lib.vidi.player.control.PlayerControlLayerView;
import ca.zenvazo.lib.vidi.player.loading.PlayerLoadingLayer;
import ca.zenvazo.lib.vidi.player.loading.PlayerLoadingLayerView;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.replay.PlayerReplayLayer;
import ca.zenvazo.lib.vidi.player.replay.PlayerReplayLayerView;
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle;

public class VideoPlayerLayerFactory {

    protected final Context context;
    protected final VideoPlayerStyle videoPlayerStyle;

    public VideoPlayerLayerFactory(Context context, VideoPlayerStyle videoPlayerStyle) {
        this.context = context;
        this.videoPlayerStyle = videoPlayerStyle;
    }

    public PlayerControlLayer newPlayerControlLayer(VideoMetadata videoMetadata) {
        // Each call returns a fresh view, and initiate hands it both the metadata and the style in
        // one step.
        PlayerControlLayerView controlLayerView = new PlayerControlLayerView(context);
        controlLayerView.initiate(videoMetadata, videoPlayerStyle);
        return controlLayerView;
    }

    public PlayerLoadingLayer newPlayerLoadingLayer(VideoMetadata videoMetadata) {
        PlayerLoadingLayerView loadingLayerView = new PlayerLoadingLayerView(context);
        loadingLayerView.setStyle(videoPlayerStyle);
        loadingLayerView.setVideoMetadata(videoMetadata);
        return loadingLayerView;
    }

    public PlayerReplayLayer newPlayerReplayLayer(VideoMetadata videoMetadata) {
        PlayerReplayLayerView replayLayerView = new PlayerReplayLayerView(context);
        // Unlike the other two layers, this one is given no style.
        replayLayerView.setVideoMetadata(videoMetadata);
        return replayLayerView;
    }
}
