/*
 * Holds one process-wide Vidi video player together with its player preferences. The first init
 * call creates both, and getInstance returns them afterward. Most instance methods forward
 * authentication data, postal code and analytics events straight to that player.
 * setVidiConfigurations picks a brand, builds an app configuration from it, installs that
 * configuration on the player and starts the shared logger. init must run before getInstance,
 * which otherwise throws IllegalStateException.
 */
package ca.zenvazo.news.managers;

import android.app.Application;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.axis.capi.CapiAuthInfo;
import ca.zenvazo.lib.shared.util.logger.Logger;
import ca.zenvazo.lib.vidi.Vidi;
import ca.zenvazo.lib.vidi.config.Config;
import ca.zenvazo.lib.vidi.config.SimpleVidiConfiguration;
import ca.zenvazo.lib.vidi.config.bean.AppConfiguration;
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences;
import ca.zenvazo.news.util.LogUtils;

import java.util.HashMap;

public class VidiPlayerManager {

    public static final String TAG = LogUtils.makeLogTag(VidiPlayerManager.class);

    private static VidiPlayerManager vidiPlayerManager;

    private VideoPlayerPreferences videoPlayerPreferences;

    private Vidi vidiPlayer;

    private VidiPlayerManager(final Application application, final Vidi.Configuration vidiConfig, VideoPlayerPreferences playerPreferences) {
        this.vidiPlayer = new Vidi(vidiConfig, application);
        videoPlayerPreferences = playerPreferences;
    }

    /**
     * Only the first call constructs the player; later calls return the existing manager and
     * ignore their arguments.
     */
    public static VidiPlayerManager init(final Application application, final Vidi.Configuration vidiConfig, VideoPlayerPreferences videoPlayerPreferences) {
        if (vidiPlayerManager == null) {
            vidiPlayerManager = new VidiPlayerManager(application, vidiConfig, videoPlayerPreferences);
        }

        return vidiPlayerManager;
    }

    public static VidiPlayerManager getInstance() {
        checkInit();
        return vidiPlayerManager;
    }

    private static void checkInit() {
        if (null == vidiPlayerManager) {
            throw new IllegalStateException(TAG + " not initialized. Call init() first.");
        }
    }

    public Vidi getVidiPlayer() {
        return vidiPlayer;
    }

    public void setCapiInfo(final CapiAuthInfo capiAuthInfo) {
        vidiPlayer.setCapiAuthInfo(capiAuthInfo);
    }

    public void setPostalCode(final String postalCode) {
        vidiPlayer.setPostalCode(postalCode);
    }

    public void clearCapiInfo() {
        // Clears authentication by replacing the player's auth parameters with an empty map rather
        // than passing null.
        vidiPlayer.setAuthParams(new HashMap<String, String>());
    }

    public void submitAnalyticsEvent(final AnalyticsEvent analyticsEvent) {
        vidiPlayer.submitAnalyticsEvent(analyticsEvent);
    }

    public VideoPlayerPreferences getVideoPlayerPreferences() {
        return videoPlayerPreferences;
    }

    public final void setVidiConfigurations(Application application) {
        Config.Brand brand;
        // The switch tests a fixed literal, so brand always resolves to Config.Brand.BNN here.
        switch ("ca.zenvazo.bnngo") {
            case "ca.zenvazo.ctvnews":
                brand = Config.Brand.CTV_NEWS;
                break;
            case "ca.zenvazo.bnngo":
                brand = Config.Brand.BNN;
                break;
            case "ca.zenvazo.cp24":
                brand = Config.Brand.CP24;
                break;
            default:
                brand = Config.Brand.OTHER;
        }

        SimpleVidiConfiguration configuration = new SimpleVidiConfiguration(application, brand);
        configuration.getAnalyticsManager();

        AppConfiguration appConfiguration = configuration.getAppConfiguration();

        // Replaces the player's app configuration with the one built for the chosen brand before
        // the logger is started.
        vidiPlayer.setAppConfiguration(appConfiguration);

        //start logger
        Logger.start();
    }
}
