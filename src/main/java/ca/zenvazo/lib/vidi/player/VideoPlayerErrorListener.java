package ca.zenvazo.lib.vidi.player;

/**
 * Told of each playback error the player gives up on.
 */
public interface VideoPlayerErrorListener {

    void onPlayerError(VideoPlayerError error);
}
