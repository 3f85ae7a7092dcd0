package ca.zenvazo.lib.vidi.player.loading;

import ca.zenvazo.lib.vidi.player.VideoPlayerLayer;

/**
 * Overlay shown while the video loads for the first time or buffers.
 */
public interface PlayerLoadingLayer extends VideoPlayerLayer {

    void onVideoLoad();

    void onVideoBuffering();
}
