/*
 * Converts a ticker response into StockTicker domain objects, keeping only symbol, price and net
 * change from each entity. As an RxJava Function, it can be passed to map on a stream, and output
 * order follows the stocks list.
 */
package ca.zenvazo.news.data.mapper;

import ca.zenvazo.news.data.entity.BaseStockResponse;
import ca.zenvazo.news.data.entity.ListResponseData;
import ca.zenvazo.news.data.entity.StockTickerEntity;
import ca.zenvazo.news.domain.model.ticker.StockTicker;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Mapper that takes an entity object and converts it to the domain representation the UI will use for stock tickers
 */
public class StockTickerMapper implements Function<BaseStockResponse<ListResponseData<StockTickerEntity>>, List<StockTicker>> {

    /**
     * There are no dependencies to inject.
     */
    @Inject
    StockTickerMapper() {

    }

    @Override
    public List<StockTicker> apply(BaseStockResponse<ListResponseData<StockTickerEntity>> tickerResult) {
        List<StockTicker> stocks = new ArrayList<>();
        // Null data or a null stocks list gives an empty list, while the response itself must be
        // non-null. For example, two entities give two tickers in the same order.
        if (tickerResult.getData() != null && tickerResult.getData().getStocks() != null) {
            for (int i = 0; i < tickerResult.getData().getStocks().size(); i++) {
                StockTickerEntity entityStock = tickerResult.getData().getStocks().get(i);
                StockTicker ticker = new StockTicker(
                        entityStock.getSymbol(),
                        entityStock.getPrice(),
                        entityStock.getNetChange()
                );
                stocks.add(ticker);
            }
        }

        return stocks;
    }

}
