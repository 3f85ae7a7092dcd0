package ca.zenvazo.lib.vidi.analytics.omniture;

import android.content.Context;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.analytics.data.AnalyticsData;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;
import ca.zenvazo.lib.shared.exception.BMIllegalStateException;
import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.vidi.analytics.omniture.model.OmnitureData;

/**
 * This class is used to initialize an OmnitureConfig
 */
public class OmnitureConfig {

    String trackingId;
    String trackingServer;
    String appVersion;
    String analyticsChannel;
    String brandAndPlatform;
    boolean useSsl;
    String analyticsVideoPlayerName;
    String videoError;
    String analyticsVod;
    String analyticsVideoPlayer;
    String analyticsVideo;
    String whereWatching;
    boolean enableDebugLogin;

    /**
     * Leaves every field at its Java default: null strings and false flags.
     */
    OmnitureConfig() {
    }

    OmnitureConfig(Builder builder) {
        this.trackingId = builder.trackingId;
        this.trackingServer = builder.trackingServer;
        this.appVersion = builder.appVersion;
        this.analyticsChannel = builder.analyticsChannel;
        this.analyticsVideoPlayerName = builder.analyticsVideoPlayerName;
        this.videoError = builder.videoError;
        this.analyticsVod = builder.analyticsVod;
        this.brandAndPlatform = builder.brandAndPlatform;
        this.analyticsVideoPlayer = builder.analyticsVideoPlayer;
        this.analyticsVideo = builder.analyticsVideo;
        this.whereWatching = builder.whereWatching;
        this.useSsl = builder.useSsl;
        this.enableDebugLogin = builder.enableDebugLogin;
    }

    /**
     * @param context applicationContext is needed to detect device type and version name
     * @param data data information that is being passed to omniture when the plugin is initialized
     * @return AnalyticsComponent that calls the initialized Omniture Plugin
     */
    public AnalyticsComponent getPlugin(Context context, AnalyticsData data) {

        AnalyticsComponent plugin = null;

        // Returns null when data is not OmnitureData or when its URL or channel is empty, so
        // callers must handle a null plugin.
        if (data != null && data instanceof OmnitureData) {

            final OmnitureData omnitureData = (OmnitureData) data;

            if (!TextUtils.isEmpty(omnitureData.getUrl()) && !TextUtils.isEmpty(omnitureData.getChannel())) {

                final String trackingId;

                // The tracking ID is chosen by the is_tablet resource. If the chosen ID is empty,
                // build() throws.
                if (isTablet(context)) {
                    trackingId = omnitureData.getTabletId();
                } else {
                    trackingId = omnitureData.getPhoneId();
                }

                // build() throws BMIllegalStateException for any empty mandatory value. The
                // exception is not caught here, so it reaches the caller of getPlugin.
                final OmnitureConfig omnitureConfig = new Builder()
                        .trackingId(trackingId)
                        .trackingServer(omnitureData.getUrl())
                        .appVersion(ApplicationUtil.getAppVersion(context))
                        .analyticsChannel(omnitureData.getChannel())
                        .analyticsVideoPlayerName(omnitureData.getPlayerName())
                        .brandAndPlatform(omnitureData.getBrandName())
                        .build();

                // Each plugin starts with its own new session info.
                plugin = new OmnitureAnalyticsComponent(context, omnitureConfig, new OmnitureSessionInfo());

            }

        }

        return plugin;
    }

    private boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    public static final class Builder {

        private String trackingId;
        private String trackingServer;
        private String appVersion;
        private String analyticsChannel;
        private String analyticsVideoPlayerName;

        /**
         * These fields have no setter, so every config built here uses these defaults.
         */
        private String videoError = "videoError";
        private String analyticsVideo = "video";
        private String whereWatching = "device";
        private String analyticsVod = "VOD";
        private String analyticsVideoPlayer = "Shows";
        /**
         * This field is not checked in build(), so a null brand name replaces the default.
         */
        private String brandAndPlatform = "Android";

        /**
         * Neither flag has a setter, so configs from this builder never enable SSL or debug
         * logging.
         */
        private boolean useSsl = false;
        private boolean enableDebugLogin = false;

        public OmnitureConfig build() throws BMIllegalStateException {

            checkMandatoryStringField(trackingId, "trackingId");
            checkMandatoryStringField(trackingServer, "trackingServer");
            checkMandatoryStringField(appVersion, "appVersion");
            checkMandatoryStringField(analyticsChannel, "analyticsChannel");
            checkMandatoryStringField(analyticsVideoPlayerName, "analyticsVideoPlayerName");

            return new OmnitureConfig(this);
        }

        private void checkMandatoryStringField(String value, String fieldName) throws BMIllegalStateException {
            // Rejects both null and "". The field name becomes the exception message.
            if (TextUtils.isEmpty(value)) {
                throw new BMIllegalStateException(fieldName);
            }
        }

        /**
         * Required
         * Configures tracking ID
         * @param val tracking ID
         * @return the builder for call chaining
         */
        public Builder trackingId(String val) {
            trackingId = val;
            return this;
        }

        /**
         * Required
         * @param val tracking server URL
         * @return the builder for call chaining
         */
        public Builder trackingServer(String val) {
            trackingServer = val;
            return this;
        }

        /**
         * Required
         * @param val application version
         * @return the builder for call chaining
         */
        public Builder appVersion(String val) {
            appVersion = val;
            return this;
        }

        /**
         * Required
         * @param val analytics channel
         * @return the builder for call chaining
         */
        public Builder analyticsChannel(String val) {
            analyticsChannel = val;
            return this;
        }

        /**
         * Brand and platform
         * @param val value
         * @return the builder for call chaining
         */
        public Builder brandAndPlatform(String val) {
            brandAndPlatform = val;
            return this;
        }

        /**
         * Required
         * @param val analytics video player name
         * @return the builder for call chaining
         */
        public Builder analyticsVideoPlayerName(String val) {
            analyticsVideoPlayerName = val;
            return this;
        }
    }
}
