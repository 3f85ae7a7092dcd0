/*
 * Declares the AndroidInjector subcomponent that injects dependencies into MarketStocksFragment.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.fragments.markets.MarketStocksFragment;

import dagger.android.AndroidInjector;

/**
 * Declares the injector subcomponent for MarketStocksFragment.
 */
public abstract class BuilderModule_BindMarketStocksFragment {

    public interface MarketStocksFragmentSubcomponent extends AndroidInjector<MarketStocksFragment> {

        /**
         * The fragment instance is seeded through this builder before build returns the injector.
         */
        abstract class Builder extends AndroidInjector.Builder<MarketStocksFragment> {
        }
    }
}
