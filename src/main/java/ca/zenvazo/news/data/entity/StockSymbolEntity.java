/*
 * Holds one tracked asset's quote as read from JSON: price and daily change, yearly high and low
 * with the dates they were reached, and volume. Gson binds fields by name, with netChange and
 * percentChange read from the keys netChng and pctChng. The getters only read, so nothing in the
 * class changes the values after parsing.
 */
package ca.zenvazo.news.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Contains data related to one asset being tracked
 */
public class StockSymbolEntity {
    private String symbol;
    private double price;
    private String currency;
    private String name;
    @SerializedName("netChng")
    private float netChange;
    @SerializedName("pctChng")
    private float percentChange;
    private String gv1Text;
    private String tradeDate;
    private String htsclsdate;
    private double yearHigh;
    private double yearLow;
    /**
     * The year high and low dates are kept as strings and returned as stored, and no date parsing
     * happens here.
     */
    private String yearHighDate;
    private String yearLowDate;
    private int totalVolume;

    public String getSymbol() {
        return symbol;
    }

    public double getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    public float getNetChange() {
        return netChange;
    }

    public float getPercentChange() {
        return percentChange;
    }

    public String getGv1Text() {
        return gv1Text;
    }

    public String getHtsclsdate() {
        return htsclsdate;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public double getYearHigh() {
        return yearHigh;
    }

    public double getYearLow() {
        return yearLow;
    }

    public String getYearHighDate() {
        return yearHighDate;
    }

    public String getYearLowDate() {
        return yearLowDate;
    }

    public int getTotalVolume() {
        return totalVolume;
    }
}
