/*
 * Dagger factory that builds GetHydraStockSummary objects from a provider of HStockDataRepository.
 * Both get() and the static provideInstance end in the same constructor call. create() only wraps
 * a provider, so the object graph can keep this factory as a Provider.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.repository.HStockDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHydraStockSummary_Factory implements Factory<GetHydraStockSummary> {
  private final Provider<HStockDataRepository> hStockDataRepositoryProvider;

  public GetHydraStockSummary_Factory(
      Provider<HStockDataRepository> hStockDataRepositoryProvider) {
    this.hStockDataRepositoryProvider = hStockDataRepositoryProvider;
  }

  @Override
  public GetHydraStockSummary get() {
    // Goes through provideInstance, so each get() builds a new use case and asks the repository
    // provider again; nothing is cached here.
    return provideInstance(hStockDataRepositoryProvider);
  }

  public static GetHydraStockSummary provideInstance(
      Provider<HStockDataRepository> hStockDataRepositoryProvider) {
    return new GetHydraStockSummary(hStockDataRepositoryProvider.get());
  }

  public static GetHydraStockSummary_Factory create(
      Provider<HStockDataRepository> hStockDataRepositoryProvider) {
    return new GetHydraStockSummary_Factory(hStockDataRepositoryProvider);
  }
}
