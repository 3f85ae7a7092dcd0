/*
 * Gives ChartLandscapeFragment an AndroidInjector subcomponent so each fragment can have its
 * dependencies injected.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.fragments.stocks.ChartLandscapeFragment;

import dagger.android.AndroidInjector;

/**
 * Declares the injector subcomponent for ChartLandscapeFragment.
 */
public abstract class BuilderModule_BindChartLandscapeFragment {
    public interface ChartLandscapeFragmentSubcomponent extends AndroidInjector<ChartLandscapeFragment> {

        /**
         * The inherited builder binds the fragment instance itself into the subcomponent before
         * building.
         */
        abstract class Builder extends AndroidInjector.Builder<ChartLandscapeFragment> {
        }
    }
}
