/*
 * One point of a price series: the close price and traded volume at a timestamp given in
 * milliseconds. The fields are public, so the getters and direct field access are interchangeable.
 */
package ca.zenvazo.news.models.stocks;

public class StockTimeSeriesModel {
    public double volume;
    public double close;
    public long timeStampMillis;

    public StockTimeSeriesModel(double volume, double close, long timeStampMillis) {
        this.volume = volume;
        this.close = close;
        this.timeStampMillis = timeStampMillis;
    }

    public double getVolume() {
        return volume;
    }

    public double getClose() {
        return close;
    }

    public long getTimeStampMillis() {
        return timeStampMillis;
    }
}
