/*
 * Declares the asynchronous stock data lookups: company snapshots, time series, quotes, market
 * listings, tickers and symbol search. Each method returns an RxJava Single, which emits either
 * one result or an error, so callers get the data only once they subscribe.
 */
package ca.zenvazo.news.domain.repository;

import ca.zenvazo.news.domain.model.company.CompanySnapshot;
import ca.zenvazo.news.domain.model.symbol.CommodityQuote;
import ca.zenvazo.news.domain.model.symbol.CurrencyExchangeQuote;
import ca.zenvazo.news.domain.model.symbol.StockMarket;
import ca.zenvazo.news.domain.model.symbol.StockSearchResult;
import ca.zenvazo.news.domain.model.symbol.StockSummary;
import ca.zenvazo.news.domain.model.symbol.StockSymbolQuote;
import ca.zenvazo.news.domain.model.symbol.TimeSeries;
import ca.zenvazo.news.domain.model.ticker.StockTicker;

import io.reactivex.Single;

import java.util.List;

public interface HStockDataRepository {

    public Single<CompanySnapshot> getCompanySnapshot(String symbol);

    /**
     * The interday and intraday queries share one shape: a symbol, a start and end bound, and a
     * frequency string, all passed as plain strings.
     */
    public Single<TimeSeries> getInterdayTimeSeries(String symbol, String startDate, String endDate, String frequency);

    public Single<TimeSeries> getIntradayTimeSeries(String symbol, String startTime, String endTime, String frequency);
    
    /**
     * The multiple-quote methods take an array of symbols and emit a single list of quotes for the
     * whole request.
     */
    public Single<List<CommodityQuote>> getMultipleCommodityQuotes(String[] symbols);
    
    public Single<List<CurrencyExchangeQuote>> getMultipleCurrencyExchangeQuotes(String[] symbols);
    
    public Single<List<StockSymbolQuote>> getMultipleStockSymbolQuotes(String[] symbols);
    
    public Single<StockSymbolQuote> getSingleStockSymbolQuote(String symbol);
    
    /**
     * @param exchange - market identifier, e.g. "CA" or "US"
     */
    public Single<List<StockMarket>> getStockMarket(String exchange);
    
    public Single<StockSummary> getStockSummary(String symbol);

    /**
     * Takes one symbol but emits a list of ticker entries.
     */
    public Single<List<StockTicker>> getStockTicker(String symbol);
    
    public Single<List<StockSearchResult>> search(String term);
}
