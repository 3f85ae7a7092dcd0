/*
 * Polls for stock ticker data on a timer and turns each result into view models for the UI.
 * provideRequest(String) builds the stream: a tick fires at once and then every configured period,
 * each tick starts one fetch for the given parameter, and each fetched list goes through the view
 * mapper after switching to the UI scheduler. The no-argument entry points return null or throw,
 * so the stream is only built when a parameter is supplied.
 */
package ca.zenvazo.news.interactor.ticker;

import ca.zenvazo.news.domain.interactor.ticker.GetHydraStockTicker;
import ca.zenvazo.news.domain.model.ticker.StockTicker;
import ca.zenvazo.news.interactor.NonConcurrentIntervalPresentationUseCase;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.markets.mapper.StockTickerViewMapper;
import ca.zenvazo.news.ticker.model.StockTickerViewModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Use case class for obtaining stock ticker information periodically
 */

public class GetPeriodicStockTicker extends NonConcurrentIntervalPresentationUseCase<String, List<StockTickerViewModel>> {

    private final GetHydraStockTicker getStockTicker;
    private final IBrandConfiguration configuration;
    private final StockTickerViewMapper stockTickerViewMapper;

    /**
     * Package-private, so instances come from this package, such as through its factory; the
     * scheduler provider is passed to the superclass rather than kept here.
     */
    GetPeriodicStockTicker(SchedulerProvider schedulerProvider,
                           GetHydraStockTicker getStockTicker,
                           IBrandConfiguration configuration,
                           StockTickerViewMapper stockTickerViewMapper) {
        super(schedulerProvider);
        this.getStockTicker = getStockTicker;
        this.configuration = configuration;
        this.stockTickerViewMapper = stockTickerViewMapper;
    }

    @Override
    protected Flowable<List<StockTickerViewModel>> provideRequest() {
        // Not used: this use case only runs with a param
        return null;
    }

    @Override
    protected Flowable<List<StockTickerViewModel>> provideRequest(final String params) {
        // The first tick has zero delay, so data is fetched immediately; with an auto-refresh of
        // 30000, fetches start at 0, 30000 and 60000 ms. flatMap merges the fetches, so one slower
        // than the period can overlap the next, and results arrive in completion order.
        return Flowable.interval(0, configuration.getStocksAutoRefresh(), TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, Flowable<List<StockTicker>>>() {
                    @Override
                    public Flowable<List<StockTicker>> apply(Long aLong) {
                        return getStockTicker.execute(params).toFlowable();
                    }
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .map(stockTickerViewMapper);
    }

    @Override
    public void execute(ResourceSubscriber<List<StockTickerViewModel>> resourceSubscriber) {
        throw new UnsupportedOperationException("This PresentationUseCase does not support dynamically provided params.");
    }

}
