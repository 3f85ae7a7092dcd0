/*
 * Holds the summary figures for a stock: currency, earnings figures, market cap, volume, day and
 * year price ranges, dividend, ratio, yield, trade date and exchange. The private constructor
 * leaves the nested Builder as the only way to make one. The builder fills a single instance in
 * place, and build() returns that instance. Numeric fields left unset read 0, and object fields
 * read null.
 */
package ca.zenvazo.news.domain.model.symbol;

public class StockSummary {

  private String symbol;
  private String currency;
  private double bestEPSCurrentYear;
  private String currentMarketCap;
  /**
   * A long here, unlike the int volume fields in the other quote classes.
   */
  private long volume;
  private float high;
  private float low;
  private float openPrice;
  private double dividend;
  /**
   * Written by withEarnings and read back through getEarningsPerShare; the two names refer to this
   * one field.
   */
  private double earnings;
  private float perRatio;
  private float yearHigh;
  private float yearLow;
  /**
   * Held as an int, unlike the float and double figures around it, so a caller with a fractional
   * value must convert it before calling withYield.
   */
  private int yield;
  private String tradeDate;
  private String exchange;

  private StockSummary() {
  }

  public String getCurrency() {
    return currency;
  }

  public long getVolume() {
    return volume;
  }

  public double getBestEPSCurrentYear() {
    return bestEPSCurrentYear;
  }

  public String getCurrentMarketCap() {
    return currentMarketCap;
  }

  public double getDividend() {
    return dividend;
  }

  public double getEarningsPerShare() {
    return earnings;
  }

  public float getHigh() {
    return high;
  }

  public float getLow() {
    return low;
  }

  public float getOpenPrice() {
    return openPrice;
  }

  public float getPerRatio() {
    return perRatio;
  }

  public float getYearHigh() {
    return yearHigh;
  }

  public float getYearLow() {
    return yearLow;
  }

  public String getExchange() {
    return exchange;
  }

  public static final class Builder {

    /**
     * Created once per builder; build() hands out this same object, so later with calls still
     * change it.
     */
    private StockSummary stockSummary;

    public Builder() {
      stockSummary = new StockSummary();
    }

    public Builder withSymbol(String symbol) {
      stockSummary.symbol = symbol;
      return this;
    }

    public Builder withCurrency(String currency) {
      stockSummary.currency = currency;
      return this;
    }

    /**
     * Takes a boxed Double that is unboxed on assignment, so passing null throws
     * NullPointerException instead of storing a default.
     */
    public Builder withBestEPSCurrentYear(Double bestEPSCurrentYear) {
      stockSummary.bestEPSCurrentYear = bestEPSCurrentYear;
      return this;
    }

    public Builder withCurrentMarketCap(String currentMarket) {
      stockSummary.currentMarketCap = currentMarket;
      return this;
    }

    public Builder withVolume(long volume) {
      stockSummary.volume = volume;
      return this;
    }

    public Builder withDividend(double dividend) {
      stockSummary.dividend = dividend;
      return this;
    }

    public Builder withEarnings(double earnings) {
      stockSummary.earnings = earnings;
      return this;
    }

    public Builder withHigh(float high) {
      stockSummary.high = high;
      return this;
    }

    public Builder withLow(float low) {
      stockSummary.low = low;
      return this;
    }

    public Builder withOpenPrice(float openPrice) {
      stockSummary.openPrice = openPrice;
      return this;
    }

    public Builder withPerRatio(float perRatio) {
      stockSummary.perRatio = perRatio;
      return this;
    }

    public Builder withTradeDate(String tradeDate) {
      stockSummary.tradeDate = tradeDate;
      return this;
    }

    public Builder withYield(int yield) {
      stockSummary.yield = yield;
      return this;
    }

    public Builder withYearHigh(float yearHigh) {
      stockSummary.yearHigh = yearHigh;
      return this;
    }

    public Builder withYearLow(float yearLow) {
      stockSummary.yearLow = yearLow;
      return this;
    }

    public Builder withExchange(String exchange) {
      stockSummary.exchange = exchange;
      return this;
    }

    public StockSummary build() {
      return stockSummary;
    }
  }
}
