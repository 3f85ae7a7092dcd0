/*
 * Turns a list of StockMarket records into StockListItemViewModel rows, one per record and in list
 * order. Price, net change and percent change go through the two-decimal formatter. Total volume
 * is converted with String.valueOf.
 */
package ca.zenvazo.news.models.markets.mapper;

import ca.zenvazo.news.domain.model.symbol.StockMarket;
import ca.zenvazo.news.models.markets.StockListItemViewModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.EquiTriangleDrawable;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class StockMarketViewMapper implements Function<List<StockMarket>, List<StockListItemViewModel>> {
    StockMarketViewMapper() {
    }

    @Override
    public List<StockListItemViewModel> apply(List<StockMarket> stockTickers) {
        List<StockListItemViewModel> stockListItemViewModels = new ArrayList<>();

        // A null list gives an empty result instead of failing.
        if (stockTickers != null) {
            for (StockMarket stock : stockTickers) {
                // Here the formatter receives the signed net change, and percent change gets no
                // "%". Direction is NORTH for zero or more, so -0.4 gives SOUTH while -0.4 itself
                // is what gets formatted.
                stockListItemViewModels.add(new StockListItemViewModel.Builder()
                        .withSymbol(stock.getSymbol())
                        .withName(stock.getName())
                        .withPrice(Util.getStockFormattedTwoDecimal(stock.getPrice()))
                        .withDirection(stock.getNetChange() >= 0 ? EquiTriangleDrawable.Direction.NORTH : EquiTriangleDrawable.Direction.SOUTH)
                        .withNetChangeString(Util.getStockFormattedTwoDecimal(stock.getNetChange()))
                        .withPercentChange(Util.getStockFormattedTwoDecimal(stock.getPercentChange()))
                        .withTotalVolume(String.valueOf(stock.getTotalVolume()))
                        .build());

            }
        }
        return stockListItemViewModels;
    }
}
