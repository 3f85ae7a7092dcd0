/*
 * Use case that passes a symbol to the repository and returns its Single of that symbol's stock
 * summary. The inherited execute hands back this Single unchanged.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.interactor.SingleUseCase;
import ca.zenvazo.news.domain.model.symbol.StockSummary;
import ca.zenvazo.news.domain.repository.HStockDataRepository;

import io.reactivex.Single;

public class GetHydraStockSummary extends SingleUseCase<String, StockSummary> {

    private final HStockDataRepository hydraStockDataRepository;

    public GetHydraStockSummary(HStockDataRepository hydraStockDataRepository) {
        this.hydraStockDataRepository = hydraStockDataRepository;
    }

    @Override
    protected Single<StockSummary> buildUseCaseRequest(String symbol) {
        return hydraStockDataRepository.getStockSummary(symbol);
    }
}
