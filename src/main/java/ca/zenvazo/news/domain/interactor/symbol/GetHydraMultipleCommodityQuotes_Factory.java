/*
 * Dagger factory for GetHydraMultipleCommodityQuotes. get() delegates to the static
 * provideInstance, which asks the provider for a repository and constructs a new use case each
 * call, so callers never share an instance through this factory. create wraps a provider so the
 * graph can build the factory itself.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.repository.HStockDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHydraMultipleCommodityQuotes_Factory implements Factory<GetHydraMultipleCommodityQuotes> {
  private final Provider<HStockDataRepository> hydraStockDataRepositoryProvider;

  public GetHydraMultipleCommodityQuotes_Factory(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    this.hydraStockDataRepositoryProvider = hydraStockDataRepositoryProvider;
  }

  @Override
  public GetHydraMultipleCommodityQuotes get() {
    return provideInstance(hydraStockDataRepositoryProvider);
  }

  public static GetHydraMultipleCommodityQuotes provideInstance(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    return new GetHydraMultipleCommodityQuotes(hydraStockDataRepositoryProvider.get());
  }

  public static GetHydraMultipleCommodityQuotes_Factory create(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    return new GetHydraMultipleCommodityQuotes_Factory(hydraStockDataRepositoryProvider);
  }
}
