/*
 * Declares the remote stock-data endpoints as a Retrofit interface that returns RxJava Singles.
 * Each method is a GET whose relative path is resolved against the base URL of the Retrofit
 * instance that creates the service. Every response is wrapped in BaseStockResponse, which holds a
 * list (ListResponseData) or, for the company snapshot, a single item (ResponseData).
 * HydraStockRemoteSource calls these methods one to one.
 */
package ca.zenvazo.news.data.source.remote;

import ca.zenvazo.news.data.entity.BaseStockResponse;
import ca.zenvazo.news.data.entity.CommodityQuoteEntity;
import ca.zenvazo.news.data.entity.CompanySnapshotEntity;
import ca.zenvazo.news.data.entity.CurrencyExchangeEntity;
import ca.zenvazo.news.data.entity.ListResponseData;
import ca.zenvazo.news.data.entity.ResponseData;
import ca.zenvazo.news.data.entity.StockMarketsEntity;
import ca.zenvazo.news.data.entity.StockSearchResultEntity;
import ca.zenvazo.news.data.entity.StockSummaryEntity;
import ca.zenvazo.news.data.entity.StockSymbolEntity;
import ca.zenvazo.news.data.entity.StockTickerEntity;
import ca.zenvazo.news.data.entity.TimeSeriesEntryEntity;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HydraStockDataService {
    /**
     * The stockChart path serves three methods that send the same "s" parameter and differ only in
     * the entity type the response is parsed into. encoded = true inserts the value without
     * percent-encoding, so a comma-joined list such as "AAPL,MSFT" keeps its literal commas.
     */
    @GET("stockChart")
    Single<BaseStockResponse<ListResponseData<StockSymbolEntity>>> getStockSymbolData(@Query(encoded = true, value = "s") String stockSymbols);

    @GET("stockChart")
    Single<BaseStockResponse<ListResponseData<CommodityQuoteEntity>>> getCommodityData(@Query(encoded = true, value = "s") String commoditySymbols);

    @GET("stockChart")
    Single<BaseStockResponse<ListResponseData<CurrencyExchangeEntity>>> getCurrencyExchangeData(@Query(encoded = true, value = "s") String currencySymbol);

    @GET("ticker")
    Single<BaseStockResponse<ListResponseData<StockTickerEntity>>> getStockTicker(@Query(encoded = true, value = "s") String stockSymbol);

    /**
     * This is the only query here without encoded = true, so Retrofit percent-encodes free text in
     * the search query, such as spaces.
     */
    @GET("searchWithInfo")
    Single<BaseStockResponse<ListResponseData<StockSearchResultEntity>>> search(@Query("q") String query);

    /**
     * Interday and intraday requests take the same four parameters under the names s, startTstamp,
     * endTstamp and interval. All are sent as raw strings, so their format must already match what
     * the server expects.
     */
    @GET("interdayTimeSeries")
    Single<BaseStockResponse<ListResponseData<TimeSeriesEntryEntity>>> getInterdayTimeSeries(@Query(encoded = true, value = "s") String stockSymbol,
                                                                         @Query(encoded = true, value = "startTstamp") String startTimestamp,
                                                                         @Query(encoded = true, value = "endTstamp") String endTimestamp,
                                                                         @Query(encoded = true, value = "interval") String interval);

    @GET("intradayTimeSeries")
    Single<BaseStockResponse<ListResponseData<TimeSeriesEntryEntity>>> getIntradayTimeSeries(@Query(encoded = true, value = "s") String stockSymbol,
                                                                                          @Query(encoded = true, value = "startTstamp") String startTimestamp,
                                                                                          @Query(encoded = true, value = "endTstamp") String endTimestamp,
                                                                                          @Query(encoded = true, value = "interval") String interval);

    @GET("stockList")
    Single<BaseStockResponse<ListResponseData<StockMarketsEntity>>> getStockMarket(@Query(encoded = true, value = "s") String stockSymbol);

    /**
     * Returns ResponseData rather than ListResponseData, so the response carries one snapshot
     * object instead of a list.
     */
    @GET("static/companySnapshot")
    Single<BaseStockResponse<ResponseData<CompanySnapshotEntity>>> getCompanySnapshotData(@Query(encoded = true, value = "s") String stockSymbol);

    @GET("quote/summary")
    Single<BaseStockResponse<ListResponseData<StockSummaryEntity>>> getStockSummary(@Query(encoded = true, value = "s") String stockSymbols);
}
