/*
 * Dagger factory for HydraQueryStockSymbolQuote that holds a Provider of HStockDataRepository.
 * get() defers to the static provideInstance, which pulls a repository and calls the constructor.
 * create() just wraps a provider so the graph can use this factory wherever a Provider is
 * expected.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.repository.HStockDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HydraQueryStockSymbolQuote_Factory implements Factory<HydraQueryStockSymbolQuote> {
  private final Provider<HStockDataRepository> hStockDataRepositoryProvider;

  public HydraQueryStockSymbolQuote_Factory(
      Provider<HStockDataRepository> hStockDataRepositoryProvider) {
    this.hStockDataRepositoryProvider = hStockDataRepositoryProvider;
  }

  @Override
  public HydraQueryStockSymbolQuote get() {
    // No instance is kept, so every get() yields a new use case and asks the provider for a
    // repository again.
    return provideInstance(hStockDataRepositoryProvider);
  }

  public static HydraQueryStockSymbolQuote provideInstance(
      Provider<HStockDataRepository> hStockDataRepositoryProvider) {
    return new HydraQueryStockSymbolQuote(hStockDataRepositoryProvider.get());
  }

  public static HydraQueryStockSymbolQuote_Factory create(
      Provider<HStockDataRepository> hStockDataRepositoryProvider) {
    return new HydraQueryStockSymbolQuote_Factory(hStockDataRepositoryProvider);
  }
}
