package ca.zenvazo.lib.vidi.player;

/**
 * A layer of the player screen. The controller drives each layer through its state: 1 shown, 2
 * hidden, 4 and 8 the controls shown and hidden.
 */
public interface VideoPlayerLayer {

    void onStateChange(int state);

    void release();
}
