/*
 * Converts raw index, currency exchange and commodity quotes into display view models, and returns
 * each mapper as an RxJava Function that applies to a whole list. Each function pairs the i-th
 * quote with the i-th entry of a fixed EQuoteInfo array and uses it to look up the display title
 * through QuoteInfoProvider. The input order must therefore match that array, and the input list
 * must be no longer than it. Util formats the prices and changes, and the sign of the net change
 * is shown as an up or down triangle direction rather than in the text.
 */
package ca.zenvazo.news.fragments.markets.mapper;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.model.symbol.CommodityQuote;
import ca.zenvazo.news.domain.model.symbol.CurrencyExchangeQuote;
import ca.zenvazo.news.domain.model.symbol.StockSymbolQuote;
import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.models.stocks.CommodityQuoteViewModel;
import ca.zenvazo.news.models.stocks.CurrencyExchangeQuoteViewModel;
import ca.zenvazo.news.models.stocks.StockSymbolQuoteViewModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.EquiTriangleDrawable;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MarketQuotesMapper {

    /**
     * Every returned function shares this provider to turn an EQuoteInfo title resource id into
     * display text.
     */
    private final QuoteInfoProvider quoteInfoProvider;

    MarketQuotesMapper(QuoteInfoProvider quoteInfoProvider){
        this.quoteInfoProvider = quoteInfoProvider;
    }

    /**
     * Maps the index results to the view model
     */
    public Function<List<StockSymbolQuote>, List<StockSymbolQuoteViewModel>> mapIndices() {
        // Each call returns a new function object, and that object holds no state between
        // applications apart from the captured quoteInfoProvider.
        return new Function<List<StockSymbolQuote>, List<StockSymbolQuoteViewModel>>() {
            @Override
            public List<StockSymbolQuoteViewModel> apply(List<StockSymbolQuote> stockSymbolQuotes) {
                EQuoteInfo[] quoteInfos = EQuoteInfo.getIndices();
                List<StockSymbolQuoteViewModel> viewModels = new ArrayList<>();

                // An empty input yields an empty list; a quote list longer than the indices array
                // throws ArrayIndexOutOfBoundsException at quoteInfos[i].
                for(int i = 0; i < stockSymbolQuotes.size(); i++) {
                    StockSymbolQuote quote = stockSymbolQuotes.get(i);
                    // Price and net change are formatted from absolute values, and the direction
                    // is NORTH for any net change of zero or more. For example, a net change of
                    // -1.25 is formatted from 1.25 and marked SOUTH.
                    viewModels.add(new StockSymbolQuoteViewModel.Builder()
                            .withDisplayName(quoteInfoProvider.getTitleString(quoteInfos[i].getTitleResId()))
                            .withTradePrice(Util.getStockFormattedTwoDecimal(Math.abs(quote.getTradePrice())))
                            .withNetChange(Util.getStockFormattedTwoDecimal(Math.abs(quote.getNetChange())))
                            .withSymbol(quote.getSymbol())
                            .withNetChangeDirection(quote.getNetChange() >= 0 ? EquiTriangleDrawable.Direction.NORTH : EquiTriangleDrawable.Direction.SOUTH).build());
                }

                return viewModels;
            }
        };
    }

    /**
     * Maps the canadian currency exchange results to the view model
     */
    public Function<List<CurrencyExchangeQuote>, List<CurrencyExchangeQuoteViewModel>> mapCanadianCurrencies() {
        return new Function<List<CurrencyExchangeQuote>, List<CurrencyExchangeQuoteViewModel>>() {
            @Override
            public List<CurrencyExchangeQuoteViewModel> apply(List<CurrencyExchangeQuote> currencyExchangeQuotes) {
                return makeCurrencyList(EQuoteInfo.getCanadianCurrencies(), currencyExchangeQuotes);
            }

        };
    }

    /**
     * Maps the american currency exchange results to the view model
     */
    public Function<List<CurrencyExchangeQuote>, List<CurrencyExchangeQuoteViewModel>> mapAmericanCurrencies() {
        return new Function<List<CurrencyExchangeQuote>, List<CurrencyExchangeQuoteViewModel>>() {
            @Override
            public List<CurrencyExchangeQuoteViewModel> apply(List<CurrencyExchangeQuote> currencyExchangeQuotes) {
                return makeCurrencyList(EQuoteInfo.getAmericanCurrencies(), currencyExchangeQuotes);
            }

        };
    }

    /**
     * Both currency mappers use this method and differ only in the EQuoteInfo array they pass, so
     * Canadian and American titles come by position from getCanadianCurrencies or
     * getAmericanCurrencies.
     */
    private List<CurrencyExchangeQuoteViewModel> makeCurrencyList(EQuoteInfo[] quoteInfos, List<CurrencyExchangeQuote> currencyExchangeQuotes) {
        List<CurrencyExchangeQuoteViewModel> viewModels = new ArrayList<>();

        for(int i = 0; i < currencyExchangeQuotes.size(); i++) {

            CurrencyExchangeQuote quote = currencyExchangeQuotes.get(i);
            // The price is formatted together with the quote's own currency. The net change uses
            // four-decimal percent formatting of its absolute value, so its sign is carried only
            // by the direction.
            viewModels.add(new CurrencyExchangeQuoteViewModel.Builder()
                    .withDisplayName(quoteInfoProvider.getTitleString(quoteInfos[i].getTitleResId()))
                    .withCurrency(quote.getCurrency())
                    .withPrice(Util.formatCurrencyString(quote.getPrice(), quote.getCurrency()))
                    .withNetChange(Util.getStockPercentFormattedFourDecimal(Math.abs(quote.getNetChange())))
                    .withNetChangeDirection(quote.getNetChange() >= 0 ? EquiTriangleDrawable.Direction.NORTH : EquiTriangleDrawable.Direction.SOUTH).build());
        }

        return viewModels;
    }

    public Function<List<CommodityQuote>, List<CommodityQuoteViewModel>> mapCommodities() {
        return new Function<List<CommodityQuote>, List<CommodityQuoteViewModel>>() {
            @Override
            public List<CommodityQuoteViewModel> apply(List<CommodityQuote> commodityQuotes) {
                // Titles come by position from getCommodities, under the same length rule as the
                // index mapper.
                EQuoteInfo[] quoteInfos = EQuoteInfo.getCommodities();
                List<CommodityQuoteViewModel> viewModels = new ArrayList<>();

                for(int i = 0; i < commodityQuotes.size(); i++) {

                    CommodityQuote quote = commodityQuotes.get(i);
                    // Unlike the index mapper, this one formats the trade price without Math.abs.
                    // The arrow follows getNetChange, while the text shows the absolute percent
                    // change with % appended, so a percent change of -0.8 is formatted from 0.8
                    // and its direction is set by the net change.
                    viewModels.add(new CommodityQuoteViewModel.Builder()
                            .withDisplayName(quoteInfoProvider.getTitleString(quoteInfos[i].getTitleResId()))
                            .withTradePrice(Util.getStockFormattedTwoDecimal(quote.getTradePrice()))
                            .withNetChangeDirection(quote.getNetChange() >= 0 ? EquiTriangleDrawable.Direction.NORTH : EquiTriangleDrawable.Direction.SOUTH)
                            .withPercentChange(Util.getStockFormattedTwoDecimal(Math.abs(quote.getPercentChange())) + "%")
                            .withSymbol(quote.getSymbol()).build());
                }

                return viewModels;
            }
        };
    }
}
