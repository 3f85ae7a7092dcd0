/*
 * Use case that fetches the tickers for one symbol by passing the input string unchanged to
 * HStockDataRepository.getStockTicker and returning its Single.
 */
package ca.zenvazo.news.domain.interactor.ticker;

import ca.zenvazo.news.domain.interactor.SingleUseCase;
import ca.zenvazo.news.domain.model.ticker.StockTicker;
import ca.zenvazo.news.domain.repository.HStockDataRepository;

import io.reactivex.Single;

import java.util.List;

public class GetHydraStockTicker extends SingleUseCase<String, List<StockTicker>> {

  /**
   * Not final, but only the constructor assigns it.
   */
  private HStockDataRepository hydraStockDataRepository;

  public GetHydraStockTicker(HStockDataRepository hydraStockDataRepository) {
    this.hydraStockDataRepository = hydraStockDataRepository;
  }

  @Override
  protected Single<List<StockTicker>> buildUseCaseRequest(String symbol) {
    return hydraStockDataRepository.getStockTicker(symbol);
  }
}
