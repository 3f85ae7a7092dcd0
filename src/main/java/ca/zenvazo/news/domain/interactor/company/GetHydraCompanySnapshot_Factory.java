/*
 * Dagger factory for GetHydraCompanySnapshot. Both get() and the static provideInstance ask the
 * repository provider again and construct a new use case on every call, so nothing is cached at
 * this level. create only wraps the provider so the graph can call get() later.
 */
package ca.zenvazo.news.domain.interactor.company;

import ca.zenvazo.news.domain.repository.HStockDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHydraCompanySnapshot_Factory implements Factory<GetHydraCompanySnapshot> {
  private final Provider<HStockDataRepository> hydraStockDataRepositoryProvider;

  public GetHydraCompanySnapshot_Factory(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    this.hydraStockDataRepositoryProvider = hydraStockDataRepositoryProvider;
  }

  @Override
  public GetHydraCompanySnapshot get() {
    return provideInstance(hydraStockDataRepositoryProvider);
  }

  public static GetHydraCompanySnapshot provideInstance(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    return new GetHydraCompanySnapshot(hydraStockDataRepositoryProvider.get());
  }

  public static GetHydraCompanySnapshot_Factory create(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    return new GetHydraCompanySnapshot_Factory(hydraStockDataRepositoryProvider);
  }
}
