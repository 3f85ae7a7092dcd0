/*
 * Dagger factory for GetHydraIntradayTimeSeries. Each get() goes through provideInstance, which
 * takes a repository from the provider and builds a new use case, so no instance is kept here.
 * create wraps the provider for the generated graph.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.repository.HStockDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHydraIntradayTimeSeries_Factory implements Factory<GetHydraIntradayTimeSeries> {
  private final Provider<HStockDataRepository> hydraStockDataRepositoryProvider;

  public GetHydraIntradayTimeSeries_Factory(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    this.hydraStockDataRepositoryProvider = hydraStockDataRepositoryProvider;
  }

  @Override
  public GetHydraIntradayTimeSeries get() {
    return provideInstance(hydraStockDataRepositoryProvider);
  }

  public static GetHydraIntradayTimeSeries provideInstance(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    // This reaches the package-private constructor because the factory shares its package.
    return new GetHydraIntradayTimeSeries(hydraStockDataRepositoryProvider.get());
  }

  public static GetHydraIntradayTimeSeries_Factory create(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    return new GetHydraIntradayTimeSeries_Factory(hydraStockDataRepositoryProvider);
  }
}
