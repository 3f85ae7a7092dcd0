/*
 * Holds one commodity quote as read from JSON and exposes it only through getters. Gson binds most
 * fields to JSON keys of the same name, but netChange and percentChange are read from the keys
 * netChng and pctChng.
 */
package ca.zenvazo.news.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Contains data related to one commodity being tracked
 */
public class CommodityQuoteEntity {

    private String symbol;
    private String name;
    private String currency;
    private String htsclsdate;
    private String tradeDate;
    private double price;
    /**
     * When a numeric key is absent, the primitive stays at 0, so a real zero change reads the same
     * as a missing one.
     */
    @SerializedName("netChng")
    private double netChange;
    @SerializedName("pctChng")
    private double percentChange;
    private int totalVolume;

    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    public String getHtsclsdate() {
        return htsclsdate;
    }

    public String getTradeDate() {
        return tradeDate;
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
