/*
 * Binds the fragment itself as the contract View and MarketStocksFragmentPresenter as the contract
 * Presenter. Injecting either interface therefore resolves to those instances.
 */
package ca.zenvazo.news.fragments.markets;

import dagger.Module;
import dagger.Provides;

@Module
public class MarketStocksFragmentModule {

    @Provides
    public MarketStocksFragmentContract.View provideMarketStocksFragmentView(MarketStocksFragment fragment) {
        return fragment;
    }

    @Provides
    public MarketStocksFragmentContract.Presenter provideMarketStocksFragmentPresenter(MarketStocksFragmentPresenter presenter) {
        return presenter;
    }
}
