package ca.zenvazo.news.data.entity;

import java.util.List;

/**
 * Generic class for response body that just contains a list of data
 *
 * @param <T> Object to hold that model in the list that comes as part of the response data
 */
public class ListResponseData<T> {

    /**
     * Filled from the JSON key stocks for every element type, and may be null.
     */
    private List<T> stocks;

    public List<T> getStocks() {
        return stocks;
    }

    public void setStocks(List<T> stocks) {
        this.stocks = stocks;
    }
}
