/*
 * Extends the app configuration with brand settings: feature flags, service base URLs, default
 * weather cities, sections and widgets, ad units, refresh intervals and request timeouts.
 * GetPeriodicStockTicker reads getStocksAutoRefresh as its polling period in milliseconds.
 */
package ca.zenvazo.news.interfaces.config;

import ca.zenvazo.news.models.zenvazo.CityModel;
import ca.zenvazo.news.models.zenvazo.WidgetModel;
import ca.zenvazo.news.models.weather.WeatherCityModel;

import java.util.ArrayList;

public interface IBrandConfiguration extends IAppConfiguration {

    boolean isAuthEnabled();

    boolean useDebug();

    boolean useCacheMemory();

    String getBaseBrandURL();

    String getBreakingNewsURL();

    /**
     * Differs from getBreakingNewsURL only in letter case, yet every implementation must supply
     * both as separate methods.
     */
    String getBreakingNewsUrl();

    String getHydraBaseURL();

    String getRestBaseURL();

    String getImagesBaseURL();

    String getWebviewV2URL();

    String getHockeyAppId();

		ArrayList<WeatherCityModel> getDefaultWeatherCities();

		ArrayList<String> getDefaultSections();

    ArrayList<CityModel> getLocalSectionCities();

    ArrayList<WidgetModel> getPhoneWidgets();

    ArrayList<WidgetModel> getTabletWidgets();

    int getInterstitialSectionTriggerCounter();

    long getGlobalAutoRefresh();

    long getStocksAutoRefresh();

    String getStockQuoteDelayMessage();

    long getBreakingNewsAutoRefresh();

    int getRestRequestTimeout();

    int getSoapRequestTimeout();

    int getJsonRequestTimeout();

    String getSplashAdUnitPhone();

    String getSplashAdUnitTablet();

		int getFlingGesture();

}
