/*
 * Provides SecondaryActivity with an AndroidInjector subcomponent that supplies its dependencies.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.activities.phone.SecondaryActivity;

import dagger.android.AndroidInjector;

/**
 * Declares the injector subcomponent for SecondaryActivity.
 */
public abstract class BuilderModule_BindSecondaryActivity {
    public interface SecondaryActivitySubcomponent extends AndroidInjector<SecondaryActivity> {

        /**
         * The builder takes the activity as its seed instance before building.
         */
        abstract class Builder extends AndroidInjector.Builder<SecondaryActivity> {
        }
    }
}
