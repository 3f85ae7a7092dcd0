/*
 * Binds the contract interfaces to the concrete fragment and presenter, so injecting either
 * interface yields that same object unchanged.
 */
package ca.zenvazo.news.fragments.stocks.detail;

import dagger.Module;
import dagger.Provides;

@Module
public class StockDetailFragmentModule {

    @Provides
    public StockDetailFragmentContract.View provideStockDetailFragmentView(StockDetailFragment fragment) {
        return fragment;
    }

    @Provides
    public StockDetailFragmentContract.Presenter provideStockDetailFragmentPresenter(StockDetailFragmentPresenter presenter) {
        return presenter;
    }
}
