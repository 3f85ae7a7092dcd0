/*
 * Formats one StockSymbolQuote into an ExtendedInfoViewModel for the detail view. Price, net
 * change, year high and year low go through the two-decimal formatter. Volume goes through
 * Util.getStockVolumeFormatted, and percent change gets a "%" suffix.
 */
package ca.zenvazo.news.models.markets.mapper;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.model.symbol.StockSymbolQuote;
import ca.zenvazo.news.models.markets.ExtendedInfoViewModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.EquiTriangleDrawable;

import io.reactivex.functions.Function;

public class ExtendedInfoViewMapper implements Function<StockSymbolQuote, ExtendedInfoViewModel> {
    private final QuoteInfoProvider quoteInfoProvider;

    ExtendedInfoViewMapper(QuoteInfoProvider quoteInfoProvider) {
        this.quoteInfoProvider = quoteInfoProvider;
    }

    /**
     * The high and low fields are filled from the quote's year high and year low.
     */
    @Override
    public ExtendedInfoViewModel apply(StockSymbolQuote quote) {
        // Direction treats zero as up: a net change of 0 gives NORTH, while -0.25 gives SOUTH and
        // stores the formatted 0.25 as the net change text. Percent change keeps its sign.
        return new ExtendedInfoViewModel.Builder()
                .withChangeDirection(quote.getNetChange()>=0?EquiTriangleDrawable.Direction.NORTH:EquiTriangleDrawable.Direction.SOUTH)
                .withLastPrice(Util.getStockFormattedTwoDecimal(quote.getTradePrice()))
                .withNetChange(Util.getStockFormattedTwoDecimal(Math.abs(quote.getNetChange())))
                .withPercentChange(Util.getStockFormattedTwoDecimal(quote.getPercentChange())+"%")
                .withTotalVolume(Util.getStockVolumeFormatted(quote.getTotalVolume()))
                .withHigh(Util.getStockFormattedTwoDecimal(quote.getYearHigh()))
                .withLow(Util.getStockFormattedTwoDecimal(quote.getYearLow()))
                .build();
    }
}
