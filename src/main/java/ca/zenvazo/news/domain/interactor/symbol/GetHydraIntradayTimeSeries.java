/*
 * Fetches an intraday time series by forwarding the request's symbol, start timestamp, end
 * timestamp and interval, in that order, to the repository field inherited from GetTimeSeries.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.model.symbol.TimeSeries;
import ca.zenvazo.news.domain.repository.HStockDataRepository;

import io.reactivex.Single;

public class GetHydraIntradayTimeSeries extends GetTimeSeries {
    /**
     * Package-private, so instances are made by its factory in this package.
     */
    GetHydraIntradayTimeSeries(HStockDataRepository hydraStockDataRepository) {
        super(hydraStockDataRepository);
    }

    @Override
    protected Single<TimeSeries> buildUseCaseRequest(GetTimeSeriesRequest getTimeSeriesRequest) {
        return hydraStockDataRepository.getIntradayTimeSeries(getTimeSeriesRequest.stockSymbol, getTimeSeriesRequest.startTimestamp, getTimeSeriesRequest.endTimestamp, getTimeSeriesRequest.interval);
    }
}
