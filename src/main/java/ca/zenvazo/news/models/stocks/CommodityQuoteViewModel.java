/*
 * A view model for one commodity quote row. It holds display-ready text for the name, trade price,
 * percent change and symbol, plus the direction for the change triangle. Because the constructor
 * is private, instances can only be made through the nested Builder. Each with* call writes one
 * field on the builder's single instance and returns the builder so calls can be chained.
 */
package ca.zenvazo.news.models.stocks;

import ca.zenvazo.news.views.EquiTriangleDrawable;

public class CommodityQuoteViewModel {
    private String displayName;
    private String tradePrice;
    private String percentChange;
    private EquiTriangleDrawable.Direction changeDirection;
    private String symbol;

    private CommodityQuoteViewModel() {

    }

    public String getSymbol() {
        return symbol;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public String getPercentChange() {
        return percentChange;
    }

    public EquiTriangleDrawable.Direction getChangeDirection() {
        return changeDirection;
    }

    /**
     * The Builder creates its instance up front, and build() hands back that same object rather
     * than a copy. Any with* call made after build() still changes the returned view model, so use
     * a fresh Builder for each quote. Fields that are never set stay null.
     */
    public static final class Builder {
        private CommodityQuoteViewModel commodityQuoteViewModel = new CommodityQuoteViewModel();

        public Builder withDisplayName(String displayName) {
            commodityQuoteViewModel.displayName = displayName;
            return this;
        }

        public Builder withTradePrice(String tradePrice) {
            commodityQuoteViewModel.tradePrice = tradePrice;
            return this;
        }

        public Builder withPercentChange(String percentChange) {
            commodityQuoteViewModel.percentChange = percentChange;
            return this;
        }

        public Builder withSymbol(String symbol) {
            commodityQuoteViewModel.symbol = symbol;
            return this;
        }

        public Builder withNetChangeDirection(EquiTriangleDrawable.Direction direction) {
            commodityQuoteViewModel.changeDirection = direction;
            return this;
        }

        public CommodityQuoteViewModel build() {
            return commodityQuoteViewModel;
        }
    }
}
