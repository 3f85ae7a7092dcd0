/*
 * Gives MarketSecondPanelFragment its own AndroidInjector subcomponent through which the fragment
 * receives its dependencies.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.fragments.markets.MarketSecondPanelFragment;

import dagger.android.AndroidInjector;

/**
 * Declares the injector subcomponent for MarketSecondPanelFragment.
 */
public abstract class BuilderModule_BindMarketSecondPanelFragment {

    public interface MarketSecondPanelFragmentSubcomponent extends AndroidInjector<MarketSecondPanelFragment> {

        /**
         * The inherited builder binds this fragment instance into the subcomponent, then builds
         * the injector.
         */
        abstract class Builder extends AndroidInjector.Builder<MarketSecondPanelFragment> {
        }
    }
}
