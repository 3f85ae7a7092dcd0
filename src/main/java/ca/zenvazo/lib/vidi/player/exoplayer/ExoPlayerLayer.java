/*
 * Declares the callbacks through which a player view reports its playback state changes and errors
 * to the code that hosts it.
 */
package ca.zenvazo.lib.vidi.player.exoplayer;

import com.google.android.exoplayer2.ExoPlaybackException;

@SuppressWarnings("SpellCheckingInspection")
public interface ExoPlayerLayer
{
    /**
     * Receives playback state changes and errors from the player.
     */
    interface OnEventListener
    {
        void onPlayerIdle();

        void onPlayerPause();

        void onPlayerPlay();

        void onPlayerFinish();

        void onPlayerBuffering();

        /**
         * ExoPlayerLayerView passes the player's exception through unchanged.
         */
        void onPlayerError(ExoPlaybackException error);
    }
}
