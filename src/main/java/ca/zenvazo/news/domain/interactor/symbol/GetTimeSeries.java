/*
 * Abstract base for use cases that turn a GetTimeSeriesRequest into a TimeSeries through the
 * shared HStockDataRepository. It leaves buildUseCaseRequest to subclasses. It also defines the
 * request type, which carries the symbol, the time range and the interval, all as strings.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.interactor.SingleUseCase;
import ca.zenvazo.news.domain.model.symbol.TimeSeries;
import ca.zenvazo.news.domain.repository.HStockDataRepository;

public abstract class GetTimeSeries extends
    SingleUseCase<GetTimeSeries.GetTimeSeriesRequest, TimeSeries> {

  protected final HStockDataRepository hydraStockDataRepository;

  /**
   * Package-private, so only subclasses in this package can call it.
   */
  GetTimeSeries(HStockDataRepository stockDataRepository) {
    hydraStockDataRepository = stockDataRepository;
  }

  public static class GetTimeSeriesRequest {

    /**
     * The fields are protected and only interval has a getter, so subclasses in this package read
     * the symbol and timestamps directly.
     */
    protected String stockSymbol;
    protected String startTimestamp;
    protected String endTimestamp;
    protected String interval;

    public GetTimeSeriesRequest(String stockSymbol, String startTimestamp, String endTimestamp,
        String interval) {
      this.stockSymbol = stockSymbol;
      this.startTimestamp = startTimestamp;
      this.endTimestamp = endTimestamp;
      this.interval = interval;
    }

    public String getInterval() {
      return interval;
    }
  }
}
