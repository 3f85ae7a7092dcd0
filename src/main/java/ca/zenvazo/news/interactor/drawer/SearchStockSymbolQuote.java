/*
 * Runs a stock symbol search as a one-shot request. The caller's query request is handed to the
 * search source, the work is done on the IO scheduler, and the result list or error arrives on the
 * UI scheduler. Only the variant that takes an explicit request is usable.
 */
package ca.zenvazo.news.interactor.drawer;

import ca.zenvazo.news.domain.interactor.symbol.HydraQueryStockSymbolQuote;
import ca.zenvazo.news.domain.model.symbol.StockSearchResult;
import ca.zenvazo.news.interactor.NonConcurrentSinglePresentationUseCase;
import ca.zenvazo.news.internal.SchedulerProvider;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

public class SearchStockSymbolQuote
        extends NonConcurrentSinglePresentationUseCase<HydraQueryStockSymbolQuote.QueryStockSymbolQuoteRequest, List<StockSearchResult>> {

    private final HydraQueryStockSymbolQuote hydraQueryStockSymbolQuote;

    public SearchStockSymbolQuote(SchedulerProvider schedulerProvider,
                                  HydraQueryStockSymbolQuote hydraQueryStockSymbolQuote) {
        super(schedulerProvider);
        this.hydraQueryStockSymbolQuote = hydraQueryStockSymbolQuote;
    }

    /**
     * subscribeOn moves the subscription, and with it the search, onto the IO scheduler. observeOn
     * then delivers success or failure on the UI scheduler.
     */
    @Override
    protected Single<List<StockSearchResult>> provideRequest(HydraQueryStockSymbolQuote.QueryStockSymbolQuoteRequest params) {
        return hydraQueryStockSymbolQuote
                .execute(params)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui());
    }

    /**
     * There is no provideParams override here to supply a default query, so the form without a
     * request throws instead of running.
     */
    @Override
    public void execute(DisposableSingleObserver<List<StockSearchResult>> disposableSingleObserver) {
        throw new UnsupportedOperationException("This PresentationUseCase does not support dynamically provided params");
    }
}
