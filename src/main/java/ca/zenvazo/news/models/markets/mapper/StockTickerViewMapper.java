/*
 * Maps a list of StockTicker records into StockTickerViewModel entries for the ticker, one per
 * record and in order. Each entry carries the symbol, the price at two decimals, a direction, and
 * a signed net change text.
 */
package ca.zenvazo.news.models.markets.mapper;

import ca.zenvazo.news.domain.model.ticker.StockTicker;
import ca.zenvazo.news.ticker.model.StockTickerViewModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.EquiTriangleDrawable;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class StockTickerViewMapper implements Function<List<StockTicker>, List<StockTickerViewModel>> {
    StockTickerViewMapper() {
    }

    @Override
    public List<StockTickerViewModel> apply(List<StockTicker> stockTickers) {
        List<StockTickerViewModel> stockListItemViewModels = new ArrayList<>();

        // A null list yields an empty result.
        if (stockTickers != null) {
            for (StockTicker stock : stockTickers) {
                // The sign is added by hand as "+" or "-", and the absolute value goes through
                // Util.getStockPriceValueWithLocale with "CAD". For example, -0.75 becomes "-"
                // followed by the formatted 0.75, and 0 becomes "+" with NORTH.
                stockListItemViewModels.add(new StockTickerViewModel.Builder()
                        .withSymbol(stock.getSymbol())
                        .withPrice(Util.getStockFormattedTwoDecimal(stock.getPrice()))
                        .withDirection(stock.getNetChange() >= 0.0f ? EquiTriangleDrawable.Direction.NORTH : EquiTriangleDrawable.Direction.SOUTH)
                        .withNetChangeString((stock.getNetChange() >= 0.0f ? "+" : "-") + Util.getStockPriceValueWithLocale(Math.abs(stock.getNetChange()), "CAD"))
                        .build());

            }
        }
        return stockListItemViewModels;
    }
}
