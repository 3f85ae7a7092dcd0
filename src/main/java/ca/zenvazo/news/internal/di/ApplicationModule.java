/*
 * Supplies app-wide dependencies: the application as the Context, the brand configuration from
 * Configuration.getInstance, a new AndroidSchedulerProvider on each call, and EventBus's default
 * instance. The factories in this package call these methods and reject null results.
 */
package ca.zenvazo.news.internal.di;

import android.app.Application;
import android.content.Context;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.internal.AndroidSchedulerProvider;
import ca.zenvazo.news.internal.SchedulerProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger module providing application-wide dependencies.
 */
public class ApplicationModule {

    public Context provideContext(final Application application) {
        return application;
    }

    public IBrandConfiguration provideConfiguration(final Application application) {
        return Configuration.getInstance(application);
    }

    public SchedulerProvider provideDefaultSchedulerProvider() {
        return new AndroidSchedulerProvider();
    }

    @SuppressWarnings("deprecation")
    public EventBus provideEventBus() {
        return EventBus.getDefault();
    }
}
