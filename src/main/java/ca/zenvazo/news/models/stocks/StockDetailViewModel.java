/*
 * Carries every text shown on a stock detail screen. The quote line is exposed through
 * IGraphInfoView (name, price, net and percent change, direction), alongside session and yearly
 * figures such as volume, high, low, market cap and P/E. All values arrive as preformatted strings
 * through the nested Builder, since the constructor is private. Three setters turn placeholder
 * inputs into "n/a": zero volume, zero EPS and an empty market cap. Every other setter stores its
 * argument unchanged.
 */
package ca.zenvazo.news.models.stocks;

import ca.zenvazo.news.models.graph.IGraphInfoView;
import ca.zenvazo.news.views.EquiTriangleDrawable;

public class StockDetailViewModel implements IGraphInfoView {
    private String currency;
    private String volume;
    private String bestEPSCurrentYear;
    private String currentMarketCap;
    private String high;
    private String low;
    private String openPrice;
    private String yield;
    private String yearHigh;
    private String yearLow;
    private String exchange;
    private String pe;

    private String displayName;
    private String price;
    private String netChange;
    private String percentChange;
    private EquiTriangleDrawable.Direction changeDirection;
    private String earningsPerShare;

    private StockDetailViewModel() {

    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Satisfies the interface's trade price with the price field, which is filled by
     * Builder.withPrice.
     */
    @Override
    public String getTradePrice() {
        return price;
    }

    @Override
    public String getNetChange() {
        return netChange;
    }

    @Override
    public EquiTriangleDrawable.Direction getChangeDirection() {
        return changeDirection;
    }

    @Override
    public String getPercentChange() {
        return percentChange;
    }

    public String getCurrency() {
        return currency;
    }

    public String getVolume() {
        return volume;
    }

    public String getBestEPSCurrentYear() {
        return bestEPSCurrentYear;
    }

    public String getCurrentMarketCap() {
        return currentMarketCap;
    }

    public String getHigh() {
        return high;
    }

    public String getLow() {
        return low;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public String getYield() {
        return yield;
    }

    public String getYearHigh() {
        return yearHigh;
    }

    public String getYearLow() {
        return yearLow;
    }

    public String getExchange() {
        return exchange;
    }

    public String getPe() {
        return pe;
    }

    /**
     * Builds into one instance created up front, and build() returns that same object, so a
     * builder should not be reused for a second view model. Fields that are never set stay null,
     * including the "n/a"-mapped ones, which change only when their setter runs.
     */
    public static final class Builder {
        private StockDetailViewModel viewModel = new StockDetailViewModel();

        public Builder withCurrency(String currency) {
            viewModel.currency = currency;
            return this;
        }

        /**
         * Only the exact string "0" becomes "n/a"; values such as "0.0" or "00" are kept as given.
         * A null argument throws NullPointerException because equals is called on it.
         */
        public Builder withVolume(String volume) {
            if(volume.equals("0")) {
                viewModel.volume = "n/a";
            } else {
                viewModel.volume = volume;
            }
            return this;
        }

        /**
         * The earningsPerShare value set here is separate from bestEPSCurrentYear, which is what
         * getBestEPSCurrentYear returns.
         */
        public Builder withEarnings(String earnings) {
            viewModel.earningsPerShare = earnings;
            return this;
        }

        public Builder withHigh(String high) {
            viewModel.high = high;
            return this;
        }

        public Builder withLow(String low) {
            viewModel.low = low;
            return this;
        }

        public Builder withOpenPrice(String openPrc) {
            viewModel.openPrice = openPrc;
            return this;
        }

        public Builder withYield(String yield) {
            viewModel.yield = yield;
            return this;
        }

        public Builder withYearHigh(String yearHigh) {
            viewModel.yearHigh = yearHigh;
            return this;
        }

        public Builder withYearLow(String yearLow) {
            viewModel.yearLow = yearLow;
            return this;
        }

        public Builder withExchange(String exchange) {
            viewModel.exchange = exchange;
            return this;
        }

        public Builder withPe(String pe) {
            viewModel.pe = pe;
            return this;
        }

        public Builder withDisplayName(String displayName) {
            viewModel.displayName = displayName;
            return this;
        }

        public Builder withPrice(String price) {
            viewModel.price = price;
            return this;
        }

        public Builder withNetChange(String netChange) {
            viewModel.netChange = netChange;
            return this;
        }

        public Builder withChangeDirection(EquiTriangleDrawable.Direction changeDirection) {
            viewModel.changeDirection = changeDirection;
            return this;
        }

        public Builder withPercentChange(String percentChange) {
            viewModel.percentChange = percentChange;
            return this;
        }

        public Builder withBestEPSCurrentYear(String bestEPSCurrentYear) {
            // Matches exactly "0.00": an EPS of "0" or "0.0" is stored as is, while "0.00" shows
            // as "n/a". Like withVolume, it needs a non-null argument.
            if(bestEPSCurrentYear.equals("0.00")) {
                viewModel.bestEPSCurrentYear = "n/a";
            } else {
                viewModel.bestEPSCurrentYear = bestEPSCurrentYear;
            }
            return this;
        }

        public Builder withCurrentMarketCap(String currentMarket) {
            // Unlike the volume and EPS setters, this one accepts null. Both null and "" show as
            // "n/a", while any other text, even "0", is kept.
            if(currentMarket == null || currentMarket.isEmpty()) {
                viewModel.currentMarketCap = "n/a";
            } else {
                viewModel.currentMarketCap = currentMarket;
            }
            return this;
        }

        public StockDetailViewModel build() {
            return viewModel;
        }
    }
}
