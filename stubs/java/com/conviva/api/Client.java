// Stand-in for Conviva's Client (not served): numbers its sessions and logs each call with its values to logcat.
package com.conviva.api;

import android.util.Log;

import com.conviva.api.player.PlayerStateManager;

public final class Client {
    private int nextSessionKey;

    public enum ErrorSeverity {
        FATAL
    }

    public Client(ClientSettings settings, SystemFactory systemFactory) {
        Log.d(SystemFactory.TAG, "Client " + settings);
    }

    /**
     * Here keys count 0, 1, 2 for each client and no session reaches a server, unlike with the
     * real client.
     */
    public int createSession(ContentMetadata metadata) {
        int sessionKey = nextSessionKey++;
        Log.d(SystemFactory.TAG, "createSession " + sessionKey + " " + metadata);
        return sessionKey;
    }

    public void attachPlayer(int sessionKey, PlayerStateManager playerStateManager) {
        Log.d(SystemFactory.TAG, "attachPlayer " + sessionKey);
    }

    public void cleanupSession(int sessionKey) {
        Log.d(SystemFactory.TAG, "cleanupSession " + sessionKey);
    }

    public void release() {
        Log.d(SystemFactory.TAG, "Client release");
    }
}
