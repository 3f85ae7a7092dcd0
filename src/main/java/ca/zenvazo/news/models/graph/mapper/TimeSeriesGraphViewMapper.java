/*
 * Converts a TimeSeries into StockTimeSeriesModel points for graph drawing, one point per entry
 * and in the order that getEntries returns them. Each point keeps the entry's volume, close value
 * and timestamp in milliseconds.
 */
package ca.zenvazo.news.models.graph.mapper;

import ca.zenvazo.news.domain.model.symbol.TimeSeries;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class TimeSeriesGraphViewMapper implements Function<TimeSeries, List<StockTimeSeriesModel>> {
    TimeSeriesGraphViewMapper() {
    }

    @Override
    public List<StockTimeSeriesModel> apply(TimeSeries timeSeries) {
        List<StockTimeSeriesModel> viewModels = new ArrayList<>();

        // A null series produces an empty list rather than an exception, so the graph receives no
        // points.
        if (timeSeries != null) {
            for (TimeSeries.TimeSeriesEntry entry : timeSeries.getEntries()) {
                viewModels.add(new StockTimeSeriesModel(entry.getVolume(), entry.getClose(), entry.getTimestampMillis()));

            }
        }
        return viewModels;
    }
}
