/*
 * Builds GetMarketSecondPanelStockQuotes instances for Dagger, whose use case fetches the home
 * screen index symbols and maps them with the index mapper. The four dependencies are kept as
 * Providers, so nothing is resolved until an instance is asked for. create wraps the providers,
 * get forwards to the static provideInstance, and provideInstance resolves each provider once and
 * calls the package-private use case constructor. That constructor's visibility is what ties this
 * factory to this package.
 */
package ca.zenvazo.news.interactor.markets;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleStockSymbolQuotes;
import ca.zenvazo.news.fragments.markets.mapper.MarketQuotesMapper;
import ca.zenvazo.news.internal.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMarketSecondPanelStockQuotes_Factory implements Factory<GetMarketSecondPanelStockQuotes> {
  /**
   * Stores the Provider, not the scheduler source itself, so the lookup is deferred until
   * construction.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MarketQuotesMapper> marketQuotesMapperProvider;

  private final Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider;

  private final Provider<QuoteInfoProvider> quoteInfoProvider;

  public GetMarketSecondPanelStockQuotes_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    this.schedulerProvider = schedulerProvider;
    this.marketQuotesMapperProvider = marketQuotesMapperProvider;
    this.getHydraMultipleStockSymbolQuotesProvider = getHydraMultipleStockSymbolQuotesProvider;
    this.quoteInfoProvider = quoteInfoProvider;
  }

  /**
   * Each call yields a new use case instance, because nothing is retained between calls.
   */
  @Override
  public GetMarketSecondPanelStockQuotes get() {
    return provideInstance(
        schedulerProvider, marketQuotesMapperProvider, getHydraMultipleStockSymbolQuotesProvider, quoteInfoProvider);
  }

  /**
   * Static so providers can be turned into a use case directly; each provider's get runs once per
   * call.
   */
  public static GetMarketSecondPanelStockQuotes provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    // Values go in the use case constructor's order: scheduler provider, mapper, stock quote
    // fetcher, quote info provider.
    return new GetMarketSecondPanelStockQuotes(
        schedulerProvider.get(), marketQuotesMapperProvider.get(), getHydraMultipleStockSymbolQuotesProvider.get(), quoteInfoProvider.get());
  }

  /**
   * Wraps the providers without resolving any; resolution happens in get.
   */
  public static GetMarketSecondPanelStockQuotes_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    return new GetMarketSecondPanelStockQuotes_Factory(
        schedulerProvider, marketQuotesMapperProvider, getHydraMultipleStockSymbolQuotesProvider, quoteInfoProvider);
  }
}
