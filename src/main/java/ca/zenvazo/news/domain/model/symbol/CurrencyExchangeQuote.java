/*
 * Holds a currency exchange quote: symbol, name, currency, price and change figures, volume, year
 * range, a gv1Text string and a scaling value. The constructor is private, so instances come only
 * from the nested Builder. The builder fills one object in place and returns it from build(). The
 * getters expose the currency, price and net change.
 */
package ca.zenvazo.news.domain.model.symbol;

public class CurrencyExchangeQuote {

  private String symbol;
  private String name;
  private String currency;
  private String htsclsdate;
  private double price;
  private double netChange;
  private double percentChange;
  private int volume;
  private double yearHigh;
  /**
   * yearHigh and yearLow are stored as given; the builder does not check that the high is at least
   * the low.
   */
  private double yearLow;
  private String gv1Text;
  /**
   * Stored exactly as passed to withScaling; nothing in this class applies it to the price or to
   * the other figures.
   */
  private int scaling;

  private CurrencyExchangeQuote() {
  }

  public String getCurrency() {
    return currency;
  }

  public double getPrice() {
    return price;
  }

  public double getNetChange() {
    return netChange;
  }

  public static final class Builder {

    /**
     * Shared by every with call and by build(), so a builder reused after build() alters the quote
     * already returned.
     */
    private CurrencyExchangeQuote currencyExchangeQuote;

    public Builder() {
      currencyExchangeQuote = new CurrencyExchangeQuote();
    }

    public Builder withSymbol(String symbol) {
      currencyExchangeQuote.symbol = symbol;
      return this;
    }

    public Builder withName(String name) {
      currencyExchangeQuote.name = name;
      return this;
    }

    public Builder withCurrency(String currency) {
      currencyExchangeQuote.currency = currency;
      return this;
    }

    public Builder withPrice(double price) {
      currencyExchangeQuote.price = price;
      return this;
    }

    public Builder withNetChange(double netChange) {
      currencyExchangeQuote.netChange = netChange;
      return this;
    }

    public Builder withPercentChange(double percentChange) {
      currencyExchangeQuote.percentChange = percentChange;
      return this;
    }

    public Builder withVolume(int volume) {
      currencyExchangeQuote.volume = volume;
      return this;
    }

    public Builder withGv1Text(String gv1Text) {
      currencyExchangeQuote.gv1Text = gv1Text;
      return this;
    }

    public Builder withHtsclsdate(String htsclsdate) {
      currencyExchangeQuote.htsclsdate = htsclsdate;
      return this;
    }

    public Builder withYearHigh(double yearHigh) {
      currencyExchangeQuote.yearHigh = yearHigh;
      return this;
    }

    public Builder withYearLow(double yearLow) {
      currencyExchangeQuote.yearLow = yearLow;
      return this;
    }

    public Builder withScaling(int scaling) {
      currencyExchangeQuote.scaling = scaling;
      return this;
    }

    public CurrencyExchangeQuote build() {
      return currencyExchangeQuote;
    }
  }
}
