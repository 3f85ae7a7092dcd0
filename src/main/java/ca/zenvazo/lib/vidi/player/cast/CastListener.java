package ca.zenvazo.lib.vidi.player.cast;

/**
 * This interface is informed anytime the playback state on the cast device changes.
 *
 * To receive the callbacks, register it with addCastListener on the {@link CastManager} and
 * unregister it with removeCastListener.
 */

public interface CastListener {

    void onPlayerIdle();

    void onPlayerBuffering();

    void onPlayerPlay();

    void onPlayerPause();

    void onPlayerFinish();

    /**
     * The error text is free-form. CastControllerV3 sends a fixed message or the raw player state.
     */
    void onPlayerError(String error);

}
