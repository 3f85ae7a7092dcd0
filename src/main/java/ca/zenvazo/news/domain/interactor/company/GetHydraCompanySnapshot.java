/*
 * Use case that passes a stock symbol straight to the repository and returns the repository's
 * Single of that company's snapshot. The inherited execute in SingleUseCase hands back this Single
 * unchanged.
 */
package ca.zenvazo.news.domain.interactor.company;

import ca.zenvazo.news.domain.interactor.SingleUseCase;
import ca.zenvazo.news.domain.model.company.CompanySnapshot;
import ca.zenvazo.news.domain.repository.HStockDataRepository;

import io.reactivex.Single;

public class GetHydraCompanySnapshot extends SingleUseCase<String, CompanySnapshot> {

    private final HStockDataRepository hydraStockDataRepository;

    public GetHydraCompanySnapshot(HStockDataRepository hydraStockDataRepository) {
        this.hydraStockDataRepository = hydraStockDataRepository;
    }

    @Override
    protected Single<CompanySnapshot> buildUseCaseRequest(String stockSymbol) {
        return hydraStockDataRepository.getCompanySnapshot(stockSymbol);
    }
}
