/*
 * Converts a list response of price bars into a TimeSeries whose entries carry open, high, low,
 * close, volume and a timestamp in epoch milliseconds. The injected date format parses each
 * entry's timestamp text. Entries that fail to parse are dropped, and the series span is the time
 * between the first and last entries that were kept. Every apply call on a mapper uses that one
 * format object.
 */
package ca.zenvazo.news.data.mapper;

import ca.zenvazo.news.data.entity.BaseStockResponse;
import ca.zenvazo.news.data.entity.ListResponseData;
import ca.zenvazo.news.data.entity.TimeSeriesEntryEntity;
import ca.zenvazo.news.domain.model.symbol.TimeSeries;

import io.reactivex.functions.Function;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TimeSeriesMapper {
    /**
     * SimpleDateFormat keeps mutable state while parsing, so apply calls on the same mapper must
     * not run at the same time.
     */
    private final SimpleDateFormat simpleDateFormat;

    public TimeSeriesMapper(SimpleDateFormat simpleDateFormat) {
        this.simpleDateFormat = simpleDateFormat;
    }

    /**
     * Returns null when the timestamp cannot be parsed. The caller skips such entries.
     */
    private TimeSeries.TimeSeriesEntry createNewTimeSeries(TimeSeriesEntryEntity timeSeriesEntryEntity) {
        TimeSeries.TimeSeriesEntry entry = null;
        try {
            // The assignment happens only after the whole builder chain finishes, so a
            // ParseException from the timestamp leaves entry null and no partial entry escapes.
            entry = new TimeSeries.TimeSeriesEntry.Builder()
                    .withClose(timeSeriesEntryEntity.getClose())
                    .withHigh(timeSeriesEntryEntity.getHigh())
                    .withLow(timeSeriesEntryEntity.getLow())
                    .withOpen(timeSeriesEntryEntity.getOpen())
                    .withTimestamp(simpleDateFormat.parse(timeSeriesEntryEntity.getTimestamp()).getTime())
                    .withHigh(timeSeriesEntryEntity.getHigh())
                    .withVolume(timeSeriesEntryEntity.getVolume())
                    .build();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return entry;
    }

    public Function<BaseStockResponse<ListResponseData<TimeSeriesEntryEntity>>, TimeSeries> getTimeSeriesMapper() {
        return new Function<BaseStockResponse<ListResponseData<TimeSeriesEntryEntity>>, TimeSeries>() {
            @Override
            public TimeSeries apply(BaseStockResponse<ListResponseData<TimeSeriesEntryEntity>> response) {
                List<TimeSeries.TimeSeriesEntry> timeSeriesEntries = new ArrayList<>();

                if (response.getData() != null) {
                    for (TimeSeriesEntryEntity timeSeriesEntryEntity : response.getData().getStocks()) {
                        TimeSeries.TimeSeriesEntry entry = createNewTimeSeries(timeSeriesEntryEntity);
                        if (entry != null) {
                            timeSeriesEntries.add(entry);
                        }
                    }
                }
                // An empty or null payload gives an empty series with a span of 0. A single entry
                // gives a span of 0.
                if (timeSeriesEntries.isEmpty()) {
                    return new TimeSeries(timeSeriesEntries, 0);
                }
                // The span uses list order, not the smallest and largest timestamps. For example,
                // entries parsed at 09:30 and 16:00 on one day give 23,400,000 ms, and a payload
                // in descending order gives a negative span. If the first raw entry failed to
                // parse, the span starts at the next entry that was kept.
                TimeSeries.TimeSeriesEntry last = timeSeriesEntries.get(timeSeriesEntries.size() - 1);
                TimeSeries.TimeSeriesEntry first = timeSeriesEntries.get(0);
                return new TimeSeries(timeSeriesEntries, last.getTimestampMillis() - first.getTimestampMillis());
            }
        };
    }
}
