/*
 * Gives StockListFragment an AndroidInjector subcomponent that fills its dependencies.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.fragments.stocks.StockListFragment;

import dagger.android.AndroidInjector;

/**
 * Declares the injector subcomponent for StockListFragment.
 */
public abstract class BuilderModule_BindStockListFragment {

    public interface StockListFragmentSubcomponent extends AndroidInjector<StockListFragment> {

        /**
         * Seeding the fragment through this builder must come before the injector is built.
         */
        abstract class Builder extends AndroidInjector.Builder<StockListFragment> {
        }
    }
}
