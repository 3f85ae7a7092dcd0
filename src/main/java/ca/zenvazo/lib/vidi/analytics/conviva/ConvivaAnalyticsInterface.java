/*
 * Wraps a Conviva PlayerStateManager for one playback, forwarding state, seek and error calls and
 * logging any ConvivaException instead of rethrowing it. Once cleanup has run, or when the wrapper
 * was built with a null manager, every call does nothing.
 */
package ca.zenvazo.lib.vidi.analytics.conviva;

import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;

import com.conviva.api.Client;
import com.conviva.api.ConvivaException;
import com.conviva.api.player.PlayerStateManager;

public class ConvivaAnalyticsInterface {
    private PlayerStateManager mStateManager = null;
    private final Log log = LogFactory.newInstance();

    /**
     * The version and the "SimpleExoPlayer" type are set on the manager once here; a null manager
     * leaves the wrapper with nothing to forward to.
     */
    public ConvivaAnalyticsInterface(PlayerStateManager stateManager, String version) {
        if (stateManager != null) {
            mStateManager = stateManager;
            mStateManager.setPlayerVersion(version);
            mStateManager.setPlayerType("SimpleExoPlayer");
        }
    }

    /**
     * Drops only this reference; the shared manager itself is released by ConvivaSessionManager.
     */
    public void cleanup() {
        mStateManager = null;
    }

    void setSeekStart(int pos) {
        try {
            if (mStateManager != null) {
                mStateManager.setPlayerSeekStart(pos);
            }
        } catch (ConvivaException e) {
            log.e("Error setting start seek position", e);
        }
    }

    void setSeekEnd() {
        try {
            if (mStateManager != null) {
                mStateManager.setPlayerSeekEnd();
            }
        } catch (ConvivaException e) {
            log.e("Error setting end seek position", e);
        }
    }

    void setPlayerState(PlayerStateManager.PlayerState state) {
        try {
            if (mStateManager != null) {
                mStateManager.setPlayerState(state);
            }
        } catch (ConvivaException e) {
            log.e("Error setting player state", e);
        }
    }

    void onError() {
        try {
            if (mStateManager != null) {
                // Every error reaches Conviva as the same fatal start-failure message, whatever
                // the player reported.
                mStateManager.sendError("Video Start Failures", Client.ErrorSeverity.FATAL);
            }
        } catch (ConvivaException e) {
            log.e("Video Start Failure", e);
        }
    }
}
