/*
 * Builds GetHomeScreenIndexQuotes for Dagger from five Providers. create and the constructor only
 * store them. get passes them to the static provideInstance, which resolves every Provider and
 * invokes the package-private use-case constructor from within the same package. A new use case
 * comes back from each get, while reuse of the injected dependencies is left to the Providers
 * themselves.
 */
package ca.zenvazo.news.interactor.home;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleStockSymbolQuotes;
import ca.zenvazo.news.fragments.markets.mapper.MarketQuotesMapper;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.internal.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomeScreenIndexQuotes_Factory implements Factory<GetHomeScreenIndexQuotes> {
  /**
   * Each field holds a Provider, so dependencies are resolved again on every get instead of once
   * at construction.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MarketQuotesMapper> marketQuotesMapperProvider;

  private final Provider<GetHydraMultipleStockSymbolQuotes>
      getHydraMultipleStockSymbolQuotesProvider;

  private final Provider<QuoteInfoProvider> quoteInfoProvider;

  private final Provider<IBrandConfiguration> configurationProvider;

  public GetHomeScreenIndexQuotes_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider,
      Provider<IBrandConfiguration> configurationProvider) {
    this.schedulerProvider = schedulerProvider;
    this.marketQuotesMapperProvider = marketQuotesMapperProvider;
    this.getHydraMultipleStockSymbolQuotesProvider = getHydraMultipleStockSymbolQuotesProvider;
    this.quoteInfoProvider = quoteInfoProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Goes through provideInstance so injected and static construction share one code path.
   */
  @Override
  public GetHomeScreenIndexQuotes get() {
    return provideInstance(
        schedulerProvider,
        marketQuotesMapperProvider,
        getHydraMultipleStockSymbolQuotesProvider,
        quoteInfoProvider,
        configurationProvider);
  }

  /**
   * Argument order follows the use-case constructor: scheduler, mapper, stock-quote fetcher, quote
   * info, configuration. The five types are distinct, so a swapped order fails to compile.
   */
  public static GetHomeScreenIndexQuotes provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider,
      Provider<IBrandConfiguration> configurationProvider) {
    return new GetHomeScreenIndexQuotes(
        schedulerProvider.get(),
        marketQuotesMapperProvider.get(),
        getHydraMultipleStockSymbolQuotesProvider.get(),
        quoteInfoProvider.get(),
        configurationProvider.get());
  }

  /**
   * Only wraps the Providers in a new factory and resolves nothing until get.
   */
  public static GetHomeScreenIndexQuotes_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider,
      Provider<IBrandConfiguration> configurationProvider) {
    return new GetHomeScreenIndexQuotes_Factory(
        schedulerProvider,
        marketQuotesMapperProvider,
        getHydraMultipleStockSymbolQuotesProvider,
        quoteInfoProvider,
        configurationProvider);
  }
}
