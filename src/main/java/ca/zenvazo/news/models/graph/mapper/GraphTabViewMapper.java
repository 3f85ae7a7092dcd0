/*
 * Turns a list of market index quotes into graph-tab models by pairing each quote, by its
 * position, with an entry of EQuoteInfo.getIndices(). That entry's title resource is resolved
 * through the injected QuoteInfoProvider and upper-cased. Price and net change are shown as
 * absolute values at two decimals, so the sign of a change appears only in the direction arrow.
 */
package ca.zenvazo.news.models.graph.mapper;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.model.symbol.StockSymbolQuote;
import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.models.graph.GraphTabViewModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.EquiTriangleDrawable;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class GraphTabViewMapper implements Function<List<StockSymbolQuote>, List<GraphTabViewModel>> {
    private final QuoteInfoProvider quoteInfoProvider;
    GraphTabViewMapper(QuoteInfoProvider quoteInfoProvider) {
        this.quoteInfoProvider = quoteInfoProvider;
    }

    @Override
    public List<GraphTabViewModel> apply(List<StockSymbolQuote> stockSymbolQuotes) {
        // Quote i is labelled with quoteInfos[i], so the input list must be in the same order as
        // this array and no longer than it, or the lookup throws ArrayIndexOutOfBoundsException.
        EQuoteInfo[] quoteInfos = EQuoteInfo.getIndices();

        List<GraphTabViewModel> viewModels = new ArrayList<>();
        for(int i = 0; i< stockSymbolQuotes.size(); i++) {
            StockSymbolQuote quote = stockSymbolQuotes.get(i);
            // Direction is NORTH when net change is zero or more. For example, a net change of
            // -1.5 gives SOUTH together with the formatted 1.5. Percent change keeps its sign and
            // has "%" appended.
            viewModels.add(new GraphTabViewModel.Builder()
                    .withDisplayName(quoteInfoProvider.getTitleString(quoteInfos[i].getTitleResId()).toUpperCase())
                    .withPrice(Util.getStockFormattedTwoDecimal(Math.abs(quote.getTradePrice())))
                    .withDirection(quote.getNetChange()>=0?EquiTriangleDrawable.Direction.NORTH:EquiTriangleDrawable.Direction.SOUTH)
                    .withNetChangeString(Util.getStockFormattedTwoDecimal(Math.abs(quote.getNetChange())))
                    .withPercentChange(Util.getStockFormattedTwoDecimal(quote.getPercentChange())+"%")
                    .build());
        }
        return viewModels;
    }
}
