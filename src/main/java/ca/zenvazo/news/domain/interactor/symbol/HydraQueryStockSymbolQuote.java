/*
 * Use case that runs a stock symbol search. The caller wraps a query string in
 * QueryStockSymbolQuoteRequest, and buildUseCaseRequest passes that string straight to
 * HStockDataRepository.search. The repository's Single list of StockSearchResult is returned
 * unchanged.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.interactor.SingleUseCase;
import ca.zenvazo.news.domain.model.symbol.StockSearchResult;
import ca.zenvazo.news.domain.repository.HStockDataRepository;

import io.reactivex.Single;

import java.util.List;

public class HydraQueryStockSymbolQuote extends
    SingleUseCase<HydraQueryStockSymbolQuote.QueryStockSymbolQuoteRequest, List<StockSearchResult>> {

  private final HStockDataRepository hydraStockDataRepository;

  public HydraQueryStockSymbolQuote(HStockDataRepository hydraStockDataRepository) {
    this.hydraStockDataRepository = hydraStockDataRepository;
  }

  @Override
  protected Single<List<StockSearchResult>> buildUseCaseRequest(
      QueryStockSymbolQuoteRequest queryStockSymbolQuoteRequest) {
    // Nothing is trimmed or checked here: a null request throws NullPointerException at getQuery,
    // and a null or empty query goes to the repository as it is.
    return hydraStockDataRepository.search(queryStockSymbolQuoteRequest.getQuery());
  }

  public static class QueryStockSymbolQuoteRequest {

    private String query;

    public QueryStockSymbolQuoteRequest(String query) {
      this.query = query;
    }

    public String getQuery() {
      return query;
    }
  }
}
