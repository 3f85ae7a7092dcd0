/*
 * Holds one market index quote as read from JSON. StockMarketsMapper copies its symbol, name,
 * price, net change, percent change and total volume into a StockMarket. The change values come
 * from the keys pctChng and netChng.
 */
package ca.zenvazo.news.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Contains data related to one index being tracked
 * Refer to {@link ca.zenvazo.news.domain.model.symbol.StockMarket}
 */
public class StockMarketsEntity {

    private String symbol;
    private String name;
    private double price;
    @SerializedName("pctChng")
    private double percentChange;
    @SerializedName("netChng")
    private double netChange;
    private int totalVolume;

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
