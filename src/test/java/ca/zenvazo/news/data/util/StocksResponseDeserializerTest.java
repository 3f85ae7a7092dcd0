/*
 * Parses stock response envelopes with Gson, using StocksResponseDeserializer for
 * BaseStockResponse. Each TypeToken passes the full generic type, which fixes the shape of "data".
 * In the time-series test it is a list under "stocks" with invalidSymbols; in the snapshot test it
 * is a single entity that is the whole data object. The time-series result then goes through
 * TimeSeriesMapper into domain entries.
 */
package ca.zenvazo.news.data.util;

import ca.zenvazo.news.data.entity.BaseStockResponse;
import ca.zenvazo.news.data.entity.CompanySnapshotEntity;
import ca.zenvazo.news.data.entity.ListResponseData;
import ca.zenvazo.news.data.entity.ResponseData;
import ca.zenvazo.news.data.entity.TimeSeriesEntryEntity;
import ca.zenvazo.news.data.mapper.TimeSeriesMapper;
import ca.zenvazo.news.domain.model.symbol.TimeSeries;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class StocksResponseDeserializerTest {

    /**
     * Registering against the raw class makes Gson use this deserializer for every
     * parameterization of BaseStockResponse.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(BaseStockResponse.class, new StocksResponseDeserializer()).create();

    @Test
    public void timeSeriesEnvelopeIsReadAndMapped() throws Exception {
        BaseStockResponse<ListResponseData<TimeSeriesEntryEntity>> response = gson.fromJson(
                "{\"duration\":3,\"statusCode\":200,\"generatedTimestamp\":\"2026-03-05T15:00:00Z\",\"data\":{\"stocks\":["
                        + "{\"timestamp\":\"2026-03-05T14:30:00Z\",\"open\":10.0,\"high\":11.0,\"low\":9.5,\"close\":10.5,\"volume\":1200},"
                        + "{\"timestamp\":\"2026-03-05T15:00:00Z\",\"open\":10.5,\"high\":12.0,\"low\":10.0,\"close\":11.75,\"volume\":900}],"
                        + "\"invalidSymbols\":[]}}",
                new TypeToken<BaseStockResponse<ListResponseData<TimeSeriesEntryEntity>>>() {}.getType());
        // The pattern treats the trailing Z as a literal, so the format must be set to UTC;
        // otherwise the timestamps would shift by the local offset.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        TimeSeries series = new TimeSeriesMapper(format).getTimeSeriesMapper().apply(response);

        assertEquals(2, series.getEntries().size());
        // A delta of 0.0 works because 11.75 is exact in binary floating point.
        assertEquals(11.75, series.getEntries().get(1).getClose(), 0.0);
        assertEquals(900, series.getEntries().get(1).getVolume());
        // 15:00 minus 14:30 is 30 minutes, and 30 × 60 × 1000 = 1,800,000 ms; both entries are
        // parsed in the same zone, so the difference is exact.
        assertEquals(1800000L, series.getEntries().get(1).getTimestampMillis() - series.getEntries().get(0).getTimestampMillis());
    }

    @Test
    public void companySnapshotIsTheWholeDataObject() {
        BaseStockResponse<ResponseData<CompanySnapshotEntity>> response = gson.fromJson(
                "{\"duration\":1,\"statusCode\":200,\"data\":{\"symbol\":\"RY:CN\",\"name\":\"Royal Bank of Canada\"}}",
                new TypeToken<BaseStockResponse<ResponseData<CompanySnapshotEntity>>>() {}.getType());

        // The first getData returns the envelope's data and the second the entity it wraps, built
        // from the whole "data" object.
        assertEquals("Royal Bank of Canada", response.getData().getData().getName());
    }
}
