/*
 * Holds a price series as a list of entries plus the interval between them in milliseconds. Each
 * TimeSeriesEntry carries open, high, low and close prices, a volume and a timestamp. An entry can
 * be made only through its nested Builder, which fills one entry in place and returns it from
 * build().
 */
package ca.zenvazo.news.domain.model.symbol;

import java.util.List;

public class TimeSeries {

  /**
   * The list passed to the constructor is kept and returned as it is, without copying or sorting
   * by timestamp.
   */
  private List<TimeSeriesEntry> entries;

  private long intervalMs;

  public TimeSeries(List<TimeSeriesEntry> entries, long intervalMs) {
    this.entries = entries;
    this.intervalMs = intervalMs;
  }

  public List<TimeSeriesEntry> getEntries() {
    return entries;
  }

  public static class TimeSeriesEntry {

    private double open;
    private double high;
    private double low;
    private double close;
    private int volume;
    private long timestampMillis;

    private TimeSeriesEntry() {
    }

    public double getClose() {
      return close;
    }

    public int getVolume() {
      return volume;
    }

    public long getTimestampMillis() {
      return timestampMillis;
    }

    public static final class Builder {

      private TimeSeriesEntry timeSeriesEntry;

      public Builder() {
        timeSeriesEntry = new TimeSeriesEntry();
      }

      public Builder withOpen(double open) {
        timeSeriesEntry.open = open;
        return this;
      }

      public Builder withHigh(double high) {
        timeSeriesEntry.high = high;
        return this;
      }

      public Builder withLow(double low) {
        timeSeriesEntry.low = low;
        return this;
      }

      public Builder withClose(double close) {
        timeSeriesEntry.close = close;
        return this;
      }

      public Builder withVolume(int volume) {
        timeSeriesEntry.volume = volume;
        return this;
      }

      /**
       * Takes milliseconds; the parameter name differs, but it fills timestampMillis.
       */
      public Builder withTimestamp(long timeInMillis) {
        timeSeriesEntry.timestampMillis = timeInMillis;
        return this;
      }

      public TimeSeriesEntry build() {
        return timeSeriesEntry;
      }
    }
  }
}
