/*
 * One hit from the stock symbol search, holding the symbol, name, price, change figures and
 * volume, all set once in the constructor.
 */
package ca.zenvazo.news.domain.model.symbol;

public class StockSearchResult {

  private String symbol;
  private String name;
  private double price;
  /**
   * netChange and percentChange are floats, while price is a double.
   */
  private float netChange;
  private float percentChange;
  private int totalVolume;

  public StockSearchResult(String symbol, String name, double price, float netChange,
      float percentChange, int totalVolume) {
    this.symbol = symbol;
    this.name = name;
    this.price = price;
    this.netChange = netChange;
    this.percentChange = percentChange;
    this.totalVolume = totalVolume;
  }

  public String getSymbol() {
    return symbol;
  }

  public String getName() {
    return name;
  }
}
