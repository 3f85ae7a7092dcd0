/*
 * Dagger factory for GetHydraMultipleCurrencyExchangeQuotes. get() delegates to the static
 * provideInstance, which obtains a repository from the provider and constructs a new use case on
 * every call, so this factory never hands out a shared instance. create wraps a provider for the
 * dependency graph.
 */
package ca.zenvazo.news.domain.interactor.symbol;

import ca.zenvazo.news.domain.repository.HStockDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHydraMultipleCurrencyExchangeQuotes_Factory
    implements Factory<GetHydraMultipleCurrencyExchangeQuotes> {
  private final Provider<HStockDataRepository> hydraStockDataRepositoryProvider;

  public GetHydraMultipleCurrencyExchangeQuotes_Factory(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    this.hydraStockDataRepositoryProvider = hydraStockDataRepositoryProvider;
  }

  @Override
  public GetHydraMultipleCurrencyExchangeQuotes get() {
    return provideInstance(hydraStockDataRepositoryProvider);
  }

  public static GetHydraMultipleCurrencyExchangeQuotes provideInstance(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    return new GetHydraMultipleCurrencyExchangeQuotes(hydraStockDataRepositoryProvider.get());
  }

  public static GetHydraMultipleCurrencyExchangeQuotes_Factory create(
      Provider<HStockDataRepository> hydraStockDataRepositoryProvider) {
    return new GetHydraMultipleCurrencyExchangeQuotes_Factory(hydraStockDataRepositoryProvider);
  }
}
