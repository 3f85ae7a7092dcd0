package ca.zenvazo.news.interactor.markets;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleCurrencyExchangeQuotes;
import ca.zenvazo.news.fragments.markets.mapper.MarketQuotesMapper;
import ca.zenvazo.news.interactor.NonConcurrentSinglePresentationUseCase;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.stocks.CurrencyExchangeQuoteViewModel;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

/**
 * This use case retrieves the markets screen us currency exchange quotes, mapped as american currencies.
 */
public class GetMarketSecondPanelUsdQuotes extends NonConcurrentSinglePresentationUseCase<String[], List<CurrencyExchangeQuoteViewModel>> {

    private final GetHydraMultipleCurrencyExchangeQuotes getHydraMultipleCurrencyExchangeQuotes;
    private final MarketQuotesMapper marketQuotesMapper;
    private final QuoteInfoProvider quoteInfoProvider;

    /**
     * Package-private, so it is built by the generated factory. The scheduler provider is held by
     * the base class and read in provideRequest.
     */
    GetMarketSecondPanelUsdQuotes(SchedulerProvider schedulerProvider,
                                  MarketQuotesMapper marketQuotesMapper,
                                  GetHydraMultipleCurrencyExchangeQuotes getHydraMultipleCurrencyExchangeQuotes,
                                  QuoteInfoProvider quoteInfoProvider) {
        super(schedulerProvider);
        this.marketQuotesMapper = marketQuotesMapper;
        this.getHydraMultipleCurrencyExchangeQuotes = getHydraMultipleCurrencyExchangeQuotes;
        this.quoteInfoProvider = quoteInfoProvider;
    }

    /**
     * Gets the desired usd currency symbols from quote info provider to feed into the params for the
     * hydra api call.
     *
     * @return string array params containing the desired usd currency pairs.
     */
    @Override
    protected String[] provideParams() {
        // Symbols come from the markets screen US list, not the home screen list used by the CAD
        // use case. Both share the same interactor type.
        return quoteInfoProvider.getMarketsScreenUsCurrencySymbols();
    }

    /**
     * Creates the request observable which will fetch and return the desired currency exchange quotes
     * from the hydra API based on passed params.
     *
     * @param params String array of currency pair symbols
     * @return the observable to get the desired list of currency exchange quotes.
     */
    @Override
    protected Single<List<CurrencyExchangeQuoteViewModel>> provideRequest(String[] params) {
        // subscribeOn(io) holds wherever it is placed, so subscribing runs off the caller's
        // thread. observeOn(ui) delivers the mapped list or error on the ui scheduler.
        return getHydraMultipleCurrencyExchangeQuotes.execute(params)
                .map(marketQuotesMapper.mapAmericanCurrencies())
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
    public void execute(DisposableSingleObserver<List<CurrencyExchangeQuoteViewModel>> singleObserver, String[] string) {
        // Always throws for any arguments. Params cannot be supplied directly by the caller.
        throw new UnsupportedOperationException("This PresentationUseCase needs dynamically provided params");
    }
}
