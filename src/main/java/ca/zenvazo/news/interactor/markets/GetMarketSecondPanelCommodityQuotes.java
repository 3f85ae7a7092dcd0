package ca.zenvazo.news.interactor.markets;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleCommodityQuotes;
import ca.zenvazo.news.fragments.markets.mapper.MarketQuotesMapper;
import ca.zenvazo.news.interactor.NonConcurrentSinglePresentationUseCase;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.stocks.CommodityQuoteViewModel;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

/**
 * This use case retrieves the home screen commodity quotes from the hydra api.
 */
public class GetMarketSecondPanelCommodityQuotes extends NonConcurrentSinglePresentationUseCase<String[], List<CommodityQuoteViewModel>> {

    private final GetHydraMultipleCommodityQuotes getHydraMultipleCommodityQuotes;
    private final MarketQuotesMapper marketQuotesMapper;
    private final QuoteInfoProvider quoteInfoProvider;

    /**
     * Package-private, so instances come from the generated factory in this package. The scheduler
     * provider is kept by the base class and used in provideRequest as an inherited field.
     */
    GetMarketSecondPanelCommodityQuotes(SchedulerProvider schedulerProvider,
                                        MarketQuotesMapper marketQuotesMapper,
                                        GetHydraMultipleCommodityQuotes getHydraMultipleCommodityQuotes,
                                        QuoteInfoProvider quoteInfoProvider) {
        super(schedulerProvider);
        this.marketQuotesMapper = marketQuotesMapper;
        this.getHydraMultipleCommodityQuotes = getHydraMultipleCommodityQuotes;
        this.quoteInfoProvider = quoteInfoProvider;
    }

    /**
     * Retrieves the desired commodity symbols to be fetched from quote info provider.
     *
     * @return symbols of commodity quotes to be fetched from hydra
     */
    @Override
    protected String[] provideParams() {
        // Returned unchanged. A null or empty array is not checked here.
        return quoteInfoProvider.getHomeScreenCommoditySymbols();
    }

    /**
     * Fetches commodity quotes from hydra for the passed in desired params list.
     *
     * @param params String array of commodity symbols.
     * @return the observable which will return the fetched desired commodity quotes
     */
    @Override
    protected Single<List<CommodityQuoteViewModel>> provideRequest(String[] params) {
        // subscribeOn(io) applies regardless of its position, moving the subscription off the
        // caller's thread. observeOn(ui) delivers the result or error on the ui scheduler.
        return getHydraMultipleCommodityQuotes.execute(params)
                .map(marketQuotesMapper.mapCommodities())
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
    public void execute(DisposableSingleObserver<List<CommodityQuoteViewModel>> singleObserver, String[] string) {
        // Always throws for any arguments. Params are never taken from the caller here.
        throw new UnsupportedOperationException("This PresentationUseCase needs dynamically provided params");
    }
}
