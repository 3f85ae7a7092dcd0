package ca.zenvazo.lib.vidi.player.control;

/**
 * Told when the player controls are shown or hidden.
 */
public interface PlayerControlVisibilityChangeListener {

    void onPlayerControlVisibilityChange(boolean isVisible);
}
