/*
 * Gives SecondaryTabletActivity its own AndroidInjector subcomponent so the activity can receive
 * its dependencies.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.activities.tablet.SecondaryTabletActivity;

import dagger.android.AndroidInjector;

/**
 * Declares the injector subcomponent for SecondaryTabletActivity.
 */
public abstract class BuilderModule_BindSecondaryTabletActivity {
    public interface SecondaryTabletActivitySubcomponent extends AndroidInjector<SecondaryTabletActivity> {

        /**
         * AndroidInjector.Builder seeds this activity instance, then build produces the injector
         * for it.
         */
        abstract class Builder extends AndroidInjector.Builder<SecondaryTabletActivity> {
        }
    }
}
