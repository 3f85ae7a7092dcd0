/*
 * Defines the application-wide component: it injects ZenvaZoNewsApplication, hands out the
 * EventBus, and is assembled by a Builder that takes the Application and a DataModule.
 */
package ca.zenvazo.news.internal.di.component;

import android.app.Application;

import ca.zenvazo.news.app.ZenvaZoNewsApplication;
import ca.zenvazo.news.internal.di.module.DataModule;

import org.greenrobot.eventbus.EventBus;

public interface ApplicationComponent {
    void inject(ZenvaZoNewsApplication application);

    EventBus getEventBus();

    interface Builder {
        Builder application(Application application);

        ApplicationComponent build();

        Builder dataModule(DataModule dataModule);
    }
}
