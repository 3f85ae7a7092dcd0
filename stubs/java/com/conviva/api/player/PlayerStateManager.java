// Stand-in for Conviva's PlayerStateManager (not served): logs each call with its values to logcat.
package com.conviva.api.player;

import android.util.Log;

import com.conviva.api.Client;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemFactory;

public final class PlayerStateManager {
    private static final String TAG = "Conviva";

    public enum PlayerState {
        STOPPED, BUFFERING, PLAYING, PAUSED
    }

    /**
     * The factory is dropped here and no state reaches a session, as it would with the real
     * manager; the declared ConvivaException is never thrown.
     */
    public PlayerStateManager(SystemFactory systemFactory) {
    }

    public void setPlayerVersion(String version) {
        Log.d(TAG, "setPlayerVersion " + version);
    }

    public void setPlayerType(String type) {
        Log.d(TAG, "setPlayerType " + type);
    }

    public void setPlayerSeekStart(int position) throws ConvivaException {
        Log.d(TAG, "setPlayerSeekStart " + position);
    }

    public void setPlayerSeekEnd() throws ConvivaException {
        Log.d(TAG, "setPlayerSeekEnd");
    }

    public void setPlayerState(PlayerState state) throws ConvivaException {
        Log.d(TAG, "setPlayerState " + state);
    }

    public void sendError(String message, Client.ErrorSeverity severity) throws ConvivaException {
        Log.d(TAG, "sendError " + message + " " + severity);
    }

    public void release() {
        Log.d(TAG, "PlayerStateManager release");
    }
}
