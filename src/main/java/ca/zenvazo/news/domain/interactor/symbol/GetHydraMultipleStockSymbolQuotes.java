/*
 * Use case that forwards an array of stock symbols to the repository and returns its Single of
 * stock quotes. The inherited execute hands back this Single unchanged.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.interactor.SingleUseCase;
import ca.zenvazo.news.domain.model.symbol.StockSymbolQuote;
import ca.zenvazo.news.domain.repository.HStockDataRepository;

import io.reactivex.Single;

import java.util.List;

public class GetHydraMultipleStockSymbolQuotes extends SingleUseCase<String[], List<StockSymbolQuote>> {
    private final HStockDataRepository hydraStockDataRepository;

    public GetHydraMultipleStockSymbolQuotes(HStockDataRepository hydraStockDataRepository) {
        this.hydraStockDataRepository = hydraStockDataRepository;
    }

    @Override
    protected Single<List<StockSymbolQuote>> buildUseCaseRequest(String[] stockSymbols) {
        return hydraStockDataRepository.getMultipleStockSymbolQuotes(stockSymbols);
    }
}
