/*
 * Dagger factory for GetHydraSingleStockSymbolQuote. get() routes through the static
 * provideInstance, which pulls a repository from the provider and constructs a new use case each
 * call, so nothing is cached. create wraps the provider for the dependency graph.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.repository.HStockDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHydraSingleStockSymbolQuote_Factory
    implements Factory<GetHydraSingleStockSymbolQuote> {
  private final Provider<HStockDataRepository> hydraStockDataRepositoryProvider;

  public GetHydraSingleStockSymbolQuote_Factory(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    this.hydraStockDataRepositoryProvider = hydraStockDataRepositoryProvider;
  }

  @Override
  public GetHydraSingleStockSymbolQuote get() {
    return provideInstance(hydraStockDataRepositoryProvider);
  }

  public static GetHydraSingleStockSymbolQuote provideInstance(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    return new GetHydraSingleStockSymbolQuote(hydraStockDataRepositoryProvider.get());
  }

  public static GetHydraSingleStockSymbolQuote_Factory create(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    return new GetHydraSingleStockSymbolQuote_Factory(hydraStockDataRepositoryProvider);
  }
}
