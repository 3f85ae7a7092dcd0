/*
 * Describes one row of a stock list as display strings (name, trade price, net change, symbol)
 * plus the direction of the change triangle. The private constructor leaves the nested Builder as
 * the only way to create one. Each with* method fills a single field and returns the builder so
 * calls can be chained.
 */
package ca.zenvazo.news.models.stocks;

import ca.zenvazo.news.views.EquiTriangleDrawable;

public class StockSymbolQuoteViewModel {
    private String displayName;
    private String tradePrice;
    private String netChange;
    private String symbol;
    private EquiTriangleDrawable.Direction changeDirection;

    private StockSymbolQuoteViewModel() {

    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public String getNetChange() {
        return netChange;
    }

    public String getSymbol() { return symbol; }

    public EquiTriangleDrawable.Direction getChangeDirection() { return changeDirection; }


    public static final class Builder {
        private StockSymbolQuoteViewModel stockSymbolQuoteViewModel = new StockSymbolQuoteViewModel();

        public Builder withDisplayName(String displayName) {
            stockSymbolQuoteViewModel.displayName = displayName;
            return this;
        }

        public Builder withTradePrice(String tradePrice) {
            stockSymbolQuoteViewModel.tradePrice = tradePrice;
            return this;
        }

        public Builder withNetChange(String netChange) {
            stockSymbolQuoteViewModel.netChange = netChange;
            return this;
        }

        public Builder withSymbol(String symbol) {
            stockSymbolQuoteViewModel.symbol = symbol;
            return this;
        }

        public Builder withNetChangeDirection(EquiTriangleDrawable.Direction direction) {
            stockSymbolQuoteViewModel.changeDirection = direction;
            return this;
        }

        /**
         * Returns the instance the builder has been filling all along, not a copy. Any with* call
         * after build() still alters it, and fields that are never set stay null.
         */
        public StockSymbolQuoteViewModel build() {
            return stockSymbolQuoteViewModel;
        }
    }
}
