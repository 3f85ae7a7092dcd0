/*
 * Carries the text shown in a graph header: display name, price, net change, percent change, and
 * the direction of the change as an EquiTriangleDrawable.Direction. Values are set through the
 * chained Builder and read back only through getters; any value not set is null.
 */
package ca.zenvazo.news.models.graph;

import ca.zenvazo.news.views.EquiTriangleDrawable;

public class GeneralGraphInfoViewModel {
    private String price;
    private String netChangeString;
    private EquiTriangleDrawable.Direction changeDirection;
    private String displayName;
    private String percentChange;

    /**
     * Private, so only Builder creates instances.
     */
    private GeneralGraphInfoViewModel() {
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

    public String getDisplayName() {
        return displayName;
    }

    public String getPercentChange() {
        return percentChange;
    }

    /**
     * Each with method writes straight into the held instance, and build returns that same
     * instance, so later with calls still alter a model that was already built.
     */
    public static final class Builder {
        private GeneralGraphInfoViewModel viewModel;

        public Builder() {
            viewModel = new GeneralGraphInfoViewModel();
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

        public GeneralGraphInfoViewModel build() {
            return viewModel;
        }
    }
}
