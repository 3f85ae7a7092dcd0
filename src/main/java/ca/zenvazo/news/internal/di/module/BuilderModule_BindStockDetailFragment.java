/*
 * Declares the AndroidInjector subcomponent through which StockDetailFragment receives its
 * dependencies.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.fragments.stocks.detail.StockDetailFragment;

import dagger.android.AndroidInjector;

/**
 * Declares the injector subcomponent for StockDetailFragment.
 */
public abstract class BuilderModule_BindStockDetailFragment {

    public interface StockDetailFragmentSubcomponent extends AndroidInjector<StockDetailFragment> {

        /**
         * The builder binds the fragment instance into the subcomponent before building the
         * injector.
         */
        abstract class Builder extends AndroidInjector.Builder<StockDetailFragment> {
        }
    }
}
