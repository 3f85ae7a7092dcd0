/*
 * Holds one ticker entry: the constructor sets the symbol, price and net change once, and no
 * method changes them afterwards.
 */
package ca.zenvazo.news.domain.model.ticker;

public class StockTicker {

    private String symbol;
    private double price;
    private float netChange;

    public StockTicker(String symbol, double price, float netChange){
        this.symbol = symbol;
        this.price = price;
        this.netChange = netChange;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getPrice() {
        return price;
    }

    public float getNetChange() {
        return netChange;
    }
}
