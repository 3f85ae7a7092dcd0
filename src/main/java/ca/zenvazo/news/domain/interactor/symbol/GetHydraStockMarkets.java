/*
 * Use case that passes a stock symbol to the repository and returns its Single of the list of
 * markets for that symbol. The inherited execute hands back this Single unchanged.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.interactor.SingleUseCase;
import ca.zenvazo.news.domain.model.symbol.StockMarket;
import ca.zenvazo.news.domain.repository.HStockDataRepository;

import io.reactivex.Single;

import java.util.List;

public class GetHydraStockMarkets extends SingleUseCase<String, List<StockMarket>> {

    /**
     * Not final, but the shown code assigns it only in the constructor.
     */
    private HStockDataRepository hydraStockDataRepository;

    public GetHydraStockMarkets(HStockDataRepository hydraStockDataRepository) {
        this.hydraStockDataRepository = hydraStockDataRepository;
    }

    @Override
    protected Single<List<StockMarket>> buildUseCaseRequest(String stockSymbol) {
        return hydraStockDataRepository.getStockMarket(stockSymbol);
    }
}
