/*
 * Value object holding a symbol's name, price, net and percent change and total volume. All values
 * are set once through the constructor and only read afterwards, since no setters exist.
 */
package ca.zenvazo.news.domain.model.symbol;

public class StockMarket {

  private String symbol;
  private String name;
  private double price;
  private double netChange;
  private double percentChange;
  /**
   * An int, so totals above 2,147,483,647 do not fit.
   */
  private int totalVolume;

  public StockMarket(String symbol, String name, double price, double netChange,
      double percentChange, int totalVolume) {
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

  public double getPrice() {
    return price;
  }

  public double getNetChange() {
    return netChange;
  }

  public double getPercentChange() {
    return percentChange;
  }

  public int getTotalVolume() {
    return totalVolume;
  }
}
