/*
 * Provides MainTabletActivity with its own AndroidInjector subcomponent that fills the activity's
 * dependencies.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.activities.main.MainTabletActivity;

import dagger.android.AndroidInjector;

/**
 * Declares the injector subcomponent for MainTabletActivity.
 */
public abstract class BuilderModule_BindMainTabletActivity {
    public interface MainTabletActivitySubcomponent extends AndroidInjector<MainTabletActivity> {

        /**
         * Seeding the activity through the inherited builder makes it available inside the
         * subcomponent.
         */
        abstract class Builder extends AndroidInjector.Builder<MainTabletActivity> {
        }
    }
}
