/*
 * Fetches the brand's remote app configuration, turns it into the values this class's getters
 * return, and reports the outcome to an ILoadAppConfiguration listener. loadConfiguration sends a
 * GET for GetAppConfig, ConfigFileRequest runs parseConfigResponse in its parse step, and the
 * resulting status reaches onRequestSuccess, while transport errors reach onRequestFailed. A
 * response whose status is neither a sanity-check nor a request failure is written raw to the
 * default SharedPreferences, and init re-parses that copy at startup so the getters have values
 * before a fresh load. init must be called first, since it sets the context and the device type
 * that isTablet and getActionViewScheme depend on. The remaining getters return fixed timeouts and
 * refresh intervals, plus staging or production URLs chosen by the debug setting on each call.
 */
package ca.zenvazo.news.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import ca.zenvazo.news.enums.EDeviceType;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.enums.ERightPaneItem;
import ca.zenvazo.news.interfaces.config.IAppConfiguration.IAppConfigurationStatus;
import ca.zenvazo.news.interfaces.config.IAppConfiguration.ILoadAppConfiguration;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.managers.settings.SettingsManager;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.app.KruxConfig;
import ca.zenvazo.news.models.app.navigation.NavMenuItemModel;
import ca.zenvazo.news.models.zenvazo.CityModel;
import ca.zenvazo.news.models.zenvazo.WidgetModel;
import ca.zenvazo.news.models.weather.WeatherCityModel;
import ca.zenvazo.news.network.JsonRestRequest;
import ca.zenvazo.news.network.RestRequest;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.log.BMNewsLog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of App configuration for BNN.
 */
public class BrandConfiguration implements IBrandConfiguration, IReqFailure, IReqSuccess<IAppConfigurationStatus> {

    private static final String TAG = BrandConfiguration.class.getSimpleName();
    /**
     * Set by init to the application context, but the ConfigFileRequest constructor later
     * overwrites it with whatever context was passed to loadConfiguration, so both the parsing and
     * the URL getters use the most recently assigned context.
     */
    private Context mContext;

    /**
     * Inner (non-static) request so its parse step can call the outer parseConfigResponse and
     * saveResponse and write the outer instance's fields directly on that same object.
     */
    public class ConfigFileRequest extends JsonRestRequest<IAppConfigurationStatus> {
        public ConfigFileRequest(Context context, ERequest ID, IReqSuccess<IAppConfigurationStatus> successListener, IReqFailure failureListener, String baseUrl) {
            super(context, ID, successListener, failureListener, baseUrl, RestRequest.Method.GET);
            // The outer context is replaced here so that onParse, and later getters such as
            // getBreakingNewsUrl, have a context even if init was never called on this instance.
            BrandConfiguration.this.mContext = context;
        }

        @Override
        protected IAppConfigurationStatus onParse(String response) {
            BMNewsLog.i("Request","OnParse()");
            // The raw body is parsed before anything is stored, so a body that fails the checks
            // never replaces the previously saved copy that init would restore.
            IAppConfigurationStatus responseStatus = parseConfigResponse(BrandConfiguration.this.mContext, response);
            // Only the two error statuses skip saving; STATUS_OK, STATUS_RECOMMEND_UPDATE and
            // STATUS_FORCE_UPDATE bodies are all persisted, even though a force-update body
            // returns before most fields are read.
            if (responseStatus == IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK || responseStatus == IAppConfigurationStatus.STATUS_ERROR_REQUEST_FAIL) {
                BMNewsLog.e("Request", "Failed to parse the response.");
            } else {
                BMNewsLog.i("Request", "Response parsed successful, saving json response to sharedPreferences.");
                saveResponse(BrandConfiguration.this.mContext, response);
            }
            return responseStatus;
        }

        @Override
        protected boolean isCacheable() {
            // The request layer keeps no cached copy of this response; the only copy this class
            // keeps is the raw string stored by saveResponse.
            return false;
        }

        @Override
        protected CacheModel.CacheExpirationTime getExpirationTime() {
            return null;
        }
    }

    /**
     * Optional; when it is null, both success and failure results are silently dropped.
     */
    private ILoadAppConfiguration mListener;
    /**
     * Holds the request most recently started by loadConfiguration; each call replaces it with a
     * new request.
     */
    private JsonRestRequest mRequest;
    private KruxConfig mKruxConfig;
    /**
     * This and the other scalar settings below are assigned only when their key is present in a
     * parsed response, so a missing key keeps the value from an earlier parse or the Java default
     * (false, 0 or null).
     */
    private boolean mAuthEnabled;
    private String mHockeyApp;
    private EDeviceType mDeviceType;

    /**
     * App-rating thresholds, read from the minNumberOfTriggerEvents, minNumberOfAppLaunches and
     * minElapseTime keys.
     */
    private int         appRatingEventCount;
    private int         appRatingLaunchCount;
    private int         appRatingMinElapsedTime;
    /**
     * True unless a parsed disablePrompt value is the string true, ignoring case; it stays false
     * until a response contains that key.
     */
    private boolean     appRatingEnabled;
    private int mInterstitialPagerTriggerCounter;
    private int         mInterstitialSectionTriggerCounter;
    private int mSplashTimeout;
    private JsonObject  mOptInConfigJson;

    /**
     * Each list below is null until a response containing its key is parsed; after that, the list
     * is replaced wholesale on every such parse, and the getters hand out the live list.
     */
    private ArrayList<String> mDefaultSections;
    private ArrayList<CityModel> mLocalSectionsList;
    private ArrayList<WeatherCityModel> mWeatherCitiesList;

    private String mPhoneAdUnit;
    private String mTabletAdUnit;
    private String mPhoneSplashAdUnit;
    private String mTabletSplashAdUnit;

    private String mStockQuoteDelayMessage;

    /**
     * The phone menu is a validated tree built by parseSubItems, while the tablet menu is a flat
     * list of type and title only.
     */
    private ArrayList<NavMenuItemModel> mNavMenuItemsPhone;
    private ArrayList<NavMenuItemModel> mNavMenuItemsTablet;

    /**
     * Right-pane widgets, with titled My News entries and types not in
     * ERightPaneItem.validElements left out.
     */
    private ArrayList<WidgetModel> mWidgetsPhone;
    private ArrayList<WidgetModel> mWidgetsTablet;

    public BrandConfiguration() {
        // Starts with empty ids so parseConfigResponse can call the setters without a null check;
        // later parses mutate this same object, so an id missing from a response keeps its earlier
        // value.
        mKruxConfig = new KruxConfig(null, null, null);
    }

    @Override
    public void init(Context context) {
        // The application context is kept rather than the caller's, so the field does not hold an
        // Activity.
        mContext = context.getApplicationContext();
        Context appContext = context.getApplicationContext();
        // A device at or beyond the 8-inch threshold from getTabletInchThreshold is classified by
        // Util.getDeviceType; isTablet and getActionViewScheme both throw until this assignment
        // has run.
        mDeviceType = Util.getDeviceType(appContext, getTabletInchThreshold());
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Same key that saveResponse writes, so the last accepted server response is restored
        // before any network call.
        String savedResponse = sharedPreferences.getString("KEY_CONFIG_FILES_SHARED_PREFERENCES", null);
        if(null!=savedResponse){
            // The returned status is ignored, so a stored body that now fails a check still leaves
            // behind whatever fields were assigned before the failing step.
            parseConfigResponse(context, savedResponse);
        }
    }

    @Override
    public void setLoadAppConfigurationListener(ILoadAppConfiguration listener) {
        mListener = listener;
    }

    @Override
    public void loadConfiguration(Context context) {
        // The endpoint is the brand base URL plus GetAppConfig, and this object serves as both the
        // success and failure listener, so results return through onRequestSuccess and
        // onRequestFailed.
        mRequest = new ConfigFileRequest(context, ERequest.REQ_AXIS_VIDEO, this, this, Configuration.getInstance(context).getBaseBrandURL() + "GetAppConfig");
        mRequest.execute();
    }

    @Override
    public void onRequestSuccess(ERequest ID, IAppConfigurationStatus RESULT_OBJECT) {
        // Only STATUS_OK counts as success; STATUS_RECOMMEND_UPDATE and STATUS_FORCE_UPDATE are
        // delivered through onError alongside the sanity-check failure, leaving the listener to
        // tell them apart.
        if (RESULT_OBJECT == IAppConfigurationStatus.STATUS_OK) {
            if (mListener != null) {
                mListener.loadSuccess();
            }
        } else {
            if (mListener != null) {
                mListener.onError(RESULT_OBJECT);
            }
        }
    }

    @Override
    public void onRequestFailed(ERequest ID, ERequestStatus STATUS) {
        if (mListener != null) {
            // Every transport-level failure is collapsed into STATUS_ERROR_REQUEST_FAIL, so the
            // incoming STATUS value is never passed on to the listener.
            mListener.onError(IAppConfigurationStatus.STATUS_ERROR_REQUEST_FAIL);
        }
    }


    /**
     * Screen-size cutoff, in inches, that init passes to Util.getDeviceType.
     */
    public int getTabletInchThreshold(){
        return 8;
    }

    @Override
    public String getHockeyAppId() {
        return mHockeyApp;
    }

    @Override
    public String getAdUnitPhone() {
        return mPhoneAdUnit;
    }

    @Override
    public String getAdUnitTablet() {
        return mTabletAdUnit;
    }

    @Override
    public String getSplashAdUnitPhone() {
        return mPhoneSplashAdUnit;
    }

    @Override
    public String getSplashAdUnitTablet() {
        return mTabletSplashAdUnit;
    }

    @Override
    public int getSplashTimeout() {
        return mSplashTimeout;
    }

    @Override
    public int getFlingGesture() {
        return 1;
    }

    @Override
    public boolean isTablet() {

        // A null device type means init has not run yet; any other EDeviceType value than TABLET
        // or PHONE also throws instead of guessing.
        if(mDeviceType==null){
            throw new IllegalStateException("Did you call BrandConfiguration#init(Context context)? you have to call it when the app starts.");
        }

        if(mDeviceType==EDeviceType.TABLET){
            return true;
        }else if(mDeviceType==EDeviceType.PHONE){
            return false;
        }else{
            throw new IllegalStateException("Unknown type of device, we couldn't provide the value for isTablet()");
        }


    }

    @Override
    public int  getAppRatingEventCount()       { return appRatingEventCount;   }

    @Override
    public int  getAppRatingAppLaunchCount()   { return appRatingLaunchCount;  }

    @Override
    public int  getAppRatingMinElapsedTime()   { return appRatingMinElapsedTime; }

    @Override
    public boolean  getAppRatingEnabled()   { return appRatingEnabled; }

    @Override
    public String getAppStoreBaseShortUrl() {
        return "market://details?id=";
    }

    @Override
    public String getAppStoreBaseFullUrl() {
        return "https://play.google.com/store/apps/details?id=";
    }

    @Override
    public KruxConfig getKruxConfig() {
        return mKruxConfig;
    }

    @Override
    public int getInterstitialSectionTriggerCounter() {
        return mInterstitialSectionTriggerCounter;
    }

    @Override
    public boolean useCacheMemory() {
        return true;
    }

    @Override
    public String getBreakingNewsUrl() {
        // Delegates to the Configuration singleton using mContext, which is null until init or a
        // request has set it.
        return Configuration.getInstance(mContext).getBreakingNewsURL();
    }

    @Override
    public int getRestRequestTimeout() {
        return 30000; //30 seconds
    }

    @Override
    public int getJsonRequestTimeout() {
        return 15000; //15 seconds
    }

    @Override
    public int getSoapRequestTimeout() {
        return 30000; //30 seconds
    }

    /**
     * Validates and applies one configuration body, returning the first failing status it meets
     * or, once every check passes, STATUS_OK or STATUS_RECOMMEND_UPDATE. Fields are written as
     * their keys are read, so an early return leaves every earlier assignment in place.
     */
    private IAppConfigurationStatus parseConfigResponse(Context context, String response) {
        // Make sure we have a valid response body
        IAppConfigurationStatus status = IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
        JSONObject jParsedResponse = Util.convertToJSONObject(response);

        // Util.convertToJSONObject yields null when the body cannot be parsed into a JSON object,
        // and that case is treated as a sanity failure.
        if (null == jParsedResponse) {
            return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
        }

        JSONObject jAppConfiguration = null;
        JSONObject jConfiguration = null;

        // The expected shape nests the settings as Configuration, then DestinationConfiguration,
        // with OptInConfiguration as a sibling of DestinationConfiguration.
        if (jParsedResponse.has("Configuration")) {
            jConfiguration = Util.getJsonObject(jParsedResponse, "Configuration");
            if (jConfiguration != null && jConfiguration.has("DestinationConfiguration")) {
                jAppConfiguration = Util.getJsonObject(jConfiguration, "DestinationConfiguration");
            } else {
                jAppConfiguration = null;
            }


            // Parse the opt-in configuration
            try {
                // The opt-in block is re-parsed with Gson into a JsonObject; any exception here,
                // including a value that is not an object, makes the whole response fail. It runs
                // before DestinationConfiguration is checked, so mOptInConfigJson can change even
                // when the response is then rejected.
                if (jConfiguration != null && jConfiguration.has("OptInConfiguration")) {
                    BMNewsLog.d(TAG, "Parsing \"OptInConfiguration\"...");
                    String optInConfigJsonString = jConfiguration.get("OptInConfiguration").toString();
                    if (TextUtils.isEmpty(optInConfigJsonString)) {
                        throw new NullPointerException("Field \"OptInConfiguration\" exists but is is null or empty");
                    } else {
                        JsonParser parser = new JsonParser();
                        JsonObject tempJsonObject = parser.parse(optInConfigJsonString).getAsJsonObject();
                        mOptInConfigJson = tempJsonObject;
                    }
                }
            } catch (Exception e) {
                BMNewsLog.e(TAG, e.toString());
                return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
            }
            BMNewsLog.d(TAG, "Successfully parsed \"OptInConfiguration\"");
        }

        // Without DestinationConfiguration, either because Configuration is missing or because it
        // lacks that key, nothing else can be read.
        if (null == jAppConfiguration) {
            return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
        }


        // Check whether the update is forced
        int parsedAppVersionCode = 0;
        // minVersionCode is mandatory; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException out of this method, and the same holds for every parseInt call
        // below.
        if (jAppConfiguration.has("minVersionCode")) {
            parsedAppVersionCode = Integer.parseInt(Util.parseString(jAppConfiguration, "minVersionCode", "0"));

            // Cannot return zero from the server: must be an error
            if (0 == parsedAppVersionCode) {
                return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
            }

            // Compare it to the current version code
            if (parsedAppVersionCode > Util.getApplicationVersionCode(context)) {
                return IAppConfigurationStatus.STATUS_FORCE_UPDATE;
            }
        } else {
            return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
        }

        // Attempt to save the Hockey app ID
        if (jAppConfiguration.has("hockeyAppId")) {
            mHockeyApp = Util.parseString(jAppConfiguration, "hockeyAppId", "");
        }

        // Attempt to Krux configuration
        if (jAppConfiguration.has("kruxConfig")) {
            // Each of the three ids is set only when its key exists inside kruxConfig, and a
            // kruxConfig value that is not an object is skipped without error.
            JSONObject jKruxConfig = null;
            jKruxConfig = Util.getJsonObject(jAppConfiguration, "kruxConfig");
            if (null != jKruxConfig) {
                if (jKruxConfig.has("KRUX_CONFIG_ID")) {
                    mKruxConfig.setConfigId(Util.parseString(jKruxConfig, "KRUX_CONFIG_ID", null));
                }
                if (jKruxConfig.has("KRUX_VIDEO_START_ID")) {
                    mKruxConfig.setVideoStartId(Util.parseString(jKruxConfig, "KRUX_VIDEO_START_ID", null));
                }
                if (jKruxConfig.has("KRUX_VIDEO_COMPLETION_ID")) {
                    mKruxConfig.setVideoCompletionId(Util.parseString(jKruxConfig, "KRUX_VIDEO_COMPLETION_ID", null));
                }
            }
        }

        // Set the splash timeout
        if (jAppConfiguration.has("splashTiemout")) {
            mSplashTimeout = Integer.parseInt(Util.parseString(jAppConfiguration, "splashTiemout", "0"));
        }

        // Set the authentication bit
        if (jAppConfiguration.has("authenticationEnabled")) {
            mAuthEnabled = Util.parseBoolean(jAppConfiguration, "authenticationEnabled", false);
        }

        // Set the interstitial pager trigger counter
        if (jAppConfiguration.has("interstitialPager")) {
            mInterstitialPagerTriggerCounter = Integer.parseInt(Util.parseString(jAppConfiguration, "interstitialPager", "0"));
        }

        // Set the interstitial section trigger counter
        if (jAppConfiguration.has("interstitialSections")) {
            mInterstitialSectionTriggerCounter = Integer.parseInt(Util.parseString(jAppConfiguration, "interstitialSections", "0"));
        }

        /*
         * BEGIN AppRating configuration support.
         * The configuration values default to -1 when the field cannot be parsed.
         */
        //Set the app rating "minNumberOfTriggerEvents" variable
        if (jAppConfiguration.has("minNumberOfTriggerEvents")) {
            // Each threshold goes through Integer.parseInt, so the fallback string passed to
            // Util.parseString must stay numeric.
            appRatingEventCount = Integer.parseInt(Util.parseString(jAppConfiguration, "minNumberOfTriggerEvents", "-1"));
        }

        //Set the app rating "minNumberOfAppLaunches" variable
        if (jAppConfiguration.has("minNumberOfAppLaunches")) {
            appRatingLaunchCount = Integer.parseInt(Util.parseString(jAppConfiguration, "minNumberOfAppLaunches", "-1"));
        }

        //Set the app rating "minElapseTime" variable
        if (jAppConfiguration.has("minElapseTime")) {
            appRatingMinElapsedTime = Integer.parseInt(Util.parseString(jAppConfiguration, "minElapseTime", "-1"));
        }

        //Set the app rating "disablePrompt" variable
        if (jAppConfiguration.has("disablePrompt")) {
            // The stored flag is the inverse of disablePrompt: a value of true (any case) gives
            // false, while false or any other text gives true. If parseString falls back to its
            // default of true, the prompt ends up disabled.
            appRatingEnabled = !(Boolean.parseBoolean(Util.parseString(jAppConfiguration, "disablePrompt", "true")));
        }
        /*
         * END AppRating configuration support.
         */

        // Set the ad unit text for phones and tablets
        if (jAppConfiguration.has("adUnitPhone")) {
            // An empty string is stored when parseString falls back, so callers may see an empty
            // ad unit rather than null.
            mPhoneAdUnit = Util.parseString(jAppConfiguration, "adUnitPhone", "");
        }
        if (jAppConfiguration.has("adUnitTablet")) {
            mTabletAdUnit = Util.parseString(jAppConfiguration, "adUnitTablet", "");
        }

        // Set the splash ad unit text for phones and tablets
        if (jAppConfiguration.has("adUnitSplashPhone")) {
            mPhoneSplashAdUnit = Util.parseString(jAppConfiguration, "adUnitSplashPhone", "");
        }
        if (jAppConfiguration.has("adUnitSplashTablet")) {
            mTabletSplashAdUnit = Util.parseString(jAppConfiguration, "adUnitSplashTablet", "");
        }

        // Takes in the local news cities
        if (jAppConfiguration.has("localSections")) {
            // Array entries that are not JSON objects are skipped, and the missing fields of an
            // accepted city become empty strings.
            JSONArray jLocalSections = Util.getJsonArray(jAppConfiguration, "localSections");
            mLocalSectionsList = new ArrayList<CityModel>();

            for (int i = 0; i < jLocalSections.length(); i++) {
                JSONObject jCity = Util.getJsonObjectForIndex(jLocalSections, i);
                if (null != jCity) {
                    CityModel city = new CityModel();
                    city.setCityName(Util.parseString(jCity, "cityName", ""));
                    city.setImageUrl(Util.parseString(jCity, "imageUrl", ""));
                    city.setWeatherCityId(Util.parseString(jCity, "weatherCityId", ""));
                    city.setWeatherCityName(Util.parseString(jCity, "weatherCityName", ""));
                    mLocalSectionsList.add(city);
                }
            }
        }

        // Takes in the default weather list
        if (jAppConfiguration.has("weatherCities")) {
            // Same pattern as localSections: non-object entries are skipped and the whole list is
            // replaced on each parse.
            JSONArray jWeatherCities = Util.getJsonArray(jAppConfiguration, "weatherCities");
            int weatherCitiesCount = jWeatherCities.length();
            mWeatherCitiesList = new ArrayList<WeatherCityModel>();

            for (int i = 0; i < weatherCitiesCount; i++) {
                JSONObject jWeatherCity = Util.getJsonObjectForIndex(jWeatherCities, i);
                if (null != jWeatherCity) {
                    WeatherCityModel weatherCity = new WeatherCityModel();
                    weatherCity.setCityName(Util.parseString(jWeatherCity, "cityName", ""));
                    weatherCity.setCityCode(Util.parseString(jWeatherCity, "cityCode", ""));
                    weatherCity.setCityProvince(Util.parseString(jWeatherCity, "province", ""));
                    mWeatherCitiesList.add(weatherCity);
                }
            }
        }

        // Parse the stock delay message
        if (jAppConfiguration.has("stockQuoteDelayMessage")) {
            mStockQuoteDelayMessage = Util.parseString(jAppConfiguration, "stockQuoteDelayMessage", null);
        }

        // Initialize the default sections list
        if (jAppConfiguration.has("defaultSections")) {
            JSONArray jSections = Util.getJsonArray(jAppConfiguration, "defaultSections");
            int sectionsCount = jSections.length();
            mDefaultSections = new ArrayList<>();
            for (int i = 0; i < sectionsCount; i++) {
                try {
                    // A JSONException on one entry only drops that entry; the remaining sections
                    // are still collected.
                    String section = jSections.getString(i);
                    mDefaultSections.add(section);
                } catch (JSONException e) {
                    // Do nothing, continue on
                }
            }
        }

        // Begin the parsing and initialization of the nav menus
        if (jAppConfiguration.has("navMenuPhone")) {
            // The phone menu is optional, but once the key is present it must be an object with an
            // item array that parseSubItems accepts in full, or the response fails.
            JSONObject jItemsPhone = Util.getJsonObject(jAppConfiguration, "navMenuPhone");
            if (null == jItemsPhone) {
                return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
            }

            JSONArray jSubItemsPhone = Util.getJsonArray(jItemsPhone, "item");
            if (null == jSubItemsPhone) {
                return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
            }

            // parseSubItems returns null when any node at any depth is invalid, so a single bad
            // entry rejects the entire response.
            mNavMenuItemsPhone = parseSubItems(jSubItemsPhone);

            if (null == mNavMenuItemsPhone) {
                return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
            }
        }

        // Unlike the phone menu, the tablet menu is required, is read one level deep only, and
        // skips non-object entries rather than failing.
        if (jAppConfiguration.has("navMenuTablet")) {
            JSONObject jItemsTablet = Util.getJsonObject(jAppConfiguration, "navMenuTablet");
            if (null == jItemsTablet) {
                return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
            }

            JSONArray jSubItemsTablet = Util.getJsonArray(jItemsTablet, "item");
            if (null == jSubItemsTablet) {
                return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
            }

            mNavMenuItemsTablet = new ArrayList<NavMenuItemModel>();

            int subItemsCount = jSubItemsTablet.length();
            for (int i = 0; i < subItemsCount; i++) {
                JSONObject jSubItem = Util.getJsonObjectForIndex(jSubItemsTablet, i);
                if (null != jSubItem) {
                    NavMenuItemModel newItem = new NavMenuItemModel();
                    newItem.setType(Util.parseString(jSubItem, "type", ""));
                    newItem.setTitle(Util.parseString(jSubItem, "title", ""));
                    mNavMenuItemsTablet.add(newItem);
                }
            }
        } else {
            // The tablet nav menu is mandatory
            return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
        }

        // Both right-menu blocks work the same way: the menu is optional, but if present it must
        // hold an item array, and each object entry needs title, type and data strings.
        if (jAppConfiguration.has("rightMenuPhone")) {
            JSONObject rightMenuJson = Util.getJsonObject(jAppConfiguration, "rightMenuPhone");

            if (null == rightMenuJson) {
                return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
            }

            JSONArray rightMenuItemsJsonArray = Util.getJsonArray(rightMenuJson, "item");
            if (null == rightMenuItemsJsonArray) {
                return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
            }

            mWidgetsPhone = new ArrayList<WidgetModel>();

            int rightMenuItemCount = rightMenuItemsJsonArray.length();

            for (int i = 0; i < rightMenuItemCount; i++) {
                JSONObject widgetJson = Util.getJsonObjectForIndex(rightMenuItemsJsonArray, i);

                if (null != widgetJson) {
                    try {
                        String widgetTitle = widgetJson.getString("title");
                        // Entries titled My News, ignoring case, are dropped before being
                        // validated, so they never appear among the widgets.
                        if(!widgetTitle.equalsIgnoreCase("My News")){
                            WidgetModel newModel = new WidgetModel();
                            newModel.setTitle(widgetJson.getString("title"));
                            newModel.setType(widgetJson.getString("type"));
                            newModel.setData(widgetJson.getString("data"));

                            // A widget whose type is not in ERightPaneItem.validElements is
                            // silently left out rather than failing the response.
                            boolean isWidgetValid = validateWidget(newModel);
                            if (isWidgetValid) {
                                mWidgetsPhone.add(newModel);
                            }
                        }
                    } catch (JSONException e) {
                        // A missing title, type or data field rejects the whole response, even if
                        // earlier entries were already added to mWidgetsPhone.
                        return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
                    }
                }
            }
        }

        // Same rules as rightMenuPhone, applied to the tablet widget list.
        if (jAppConfiguration.has("rightMenuTablet")) {
            JSONObject rightMenuJson = Util.getJsonObject(jAppConfiguration, "rightMenuTablet");

            if (null == rightMenuJson) {
                return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
            }

            JSONArray rightMenuItemsJsonArray = Util.getJsonArray(rightMenuJson, "item");
            if (null == rightMenuItemsJsonArray) {
                return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
            }

            mWidgetsTablet = new ArrayList<WidgetModel>();

            int rightMenuItemCount = rightMenuItemsJsonArray.length();

            for (int i = 0; i < rightMenuItemCount; i++) {
                JSONObject widgetJson = Util.getJsonObjectForIndex(rightMenuItemsJsonArray, i);

                if (null != widgetJson) {
                    try {
                        String widgetTitle = widgetJson.getString("title");
                        if(!widgetTitle.equalsIgnoreCase("My News")) {
                            WidgetModel newModel = new WidgetModel();
                            newModel.setTitle(widgetJson.getString("title"));
                            newModel.setType(widgetJson.getString("type"));
                            newModel.setData(widgetJson.getString("data"));

                            boolean isWidgetValid = validateWidget(newModel);
                            if (isWidgetValid) {
                                mWidgetsTablet.add(newModel);
                            }
                        }
                    } catch (JSONException e) {
                        return IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
                    }
                }
            }
        }

        // Check whether a newer version of the app is available
        if (jAppConfiguration.has("currentVersionCode")) {
            // currentVersionCode is mandatory. Example: a value of 45 on installed 40 gives
            // STATUS_RECOMMEND_UPDATE, whereas 40, a lower value or 0 give STATUS_OK.
            parsedAppVersionCode = Integer.parseInt(Util.parseString(jAppConfiguration, "currentVersionCode", "0"));
            if (0 != parsedAppVersionCode && parsedAppVersionCode > Util.getApplicationVersionCode(context)) {
                status = IAppConfigurationStatus.STATUS_RECOMMEND_UPDATE;
            } else {
                status = IAppConfigurationStatus.STATUS_OK;
            }
        } else {
            // The current version code is mandatory
            status = IAppConfigurationStatus.STATUS_ERROR_SANITY_CHECK;
        }


        // Even when the status is a sanity failure because currentVersionCode is missing, every
        // field above has already been updated; only the saving step in onParse is skipped.
        return status;
    }

    public boolean validateWidget(WidgetModel widgetModel) {
        // Membership test on the widget's type string only; the title and data play no part.
        return ERightPaneItem.validElements.contains(widgetModel.getType());
    }

    /**
     * Writes the raw body under the key that init reads back on the next start.
     */
    private void saveResponse(Context context, String response) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("KEY_CONFIG_FILES_SHARED_PREFERENCES", response);
        // commit writes synchronously on the calling thread and its boolean result is not checked.
        editor.commit();
    }

    @Override
    public String getActionViewScheme() {

        // Needs init for the device type; any device type that is not TABLET, including an unknown
        // one, gets the phone scheme.
        if(mDeviceType==null){
            throw new IllegalStateException("Did you call BrandConfiguration#init(Context context)? you have to call it when the app starts.");
        }

        String result = "ca.zenvazo.bnngo.phone";
        if (mDeviceType==EDeviceType.TABLET) {
            result = "ca.zenvazo.bnngo.tablet";
        }
        return result;
    }

    //Values in Milliseconds
    @Override public long getGlobalAutoRefresh()  { return 120000;  } //2  minute auto-refresh
    @Override public long getBreakingNewsAutoRefresh() { return 900000;  } //15 minute auto-refresh
    @Override public long getStocksAutoRefresh()  { return 900000;  } //15 minute auto-refresh

    @Override
    public ArrayList<CityModel> getLocalSectionCities() {
        return mLocalSectionsList;
    }

    @Override
    public ArrayList<WeatherCityModel> getDefaultWeatherCities() {
        return mWeatherCitiesList;
    }

    /**
     * Recursively turns a nav item array into models, returning null as soon as any entry breaks
     * the rules. Example: an item typed NAV_CONTENT with data set but view empty makes the whole
     * tree null, and parseConfigResponse then reports a sanity failure.
     */
    private ArrayList<NavMenuItemModel> parseSubItems(JSONArray jSubItems) {
        ArrayList<NavMenuItemModel> newItems = new ArrayList<NavMenuItemModel>();

        int subItemsCount = jSubItems.length();
        for (int i = 0; i < subItemsCount; i++) {
            JSONObject jItem = Util.getJsonObjectForIndex(jSubItems, i);

            if (null == jItem) {
                // Setting the list to null and breaking out makes the method return null, just
                // like the direct null returns further down.
                newItems = null;
                break;
            }

            NavMenuItemModel newItem = new NavMenuItemModel();

            newItem.setTitle(Util.parseString(jItem, "title", ""));
            newItem.setIconUrl(Util.parseString(jItem, "icon", ""));

            String itemType = Util.parseString(jItem, "type", "");
            // type is the only field every node must carry; an empty title or icon is accepted.
            if (itemType.isEmpty()) {
                newItems = null;
                break;
            }

            newItem.setType(itemType);

            if (itemType.equals("NAV_CONTAINER")) {
                // A container must have its own item array, and its children are held to the same
                // rules recursively.
                JSONArray jNextSubItems = Util.getJsonArray(jItem, "item");
                if (null == jNextSubItems) {
                    return null;
                }

                ArrayList<NavMenuItemModel> nextSubItems = parseSubItems(jNextSubItems);
                if (null == nextSubItems) {
                    return null;
                }
                newItem.setSubItems(nextSubItems);
            }
            else if (itemType.equals("NAV_CONTENT")) {
                // Content nodes need both a data URL and a view type; any other type value is
                // accepted with just its title, icon and type.
                String dataUrl = Util.parseString(jItem, "data", "");
                String viewType = Util.parseString(jItem, "view", "");

                if (dataUrl.isEmpty() || viewType.isEmpty()) {
                    return null;
                }
                newItem.setDataUrl(dataUrl);
                newItem.setViewType(viewType);
            }

            newItems.add(newItem);
        }

        return newItems;
    }

    @Override
    public ArrayList<WidgetModel> getPhoneWidgets() {
        return mWidgetsPhone;
    }

    @Override
    public ArrayList<WidgetModel> getTabletWidgets() {
        return mWidgetsTablet;
    }

    @Override
    public ArrayList<String> getDefaultSections() {
        return mDefaultSections;
    }

    @Override
    public boolean isAuthEnabled() {
        return mAuthEnabled;
    }

    @Override
    public boolean useDebug() {

        // Read from SettingsManager on every call, so changing the debug setting switches the URL
        // getters below without a restart.
        return SettingsManager.getDebugURLSetting(mContext);
    }

    @Override
    public String getBaseBrandURL() {
        // This getter and the ones below pick between staging and production endpoints using
        // useDebug.
        return useDebug()? "https://staging-newsapps.example//NewsMasterService.svc/Android/BNN/": "https://newsapps.example//NewsMasterService.svc/Android/BNN/";
    }

    @Override
    public String getHydraBaseURL() {

        // Returns a relative path rather than a full URL, so callers must supply the host
        // themselves.
        return useDebug()? "dispenser/hydra/staging/hydra/dapi" : "dispenser/hydra/dapi";

    }

    @Override
    public String getImagesBaseURL() {
        return useDebug()? "https://staging-newsapps.example/NewsMasterService.svc": "https://newsapps.example/NewsMasterService.svc";
    }

    @Override
    public String getRestBaseURL() {
        return useDebug()? "https://staging-newsapps.example//NewsMasterService.svc/Android/BNN/": "https://newsapps.example//NewsMasterService.svc/Android/BNN/";
    }

    @Override
    public String getBreakingNewsURL() {
        return  useDebug()? "https://staging-newsapps.example/NewsMasterService.svc/Android/BNN/GetBreakingNews?os=Android&brand=BNN":"https://newsapps.example/NewsMasterService.svc/Android/BNN/GetBreakingNews?os=Android&brand=BNN";

    }

    @Override
    public String getWebviewV2URL() {
        return useDebug() ? "https://liveqa.auth.example/auth/webview/?" :"https://auth.example/auth/webview/?";
    }


    @Override
    public String getStockQuoteDelayMessage() {
        return mStockQuoteDelayMessage;
    }
}
