/*
 * Holds the same five graph header values as the general graph view model, but exposes them
 * through IGraphInfoView so callers can depend on the interface. It is built with the chained
 * Builder, and fields that are not set remain null.
 */
package ca.zenvazo.news.models.graph;

import ca.zenvazo.news.views.EquiTriangleDrawable;

public class GraphTabViewModel implements IGraphInfoView {

    private String price;
    private String netChangeString;
    private EquiTriangleDrawable.Direction changeDirection;
    private String displayName;
    private String percentChange;

    private GraphTabViewModel() {
    }

    /**
     * Maps the value given to withPrice onto the interface's trade price.
     */
    @Override
    public String getTradePrice() {
        return price;
    }

    /**
     * Returns the text given to withNetChangeString.
     */
    @Override
    public String getNetChange() {
        return netChangeString;
    }

    @Override
    public EquiTriangleDrawable.Direction getChangeDirection() {
        return changeDirection;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getPercentChange() {
        return percentChange;
    }

    public static final class Builder {
        private GraphTabViewModel viewModel;

        public Builder() {
            viewModel = new GraphTabViewModel();
        }

        public Builder withDisplayName(String name) {
            viewModel.displayName = name;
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

        /**
         * Returns the instance the builder has been filling, not a copy, so reusing the builder
         * after build changes the earlier result.
         */
        public GraphTabViewModel build() {
            return viewModel;
        }
    }
}
