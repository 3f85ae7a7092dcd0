/*
 * Holds one commodity quote: symbol, name, currency, dates, prices, change figures and volume. The
 * private constructor leaves the nested Builder as the only way to create one. The builder fills a
 * single instance field by field and hands that instance back from build().
 */
package ca.zenvazo.news.domain.model.symbol;

public class CommodityQuote {

  private String symbol;
  private String name;
  private String currency;
  private String htsclsdate;
  private String tradeDate;
  private double price;
  /**
   * price and tradePrice are set separately, by withPrice and withTradePrice; nothing here derives
   * one from the other.
   */
  private double tradePrice;
  private double netChange;
  private double percentChange;
  /**
   * An int, so volumes above 2,147,483,647 cannot be stored; numeric fields left unset read 0.
   */
  private int volume;

  private CommodityQuote() {
  }

  public String getSymbol() {
    return symbol;
  }

  public double getTradePrice() {
    return tradePrice;
  }

  public double getNetChange() {
    return netChange;
  }

  public double getPercentChange() {
    return percentChange;
  }

  public static final class Builder {

    /**
     * The same object for the builder's whole life, so with calls made after build() change the
     * quote already returned.
     */
    private CommodityQuote commodityQuote;

    public Builder() {
      commodityQuote = new CommodityQuote();
    }

    public Builder withSymbol(String symbol) {
      commodityQuote.symbol = symbol;
      return this;
    }

    public Builder withName(String name) {
      commodityQuote.name = name;
      return this;
    }

    public Builder withCurrency(String currency) {
      commodityQuote.currency = currency;
      return this;
    }

    public Builder withHtsclsdate(String htsclsdate) {
      commodityQuote.htsclsdate = htsclsdate;
      return this;
    }

    public Builder withTradeDate(String tradeDate) {
      commodityQuote.tradeDate = tradeDate;
      return this;
    }

    public Builder withPrice(double price) {
      commodityQuote.price = price;
      return this;
    }

    public Builder withTradePrice(double tradePrice) {
      commodityQuote.tradePrice = tradePrice;
      return this;
    }

    public Builder withNetChange(double netChange) {
      commodityQuote.netChange = netChange;
      return this;
    }

    public Builder withPercentChange(double percentChange) {
      commodityQuote.percentChange = percentChange;
      return this;
    }

    public Builder withVolume(int volume) {
      commodityQuote.volume = volume;
      return this;
    }

    public CommodityQuote build() {
      return commodityQuote;
    }
  }
}
