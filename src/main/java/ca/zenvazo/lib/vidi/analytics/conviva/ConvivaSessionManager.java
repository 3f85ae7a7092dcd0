/*
 * Keeps one process-wide Conviva client, system factory, player state manager and session key in
 * static fields, shared by every Conviva component. Calls are meant to run in the order
 * initClient, createConvivaSession, cleanupConvivaSession, deinitClient; the initialized flag
 * makes initClient do nothing until deinitClient resets it. Failures from the library are logged,
 * not thrown.
 */
package ca.zenvazo.lib.vidi.analytics.conviva;

import android.content.Context;

import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;

import com.conviva.api.AndroidSystemInterfaceFactory;
import com.conviva.api.Client;
import com.conviva.api.ClientSettings;
import com.conviva.api.ContentMetadata;
import com.conviva.api.SystemFactory;
import com.conviva.api.SystemSettings;
import com.conviva.api.player.PlayerStateManager;
import com.conviva.api.system.SystemInterface;

import java.util.Map;

public class ConvivaSessionManager {
    private static SystemFactory androidSystemFactory;
    private static Client client = null;
    private static PlayerStateManager playerStateManager = null;
    /**
     * -1 marks no open session; cleanupConvivaSession skips the library call for negative keys and
     * resets the key to -1 afterwards.
     */
    private static int sessionKey = -1;
    private static boolean initialized = false;
    private static final Log log = LogFactory.newInstance();

    /**
     * Only the first call after start or after deinitClient builds anything; later calls return
     * the existing client and ignore their arguments. If construction throws, initialized stays
     * false, so the next call tries again.
     */
    public static Client initClient(Context context, String gatewayUrl, String customerKey) {
        try {
            if (!initialized) {
                SystemInterface systemInterface = AndroidSystemInterfaceFactory.build(context);
                SystemSettings systemSettings = new SystemSettings();
                systemSettings.logLevel = SystemSettings.LogLevel.DEBUG;
                systemSettings.allowUncaughtExceptions = false;

                androidSystemFactory = new SystemFactory(systemInterface, systemSettings);
                ClientSettings clientSettings = new ClientSettings(customerKey);
                clientSettings.heartbeatInterval = 5;

                // The gateway is overridden only when non-empty; otherwise ClientSettings keeps
                // its own value.
                if (gatewayUrl != null && !gatewayUrl.isEmpty()) {
                    clientSettings.gatewayUrl = gatewayUrl;
                }
                client = new Client(clientSettings, androidSystemFactory);
                playerStateManager = new PlayerStateManager(androidSystemFactory);
                initialized = true;
            }
        } catch (Exception e) {
            log.e("Failed to init " + e.getMessage());
        }
        return client;
    }

    /**
     * Rebuilds the manager after a release using the current system factory; that factory is null
     * until initClient succeeds.
     */
    public static PlayerStateManager getPlayerStateManager() {
        if (playerStateManager == null) {
            playerStateManager = new PlayerStateManager(androidSystemFactory);
        }
        return playerStateManager;
    }

    /**
     * The field is cleared only after release returns normally; if release throws, the reference
     * is kept and the error is logged.
     */
    public static void releasePlayerStateManager() {
        try {
            if (playerStateManager != null) {
                playerStateManager.release();
                playerStateManager = null;
            }
        } catch (Exception e) {
            log.e("Error releasing PSM " + e.getMessage());
        }
    }

    /**
     * Releases the factory, then the state manager and client. The fields are reset even when a
     * release throws, so the next initClient builds a fresh set; if the client is null, only a
     * warning is logged and the flag stays set.
     */
    public static void deinitClient() {
        if (initialized) {
            if (client == null) {
                log.w("Client is not initialized");
            } else {
                if (androidSystemFactory != null) {
                    androidSystemFactory.release();
                }
                try {
                    releasePlayerStateManager();
                    client.release();
                } catch (Exception e) {
                    log.e("Failed to release client " + e.getMessage());
                }
                androidSystemFactory = null;
                client = null;
                initialized = false;
            }
        }
    }

    /**
     * Any previous session is closed first so only one key is held. A missing or non-numeric
     * "videoDurationInSec" makes parseInt throw, which is caught and logged, and no session is
     * created.
     */
    public static void createConvivaSession(String mediaUri, Map<String, String> videoDetailsMap) {
        if (!initialized || client == null) {
            log.w("Unable to create session client not initialized");
        }
        try {
            cleanupConvivaSession();
        } catch (Exception e) {
            log.e("Unable to cleanup session " + e.getMessage());
        }
        try {
            ContentMetadata meta = new ContentMetadata();
            meta.assetName = videoDetailsMap.get("assetName");
            // The whole tag map is sent as custom metadata besides the named fields pulled out of
            // it.
            meta.custom = videoDetailsMap;
            meta.viewerId = videoDetailsMap.get("viewerId");
            meta.applicationName = videoDetailsMap.get("applicationName");
            meta.streamUrl = mediaUri;
            meta.streamType = ContentMetadata.StreamType.VOD;
            meta.duration = Integer.parseInt(videoDetailsMap.get("videoDurationInSec"));
            meta.encodedFrameRate = -1;

            // The key is stored for cleanupConvivaSession, and attaching the shared state manager
            // routes its state updates to this session.
            sessionKey = client.createSession(meta);
            client.attachPlayer(sessionKey, playerStateManager);

        } catch (Exception e) {
            log.e("Failed to create session " + e.getMessage());
        }
    }

    /**
     * When the client is not initialized, only a warning is logged and sessionKey is left as it
     * was.
     */
    public static void cleanupConvivaSession() {
        if (!initialized || client == null) {
            log.w("Unable to clean session, client not initialized");
        } else {
            if (sessionKey >= 0) {
                try {
                    client.cleanupSession(sessionKey);
                } catch (Exception e) {
                    log.e("Failed to cleanup " + e.getMessage());
                }
            }
            sessionKey = -1;
        }
    }
}
