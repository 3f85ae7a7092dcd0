/*
 * Supplies GetIndexTabs instances to the dependency graph from four providers. These are the
 * scheduler provider, the quote fetch, the tab mapper and the quote info provider. Each get()
 * resolves all four and builds a new use case, and no instance is retained between calls. The
 * static create and provideInstance expose the same construction for callers that hold the
 * providers themselves. Being in the same package lets this factory reach the package-private
 * constructor.
 */
package ca.zenvazo.news.interactor.graph;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleStockSymbolQuotes;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.graph.mapper.GraphTabViewMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetIndexTabs_Factory implements Factory<GetIndexTabs> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GetHydraMultipleStockSymbolQuotes> getQuotesProvider;

  private final Provider<GraphTabViewMapper> graphTabViewMapperProvider;

  private final Provider<QuoteInfoProvider> quoteInfoProvider;

  /**
   * Stores the providers only, deferring every dependency lookup until an instance is requested.
   */
  public GetIndexTabs_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getQuotesProvider,
      Provider<GraphTabViewMapper> graphTabViewMapperProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    this.schedulerProvider = schedulerProvider;
    this.getQuotesProvider = getQuotesProvider;
    this.graphTabViewMapperProvider = graphTabViewMapperProvider;
    this.quoteInfoProvider = quoteInfoProvider;
  }

  /**
   * Builds a new GetIndexTabs on each call through provideInstance.
   */
  @Override
  public GetIndexTabs get() {
    return provideInstance(
        schedulerProvider,
        getQuotesProvider,
        graphTabViewMapperProvider,
        quoteInfoProvider);
  }

  /**
   * Resolves each provider once, in constructor order, and passes the results straight into the
   * package-private constructor.
   */
  public static GetIndexTabs provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getQuotesProvider,
      Provider<GraphTabViewMapper> graphTabViewMapperProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    return new GetIndexTabs(
        schedulerProvider.get(),
        getQuotesProvider.get(),
        graphTabViewMapperProvider.get(),
        quoteInfoProvider.get());
  }

  /**
   * Creates the factory without touching any provider.
   */
  public static GetIndexTabs_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getQuotesProvider,
      Provider<GraphTabViewMapper> graphTabViewMapperProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    return new GetIndexTabs_Factory(
        schedulerProvider,
        getQuotesProvider,
        graphTabViewMapperProvider,
        quoteInfoProvider);
  }
}
