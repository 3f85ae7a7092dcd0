/*
 * Builds GetMarketSecondPanelUsdQuotes instances for Dagger, whose use case fetches the markets
 * screen US currency pairs and maps them with the American currency mapper. Each constructor
 * dependency is held as a Provider, and none is resolved until an instance is requested. create
 * wraps the providers, get forwards to the static provideInstance, and provideInstance calls get
 * on every provider and passes the values to the use case constructor. The factory sits in the
 * same package because that constructor is package-private.
 */
package ca.zenvazo.news.interactor.markets;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleCurrencyExchangeQuotes;
import ca.zenvazo.news.fragments.markets.mapper.MarketQuotesMapper;
import ca.zenvazo.news.internal.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMarketSecondPanelUsdQuotes_Factory implements Factory<GetMarketSecondPanelUsdQuotes> {
  /**
   * A Provider of the scheduler source; it is not resolved until get or provideInstance runs.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MarketQuotesMapper> marketQuotesMapperProvider;

  private final Provider<GetHydraMultipleCurrencyExchangeQuotes> getHydraMultipleCurrencyExchangeQuotesProvider;

  private final Provider<QuoteInfoProvider> quoteInfoProvider;

  public GetMarketSecondPanelUsdQuotes_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleCurrencyExchangeQuotes> getHydraMultipleCurrencyExchangeQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    this.schedulerProvider = schedulerProvider;
    this.marketQuotesMapperProvider = marketQuotesMapperProvider;
    this.getHydraMultipleCurrencyExchangeQuotesProvider = getHydraMultipleCurrencyExchangeQuotesProvider;
    this.quoteInfoProvider = quoteInfoProvider;
  }

  /**
   * A new use case is constructed on every call, with no caching, so any sharing of dependencies
   * comes from the providers alone.
   */
  @Override
  public GetMarketSecondPanelUsdQuotes get() {
    return provideInstance(
        schedulerProvider, marketQuotesMapperProvider, getHydraMultipleCurrencyExchangeQuotesProvider, quoteInfoProvider);
  }

  /**
   * Static so code that already holds the providers can build a use case directly; each provider
   * is queried exactly once per call.
   */
  public static GetMarketSecondPanelUsdQuotes provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleCurrencyExchangeQuotes> getHydraMultipleCurrencyExchangeQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    // Argument order follows the use case constructor: scheduler provider, mapper, currency quote
    // fetcher, quote info provider.
    return new GetMarketSecondPanelUsdQuotes(
        schedulerProvider.get(), marketQuotesMapperProvider.get(), getHydraMultipleCurrencyExchangeQuotesProvider.get(), quoteInfoProvider.get());
  }

  /**
   * Stores the providers only; no dependency is fetched until an instance is requested.
   */
  public static GetMarketSecondPanelUsdQuotes_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleCurrencyExchangeQuotes> getHydraMultipleCurrencyExchangeQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    return new GetMarketSecondPanelUsdQuotes_Factory(
        schedulerProvider, marketQuotesMapperProvider, getHydraMultipleCurrencyExchangeQuotesProvider, quoteInfoProvider);
  }
}
