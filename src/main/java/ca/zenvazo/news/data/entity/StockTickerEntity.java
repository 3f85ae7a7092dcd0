package ca.zenvazo.news.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Contains data related to one stock in the tickers
 * Refer to {@link ca.zenvazo.news.domain.model.ticker.StockTicker}
 */
public class StockTickerEntity {

    private String symbol;
    private double price;
    /**
     * Only symbol, price and net change are bound; Gson ignores any other keys in the ticker JSON.
     */
    @SerializedName("netChng")
    private float netChange;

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
