/*
 * Dagger module that binds the stock list contract to concrete classes, with the fragment as the
 * view and StockListFragmentPresenter as the presenter.
 */
package ca.zenvazo.news.fragments.stocks;

import dagger.Module;
import dagger.Provides;

@Module
public class StockListFragmentModule {
    @Provides
    public StockListFragmentContract.View provideStockDetailFragmentView(StockListFragment stockDetailFragment) {
        return stockDetailFragment;
    }

    @Provides
    public StockListFragmentContract.Presenter provideStockListFragmentPresenter(StockListFragmentPresenter presenter) {
        return presenter;
    }
}
