/*
 * Dagger module for the markets graph screen: the injected fragment is returned as the contract's
 * View, and MarketGraphFragmentPresenter as its Presenter, both unchanged.
 */
package ca.zenvazo.news.fragments.markets;

import dagger.Module;
import dagger.Provides;

@Module
public class MarketGraphFragmentModule {
    @Provides
    public MarketGraphFragmentContract.View provideMarketGraphFragmentView(MarketGraphFragment marketGraphFragment) {
        return marketGraphFragment;
    }

    @Provides
    public MarketGraphFragmentContract.Presenter provideMarketGraphFragmentPresenter(MarketGraphFragmentPresenter presenter) {
        return presenter;
    }
}
