/*
 * Refreshes currency exchange quotes for the home screen on a timer and maps them to view models
 * on the ui scheduler. An interval built in provideRequest fires immediately and then once per
 * configured period. Each tick reads the symbol list from quoteInfoProvider through provideParams,
 * fetches those exchange quotes, and passes the merged result to mapCanadianCurrencies. The
 * refresh period is read once when the stream is built. The params overload of execute always
 * throws, so callers must start the use case without params.
 */
package ca.zenvazo.news.interactor.home;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleCurrencyExchangeQuotes;
import ca.zenvazo.news.domain.model.symbol.CurrencyExchangeQuote;
import ca.zenvazo.news.fragments.markets.mapper.MarketQuotesMapper;
import ca.zenvazo.news.interactor.NonConcurrentIntervalPresentationUseCase;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.stocks.CurrencyExchangeQuoteViewModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class GetHomeScreenCurrencyQuotes extends NonConcurrentIntervalPresentationUseCase<String[], List<CurrencyExchangeQuoteViewModel>> {

    /**
     * Holds mapCanadianCurrencies, which turns CurrencyExchangeQuote lists into
     * CurrencyExchangeQuoteViewModel lists.
     */
    private final MarketQuotesMapper marketQuotesMapper;
    private final GetHydraMultipleCurrencyExchangeQuotes getHydraMultipleCurrencyExchangeQuotes;
    /**
     * Source of the currency symbols, read afresh on each tick.
     */
    private final QuoteInfoProvider quoteInfoProvider;
    private final IBrandConfiguration configuration;

    /**
     * The constructor is package-private, so outside the package the use case can only be obtained
     * through injection or the factory that shares this package.
     */
    @Inject
    GetHomeScreenCurrencyQuotes(SchedulerProvider schedulerProvider,
                                MarketQuotesMapper marketQuotesMapper,
                                GetHydraMultipleCurrencyExchangeQuotes getHydraMultipleCurrencyExchangeQuotes,
                                QuoteInfoProvider quoteInfoProvider,
                                IBrandConfiguration configuration) {
        super(schedulerProvider);
        this.marketQuotesMapper = marketQuotesMapper;
        this.getHydraMultipleCurrencyExchangeQuotes = getHydraMultipleCurrencyExchangeQuotes;
        this.quoteInfoProvider = quoteInfoProvider;
        this.configuration = configuration;
    }

    @Override
    protected String[] provideParams() {
        return quoteInfoProvider.getHomeScreenCurrencySymbols();
    }

    @Override
    protected Flowable<List<CurrencyExchangeQuoteViewModel>> provideRequest() {
        // A delay of 0 means the first fetch starts on subscription; with a period of 30000 the
        // fetches run at 0, 30 s, 60 s and so on. Every result is merged by flatMap, and a failed
        // fetch terminates the polling stream.
        return Flowable.interval(0, configuration.getStocksAutoRefresh(), TimeUnit.MILLISECONDS)
                        .flatMap(new Function<Long, Flowable<List<CurrencyExchangeQuote>>>() {
                            @Override
                            public Flowable<List<CurrencyExchangeQuote>> apply(Long aLong) {
                                // The symbols are re-read for every request, so a changed list
                                // takes effect from the next tick without rebuilding the stream.
                                return getHydraMultipleCurrencyExchangeQuotes.execute(provideParams()).toFlowable();
                            }
                        })
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .map(marketQuotesMapper.mapCanadianCurrencies());
    }

    @Override
    protected Flowable<List<CurrencyExchangeQuoteViewModel>> provideRequest(String[] params) {
        return null;
    }

    /**
     * The symbols come only from provideParams, so passing params here raises
     * UnsupportedOperationException.
     */
    @Override
    public void execute(ResourceSubscriber<List<CurrencyExchangeQuoteViewModel>> resourceSubscriber, String[] params) {
        throw new UnsupportedOperationException("This PresentationUseCase needs dynamically provided params.");
    }
}
