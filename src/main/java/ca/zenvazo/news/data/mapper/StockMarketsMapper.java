/*
 * Converts a markets response into StockMarket domain objects for the UI. As an RxJava Function,
 * it can be used in map. It reads the response's data and its stocks list and produces one
 * StockMarket per entity, keeping list order.
 */
package ca.zenvazo.news.data.mapper;

import ca.zenvazo.news.data.entity.BaseStockResponse;
import ca.zenvazo.news.data.entity.ListResponseData;
import ca.zenvazo.news.data.entity.StockMarketsEntity;
import ca.zenvazo.news.domain.model.symbol.StockMarket;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Mapper that takes an entity object and converts it to the domain representation the UI will use for stock markets
 */
public class StockMarketsMapper implements
        Function<BaseStockResponse<ListResponseData<StockMarketsEntity>>, List<StockMarket>> {

    /**
     * Injected with no dependencies, and the mapper keeps no state between calls.
     */
    @Inject
    StockMarketsMapper() {
    }

    @Override
    public List<StockMarket> apply(BaseStockResponse<ListResponseData<StockMarketsEntity>> marketsResult) {
        List<StockMarket> stocks = new ArrayList<>();
        // A null data object or a null stocks list yields an empty list rather than null. The
        // response argument itself is not checked, so it must be non-null.
        if (marketsResult.getData() != null && marketsResult.getData().getStocks() != null) {
            for (int i = 0; i < marketsResult.getData().getStocks().size(); i++) {
                StockMarketsEntity entityStock = marketsResult.getData().getStocks().get(i);
                StockMarket stockMarket = new StockMarket(
                        entityStock.getSymbol(),
                        entityStock.getName(),
                        entityStock.getPrice(),
                        entityStock.getNetChange(),
                        entityStock.getPercentChange(),
                        entityStock.getTotalVolume());

                stocks.add(stockMarket);
            }
        }

        return stocks;
    }

}
