/*
 * Holds the display strings for one row of a stock list: symbol, price, net change, percent
 * change, total volume and change direction. Values can be set only through the nested Builder,
 * which writes into a single instance and returns it from build.
 */
package ca.zenvazo.news.models.markets;

import ca.zenvazo.news.views.EquiTriangleDrawable;

public class StockListItemViewModel {
    private String symbol;
    private String name;
    private String price;
    private String netChangeString;
    private String percentChange;
    private String totalVolume;
    /**
     * Arrow direction for the row. It is set by withDirection and stays null if that method is
     * never called.
     */
    private EquiTriangleDrawable.Direction changeDirection;

    private StockListItemViewModel() {
    }

    public String getSymbol() {
        return symbol;
    }

    public String getPrice() {
        return price;
    }

    public String getNetChangeString() {
        return netChangeString;
    }

    public String getPercentChange() {
        return percentChange;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public EquiTriangleDrawable.Direction getChangeDirection() {
        return changeDirection;
    }

    public static final class Builder {
        /**
         * The single instance being filled; any field that is never set stays null.
         */
        private StockListItemViewModel viewModel;

        public Builder() {
            viewModel = new StockListItemViewModel();
        }

        public Builder withSymbol(String symbol) {
            viewModel.symbol = symbol;
            return this;
        }

        public Builder withName(String name) {
            viewModel.name = name;
            return this;
        }

        public Builder withPrice(String price) {
            viewModel.price = price;
            return this;
        }

        public Builder withDirection(EquiTriangleDrawable.Direction netChangeDirection) {
            viewModel.changeDirection = netChangeDirection;
            return this;
        }

        public Builder withNetChangeString(String netChangeString) {
            viewModel.netChangeString = netChangeString;
            return this;
        }

        public Builder withPercentChange(String percentChange) {
            viewModel.percentChange = percentChange;
            return this;
        }

        public Builder withTotalVolume(String totalVolume) {
            viewModel.totalVolume = totalVolume;
            return this;
        }

        /**
         * Hands back the builder's own instance, so reusing a builder after build keeps changing
         * that row; create a new Builder for each row.
         */
        public StockListItemViewModel build() {
            return viewModel;
        }
    }
}
