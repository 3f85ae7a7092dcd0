package ca.zenvazo.news.data.entity;

/**
 * One point of a stock's time series. The timestamp is text the mapper parses with its injected
 * format.
 */
public class TimeSeriesEntryEntity {

    private double open;
    private double high;
    private double low;
    private double close;
    private int volume;
    private String timestamp;

    public double getOpen() {
        return open;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getClose() {
        return close;
    }

    public int getVolume() {
        return volume;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
