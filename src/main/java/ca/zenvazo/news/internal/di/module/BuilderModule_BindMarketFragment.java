/*
 * Declares an AndroidInjector subcomponent through which MarketFragment receives its dependencies.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.fragments.markets.MarketFragment;

import dagger.android.AndroidInjector;

/**
 * Declares the injector subcomponent for MarketFragment.
 */
public abstract class BuilderModule_BindMarketFragment {

    public interface MarketFragmentSubcomponent extends AndroidInjector<MarketFragment> {

        /**
         * The builder takes the fragment as a seed, then builds the injector for it.
         */
        abstract class Builder extends AndroidInjector.Builder<MarketFragment> {
        }
    }
}
