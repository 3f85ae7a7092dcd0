/*
 * Periodically fetches quotes for the pinned stock symbols and turns each batch into drawer view
 * models. A timer drives the stream: on every tick the pinned symbols are read again through
 * provideParams and passed to the multi-quote fetch. The resulting quote list is then mapped on
 * the UI scheduler. Callers cannot supply symbols themselves, because the explicit-params execute
 * is rejected.
 */
package ca.zenvazo.news.interactor.drawer;

import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleStockSymbolQuotes;
import ca.zenvazo.news.domain.model.symbol.StockSymbolQuote;
import ca.zenvazo.news.domain.pinned.PinnedStocksProvider;
import ca.zenvazo.news.fragments.drawer.stocks.mapper.PinnedStockViewMapper;
import ca.zenvazo.news.fragments.drawer.stocks.model.PinnedStockViewModel;
import ca.zenvazo.news.interactor.NonConcurrentIntervalPresentationUseCase;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.internal.SchedulerProvider;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GetPeriodicPinnedStockQuotes extends NonConcurrentIntervalPresentationUseCase<String[], List<PinnedStockViewModel>> {

    /**
     * Fetches one quote list for a whole array of symbols and is invoked once per timer tick.
     */
    private final GetHydraMultipleStockSymbolQuotes getHydraMultipleStockSymbolQuotes;
    private final PinnedStocksProvider pinnedStocksProvider;
    /**
     * Supplies the auto-refresh period, read as milliseconds in provideRequest.
     */
    private final IBrandConfiguration configuration;
    private final PinnedStockViewMapper pinnedStockViewMapper;

    public GetPeriodicPinnedStockQuotes(SchedulerProvider schedulerProvider,
                                        GetHydraMultipleStockSymbolQuotes getHydraMultipleStockSymbolQuotes,
                                        PinnedStocksProvider pinnedStocksProvider,
                                        IBrandConfiguration configuration,
                                        PinnedStockViewMapper pinnedStockViewMapper) {
        super(schedulerProvider);
        this.getHydraMultipleStockSymbolQuotes = getHydraMultipleStockSymbolQuotes;
        this.pinnedStocksProvider = pinnedStocksProvider;
        this.configuration = configuration;
        this.pinnedStockViewMapper = pinnedStockViewMapper;
    }

    /**
     * Read on every tick instead of once, so it always reflects the current pinned list.
     */
    @Override
    protected String[] provideParams() {
        return pinnedStocksProvider.getPinnedStocksSymbols();
    }

    /**
     * Builds the refresh stream. The interval fires immediately (initial delay 0) and then every
     * getStocksAutoRefresh() milliseconds, so a value of 30000 gives fetches at 0 s, 30 s, 60 s
     * and so on until disposal. Calling provideParams inside flatMap means pins added or removed
     * between ticks are used on the next fetch.
     */
    @Override
    protected Flowable<List<PinnedStockViewModel>> provideRequest() {
        // Because flatMap merges inner streams, a fetch slower than the period can overlap the
        // next one, and lists arrive in completion order. The mapper sits after observeOn, so
        // conversion runs on the UI scheduler. An error from any fetch ends the whole stream and
        // stops further ticks.
        return Flowable.interval(0, configuration.getStocksAutoRefresh(), TimeUnit.MILLISECONDS)
                .flatMap((Function<Long, Flowable<List<StockSymbolQuote>>>) aLong ->
                        getHydraMultipleStockSymbolQuotes
                                .execute(provideParams())
                                .toFlowable())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .map(pinnedStockViewMapper);
    }

    @Override
    protected Flowable<List<PinnedStockViewModel>> provideRequest(String[] params) {
        return null;
    }

    /**
     * Rejects caller-supplied symbols, since the symbols are taken from the pinned-stocks provider
     * on every tick.
     */
    @Override
    public void execute(ResourceSubscriber<List<PinnedStockViewModel>> subscriber, String[] params) {
        throw new UnsupportedOperationException("This PresentationUseCase requires dynamically provided params.");
    }
}
