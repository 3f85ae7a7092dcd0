/*
 * Fetches market data (tickers, stock, commodity and currency quotes, search results, time series,
 * market lists, company snapshots and summaries) from HydraStockRemoteSource and turns each raw
 * response into domain models. Every method follows the same chain: it requests a Single from the
 * remote source, moves downstream work to the computation scheduler with observeOn, then maps the
 * response through a mapper. The multi-symbol methods first comma-join their symbol arrays through
 * formatSymbolParams, so several symbols travel in one request. No subscribeOn is applied here, so
 * the thread the request itself starts on is decided outside this class.
 */
package ca.zenvazo.news.data.repository;

import android.text.TextUtils;

import ca.zenvazo.news.data.mapper.SearchResultMapper;
import ca.zenvazo.news.data.mapper.StockMarketsMapper;
import ca.zenvazo.news.data.mapper.StockTickerMapper;
import ca.zenvazo.news.data.mapper.SymbolMapper;
import ca.zenvazo.news.data.mapper.TimeSeriesMapper;
import ca.zenvazo.news.data.source.remote.HydraStockRemoteSource;
import ca.zenvazo.news.domain.model.company.CompanySnapshot;
import ca.zenvazo.news.domain.model.symbol.CommodityQuote;
import ca.zenvazo.news.domain.model.symbol.CurrencyExchangeQuote;
import ca.zenvazo.news.domain.model.symbol.StockMarket;
import ca.zenvazo.news.domain.model.symbol.StockSearchResult;
import ca.zenvazo.news.domain.model.symbol.StockSummary;
import ca.zenvazo.news.domain.model.symbol.StockSymbolQuote;
import ca.zenvazo.news.domain.model.symbol.TimeSeries;
import ca.zenvazo.news.domain.model.ticker.StockTicker;
import ca.zenvazo.news.domain.repository.HStockDataRepository;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Holds no mutable state, only the remote source and the mappers that are set once in the
 * constructor.
 */
public class HydraStockDataRepository implements HStockDataRepository {
    private final HydraStockRemoteSource hydraStockRemoteSource;
    private final StockTickerMapper stockTickerMapper;
    private final SymbolMapper symbolMapper;
    private final TimeSeriesMapper timeSeriesMapper;
    private final SearchResultMapper searchResultMapper;
    private final StockMarketsMapper stockMarketsMapper;

    /**
     * Package-private, so instances come from HydraStockDataRepository_Factory in this package; no
     * argument is checked for null, so a null dependency only surfaces when a method that uses it
     * is called.
     */
    HydraStockDataRepository(HydraStockRemoteSource hydraStockRemoteSource,
                             StockTickerMapper stockTickerMapper,
                             SymbolMapper symbolMapper,
                             TimeSeriesMapper timeSeriesMapper,
                             SearchResultMapper searchResultMapper,
                             StockMarketsMapper stockMarketsMapper) {
        this.hydraStockRemoteSource = hydraStockRemoteSource;
        this.stockTickerMapper = stockTickerMapper;
        this.symbolMapper = symbolMapper;
        this.timeSeriesMapper = timeSeriesMapper;
        this.searchResultMapper = searchResultMapper;
        this.stockMarketsMapper = stockMarketsMapper;
    }

    /**
     * The ticker mapper is passed straight to map, so StockTickerMapper itself acts as the RxJava
     * Function from raw response to ticker list; observeOn makes that mapping run on a computation
     * thread rather than the thread that delivered the response.
     */
    @Override
    public Single<List<StockTicker>> getStockTicker(String stockSymbol) {
        return hydraStockRemoteSource.getStockTicker(stockSymbol)
                .observeOn(Schedulers.computation())
                .map(stockTickerMapper);
    }

    /**
     * Uses the same remote call as getMultipleStockSymbolQuotes, and only the mapper differs: it
     * reduces the response to one quote instead of a list. The symbol is sent as given, without
     * joining.
     */
    @Override
    public Single<StockSymbolQuote> getSingleStockSymbolQuote(String stockSymbol) {
        return hydraStockRemoteSource.getStockSymbolQuote(stockSymbol)
                .observeOn(Schedulers.computation())
                .map(symbolMapper.getSingleStockSymbolQuoteMapper());
    }

    /**
     * Joins the symbols, so {"AAPL", "MSFT"} becomes "AAPL,MSFT", and sends them in a single
     * request; the mapper returns one quote per entry as a list.
     */
    @Override
    public Single<List<StockSymbolQuote>> getMultipleStockSymbolQuotes(String[] stockSymbols) {
        return hydraStockRemoteSource.getStockSymbolQuote(formatSymbolParams(stockSymbols))
                .observeOn(Schedulers.computation())
                .map(symbolMapper.getMultipleStockSymbolQuotesMapper());
    }

    /**
     * Same joined-symbol request pattern as stock quotes, but the response is parsed and mapped as
     * commodity quotes.
     */
    @Override
    public Single<List<CommodityQuote>> getMultipleCommodityQuotes(String[] commoditySymbols) {
        return hydraStockRemoteSource.getCommodityQuote(formatSymbolParams(commoditySymbols))
                .observeOn(Schedulers.computation())
                .map(symbolMapper.getMultipleCommodityQuotesMapper());
    }

    /**
     * Same pattern again, with the currency exchange mapper supplied by SymbolMapper.
     */
    @Override
    public Single<List<CurrencyExchangeQuote>> getMultipleCurrencyExchangeQuotes(String[] currencySymbols) {
        return hydraStockRemoteSource.getCurrencyExchangeQuote(formatSymbolParams(currencySymbols))
                .observeOn(Schedulers.computation())
                .map(symbolMapper.getMultipleCurrencyExchangeQuotesMapper());
    }

    @Override
    public Single<List<StockSearchResult>> search(String query) {
        return hydraStockRemoteSource.search(query)
                .observeOn(Schedulers.computation())
                .map(searchResultMapper);
    }

    /**
     * The interday and intraday methods differ only in the remote call; both pass the four strings
     * through untouched and share the time series mapper.
     */
    @Override
    public Single<TimeSeries> getInterdayTimeSeries(String stockSymbol, String startTimestamp, String endTimestamp, String interval) {
        return hydraStockRemoteSource.getInterdayTimeSeries(stockSymbol, startTimestamp, endTimestamp, interval)
                .observeOn(Schedulers.computation())
                .map(timeSeriesMapper.getTimeSeriesMapper());
    }

    @Override
    public Single<TimeSeries> getIntradayTimeSeries(String stockSymbol, String startTimestamp, String endTimestamp, String interval) {
        return hydraStockRemoteSource.getIntradayTimeSeries(stockSymbol, startTimestamp, endTimestamp, interval)
                .observeOn(Schedulers.computation())
                .map(timeSeriesMapper.getTimeSeriesMapper());
    }

    @Override
    public Single<List<StockMarket>> getStockMarket(String stockSymbol) {
        return hydraStockRemoteSource.getStockMarket(stockSymbol)
                .observeOn(Schedulers.computation())
                .map(stockMarketsMapper);
    }

    /**
     * Unlike the list endpoints, the snapshot response carries a single entity, and SymbolMapper
     * supplies the function that turns it into a CompanySnapshot.
     */
    @Override
    public Single<CompanySnapshot> getCompanySnapshot(String stockSymbol) {
        return hydraStockRemoteSource.getCompanySnapshotData(stockSymbol).
        observeOn(Schedulers.computation()).
                map(symbolMapper.getCompanySnapshotMapper());
    }

    @Override
    public Single<StockSummary> getStockSummary(String stockSymbol) {
        return hydraStockRemoteSource.getStockSummary(stockSymbol).
        observeOn(Schedulers.computation()).
                map(symbolMapper.getStockSummaryMapper());
    }

    /**
     * Joins with a bare comma and no spaces: a single element comes back unchanged, and an empty
     * array yields an empty string.
     */
    private String formatSymbolParams(String[] stockSymbols) {
        return TextUtils.join(",", stockSymbols);
    }
}
