/*
 * Contract for app-wide configuration: tablet detection, initialization and loading from a
 * Context, and getters for ad units, app rating thresholds, store links and the splash timeout.
 * Load results go to the listener set through setLoadAppConfigurationListener, as either success
 * or a status value.
 */
package ca.zenvazo.news.interfaces.config;

import android.content.Context;

import ca.zenvazo.news.models.app.KruxConfig;

public interface IAppConfiguration {

	public boolean isTablet();

	public void loadConfiguration(final Context context);

	public void init(final Context context);

	/**
	 * One value per outcome of a configuration load, from success through update advice to request
	 * or sanity-check failure.
	 */
	public enum IAppConfigurationStatus {
		STATUS_OK,
		STATUS_RECOMMEND_UPDATE,
		STATUS_FORCE_UPDATE,
		STATUS_ERROR_REQUEST_FAIL,
		STATUS_ERROR_SANITY_CHECK
	}

	public interface ILoadAppConfiguration {
		public void loadSuccess();

		public void onError(final IAppConfigurationStatus status);
	}

	public void setLoadAppConfigurationListener(final ILoadAppConfiguration listener);

	/**
	 * Getters for default app configurations
	 */

	public String getAdUnitPhone();

	public String getAdUnitTablet();

	public String getActionViewScheme();

	public KruxConfig getKruxConfig();

	public boolean getAppRatingEnabled();

	public int getAppRatingEventCount();

	public int getAppRatingMinElapsedTime();

	public int getAppRatingAppLaunchCount();

	public String getAppStoreBaseFullUrl();

	public String getAppStoreBaseShortUrl();

	public int getSplashTimeout();
}
