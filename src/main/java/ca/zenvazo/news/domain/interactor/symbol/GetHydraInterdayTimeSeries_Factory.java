/*
 * Dagger factory for GetHydraInterdayTimeSeries. Each get() goes through provideInstance, which
 * takes a repository from the provider and builds a new use case, so no instance is kept here.
 * create wraps the provider for the generated graph.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.repository.HStockDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHydraInterdayTimeSeries_Factory implements Factory<GetHydraInterdayTimeSeries> {
  private final Provider<HStockDataRepository> hydraStockDataRepositoryProvider;

  public GetHydraInterdayTimeSeries_Factory(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    this.hydraStockDataRepositoryProvider = hydraStockDataRepositoryProvider;
  }

  @Override
  public GetHydraInterdayTimeSeries get() {
    return provideInstance(hydraStockDataRepositoryProvider);
  }

  public static GetHydraInterdayTimeSeries provideInstance(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    // This reaches the package-private constructor because the factory shares its package.
    return new GetHydraInterdayTimeSeries(hydraStockDataRepositoryProvider.get());
  }

  public static GetHydraInterdayTimeSeries_Factory create(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    return new GetHydraInterdayTimeSeries_Factory(hydraStockDataRepositoryProvider);
  }
}
