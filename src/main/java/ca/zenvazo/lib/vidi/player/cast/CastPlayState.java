package ca.zenvazo.lib.vidi.player.cast;

/**
 * Last playback state reported by the cast receiver.
 */
public enum CastPlayState {
    IDLE,
    BUFFERING,
    PLAYING_CONTENT,
    PAUSED,
    FINISHED_PLAYING,
    ERROR
}
