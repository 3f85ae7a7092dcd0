/*
 * Holds the display values of one stock ticker entry: a symbol, a price, net change text and a
 * change direction. The constructor is private, so these values are set only through the nested
 * Builder. The Builder creates one instance up front and fills it in, and build hands back that
 * same instance, so a with call made after build still changes the object already returned.
 */
package ca.zenvazo.news.ticker.model;

import ca.zenvazo.news.views.EquiTriangleDrawable;

public class StockTickerViewModel {

    private String symbol;
    private String price;
    private String netChangeString;
    private EquiTriangleDrawable.Direction changeDirection;

    private StockTickerViewModel() {
        // No external instantiation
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

    public EquiTriangleDrawable.Direction getChangeDirection() {
        return changeDirection;
    }

    public static final class Builder {
        /**
         * Created once per Builder; any field never set stays null.
         */
        private StockTickerViewModel viewModel;

        public Builder() {
            viewModel = new StockTickerViewModel();
        }

        public Builder withSymbol(final String symbol) {
            viewModel.symbol = symbol;
            return this;
        }

        public Builder withPrice(final String price) {
            viewModel.price = price;
            return this;
        }

        public Builder withDirection(final EquiTriangleDrawable.Direction changeDirection) {
            viewModel.changeDirection = changeDirection;
            return this;
        }

        public Builder withNetChangeString(final String netChangeString) {
            viewModel.netChangeString = netChangeString;
            return this;
        }

        /**
         * Returns the shared instance, not a copy, so calling build twice yields the same object.
         */
        public StockTickerViewModel build() {
            return viewModel;
        }
    }
}
