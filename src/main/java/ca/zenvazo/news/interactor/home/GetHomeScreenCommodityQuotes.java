/*
 * Polls commodity quotes for the home screen and delivers them as view models on the ui scheduler.
 * provideRequest builds the whole stream: an interval ticks at once and then every refresh period,
 * each tick reads the current symbols through provideParams and fetches their quotes, and the
 * merged results go through the mapper. The period is read once when the stream is built, while
 * the symbols are read again on every tick. Callers must start it without params, because the
 * params overload of execute always throws.
 */
package ca.zenvazo.news.interactor.home;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleCommodityQuotes;
import ca.zenvazo.news.domain.model.symbol.CommodityQuote;
import ca.zenvazo.news.fragments.markets.mapper.MarketQuotesMapper;
import ca.zenvazo.news.interactor.NonConcurrentIntervalPresentationUseCase;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.stocks.CommodityQuoteViewModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class GetHomeScreenCommodityQuotes extends NonConcurrentIntervalPresentationUseCase<String[], List<CommodityQuoteViewModel>> {

    /**
     * Turns each fetched list of CommodityQuote into CommodityQuoteViewModel items through
     * mapCommodities.
     */
    private final MarketQuotesMapper marketQuotesMapper;
    private final GetHydraMultipleCommodityQuotes getMultipleCommodityQuotes;
    /**
     * Supplies the symbol array; it is queried on every tick rather than cached here.
     */
    private final QuoteInfoProvider quoteInfoProvider;
    /**
     * Supplies the refresh period, used as milliseconds.
     */
    private final IBrandConfiguration configuration;

    @Inject
    public GetHomeScreenCommodityQuotes(SchedulerProvider schedulerProvider,
                                        MarketQuotesMapper marketQuotesMapper,
                                        GetHydraMultipleCommodityQuotes getHydraMultipleCommodityQuotes,
                                        QuoteInfoProvider quoteInfoProvider,
                                        IBrandConfiguration configuration) {
        super(schedulerProvider);
        this.marketQuotesMapper = marketQuotesMapper;
        getMultipleCommodityQuotes = getHydraMultipleCommodityQuotes;
        this.quoteInfoProvider = quoteInfoProvider;
        this.configuration = configuration;
    }

    @Override
    protected String[] provideParams() {
        return quoteInfoProvider.getHomeScreenCommoditySymbols();
    }

    @Override
    protected Flowable<List<CommodityQuoteViewModel>> provideRequest() {
        // An initial delay of 0 makes the first fetch happen on subscription; with a period of
        // 60000 the fetches come at 0, 60 s, 120 s and so on. flatMap merges each fetch's result
        // into one stream, and an error from any fetch ends the polling.
        return Flowable.interval(0, configuration.getStocksAutoRefresh(), TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, Flowable<List<CommodityQuote>>>() {
                    @Override
                    public Flowable<List<CommodityQuote>> apply(Long tick) {
                        return getMultipleCommodityQuotes.execute(provideParams()).toFlowable();
                    }
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .map(marketQuotesMapper.mapCommodities());
    }

    @Override
    protected Flowable<List<CommodityQuoteViewModel>> provideRequest(String[] params) {
        return null;
    }

    /**
     * Symbols can't be passed in because each tick takes them from provideParams, so this overload
     * throws UnsupportedOperationException instead.
     */
    @Override
    public void execute(ResourceSubscriber<List<CommodityQuoteViewModel>> resourceSubscriber, String[] params) {
        throw new UnsupportedOperationException("This PresentationUseCase needs dynamically provided params");
    }

}
