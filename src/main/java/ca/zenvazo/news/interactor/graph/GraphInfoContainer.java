/*
 * Holds together a list of time series models, an interval button position, general graph info and
 * a search symbol. The values are fixed at construction and exposed through getters.
 */
package ca.zenvazo.news.interactor.graph;

import ca.zenvazo.news.models.graph.GeneralGraphInfoViewModel;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;

import java.util.List;

public class GraphInfoContainer {

    /**
     * Stored as the reference passed in, without a copy, so later changes the caller makes to that
     * list show through getTimeSeriesModels.
     */
    private final List<StockTimeSeriesModel> timeSeriesModels;
    private final int intervalButtonPosition;
    private final GeneralGraphInfoViewModel graphInfoViewModel;
    private final String searchSymbol;

    /**
     * No argument is checked, so any reference may be null and is returned as given.
     */
    public GraphInfoContainer(List<StockTimeSeriesModel> timeSeriesModels,
                              int intervalButtonPosition,
                              GeneralGraphInfoViewModel graphInfoViewModel,
                              String searchSymbol) {
        this.timeSeriesModels = timeSeriesModels;
        this.intervalButtonPosition = intervalButtonPosition;
        this.graphInfoViewModel = graphInfoViewModel;
        this.searchSymbol = searchSymbol;
    }

    public GeneralGraphInfoViewModel getGraphInfoViewModel() {
        return graphInfoViewModel;
    }

    public String getSearchSymbol() {
        return searchSymbol;
    }

    public List<StockTimeSeriesModel> getTimeSeriesModels() {
        return timeSeriesModels;
    }
}
