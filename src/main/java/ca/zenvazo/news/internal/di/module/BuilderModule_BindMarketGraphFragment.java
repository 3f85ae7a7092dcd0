/*
 * Gives MarketGraphFragment an AndroidInjector subcomponent so its dependencies can be injected.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.fragments.markets.MarketGraphFragment;

import dagger.android.AndroidInjector;

/**
 * Declares the injector subcomponent for MarketGraphFragment.
 */
public abstract class BuilderModule_BindMarketGraphFragment {

    public interface MarketGraphFragmentSubcomponent extends AndroidInjector<MarketGraphFragment> {

        /**
         * AndroidInjector.Builder seeds the fragment instance before build creates the matching
         * injector.
         */
        abstract class Builder extends AndroidInjector.Builder<MarketGraphFragment> {
        }
    }
}
