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
 * This use case retrieves the home screen currency exchange quotes, mapped as canadian currencies.
 */
public class GetMarketSecondPanelCadQuotes extends NonConcurrentSinglePresentationUseCase<String[], List<CurrencyExchangeQuoteViewModel>> {

    /**
     * Same interactor type as the USD use case. Only the symbol source and the mapper call differ.
     */
    private final GetHydraMultipleCurrencyExchangeQuotes getHydraMultipleCurrencyExchangeQuotes;
    private final MarketQuotesMapper marketQuotesMapper;
    private final QuoteInfoProvider quoteInfoProvider;

    /**
     * Package-private, so instances come from the generated factory in this package. The scheduler
     * provider is kept by the base class and read back in provideRequest as an inherited field.
     */
    GetMarketSecondPanelCadQuotes(SchedulerProvider schedulerProvider,
                                  MarketQuotesMapper marketQuotesMapper,
                                  GetHydraMultipleCurrencyExchangeQuotes getHydraMultipleCurrencyExchangeQuotes,
                                  QuoteInfoProvider quoteInfoProvider) {
        super(schedulerProvider);
        this.marketQuotesMapper = marketQuotesMapper;
        this.getHydraMultipleCurrencyExchangeQuotes = getHydraMultipleCurrencyExchangeQuotes;
        this.quoteInfoProvider = quoteInfoProvider;
    }

    /**
     * Gets the desired cad currency symbols from quote info provider to feed into the params for the
     * hydra api call.
     *
     * @return string array params containing the desired cad currency pairs.
     */
    @Override
    protected String[] provideParams() {
        // The provider's array is passed on as is, with no null or empty check.
        return quoteInfoProvider.getHomeScreenCurrencySymbols();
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
        // subscribeOn(io) takes effect wherever it sits in the chain, so the fetch is subscribed
        // off the caller's thread. observeOn(ui) then delivers the mapped list, or any error, on
        // the ui scheduler.
        return getHydraMultipleCurrencyExchangeQuotes.execute(params)
                .map(marketQuotesMapper.mapCanadianCurrencies())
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
        // Always throws, whatever is passed, so callers can never hand in their own params through
        // this overload.
        throw new UnsupportedOperationException("This PresentationUseCase needs dynamically provided params");
    }
}
