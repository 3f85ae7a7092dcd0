/*
 * Builds sector rows from a list of quotes, labelling the quote at position i with the title of
 * EQuoteInfo.getSectors()[i], read through QuoteInfoProvider. The percent text is the absolute
 * percent change at two decimals, so the sign shows only in the arrow.
 */
package ca.zenvazo.news.models.markets.mapper;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.model.symbol.StockSymbolQuote;
import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.models.markets.TsxSectorViewModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.EquiTriangleDrawable;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class TsxSectorViewMapper implements Function<List<StockSymbolQuote>, List<TsxSectorViewModel>> {
    private final QuoteInfoProvider quoteInfoProvider;

    TsxSectorViewMapper(QuoteInfoProvider quoteInfoProvider) {
        this.quoteInfoProvider = quoteInfoProvider;
    }

    @Override
    public List<TsxSectorViewModel> apply(List<StockSymbolQuote> stockSymbolQuotes) {
        // The input order must match this array, and the list must not be longer than the array,
        // because each index is used to look up a title directly.
        EQuoteInfo[] quoteInfos = EQuoteInfo.getSectors();

        List<TsxSectorViewModel> viewModels = new ArrayList<>();
        for(int i = 0; i< stockSymbolQuotes.size(); i++) {
            StockSymbolQuote quote = stockSymbolQuotes.get(i);
            // Direction is taken from net change, while the text is taken from percent change. For
            // example, a net change of -0.3 with a percent change of -1.2 gives SOUTH and the
            // formatted 1.2. No "%" is added at this point.
            viewModels.add(new TsxSectorViewModel.Builder()
                    .withDisplayName(quoteInfoProvider.getTitleString(quoteInfos[i].getTitleResId()))
                    .withChangeDirection(quote.getNetChange()>=0?EquiTriangleDrawable.Direction.NORTH:EquiTriangleDrawable.Direction.SOUTH)
                    .withPercentChange(Util.getStockFormattedTwoDecimal(Math.abs(quote.getPercentChange())))
                    .build());
        }
        return viewModels;
    }
}
