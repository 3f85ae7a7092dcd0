package ca.zenvazo.news.interactor.markets;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleStockSymbolQuotes;
import ca.zenvazo.news.fragments.markets.mapper.MarketQuotesMapper;
import ca.zenvazo.news.interactor.NonConcurrentSinglePresentationUseCase;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.stocks.StockSymbolQuoteViewModel;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

/**
 * This use case will fetch the home screen index quotes from the hydra api.
 */
public class GetMarketSecondPanelStockQuotes extends NonConcurrentSinglePresentationUseCase<String[], List<StockSymbolQuoteViewModel>> {

    private final GetHydraMultipleStockSymbolQuotes getHydraMultipleStockSymbolQuotes;
    private final MarketQuotesMapper marketQuotesMapper;
    private final QuoteInfoProvider quoteInfoProvider;

    /**
     * Package-private and built by the generated factory. The scheduler provider goes to the base
     * class and is used below as an inherited field.
     */
    GetMarketSecondPanelStockQuotes(SchedulerProvider schedulerProvider,
                                    MarketQuotesMapper marketQuotesMapper,
                                    GetHydraMultipleStockSymbolQuotes getHydraMultipleStockSymbolQuotes,
                                    QuoteInfoProvider quoteInfoProvider) {
        super(schedulerProvider);
        this.marketQuotesMapper = marketQuotesMapper;
        this.getHydraMultipleStockSymbolQuotes = getHydraMultipleStockSymbolQuotes;
        this.quoteInfoProvider = quoteInfoProvider;
    }

    /**
     * Retrieves the index symbols to be fetched from quote info provider.
     *
     * @return symbols of stock quotes to be fetched from hydra
     */
    @Override
    protected String[] provideParams() {
        // No null or empty check. The array is returned exactly as the provider gives it.
        return quoteInfoProvider.getHomeScreenIndexSymbols();
    }

    /**
     * Fetches stock symbol quotes from hydra for the passed in desired params list.
     *
     * @param params String array of index symbols.
     * @return the observable which will return the fetched desired stock symbol quotes
     */
    @Override
    protected Single<List<StockSymbolQuoteViewModel>> provideRequest(String[] params) {
        // Index symbols go through the stock symbol interactor and are mapped with mapIndices(),
        // so the list holds stock symbol view models.
        return getHydraMultipleStockSymbolQuotes.execute(params)
                .map(marketQuotesMapper.mapIndices())
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io());
    }

    /**
     * This is not supported since this PresentationUseCase requires dynamic params and not static params
     *
     * @param singleObserver   The observer to attach the new subscription to.
     * @param string           The direct params
     * @throws UnsupportedOperationException Throws since params must be dynamically provided.
     */
    @Override
    public void execute(DisposableSingleObserver<List<StockSymbolQuoteViewModel>> singleObserver, String[] string) {
        // Always throws, whatever is passed. Caller-supplied params are rejected.
        throw new UnsupportedOperationException("This PresentationUseCase needs dynamically provided params");
    }
}
