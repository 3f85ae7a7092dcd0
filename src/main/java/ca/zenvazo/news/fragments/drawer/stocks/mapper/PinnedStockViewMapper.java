/*
 * Turns a list of stock quotes into display models for the pinned-stock list, one model per quote
 * in the same order. Prices and changes are turned into strings here, and a percent change of
 * exactly -1 yields dash placeholders. The direction arrow comes from the sign of the net change.
 */
package ca.zenvazo.news.fragments.drawer.stocks.mapper;

import ca.zenvazo.news.domain.model.symbol.StockSymbolQuote;
import ca.zenvazo.news.fragments.drawer.stocks.model.PinnedStockViewModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.EquiTriangleDrawable;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PinnedStockViewMapper implements Function<List<StockSymbolQuote>, List<PinnedStockViewModel>> {

    PinnedStockViewMapper() {
    }

    @Override
    public List<PinnedStockViewModel> apply(List<StockSymbolQuote> quotes) {
        // Presized to the input; an empty list yields an empty result, and a null list throws at
        // size().
        List<PinnedStockViewModel> pinnedStocks = new ArrayList<>(quotes.size());

        for (StockSymbolQuote quote : quotes) {
            // a percent change of -1 marks a quote without data
            boolean equal = quote.getPercentChange() == -1.0F;
            // Both money fields fall back to a dash together, so a placeholder row never shows a
            // half-filled quote.
            String netChange = equal ? "-" : Util.getStockPriceValueWithLocale(quote.getNetChange(), "CAD");
            // The sign is dropped with Math.abs, so -2.345 is formatted from 2.345 and gets "%"
            // appended; the arrow carries the direction instead.
            String percentChange = equal ? "-%" : Util.getStockFormattedTwoDecimal(Math.abs(quote.getPercentChange())) + "%";
            // Plain concatenation with no locale or rounding: a trade price of 12.5 gives "$12.5".
            String tardePrice = equal ? "-" : "$" + quote.getTradePrice();
            pinnedStocks.add(new PinnedStockViewModel.Builder()
                                     .withSymbol(quote.getSymbol())
                                     .withDisplayName(quote.getName())
                                     .withPercentChange(percentChange)
                                     .withTradePrice(tardePrice)
                                     .withNetChange(netChange)
                                     .withNetChangeDirection(quote.getNetChange() >= 0 ?
                                                                     EquiTriangleDrawable.Direction.NORTH :
                                                                     EquiTriangleDrawable.Direction.SOUTH)
                                     .build());
        }
        return pinnedStocks;
    }

}
