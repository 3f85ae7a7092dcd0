/*
 * Fetches price time series for a graph and maps them to time series models delivered on the UI
 * scheduler. The request's interval string decides whether the intraday or the interday source
 * serves it. Each call builds one Single, and the work runs once that Single is subscribed. The
 * no-request execute is rejected, so a request carrying an interval must always be given.
 */
package ca.zenvazo.news.interactor.graph;

import ca.zenvazo.news.domain.interactor.symbol.GetHydraInterdayTimeSeries;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraIntradayTimeSeries;
import ca.zenvazo.news.domain.interactor.symbol.GetTimeSeries;
import ca.zenvazo.news.interactor.NonConcurrentSinglePresentationUseCase;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.graph.mapper.TimeSeriesGraphViewMapper;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

public class GetTimeSeriesGraph extends NonConcurrentSinglePresentationUseCase<GetTimeSeries.GetTimeSeriesRequest, List<StockTimeSeriesModel>> {

    /**
     * Serves the "MONTHLY" interval.
     */
    private final GetHydraInterdayTimeSeries getHydraInterdayTimeSeries;
    /**
     * Serves the "HOUR" and "30MINUTES" intervals.
     */
    private final GetHydraIntradayTimeSeries getHydraIntradayTimeSeries;
    private final TimeSeriesGraphViewMapper timeSeriesGraphViewMapper;

    GetTimeSeriesGraph(SchedulerProvider schedulerProvider,
                       GetHydraInterdayTimeSeries getHydraInterdayTimeSeries,
                       GetHydraIntradayTimeSeries getHydraIntradayTimeSeries,
                       TimeSeriesGraphViewMapper timeSeriesGraphViewMapper) {
        super(schedulerProvider);
        this.getHydraInterdayTimeSeries = getHydraInterdayTimeSeries;
        this.getHydraIntradayTimeSeries = getHydraIntradayTimeSeries;
        this.timeSeriesGraphViewMapper = timeSeriesGraphViewMapper;
    }

    /**
     * Picks the source by interval. For example, "HOUR" or "30MINUTES" goes to the intraday series
     * and "MONTHLY" goes to the interday series. Any other value, such as "WEEKLY", throws here
     * while the Single is being built, so the caller gets the exception directly instead of an
     * error on the Single. A null interval makes the string switch throw NullPointerException.
     */
    @Override
    protected Single<List<StockTimeSeriesModel>> provideRequest(GetTimeSeries.GetTimeSeriesRequest getTimeSeriesRequest) {
        Single<List<StockTimeSeriesModel>> request;
        switch (getTimeSeriesRequest.getInterval()) {
            case "HOUR":
            case "30MINUTES":
                request = getHydraIntradayTimeSeries
                        .execute(getTimeSeriesRequest)
                        .map(timeSeriesGraphViewMapper);
                break;
            case "MONTHLY":
                request = getHydraInterdayTimeSeries
                        .execute(getTimeSeriesRequest)
                        .map(timeSeriesGraphViewMapper);
                break;
            default:
                throw new UnsupportedOperationException("Invalid interval for time series request");
        }
        // The scheduler hops are added once, after the switch, so both branches share them. The
        // mapping inside each branch runs before observeOn and therefore off the UI thread.
        return request.observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io());
    }

    /**
     * Rejected because there is no default request; the interval must come from the caller.
     */
    @Override
    public void execute(DisposableSingleObserver<List<StockTimeSeriesModel>> disposableSingleObserver) {
        throw new UnsupportedOperationException("This PresentationUseCase does not support dynamically provided params.");
    }
}
