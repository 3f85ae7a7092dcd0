/*
 * Holds one currency pair quote as read from JSON and exposes it only through getters. Gson binds
 * fields by name, except netChange and percentChange, which come from the keys netChng and
 * pctChng.
 */
package ca.zenvazo.news.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Contains data related to one currency pair being tracked
 */
public class CurrencyExchangeEntity {

    private String symbol;
    private String name;
    private String currency;
    private double price;
    @SerializedName("netChng")
    private double netChange;
    @SerializedName("pctChng")
    private double percentChange;
    /**
     * Year high and low are doubles like price, so they can be compared with it directly, and
     * missing keys leave 0.
     */
    private double yearHigh;
    private double yearLow;
    private String gv1Text;
    private String htsclsdate;
    private int volume;
    /**
     * scaling is stored as given, and this class does not adjust price by it.
     */
    private int scaling;

    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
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

    public double getPercentChange() {
        return percentChange;
    }

    public int getVolume() {
        return volume;
    }

    public String getGv1Text() {
        return gv1Text;
    }

    public String getHtsclsdate() {
        return htsclsdate;
    }

    public double getYearHigh() {
        return yearHigh;
    }

    public double getYearLow() {
        return yearLow;
    }

    public int getScaling() {
        return scaling;
    }
}
