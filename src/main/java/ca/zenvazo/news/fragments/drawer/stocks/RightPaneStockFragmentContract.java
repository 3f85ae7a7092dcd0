package ca.zenvazo.news.fragments.drawer.stocks;

import ca.zenvazo.news.domain.model.symbol.StockSearchResult;
import ca.zenvazo.news.fragments.base.ErrorableView;
import ca.zenvazo.news.fragments.drawer.stocks.model.PinnedStockViewModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Contract shared between the presenter and view for symbols.
 *
 * Use this contract as a single source of truth for a given feature.
 */
public interface RightPaneStockFragmentContract {

    /**
     * View interface for {@link RightPaneStockFragmentContract}.
     *
     * Provided by {@link RightPaneStockFragmentModule#provideRightPaneStockFragmentView(RightPaneStockFragment)}.
     */
    interface View extends ErrorableView {

        /**
         * Load the pinned Stock view models in the adapter from the presenter
         * @param pinnedStockViewModels A non-null list of PinnedStockViewModels
         */
        void loadPinnedStocks(List<PinnedStockViewModel> pinnedStockViewModels);

        /**
         * Load query result in the view
         * @param stockSearchResults A non-null list of StockSearchResults
         */
        void loadQueryResult(List<StockSearchResult> stockSearchResults);

        /**
         * An error occurred on a query request
         */
        void queryError();
    }

    /**
     * Presenter interface for {@link RightPaneStockFragmentContract}.
     *
     * Provided by {@link RightPaneStockFragmentModule#provideRightPaneStockFragmentPresenter(RightPaneStockFragmentPresenter)}.
     */
    interface Presenter {

        /**
         * Fetch the quote information for the pinned stocks
         * @param interval The interval for the fetch
         * @param timeUnit The time unit for the interval for example milliseconds to use
         */
        void fetchPinnedStocksSymbols(int interval, TimeUnit timeUnit);

        /**
         * Search for a stock symbol based on the query
         * @param query The search query
         */
        void searchStockSymbol(String query);
    }
}
