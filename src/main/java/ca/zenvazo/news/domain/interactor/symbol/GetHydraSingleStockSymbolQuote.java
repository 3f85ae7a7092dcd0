/*
 * Use case that forwards one stock symbol to the repository and returns its Single of that
 * symbol's quote. The inherited execute hands back this Single unchanged.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.interactor.SingleUseCase;
import ca.zenvazo.news.domain.model.symbol.StockSymbolQuote;
import ca.zenvazo.news.domain.repository.HStockDataRepository;

import io.reactivex.Single;

public class GetHydraSingleStockSymbolQuote extends SingleUseCase<String, StockSymbolQuote> {
    private final HStockDataRepository hydraStockDataRepository;

    public GetHydraSingleStockSymbolQuote(HStockDataRepository hydraStockDataRepository) {
        this.hydraStockDataRepository = hydraStockDataRepository;
    }

    @Override
    protected Single<StockSymbolQuote> buildUseCaseRequest(String stockSymbol) {
        return hydraStockDataRepository.getSingleStockSymbolQuote(stockSymbol);
    }
}
