/*
 * Use case that hands an array of commodity symbols to the repository and returns its Single of
 * commodity quotes. The inherited execute hands back this Single unchanged.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.interactor.SingleUseCase;
import ca.zenvazo.news.domain.model.symbol.CommodityQuote;
import ca.zenvazo.news.domain.repository.HStockDataRepository;

import io.reactivex.Single;

import java.util.List;

public class GetHydraMultipleCommodityQuotes extends SingleUseCase<String[], List<CommodityQuote>> {
    private final HStockDataRepository hydraStockDataRepository;

    public GetHydraMultipleCommodityQuotes(HStockDataRepository hydraStockDataRepository) {
        this.hydraStockDataRepository = hydraStockDataRepository;
    }

    /**
     * The array goes through as is, with no copy, empty check or deduplication at this layer.
     */
    @Override
    protected Single<List<CommodityQuote>> buildUseCaseRequest(String[] params) {
        return hydraStockDataRepository.getMultipleCommodityQuotes(params);
    }
}
