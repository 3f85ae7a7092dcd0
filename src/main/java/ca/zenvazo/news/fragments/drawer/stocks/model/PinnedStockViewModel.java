/*
 * Holds the display strings and change direction for one pinned stock, filled in only through the
 * nested Builder because the constructor is private. A caller chains with calls on a Builder, then
 * reads the values back through the getters; any field never set stays null.
 */
package ca.zenvazo.news.fragments.drawer.stocks.model;

import ca.zenvazo.news.views.EquiTriangleDrawable;

public class PinnedStockViewModel {

    private String symbol;

    private String displayName;

    private String percentChange;

    private String tradePrice;

    private String netChange;

    /**
     * Set by withNetChangeDirection in the Builder, not by a method named after this field.
     */
    private EquiTriangleDrawable.Direction changeDirection;

    public String getNetChange() {
        return netChange;
    }

    private PinnedStockViewModel() {}

    public String getSymbol() {
        return symbol;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPercentChange() {
        return percentChange;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public EquiTriangleDrawable.Direction getChangeDirection() {
        return changeDirection;
    }

    /**
     * Each Builder creates one instance up front, and its with methods write straight into it, so
     * build returns that same object every time and later with calls on the same Builder still
     * change a model already built.
     */
    public static final class Builder {
        private PinnedStockViewModel pinnedStockViewModel;

        public Builder() {
            pinnedStockViewModel = new PinnedStockViewModel();
        }

        public Builder withSymbol(String symbol) {
            pinnedStockViewModel.symbol = symbol;
            return this;
        }

        public Builder withDisplayName(String displayName) {
            pinnedStockViewModel.displayName = displayName;
            return this;
        }

        public Builder withPercentChange(String percentChange) {
            pinnedStockViewModel.percentChange = percentChange;
            return this;
        }

        public Builder withTradePrice(String tradePrice) {
            pinnedStockViewModel.tradePrice = tradePrice;
            return this;
        }

        public Builder withNetChange(String netChange) {
            pinnedStockViewModel.netChange = netChange;
            return this;
        }

        public Builder withNetChangeDirection(EquiTriangleDrawable.Direction direction) {
            pinnedStockViewModel.changeDirection = direction;
            return this;
        }

        public PinnedStockViewModel build() {
            return pinnedStockViewModel;
        }
    }

}
