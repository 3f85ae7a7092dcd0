/*
 * Holds the display name, percent change text and arrow direction for one TSX sector row.
 * Instances can only be made through the nested Builder.
 */
package ca.zenvazo.news.models.markets;

import ca.zenvazo.news.views.EquiTriangleDrawable;

public class TsxSectorViewModel {

    private String displayName;
    private String percentChange;
    /**
     * Set through withChangeDirection; it stays null if the builder never calls that method.
     */
    private EquiTriangleDrawable.Direction changeDirection;

    private TsxSectorViewModel() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public EquiTriangleDrawable.Direction getChangeDirection() {
        return changeDirection;
    }

    public String getPercentChange() {
        return percentChange;
    }

    public static final class Builder {
        /**
         * The instance that every with method writes into directly.
         */
        private TsxSectorViewModel viewModel;

        public Builder() {
            this.viewModel = new TsxSectorViewModel();
        }

        public Builder withDisplayName(String displayName) {
            viewModel.displayName = displayName;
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

        /**
         * Returns the instance the builder was writing into rather than a copy, so later with
         * calls on the same builder change the returned model.
         */
        public TsxSectorViewModel build() {
            return viewModel;
        }

    }
}
