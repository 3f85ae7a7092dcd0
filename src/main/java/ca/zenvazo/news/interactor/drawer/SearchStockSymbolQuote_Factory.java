/*
 * Supplies SearchStockSymbolQuote instances to the dependency graph from two providers: the
 * scheduler provider and the query source. get() resolves both providers and returns a new use
 * case on every call. The static create builds the factory from the same providers, and
 * provideInstance builds an instance without one.
 */
package ca.zenvazo.news.interactor.drawer;

import ca.zenvazo.news.domain.interactor.symbol.HydraQueryStockSymbolQuote;
import ca.zenvazo.news.internal.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchStockSymbolQuote_Factory implements Factory<SearchStockSymbolQuote> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<HydraQueryStockSymbolQuote> hydraQueryStockSymbolQuoteProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public SearchStockSymbolQuote_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HydraQueryStockSymbolQuote> hydraQueryStockSymbolQuoteProvider) {
    this.schedulerProvider = schedulerProvider;
    this.hydraQueryStockSymbolQuoteProvider = hydraQueryStockSymbolQuoteProvider;
  }

  /**
   * Returns a fresh instance on every call; nothing is cached here.
   */
  @Override
  public SearchStockSymbolQuote get() {
    return provideInstance(schedulerProvider, hydraQueryStockSymbolQuoteProvider);
  }

  /**
   * Resolves the scheduler provider first and then the query source, with one get() each.
   */
  public static SearchStockSymbolQuote provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HydraQueryStockSymbolQuote> hydraQueryStockSymbolQuoteProvider) {
    return new SearchStockSymbolQuote(schedulerProvider.get(), hydraQueryStockSymbolQuoteProvider.get());
  }

  /**
   * Wraps the two providers without resolving them.
   */
  public static SearchStockSymbolQuote_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HydraQueryStockSymbolQuote> hydraQueryStockSymbolQuoteProvider) {
    return new SearchStockSymbolQuote_Factory(schedulerProvider, hydraQueryStockSymbolQuoteProvider);
  }
}
