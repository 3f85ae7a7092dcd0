/*
 * Dagger factory that makes GetHydraStockTicker objects from a Provider of HStockDataRepository.
 * The get() method and the static provideInstance share one construction path. create() builds the
 * factory around a provider so that it can be held as a Provider in the graph.
 */
package ca.zenvazo.news.domain.interactor.ticker;

import ca.zenvazo.news.domain.repository.HStockDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHydraStockTicker_Factory implements Factory<GetHydraStockTicker> {
  private final Provider<HStockDataRepository> hStockDataRepositoryProvider;

  public GetHydraStockTicker_Factory(
      Provider<HStockDataRepository> hStockDataRepositoryProvider) {
    this.hStockDataRepositoryProvider = hStockDataRepositoryProvider;
  }

  @Override
  public GetHydraStockTicker get() {
    // Delegates to provideInstance, so each call constructs a fresh ticker use case and reads the
    // repository provider anew.
    return provideInstance(hStockDataRepositoryProvider);
  }

  public static GetHydraStockTicker provideInstance(
      Provider<HStockDataRepository> hStockDataRepositoryProvider) {
    return new GetHydraStockTicker(hStockDataRepositoryProvider.get());
  }

  public static GetHydraStockTicker_Factory create(
      Provider<HStockDataRepository> hStockDataRepositoryProvider) {
    return new GetHydraStockTicker_Factory(hStockDataRepositoryProvider);
  }
}
