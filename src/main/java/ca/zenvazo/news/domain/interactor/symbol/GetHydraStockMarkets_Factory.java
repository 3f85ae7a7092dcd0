/*
 * Dagger factory for GetHydraStockMarkets. get() delegates to the static provideInstance, which
 * takes a repository from the provider and constructs a new use case each time, so no instance is
 * kept. create wraps the provider for the graph.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.repository.HStockDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHydraStockMarkets_Factory implements Factory<GetHydraStockMarkets> {
  private final Provider<HStockDataRepository> hydraStockDataRepositoryProvider;

  public GetHydraStockMarkets_Factory(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    this.hydraStockDataRepositoryProvider = hydraStockDataRepositoryProvider;
  }

  @Override
  public GetHydraStockMarkets get() {
    return provideInstance(hydraStockDataRepositoryProvider);
  }

  public static GetHydraStockMarkets provideInstance(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    return new GetHydraStockMarkets(hydraStockDataRepositoryProvider.get());
  }

  public static GetHydraStockMarkets_Factory create(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    return new GetHydraStockMarkets_Factory(hydraStockDataRepositoryProvider);
  }
}
