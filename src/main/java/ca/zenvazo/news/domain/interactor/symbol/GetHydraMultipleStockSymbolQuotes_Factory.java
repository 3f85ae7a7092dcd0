/*
 * Dagger factory for GetHydraMultipleStockSymbolQuotes. get() routes through the static
 * provideInstance, which pulls a repository from the provider and builds a new use case each call,
 * so repeated get() calls yield distinct objects. create wraps the provider for the graph.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.repository.HStockDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHydraMultipleStockSymbolQuotes_Factory
    implements Factory<GetHydraMultipleStockSymbolQuotes> {
  private final Provider<HStockDataRepository> hydraStockDataRepositoryProvider;

  public GetHydraMultipleStockSymbolQuotes_Factory(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    this.hydraStockDataRepositoryProvider = hydraStockDataRepositoryProvider;
  }

  @Override
  public GetHydraMultipleStockSymbolQuotes get() {
    return provideInstance(hydraStockDataRepositoryProvider);
  }

  public static GetHydraMultipleStockSymbolQuotes provideInstance(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    return new GetHydraMultipleStockSymbolQuotes(hydraStockDataRepositoryProvider.get());
  }

  public static GetHydraMultipleStockSymbolQuotes_Factory create(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    return new GetHydraMultipleStockSymbolQuotes_Factory(hydraStockDataRepositoryProvider);
  }
}
