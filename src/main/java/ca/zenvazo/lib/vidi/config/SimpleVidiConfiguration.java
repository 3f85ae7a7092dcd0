/*
 * Loads a brand's JSON configuration from the app's assets, lays it over the shared default
 * configuration, and turns the result into an AppConfiguration with Gson. The constructor picks
 * the asset name from the brand map and runs merge at once, so the configuration exists before any
 * getter is called. getAnalyticsManager then reads the product owner settings from that
 * configuration and attaches a component or listener for each enabled analytics service to an
 * AnalyticsManager.
 */
package ca.zenvazo.lib.vidi.config;

import android.app.Application;
import android.os.Bundle;

import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManager;
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider;
import ca.zenvazo.lib.shared.analytics.manager.DefaultAnalyticsManager;
import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.vidi.analytics.comscore.ComscoreComponentProvider;
import ca.zenvazo.lib.vidi.analytics.comscore.model.ComscoreData;
import ca.zenvazo.lib.vidi.analytics.conviva.ConvivaComponentProvider;
import ca.zenvazo.lib.vidi.analytics.conviva.model.ConvivaData;
import ca.zenvazo.lib.vidi.analytics.krux.KruxComponentProvider;
import ca.zenvazo.lib.vidi.analytics.krux.model.KruxData;
import ca.zenvazo.lib.vidi.analytics.moat.MoatComponentProvider;
import ca.zenvazo.lib.vidi.analytics.omniture.OmnitureComponentProvider;
import ca.zenvazo.lib.vidi.analytics.omniture.model.OmnitureData;
import ca.zenvazo.lib.vidi.analytics.videoheartbeat.VideoHeartbeatAnalyticsComponent;
import ca.zenvazo.lib.vidi.config.Config.Brand;
import ca.zenvazo.lib.vidi.config.bean.AppConfiguration;
import ca.zenvazo.lib.vidi.config.bean.ProductOwnerConfiguration;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import static ca.zenvazo.lib.vidi.config.Config.Brand.*;

@Instrumented
public class SimpleVidiConfiguration {

    /**
     * Every Brand constant has an entry here. OTHER points at the same default file that merge
     * always loads as its base.
     */
    private static HashMap<Brand, String> brandHash = new HashMap<Brand, String>() {{
        put(BNN, "bnn_config.json");
        put(BRAVO, "bravo_config.json");
        put(COMEDY, "comedy_config.json");
        put(DISCOVERY_GO, "dgo_config.json");
        put(CP24, "cp24_config.json");
        put(CTV_NEWS, "ctvnews_config.json");
        put(CTV, "ctv_config.json");
        put(CRAVE, "crave_config.json");
        put(CRAVE_TV, "crave_tv_config.json");
        put(SNACKABLE, "snackable_config.json");
        put(E_BRAND, "e_brand_config.json");
        put(SPACE, "space_config.json");
        put(TSN, "tsn_config.json");
        put(RDS, "rds_config.json");
        put(OTHER, "default_config.json");
    }};

    private AppConfiguration appConfiguration;
    private Application application;

    public SimpleVidiConfiguration(Application application, Brand brand) {
        this.application = application;
        try {
            // A null brand is not a key, so it falls back to OTHER. For OTHER, merge lays
            // default_config.json over itself, which leaves the default values unchanged.
            merge(brandHash.containsKey(brand) ? brandHash.get(brand) : brandHash.get(OTHER));
        } catch (JSONException e) {
            // Malformed or mismatched JSON is rethrown unchecked, so construction fails outright
            // and no half-built configuration is returned.
            throw new RuntimeException("brand configuration has some problem");
        }
    }

    public AnalyticsManager getAnalyticsManager() {
        return getConfiguredAnalyticsManager(null);
    }

    /**
     * Returns null when no configuration was loaded. getAnalyticsManager always passes null, which
     * reuses the provider's existing instance. A non-null bundle instead creates a new
     * DefaultAnalyticsManager and installs it as the provider's instance. In both cases the
     * components below are added to the returned manager.
     */
    private AnalyticsManager getConfiguredAnalyticsManager(Bundle bundle) {
        AnalyticsManager analyticsManager = null;
        if (appConfiguration != null) {
            ProductOwnerConfiguration productOwnerConfiguration = appConfiguration.getProductOwnerConfig();
            analyticsManager = bundle == null ? AnalyticsManagerProvider.getInstance() : new DefaultAnalyticsManager(bundle);
            if(bundle != null){
                AnalyticsManagerProvider.setAnalyticsManager(analyticsManager);
            }

            // Each service flag is checked on its own, and matching components are added in this
            // order: Conviva, Omniture, comScore, Krux, Moat, heartbeat.
            if (productOwnerConfiguration.isConvivaEnabled()) {
                ConvivaData convivaData = new ConvivaData(productOwnerConfiguration.getConvivaKey(),
                        productOwnerConfiguration.getConvivaUrl());
                analyticsManager.addAnalyticsComponent(ConvivaComponentProvider.buildComponent(application, convivaData));
            }
            if (productOwnerConfiguration.isOmnitureEnabled()) {
                OmnitureData omnitureData = new OmnitureData(productOwnerConfiguration.getOmnitureServer(), productOwnerConfiguration.getOmnitureChannel(),
                        productOwnerConfiguration.getOmnitureVideoPlayerName(), productOwnerConfiguration.getOmniturePhoneTrackingId(),
                        productOwnerConfiguration.getOmnitureTabletTrackingId(), productOwnerConfiguration.getBrandName());
                analyticsManager.addAnalyticsComponent(OmnitureComponentProvider.buildComponent(application, omnitureData));
            }
            if (productOwnerConfiguration.isComScoreEnabled()) {
                ComscoreData comscoreData = new ComscoreData(productOwnerConfiguration.getComscoreServerKey(), productOwnerConfiguration.getComscoreId());
                analyticsManager.addAnalyticsComponent(ComscoreComponentProvider.buildComponent(application, comscoreData));
            }
            if (productOwnerConfiguration.isKruxEnabled()) {
                // Only the Krux id comes from configuration, and the second value is passed as
                // null.
                KruxData kruxData = new KruxData(productOwnerConfiguration.getKruxId(), null);
                analyticsManager.addAnalyticsComponent(KruxComponentProvider.buildComponent(application, kruxData));
            }
            if (productOwnerConfiguration.isMoatEnabled()) {
                // Moat is registered as an IMA metrics listener rather than as an analytics
                // component.
                analyticsManager.addImaMetricsListener(MoatComponentProvider.getMoatAnalyticsComponent(application, appConfiguration.getProductOwnerConfig().getMoatPartnerCode()));
            }
            if(productOwnerConfiguration.isVideoHeartbeatEnabled()) {
                // With no bundle, a fresh Bundle carries only brand_name. With a supplied bundle,
                // brand_name is written into the caller's own bundle.
                Bundle conBundle = bundle == null ?  new Bundle() : bundle;
                conBundle.putString("brand_name", appConfiguration.getProductOwnerConfig().getBrandName());
                analyticsManager.addAnalyticsComponent(new VideoHeartbeatAnalyticsComponent(application.getApplicationContext(), conBundle));
            }
        }
        return analyticsManager;
    }

    /**
     * Builds appConfiguration by overlaying the brand file onto the default file, one level deep.
     * Example: default {"A":{"x":0,"y":"d"}} with brand {"A":{"x":1}} merges to
     * {"A":{"x":1,"y":"d"}}. A nested value inside a second-level key is replaced whole, not
     * merged.
     */
    private void merge(String brandConfig) throws JSONException {
        String brandJsonString = ApplicationUtil.getAsset(application, brandConfig);
        String defaultJsonString = ApplicationUtil.getAsset(application, "default_config.json");

        Gson gson = new Gson();
        // When the brand asset text is null, the default file is parsed as is.
        if (brandJsonString == null) {
            appConfiguration = gson.fromJson(defaultJsonString, AppConfiguration.class);
        } else {
            // brand values override the matching entries of the default configuration
            JSONObject brandJson = new JSONObject(brandJsonString);
            JSONObject defaultJson = new JSONObject(defaultJsonString);
            Iterator<String> configParentKeys = brandJson.keys();
            while (configParentKeys.hasNext()) {
                String parentKey = configParentKeys.next();
                // getJSONObject throws JSONException when a value is not an object. So every
                // top-level key in the brand file must also exist in the default file as an
                // object, or construction fails.
                JSONObject brandParentBlockJson = brandJson.getJSONObject(parentKey);
                JSONObject defaultParentBlockJson = defaultJson.getJSONObject(parentKey);
                Iterator<String> parentBlockKeys = brandParentBlockJson.keys();
                while (parentBlockKeys.hasNext()) {
                    String parentBlockKey = parentBlockKeys.next();
                    defaultParentBlockJson.put(parentBlockKey, brandParentBlockJson.get(parentBlockKey));
                }
            }
            // The default object now holds the overridden entries, so it is serialized back to
            // text for Gson.
            appConfiguration = gson.fromJson(defaultJson.toString(), AppConfiguration.class);
        }
    }

    public AppConfiguration getAppConfiguration() {
        return appConfiguration;
    }

}
