/*
 * Keeps a single cast manager that tracks the current Cast session and relays playback and
 * connection events to registered listeners. Session events reach the inner session listener,
 * which updates castSession and notifies every CastConnectionListener. Playback commands go to the
 * controller built by setCastVersion. That controller reports back through CastListenerImpl, which
 * records the last play state before forwarding it to every CastListener. setCastVersion must run
 * before load, which throws otherwise. connect and disconnect register and unregister the session
 * listener around the app's use of casting.
 */
package ca.zenvazo.lib.vidi.player.cast;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.view.Menu;

import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.cast.v3.CastControllerV3;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager class that allows to connect to the discovered receivers and then load the requested
 * media in the cast device.
 * <p>
 * setCastVersion has to be called with the config path before loading anything. Each call creates
 * a new controller and removes the listener of the old one.
 */

public class CastManager {

    /**
     * Logger used only by the session listener to trace session lifecycle callbacks.
     */
    private Log log = LogFactory.newInstance();

    /**
     * Stays null while Chromecast is disabled, so getInstance can return null.
     */
    private static CastManager instance;

    private CastController castController;

    // Last state received
    private CastPlayState lastPlayerState = CastPlayState.IDLE;

    /**
     * Used for every CastContext lookup and for the controller created in setCastVersion.
     */
    private Context context;

    private List<CastListener> castListeners;

    private List<CastConnectionListener> connectionListeners;

    /**
     * One listener object is reused, so connect and disconnect add and remove the same
     * registration.
     */
    private SessionManagerListener<CastSession> sessionManagerListener;

    /**
     * Session currently considered connected; null when none; replaced by onConnected and cleared
     * by onDisconnected.
     */
    private CastSession castSession;

    // Last loaded metadata
    private VideoMetadata videoMetadata;

    // -------------------------
    // Singleton methods
    // -------------------------

    private CastManager(Context context) {
        this.context = context;
        castListeners = new ArrayList<>();
        connectionListeners = new ArrayList<>();
        sessionManagerListener = new CastSessionListener();

        // The current session is picked up here without notifying anyone, since no connection
        // listener can be registered yet.
        if (PlayerUtil.isPlayServicesConnected(context)) {
            CastContext castContext = CastContext.getSharedInstance(context);
            castContext.getSessionManager().addSessionManagerListener(sessionManagerListener, CastSession.class);
            castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
        }
    }

    /**
     * Synchronized so that concurrent first calls build at most one instance; the instance is only
     * created when Chromecast is enabled for this context.
     */
    public synchronized static CastManager getInstance(Context context) {
        if (instance == null && PlayerUtil.isChromecastEnabled(context)) {
            instance = new CastManager(context);
        }

        return instance;
    }

    // -------------------------
    // Public methods
    // -------------------------

    /**
     * This method has to be called before trying to cast, because there is nothing to play if the
     * controller is not previously initialized.
     *
     * @param castVersion cast version
     * @param configPath  config path that will be sent to the receiver
     */
    public void setCastVersion(CastVersion castVersion, String configPath) {
        // The old controller's listener is detached so that its late status updates no longer
        // change lastPlayerState or reach listeners.
        if (castController != null) {
            castController.removeCastListener();
        }

        //for the moment just cast version 3 is supported
        castController = new CastControllerV3(context, configPath);
        castController.setCastListener(new CastListenerImpl());
    }

    public void addCastListener(CastListener castListener) {
        // Null and duplicate listeners are ignored, so each listener is notified at most once per
        // event.
        if (castListener != null && castListeners != null && !castListeners.contains(castListener)) {
            castListeners.add(castListener);
        }
    }

    public void removeCastListener(CastListener castListener) {
        if (castListener != null && castListeners != null) {
            castListeners.remove(castListener);
        }
    }

    public void addCastConnectionListener(CastConnectionListener listener) {
        if (listener != null && connectionListeners != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeCastConnectionListener(CastConnectionListener listener) {
        if (listener != null && connectionListeners != null) {
            connectionListeners.remove(listener);
        }
    }


    public VideoMetadata getLoadedMetadata() {
        return videoMetadata;
    }

    /**
     * The metadata is stored before the controller check, so getLoadedMetadata reflects this
     * request even when load throws.
     */
    public void load(VideoMetadata videoMetadata, int startPosition) {
        this.videoMetadata = videoMetadata;
        if (castController == null) {
            throw new RuntimeException("initialize cast controller first");
        }

        castController.load(videoMetadata, startPosition);
    }

    public void play() {
        if (castController != null) {
            castController.play();
        }
    }

    public void pause() {
        if (castController != null) {
            castController.pause();
        }
    }

    public void refresh() {
        if (castController != null) {
            castController.statusRequest();
        }
    }

    public boolean isCastConnected() {
        // Requires both a stored session and a live connection; a stored session that dropped
        // reports false.
        return castSession != null && castSession.isConnected();
    }

    public CastSession getCastSession() {
        return castSession;
    }

    public CastPlayState getPlaybackState() {
        return lastPlayerState;
    }

    public void setupMediaRouteButton(MediaRouteButton mediaRouteButton) {
        if (PlayerUtil.isPlayServicesConnected(context)) {
            CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton);
        }
    }

    public void setupMediaRouteButton(Menu menu) {
        if (PlayerUtil.isPlayServicesConnected(context)) {
            CastButtonFactory.setUpMediaRouteButton(context, menu, R.id.cast_media_route_menu_item);
        }
    }

    /**
     * Registers the session listener again and reconciles with the session the framework holds,
     * which catches connection changes missed while disconnected.
     */
    public void connect() {
        if (PlayerUtil.isPlayServicesConnected(context)) {
            CastContext.getSharedInstance(context).getSessionManager().addSessionManagerListener(sessionManagerListener, CastSession.class);
            handleCurrentCastSession();
        }
    }

    public void disconnect() {
        if (PlayerUtil.isPlayServicesConnected(context)) {
            CastContext.getSharedInstance(context).getSessionManager().removeSessionManagerListener(sessionManagerListener, CastSession.class);
        }

        // The listener is removed before release, so the finish event release emits does not reach
        // CastListenerImpl or its listeners.
        if (castController != null) {
            castController.removeCastListener();
            castController.release();
        }
    }

    /**
     * Compares sessions by reference: null to non-null connects, non-null to null disconnects, a
     * different session reconnects, and the same session does nothing.
     */
    private void handleCurrentCastSession() {
        CastSession newCastSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
        if (castSession == null) {
            if (newCastSession != null) {
                onConnected(newCastSession);
            }
        } else {
            if (newCastSession == null) {
                onDisconnected();
            } else if (newCastSession != castSession) {
                onConnected(newCastSession);
            }
        }
    }

    /**
     * Connection listeners are notified in registration order after the field is updated, so they
     * can read getCastSession during the callback.
     */
    private void onConnected(CastSession castSession) {
        this.castSession = castSession;
        for (CastConnectionListener listener : connectionListeners) {
            listener.onCastConnected(castSession);
        }
    }

    private void onDisconnected() {
        castSession = null;
        for (CastConnectionListener listener : connectionListeners) {
            listener.onCastDisconnected();
        }
    }

    /**
     * Each callback first records the new state for getPlaybackState, then forwards the event
     * unchanged to every registered CastListener.
     */
    private class CastListenerImpl implements CastListener {

        @Override
        public void onPlayerIdle() {
            lastPlayerState = CastPlayState.IDLE;

            for (CastListener castListener : castListeners) {
                castListener.onPlayerIdle();
            }
        }

        @Override
        public void onPlayerBuffering() {
            lastPlayerState = CastPlayState.BUFFERING;

            for (CastListener castListener : castListeners) {
                castListener.onPlayerBuffering();
            }
        }

        @Override
        public void onPlayerPlay() {
            lastPlayerState = CastPlayState.PLAYING_CONTENT;

            for (CastListener castListener : castListeners) {
                castListener.onPlayerPlay();
            }
        }

        @Override
        public void onPlayerPause() {
            lastPlayerState = CastPlayState.PAUSED;

            for (CastListener castListener : castListeners) {
                castListener.onPlayerPause();
            }
        }

        @Override
        public void onPlayerFinish() {
            lastPlayerState = CastPlayState.FINISHED_PLAYING;

            for (CastListener castListener : castListeners) {
                castListener.onPlayerFinish();
            }
        }

        @Override
        public void onPlayerError(String error) {
            lastPlayerState = CastPlayState.ERROR;

            for (CastListener castListener : castListeners) {
                castListener.onPlayerError(error);
            }
        }
    }

    /**
     * Only started and resumed sessions connect, and only ended and failed resumes disconnect; the
     * other callbacks just log.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {

        @Override
        public void onSessionStarting(CastSession castSession) {
            log.d("onSessionStarting");
        }

        @Override
        public void onSessionStarted(CastSession castSession, String s) {
            log.d("onSessionStarted");
            onConnected(castSession);
        }

        @Override
        public void onSessionStartFailed(CastSession castSession, int error) {
            log.d("onSessionStartFailed");
        }

        @Override
        public void onSessionEnding(CastSession castSession) {
            log.d("onSessionEnding");
        }

        @Override
        public void onSessionEnded(CastSession castSession, int error) {
            log.d("onSessionEnded");
            onDisconnected();
        }

        @Override
        public void onSessionResuming(CastSession castSession, String s) {
            log.d("onSessionResuming");
        }

        @Override
        public void onSessionResumed(CastSession castSession, boolean b) {
            log.d("onSessionResumed");
            onConnected(castSession);
        }

        @Override
        public void onSessionResumeFailed(CastSession castSession, int error) {
            log.d("onSessionResumeFailed");
            onDisconnected();
        }

        @Override
        public void onSessionSuspended(CastSession castSession, int i) {
            log.d("onSessionSuspended");
        }
    }

}
