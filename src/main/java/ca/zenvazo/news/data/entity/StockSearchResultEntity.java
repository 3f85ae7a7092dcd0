/*
 * Holds one search hit read from JSON, and SearchResultMapper copies each field into a
 * StockSearchResult. Percent and net change come from pctChng and netChng and are floats, while
 * price is a double, so the two change values carry less precision than price.
 */
package ca.zenvazo.news.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Contains data related to one stock being searched
 * Refer to {@link ca.zenvazo.news.domain.model.symbol.StockSearchResult}
 */
public class StockSearchResultEntity {

    private String symbol;
    private String name;
    private double price;
    @SerializedName("pctChng")
    private float percentChange;
    @SerializedName("netChng")
    private float netChange;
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

    public float getNetChange() {
        return netChange;
    }

    public float getPercentChange() {
        return percentChange;
    }

    public int getTotalVolume() {
        return totalVolume;
    }
}
