/*
 * Holds summary statistics for one asset: day range, open, volume, dividend, earnings, market cap,
 * ratio and yearly range. Fields are only read through getters, and several getters are named
 * differently from the field they return.
 */
package ca.zenvazo.news.data.entity;

/**
 * Contains data related to one asset being tracked
 */
public class StockSummaryEntity {

    private String symbol;
    private String currency;
    private float high;
    private float low;
    private float open;
    private long totalVolume;
    private double lastDividentReported;
    private String exchange;
    private double earnings;
    private double eps;
    /**
     * Market cap and trade date are held as text and returned exactly as stored.
     */
    private String currentMarketCap;
    private String tradeDate;
    private int yield;
    private float peRatio;
    private float yearHigh;
    private float yearLow;

    public String getSymbol() {
        return symbol;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * getVolume returns totalVolume, which is a long in this class.
     */
    public long getVolume() {
        return totalVolume;
    }

    /**
     * getDividend returns the field lastDividentReported.
     */
    public double getDividend() {
        return lastDividentReported;
    }

    public double getEarnings() {
        return earnings;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getOpen() {
        return open;
    }

    /**
     * getPerRatio returns the peRatio field.
     */
    public float getPerRatio() {
        return peRatio;
    }

    /**
     * getBestEPSCurrentYear returns the eps field unchanged.
     */
    public double getBestEPSCurrentYear() {
        return eps;
    }

    public String getCurrentMarketCap() {
        return currentMarketCap;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public int getYield() {
        return yield;
    }

    public float getYearHigh() {
        return yearHigh;
    }

    public float getYearLow() {
        return yearLow;
    }

    public String getExchange() {
        return exchange;
    }
}
