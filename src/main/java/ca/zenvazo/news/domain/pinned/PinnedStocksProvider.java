package ca.zenvazo.news.domain.pinned;

/**
 * Interface for allowing the {@link #pinSingleStock(Object)} paramaterized method
 * to accept different Data Stock Model to be pinned
 * @param <T> Any Data Stock Model Object type
 */
public interface PinnedStocksProvider<T> {

    /**
     * Obtains the pinned stock index associated with the requested stock symbol
     * @param _stockSymbol Symbol of the Stock to find in the pinned stocks
     * @return Index Value of the Stock from the Pinned Stocks items
     */
    int getPinnedStockIndex(String _stockSymbol);

    /**
     * Provides the Stock Symbols of the pinned stocks.
     * @return A String Array containing only the Stock Symbols of current pinned stocks
     */
    String[] getPinnedStocksSymbols();

    /**
     * Pins a single stock data item
     * @param _data A data item representing a single stock quote
     * @return Boolean result indicating if the stock was successfully pinned or not
     */
    boolean pinSingleStock(T _data);
}
