/*
 * Holds the display strings for a quote's extended details: last price, net change, percent
 * change, total volume, high and low, plus an arrow direction. Instances can only be made through
 * the nested Builder, since the constructor is private. The Builder writes straight into one
 * instance and returns it from build. Outside code then reads the values through getters only.
 */
package ca.zenvazo.news.models.markets;

import ca.zenvazo.news.views.EquiTriangleDrawable;

public class ExtendedInfoViewModel {

    private String lastPrice;
    private String netChange;
    private String percentChange;
    private String totalVolume;
    private String high;
    private String low;
    /**
     * Arrow direction for EquiTriangleDrawable. Like every other field here, it stays null unless
     * the builder sets it.
     */
    private EquiTriangleDrawable.Direction changeDirection;

    private ExtendedInfoViewModel() {
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getNetChange() {
        return netChange;
    }

    public EquiTriangleDrawable.Direction getChangeDirection() {
        return changeDirection;
    }

    public String getPercentChange() {
        return percentChange;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public String getHigh() {
        return high;
    }

    public String getLow() {
        return low;
    }

    public static final class Builder {
        /**
         * The single model being filled; every with method writes into it and returns the builder
         * for chaining.
         */
        private ExtendedInfoViewModel extendedInfoViewModel;

        public Builder() {
            this.extendedInfoViewModel = new ExtendedInfoViewModel();
        }

        public Builder withLastPrice(String lastPrice) {
            extendedInfoViewModel.lastPrice = lastPrice;
            return this;
        }

        public Builder withNetChange(String netChange) {
            extendedInfoViewModel.netChange = netChange;
            return this;
        }

        public Builder withChangeDirection(EquiTriangleDrawable.Direction changeDirection) {
            extendedInfoViewModel.changeDirection = changeDirection;
            return this;
        }

        public Builder withPercentChange(String percentChange) {
            extendedInfoViewModel.percentChange = percentChange;
            return this;
        }

        public Builder withTotalVolume(String totalVolume) {
            extendedInfoViewModel.totalVolume = totalVolume;
            return this;
        }

        public Builder withHigh(String high) {
            extendedInfoViewModel.high = high;
            return this;
        }

        public Builder withLow(String low) {
            extendedInfoViewModel.low = low;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy. A with call made on the same builder
         * after build therefore still changes a model that has already been handed out, so use one
         * Builder per model.
         */
        public ExtendedInfoViewModel build() {
            return extendedInfoViewModel;
        }

    }
}
