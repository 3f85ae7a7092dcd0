/*
 * Names the four playback states: content playing, ad playing, stopped and paused.
 */
package ca.zenvazo.lib.vidi.player.state;

public enum VideoPlayerState {
    PLAYING,
    PLAYING_AD,
    STOP,
    PAUSE
}
