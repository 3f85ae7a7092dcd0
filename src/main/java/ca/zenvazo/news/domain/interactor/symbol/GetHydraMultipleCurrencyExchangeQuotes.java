/*
 * Use case that hands an array of currency symbols to the repository and returns its Single of
 * exchange quotes. The inherited execute hands back this Single unchanged, so subscribing to it is
 * the caller's job.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.interactor.SingleUseCase;
import ca.zenvazo.news.domain.model.symbol.CurrencyExchangeQuote;
import ca.zenvazo.news.domain.repository.HStockDataRepository;

import io.reactivex.Single;

import java.util.List;

/**
 * gets multiple currency exchange quotes
 */
public class GetHydraMultipleCurrencyExchangeQuotes extends SingleUseCase<String[], List<CurrencyExchangeQuote>> {
    private final HStockDataRepository hydraStockDataRepository;

    public GetHydraMultipleCurrencyExchangeQuotes(HStockDataRepository hydraStockDataRepository) {

        this.hydraStockDataRepository = hydraStockDataRepository;
    }

    @Override
    protected Single<List<CurrencyExchangeQuote>> buildUseCaseRequest(String[] params) {
        return hydraStockDataRepository.getMultipleCurrencyExchangeQuotes(params);
    }
}
