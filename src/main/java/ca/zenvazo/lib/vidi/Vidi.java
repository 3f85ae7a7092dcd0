/*
 * Holds the settings for requesting and playing one video at a time, built from a Configuration
 * and the Application. The constructor builds a Capi client and a VideoMetadataProvider over it;
 * setters store auth params, IMA params, postal code and brand config, which playVideo reads only
 * when it is called, so they must be set beforehand to take effect. playVideo validates the
 * request, replaces any earlier MetadataCallbackHandler, and then either reports a root-detection
 * error or asks the provider for metadata. setAuthParams can rebuild the client and provider when
 * it receives a destination.
 */
package ca.zenvazo.lib.vidi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider;
import ca.zenvazo.lib.shared.axis.capi.Capi;
import ca.zenvazo.lib.shared.axis.capi.CapiAuthInfo;
import ca.zenvazo.lib.shared.exception.BMInvalidArgumentException;
import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.location.LocationInfo;
import ca.zenvazo.lib.shared.security.RootDetection;
import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.config.PlayRequest;
import ca.zenvazo.lib.vidi.config.bean.AppConfiguration;
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil;
import ca.zenvazo.lib.vidi.video.ImaParams;
import ca.zenvazo.lib.vidi.video.VideoMetadataProvider;

import java.util.HashMap;

/**
 * This is the main Vidi class which will serve as the facade for the library.
 */
@SuppressLint("RestrictedApi")
public class Vidi {

    /**
     * Key in authParamsMap whose presence turns location off and whose arrival is forwarded to the
     * active handler.
     */
    private static final String JWT_PARAM = "jwt";
    /**
     * Key in authParamsMap that overrides the configured destination and triggers a rebuild of the
     * Capi client.
     */
    private static final String DESTINATION_PARAM = "destination";

    private Configuration configuration;
    private Log log;
    private Capi capi;
    private VideoMetadataProvider videoMetadataProvider;
    /**
     * Created once in init and only cleared or refilled afterwards, so the handlers and the
     * provider that receive it keep the same map object.
     */
    private HashMap<String, String> authParamsMap;
    /**
     * The handler for the latest playVideo call; it is released and replaced on each new call.
     */
    private MetadataCallbackHandler metadataCallback;
    private ImaParams imaParams;
    private String postalCode;
    private Activity activity;
    private Application application;

    private AppConfiguration brandConfig;

    /**
     * Static factory for Log class.
     * @return Log with set Tag name.
     */
    public static Log newLogInstance() {
        // Each call creates a new Log with the tag "Vidi"; init stores one for this instance.
        return LogFactory.newInstance("Vidi");
    }

    public Vidi(Configuration config, Application application) {
        this.application = application;
        init(config);
    }

    private void init(Configuration config) {
        this.configuration = config;
        // createCapiInstance reads configuration.base_url, so configuration must be assigned
        // first.
        createCapiInstance(config.destination);
        authParamsMap = new HashMap<>();
        log = Vidi.newLogInstance();
    }

    private void createCapiInstance(String destination) {
        Uri url = Uri.parse(configuration.base_url);
        this.capi = new Capi(url,
                (TextUtils.isEmpty(destination)) ? configuration.destination : destination,
                configuration.platform);

        // The provider is rebuilt with each new client, so later metadata requests use the newest
        // Capi instance.
        videoMetadataProvider = new VideoMetadataProvider(capi);
    }

    /**
     * Play the requested video.
     *
     * @param request The PlayRequest object.
     */
    @SuppressLint("MissingPermission")
    public void playVideo(final PlayRequest request) {
        if (request == null) {
            throw new BMNullArgumentException("Request can not be null");
        }

        if(request.activity == null) {
            throw new BMNullArgumentException("Activity can not be null.");
        }

        activity = request.activity;

        // Zero and negative ids are rejected, but only after activity has already been stored.
        if (request.contentId <= 0) {
            throw new BMInvalidArgumentException("axisContentId must be greater than 0.");
        }

        if (request.videoPlayerContainer != null) {
            request.videoPlayerContainer.removeAllViews();
        }

        // Evaluated before the new handler exists, using the auth params and brand config as they
        // are now.
        boolean locationEnabled = isLocationEnabled();

        // Releases the previous handler so that only the newest one is active.
        if (metadataCallback != null) {
            metadataCallback.release();
        }

        metadataCallback = new MetadataCallbackHandler(this, request, authParamsMap, brandConfig, videoMetadataProvider);

        log.v("Getting video metadata for " + request.contentId);

        if(request.callback != null){
            // The load notification is posted to the UI thread, so it can run after the metadata
            // request below has started.
            ApplicationUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    request.callback.onVideoPlaybackLoad(request.contentId);
                }
            });
        }

        if (PlayerUtil.isRootDetectionEnabled(activity)
                && RootDetection.isRooted(activity)) { // Root detected
            String err = "Device is rooted";
            if (metadataCallback == null) {
                throw new BMInvalidArgumentException(err);
            }
            // Reports the error through the handler in place of requesting metadata; no network
            // call is made on a rooted device.
            metadataCallback.onVideoMetadataLoadError(500.53, err);
        }
        else {
            // The destination comes from getBrandDestination, the location is only built when
            // locationEnabled is true, and the brand name is null without a brand config.
            videoMetadataProvider.getVideoMetadata(request,
                    configuration.deviceId,
                    getBrandDestination(),
                    authParamsMap,
                    (locationEnabled) ? new LocationInfo(activity) : null,
                    imaParams,
                    postalCode,
                    (brandConfig != null) ? brandConfig.getProductOwnerConfig().getBrandName() : null,
                    metadataCallback);
        }
    }

    @Deprecated
    public void setCapiAuthInfo(CapiAuthInfo authInfo) {
        // Clears the map even when authInfo is null, so passing null drops all stored auth params.
        authParamsMap.clear();

        if (authInfo != null) {
            authParamsMap.put("ai", authInfo.ai);
            authParamsMap.put("az", authInfo.az);
        }
    }

    public void setAuthParams(HashMap<String, String> authParams) {
        // A null map is ignored and the existing params stay in place.
        if (authParams != null ) {
            authParamsMap.clear();
            authParamsMap.putAll(authParams);

            // A JWT reaches the handler only if playVideo has already created one; otherwise it is
            // used at the next playVideo call.
            if (authParams.containsKey(JWT_PARAM) && metadataCallback != null) {
                metadataCallback.onAuthUpdate(authParams);
            }
            if (authParams.containsKey(DESTINATION_PARAM)){
                String destination = authParams.get(DESTINATION_PARAM);
                // An empty value rebuilds the client with the configured destination, while
                // getBrandDestination still returns the empty value because the key is present.
                createCapiInstance(destination);
            }
        }
    }

    public void setImaParams(ImaParams imaParams) {
        this.imaParams = imaParams;
    }

    public void setPostalCode(String p) {
        postalCode = p;
    }

    public void setAppConfiguration(AppConfiguration config) {
        // Null is ignored, so once a brand config is set it can be replaced but not cleared.
        if (config != null)
        {
            brandConfig = config;
        }
    }

    /**
     * Submit an AnalyticsEvent to the AnalyticsManager.
     *
     * @param event The AnalyticsEvent.
     */
    public void submitAnalyticsEvent(AnalyticsEvent event) {

        if (event == null) {
            throw new BMNullArgumentException("event can not be null.");
        }

        AnalyticsManagerProvider.getInstance().pushEvent(event);
    }

    /**
     * Check if location is enabled.
     *
     * If the device is a television or JWT is set then disable location.
     *
     * @return true if location is enabled, otherwise false.
     */
    private boolean isLocationEnabled() {
        // Example: on a phone with no "jwt" key and no brand config, all three terms are true and
        // location is enabled; setting a JWT alone turns it off.
        return !ApplicationUtil.isTelevision(application)
                && !authParamsMap.containsKey(JWT_PARAM)
                && ((brandConfig != null) ? brandConfig.getProductOwnerConfig().isLocationEnabled() : true);
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Get the brand destination. If the authParams has the param "destination" then that will be
     * returned, otherwise it returns the destination set during initialization.
     *
     * @return String destination.
     */
    private String getBrandDestination() {
        String brandDestination;

        // The key's presence decides, so a "destination" entry mapped to null would return null.
        if (authParamsMap.containsKey(DESTINATION_PARAM)) {
            brandDestination = authParamsMap.get(DESTINATION_PARAM);
        }
        else {
            brandDestination = configuration.destination;
        }

        return brandDestination;
    }

    /**
     * Configuration class to be passed in the constructor to initialize Vidi.
     */
    public static class Configuration {

        final public String base_url;
        final public String destination;
        final public String platform;
        final public String reco_url;
        final public String profile_url;
        final public String deviceId;
        final public String forced_drm_level;

        /**
         * The remaining fields are final and set to null here, so this constructor always leaves
         * deviceId null.
         */
        public Configuration(String base_url,
                             String destination,
                             String platform) {
            this.base_url = base_url;
            this.destination = destination;
            this.platform = platform;

            reco_url = null;
            profile_url = null;
            deviceId = null;
            forced_drm_level = null;
        }
    }
}
