/*
 * Turns a search response into a list of StockSearchResult domain objects. As an RxJava Function,
 * it can be passed to map on a stream. It unwraps the response's data, then that data's stocks
 * list, and builds one result per entity in list order.
 */
package ca.zenvazo.news.data.mapper;

import ca.zenvazo.news.data.entity.BaseStockResponse;
import ca.zenvazo.news.data.entity.ListResponseData;
import ca.zenvazo.news.data.entity.StockSearchResultEntity;
import ca.zenvazo.news.domain.model.symbol.StockSearchResult;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Mapper that takes an entity object and converts it to the domain representation the UI will use for search results
 */
public class SearchResultMapper implements Function<BaseStockResponse<ListResponseData<StockSearchResultEntity>>,
        List<StockSearchResult>> {

    /**
     * Dagger builds this through SearchResultMapper_Factory. It has no fields, so one instance can
     * serve repeated calls.
     */
    @Inject
    SearchResultMapper() {
        // no op
    }

    @Override
    public List<StockSearchResult> apply(BaseStockResponse<ListResponseData<StockSearchResultEntity>>
                                                 stockResult) {
        List<StockSearchResult> searchResults = new ArrayList<>();
        // A null data object or a null stocks list gives an empty list, not null, while
        // stockResult itself is not checked and must be non-null. Three entities give three
        // results in the same order.
        if (stockResult.getData() != null && stockResult.getData().getStocks() != null) {
            for (StockSearchResultEntity stockSearchResultEntity : stockResult.getData().getStocks()) {
                searchResults.add(new StockSearchResult(stockSearchResultEntity.getSymbol(),
                        stockSearchResultEntity.getName(), stockSearchResultEntity.getPrice(),
                        stockSearchResultEntity.getNetChange(), stockSearchResultEntity.getPercentChange(),
                        stockSearchResultEntity.getTotalVolume()));
            }
        }
        return searchResults;
    }
}
