/*
 * Wraps HydraStockDataService so the repository depends on this class rather than on the Retrofit
 * interface. Each method forwards its arguments to one service method and returns that Single
 * unchanged, with no mapping, scheduling or error handling. The returned types are therefore the
 * raw entities that the repository's mappers convert.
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

/**
 * Stateless apart from the service reference, which is set once in the constructor.
 */
public class HydraStockRemoteSource {
    private final HydraStockDataService hydraStockDataService;

    /**
     * Package-private; instances are built by HydraStockRemoteSource_Factory.
     */
    HydraStockRemoteSource(HydraStockDataService hydraStockDataService) {
        this.hydraStockDataService = hydraStockDataService;
    }

    public Single<BaseStockResponse<ListResponseData<StockTickerEntity>>> getStockTicker(String stockSymbol) {
        return hydraStockDataService.getStockTicker(stockSymbol);
    }

    /**
     * The argument may be one symbol or a comma-joined list; the repository uses this method for
     * both single and multiple stock quotes.
     */
    public Single<BaseStockResponse<ListResponseData<StockSymbolEntity>>> getStockSymbolQuote(String stockSymbols) {
        return hydraStockDataService.getStockSymbolData(stockSymbols);
    }

    /**
     * Calls getCommodityData, which hits the same stockChart path as the stock quotes.
     */
    public Single<BaseStockResponse<ListResponseData<CommodityQuoteEntity>>> getCommodityQuote(String commoditySymbol) {
        return hydraStockDataService.getCommodityData(commoditySymbol);
    }

    public Single<BaseStockResponse<ListResponseData<CurrencyExchangeEntity>>> getCurrencyExchangeQuote(String currencySymbol) {
        return hydraStockDataService.getCurrencyExchangeData(currencySymbol);
    }

    /**
     * Passes the raw query text through and leaves its encoding to Retrofit.
     */
    public Single<BaseStockResponse<ListResponseData<StockSearchResultEntity>>> search(String query) {
        return hydraStockDataService.search(query);
    }

    public Single<BaseStockResponse<ListResponseData<TimeSeriesEntryEntity>>> getInterdayTimeSeries(String stockSymbol, String startTimestamp, String endTimestamp, String interval) {
        return hydraStockDataService.getInterdayTimeSeries(stockSymbol, startTimestamp, endTimestamp, interval);
    }

    public Single<BaseStockResponse<ListResponseData<TimeSeriesEntryEntity>>> getIntradayTimeSeries(String stockSymbol, String startTimestamp, String endTimestamp, String interval) {
        return hydraStockDataService.getIntradayTimeSeries(stockSymbol, startTimestamp, endTimestamp, interval);
    }

    public Single<BaseStockResponse<ListResponseData<StockMarketsEntity>>> getStockMarket(String stockSymbol) {
        return hydraStockDataService.getStockMarket(stockSymbol);
    }

    /**
     * This is the one call whose response holds a single entity (ResponseData) instead of a list.
     */
    public Single<BaseStockResponse<ResponseData<CompanySnapshotEntity>>> getCompanySnapshotData(String stockSymbol) {
        return hydraStockDataService.getCompanySnapshotData(stockSymbol);
    }

    public Single<BaseStockResponse<ListResponseData<StockSummaryEntity>>> getStockSummary(String stockSymbols) {
        return hydraStockDataService.getStockSummary(stockSymbols);
    }
}
