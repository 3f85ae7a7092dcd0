/*
 * Sets up the process in onCreate. It records itself as the shared instance and builds and injects
 * the dependency graph. Then it starts the configuration, network host rewriting, crash handling,
 * video player, push notifications, request manager, audience data tracking, breaking news refresh
 * and app rating counter. The user's saved settings decide the player's cellular use, the push
 * state and the breaking news refresh at each launch.
 */
package ca.zenvazo.news.app;

import android.app.Activity;
import android.app.Application;
import android.webkit.ValueCallback;

import com.urbanairship.UAirship;

import javax.inject.Inject;

import ca.zenvazo.apprating.library.AppRatingManager;
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider;
import ca.zenvazo.lib.shared.analytics.manager.DefaultAnalyticsManager;
import ca.zenvazo.lib.vidi.Vidi;
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences;
import ca.zenvazo.news.data.source.remote.HostHydraInterceptor;
import ca.zenvazo.news.internal.di.component.ApplicationComponent;
import ca.zenvazo.news.internal.di.component.DaggerApplicationComponent;
import ca.zenvazo.news.internal.di.module.DataModule;
import ca.zenvazo.news.managers.KruxManager;
import ca.zenvazo.news.managers.VidiPlayerManager;
import ca.zenvazo.news.managers.settings.SettingsManager;
import ca.zenvazo.news.util.ExceptionHandler;
import ca.zenvazo.optinlibrary.common.network.NetworkRequestManager;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

/**
 * The application: builds the dependency graph and starts the services the screens rely on.
 */
public class ZenvaZoNewsApplication extends Application implements HasActivityInjector {

    /** The video content API the player reads, and this app's place in it. */
    private static final String CAPI_BASE_URL = "http://capi.9c9media.com";
    /**
     * Together with the base URL, these identify this app and its platform to the video content
     * API.
     */
    private static final String CAPI_DESTINATION = "Bnn_Android";
    private static final String CAPI_PLATFORM = "Android";

    /**
     * Null until onCreate runs; AuthenticationManager.getInstance reads it through getInstance.
     */
    private static ZenvaZoNewsApplication sInstance;

    @Inject
    DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector;

    private ApplicationComponent applicationComponent;

    public static ZenvaZoNewsApplication getInstance() {
        return sInstance;
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityDispatchingAndroidInjector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that singletons created during the rest of onCreate can reach the
        // application.
        sInstance = this;

        applicationComponent = DaggerApplicationComponent.builder()
                .application(this)
                .dataModule(new DataModule())
                .build();
        applicationComponent.inject(this);

        // Built for this application context here; later calls with the same context return this
        // instance.
        Configuration config = Configuration.getInstance(this);
        HostHydraInterceptor.get().setInterceptor(config.getHydraBaseURL());
        ExceptionHandler.attach(this);

        // The video analytics components of this application go to an analytics manager of its own.
        AnalyticsManagerProvider.setAnalyticsManager(new DefaultAnalyticsManager());
        VideoPlayerPreferences playerPreferences = new VideoPlayerPreferences(this);
        // Cellular video is allowed exactly when the Wi-Fi-only video setting is off.
        playerPreferences.setCellularAllowed(!SettingsManager.getWifiVideoSetting(this));
        VidiPlayerManager.init(this, new Vidi.Configuration(CAPI_BASE_URL, CAPI_DESTINATION, CAPI_PLATFORM), playerPreferences)
                .setVidiConfigurations(this);

        // The push service must take off before shared() is used; one notification setting drives
        // both push and user-visible notifications.
        UAirship.takeOff(this);
        boolean notifications = SettingsManager.getNotificationSetting(this);
        UAirship.shared().getPushManager().setPushEnabled(notifications);
        UAirship.shared().getPushManager().setUserNotificationsEnabled(notifications);

        // Network requests share the configuration's JSON request timeout, the same one the
        // sign-in pull uses.
        NetworkRequestManager.init(this, config.getJsonRequestTimeout());
        // The result callback does nothing, so startup goes on whether or not initialisation
        // succeeds.
        KruxManager.initialize(this, config.getKruxConfig().getConfigId(), config.getKruxConfig().getAppName(),
                new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean success) {
                    }
                });
        // The saved breaking news setting decides at launch whether the auto-refresh checks for
        // breaking news.
        Session.getInstance().getAutoRefreshManager(this)
                .setBreakingNewsActive(SettingsManager.getBreakingNewsSetting(this));

        // Each process start counts as one app launch for the rating prompt.
        AppRatingManager.init(this).incrementAppLaunchCount();
    }
}
