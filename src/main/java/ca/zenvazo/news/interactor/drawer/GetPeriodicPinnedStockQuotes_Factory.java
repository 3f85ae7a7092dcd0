/*
 * Supplies GetPeriodicPinnedStockQuotes instances to the dependency graph. It holds one Provider
 * for each constructor argument and resolves none of them until get() is called. Each get()
 * resolves every provider and builds a fresh use case, so each call yields a separate instance
 * with its own refresh stream. The static create and provideInstance let callers build the
 * factory, or an instance, directly from the same five providers.
 */
package ca.zenvazo.news.interactor.drawer;

import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleStockSymbolQuotes;
import ca.zenvazo.news.domain.pinned.PinnedStocksProvider;
import ca.zenvazo.news.fragments.drawer.stocks.mapper.PinnedStockViewMapper;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.internal.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPeriodicPinnedStockQuotes_Factory implements Factory<GetPeriodicPinnedStockQuotes> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider;

  private final Provider<PinnedStocksProvider> pinnedStocksProvider;

  private final Provider<IBrandConfiguration> configurationProvider;

  private final Provider<PinnedStockViewMapper> pinnedStockViewMapperProvider;

  /**
   * Only stores the providers, so creating the dependencies is deferred until get().
   */
  public GetPeriodicPinnedStockQuotes_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider,
      Provider<PinnedStocksProvider> pinnedStocksProvider,
      Provider<IBrandConfiguration> configurationProvider,
      Provider<PinnedStockViewMapper> pinnedStockViewMapperProvider) {
    this.schedulerProvider = schedulerProvider;
    this.getHydraMultipleStockSymbolQuotesProvider = getHydraMultipleStockSymbolQuotesProvider;
    this.pinnedStocksProvider = pinnedStocksProvider;
    this.configurationProvider = configurationProvider;
    this.pinnedStockViewMapperProvider = pinnedStockViewMapperProvider;
  }

  /**
   * Delegates to provideInstance and keeps no reference, so two calls return two distinct use
   * cases.
   */
  @Override
  public GetPeriodicPinnedStockQuotes get() {
    return provideInstance(
        schedulerProvider,
        getHydraMultipleStockSymbolQuotesProvider,
        pinnedStocksProvider,
        configurationProvider,
        pinnedStockViewMapperProvider);
  }

  /**
   * Calls get() on each provider once, in constructor-parameter order. Whether dependencies such
   * as the scheduler provider are shared between instances depends on those providers' own
   * scoping.
   */
  public static GetPeriodicPinnedStockQuotes provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider,
      Provider<PinnedStocksProvider> pinnedStocksProvider,
      Provider<IBrandConfiguration> configurationProvider,
      Provider<PinnedStockViewMapper> pinnedStockViewMapperProvider) {
    return new GetPeriodicPinnedStockQuotes(
        schedulerProvider.get(),
        getHydraMultipleStockSymbolQuotesProvider.get(),
        pinnedStocksProvider.get(),
        configurationProvider.get(),
        pinnedStockViewMapperProvider.get());
  }

  /**
   * Wraps the providers in a new factory without resolving any of them.
   */
  public static GetPeriodicPinnedStockQuotes_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider,
      Provider<PinnedStocksProvider> pinnedStocksProvider,
      Provider<IBrandConfiguration> configurationProvider,
      Provider<PinnedStockViewMapper> pinnedStockViewMapperProvider) {
    return new GetPeriodicPinnedStockQuotes_Factory(
        schedulerProvider,
        getHydraMultipleStockSymbolQuotesProvider,
        pinnedStocksProvider,
        configurationProvider,
        pinnedStockViewMapperProvider);
  }
}
