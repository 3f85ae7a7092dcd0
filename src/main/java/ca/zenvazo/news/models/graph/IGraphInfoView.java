/*
 * Read-only view of a graph header: name, trade price, net and percent change, and change
 * direction.
 */
package ca.zenvazo.news.models.graph;

import ca.zenvazo.news.views.EquiTriangleDrawable;

public interface IGraphInfoView {
    String getTradePrice();
    String getNetChange();
    EquiTriangleDrawable.Direction getChangeDirection();
    String getDisplayName();
    String getPercentChange();
}
