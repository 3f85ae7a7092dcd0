/*
 * Holds a full quote for one stock symbol: name, currency, dates, price and trade price, net and
 * percent change, the year's high and low with their dates, total volume and a gv1Text string.
 * Instances come only from the nested Builder, because the constructor is private. The builder
 * writes into one object and build() returns it, so one builder yields at most one distinct quote.
 */
package ca.zenvazo.news.domain.model.symbol;

public class StockSymbolQuote {

  private String symbol;
  private String name;
  private String currency;
  private String htsclsdate;
  private String tradeDate;
  private double price;
  private double tradePrice;
  /**
   * The change figures are floats while the prices and year range are doubles, so they carry only
   * about seven significant digits.
   */
  private float netChange;
  private float percentChange;
  private double yearHigh;
  /**
   * The year high and low dates are kept as plain strings beside their prices; nothing here parses
   * them or checks them against the prices.
   */
  private String yearHighDate;
  private double yearLow;
  private String yearLowDate;
  /**
   * An int, so volumes beyond 2,147,483,647 do not fit.
   */
  private int totalVolume;
  private String gv1Text;

  private StockSymbolQuote() {
  }

  public String getSymbol() {
    return symbol;
  }

  public double getPrice() {
    return price;
  }

  public String getName() {
    return name;
  }

  public double getTradePrice() {
    return tradePrice;
  }

  public float getNetChange() {
    return netChange;
  }

  public float getPercentChange() {
    return percentChange;
  }

  public double getYearHigh() {
    return yearHigh;
  }

  public double getYearLow() {
    return yearLow;
  }

  public int getTotalVolume() {
    return totalVolume;
  }

  public static final class Builder {

    /**
     * The one instance that every with call writes to; with calls made after build() change the
     * quote already handed out.
     */
    private StockSymbolQuote stockSymbolQuote;

    public Builder() {
      stockSymbolQuote = new StockSymbolQuote();
    }

    public Builder withSymbol(String symbol) {
      stockSymbolQuote.symbol = symbol;
      return this;
    }

    public Builder withPrice(double price) {
      stockSymbolQuote.price = price;
      return this;
    }

    public Builder withName(String name) {
      stockSymbolQuote.name = name;
      return this;
    }

    public Builder withCurrency(String currency) {
      stockSymbolQuote.currency = currency;
      return this;
    }

    public Builder withTradePrice(double tradePrice) {
      stockSymbolQuote.tradePrice = tradePrice;
      return this;
    }

    public Builder withNetChange(float netChange) {
      stockSymbolQuote.netChange = netChange;
      return this;
    }

    public Builder withPercentChange(float percentChange) {
      stockSymbolQuote.percentChange = percentChange;
      return this;
    }

    public Builder withGv1Text(String gv1Text) {
      stockSymbolQuote.gv1Text = gv1Text;
      return this;
    }

    public Builder withHtsclsdate(String htsclsdate) {
      stockSymbolQuote.htsclsdate = htsclsdate;
      return this;
    }

    public Builder withTradeDate(String tradeDate) {
      stockSymbolQuote.tradeDate = tradeDate;
      return this;
    }

    public Builder withYearHigh(double yearHigh) {
      stockSymbolQuote.yearHigh = yearHigh;
      return this;
    }

    public Builder withYearLow(double yearLow) {
      stockSymbolQuote.yearLow = yearLow;
      return this;
    }

    public Builder withYearHighDate(String yearHighDate) {
      stockSymbolQuote.yearHighDate = yearHighDate;
      return this;
    }

    public Builder withYearLowDate(String yearLowDate) {
      stockSymbolQuote.yearLowDate = yearLowDate;
      return this;
    }

    public Builder withTotalVolume(int totalVolume) {
      stockSymbolQuote.totalVolume = totalVolume;
      return this;
    }

    public StockSymbolQuote build() {
      return stockSymbolQuote;
    }
  }
}
