/*
 * Provides MainActivity with an AndroidInjector subcomponent that injects its dependencies.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.activities.main.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Declares the injector subcomponent for MainActivity.
 */
public abstract class BuilderModule_BindMainActivity {
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

        /**
         * The builder is seeded with the activity instance before it builds.
         */
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {
        }
    }
}
