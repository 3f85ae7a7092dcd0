/*
 * Keeps home-screen index quotes up to date by polling and delivering StockSymbolQuoteViewModel
 * lists on the ui scheduler. In provideRequest, an interval ticks immediately and then at the
 * configured period; each tick fetches stock symbol quotes for the array that provideParams reads
 * from quoteInfoProvider, and mapIndices converts the merged results. The period is read when the
 * stream is built, while the symbols are read again for each fetch. Since the params overload of
 * execute throws, the use case has to be started without params.
 */
package ca.zenvazo.news.interactor.home;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleStockSymbolQuotes;
import ca.zenvazo.news.domain.model.symbol.StockSymbolQuote;
import ca.zenvazo.news.fragments.markets.mapper.MarketQuotesMapper;
import ca.zenvazo.news.interactor.NonConcurrentIntervalPresentationUseCase;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.stocks.StockSymbolQuoteViewModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class GetHomeScreenIndexQuotes extends NonConcurrentIntervalPresentationUseCase<String[], List<StockSymbolQuoteViewModel>> {

    /**
     * Provides mapIndices, which converts StockSymbolQuote lists to view-model lists.
     */
    private final MarketQuotesMapper marketQuotesMapper;
    private final GetHydraMultipleStockSymbolQuotes getHydraMultipleStockSymbolQuotes;
    /**
     * Holds the index symbols; it is consulted on every tick.
     */
    private final QuoteInfoProvider quoteInfoProvider;
    private final IBrandConfiguration configuration;

    @Inject
    GetHomeScreenIndexQuotes(SchedulerProvider schedulerProvider,
                             MarketQuotesMapper marketQuotesMapper,
                             GetHydraMultipleStockSymbolQuotes getHydraMultipleStockSymbolQuotes,
                             QuoteInfoProvider quoteInfoProvider,
                             IBrandConfiguration configuration) {
        super(schedulerProvider);
        this.marketQuotesMapper = marketQuotesMapper;
        this.getHydraMultipleStockSymbolQuotes = getHydraMultipleStockSymbolQuotes;
        this.quoteInfoProvider = quoteInfoProvider;
        this.configuration = configuration;
    }

    @Override
    protected Flowable<List<StockSymbolQuoteViewModel>> provideRequest() {
        // With delay 0 the first request fires on subscription; with a period of 15000 the
        // requests follow at 15 s, 30 s and so on. flatMap merges each request's list into the
        // stream, and an error from one request ends the polling.
        return Flowable.interval(0, configuration.getStocksAutoRefresh(), TimeUnit.MILLISECONDS)
                       .flatMap(new Function<Long, Flowable<List<StockSymbolQuote>>>() {
                           @Override public Flowable<List<StockSymbolQuote>> apply(Long aLong) {
                               return getHydraMultipleStockSymbolQuotes.execute(provideParams()).toFlowable();
                           }
                       })
                       .subscribeOn(schedulerProvider.io())
                       .observeOn(schedulerProvider.ui())
                       .map(marketQuotesMapper.mapIndices());
    }

    @Override
    protected Flowable<List<StockSymbolQuoteViewModel>> provideRequest(String[] params) {
        return null;
    }

    /**
     * Params can't be supplied because the symbols come from provideParams on each tick, so this
     * overload throws UnsupportedOperationException.
     */
    @Override
    public void execute(ResourceSubscriber<List<StockSymbolQuoteViewModel>> resourceSubscriber, String[] params) {
        throw new UnsupportedOperationException("This PresentationUseCase needs dynamically provided params");
    }

    /**
     * Called once per tick from the flatMap above rather than once per subscription, so it
     * reflects the current symbol list.
     */
    @Override
    protected String[] provideParams() {
        return quoteInfoProvider.getHomeScreenIndexSymbols();
    }
}
