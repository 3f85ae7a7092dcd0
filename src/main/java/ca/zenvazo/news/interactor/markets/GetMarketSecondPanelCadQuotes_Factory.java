/*
 * Builds GetMarketSecondPanelCadQuotes instances for Dagger, whose use case fetches the home
 * screen currency pairs and maps them with the Canadian currency mapper. The factory holds one
 * Provider per constructor dependency and resolves none of them until an instance is requested.
 * create wraps the four providers, get delegates to the static provideInstance, and
 * provideInstance pulls a value from each provider and passes it to the use case constructor. The
 * factory has to stay in this package because that constructor is package-private.
 */
package ca.zenvazo.news.interactor.markets;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleCurrencyExchangeQuotes;
import ca.zenvazo.news.fragments.markets.mapper.MarketQuotesMapper;
import ca.zenvazo.news.internal.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMarketSecondPanelCadQuotes_Factory implements Factory<GetMarketSecondPanelCadQuotes> {
  /**
   * Holds a Provider of the scheduler source rather than the SchedulerProvider itself, so
   * resolving it waits until get runs.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MarketQuotesMapper> marketQuotesMapperProvider;

  private final Provider<GetHydraMultipleCurrencyExchangeQuotes> getHydraMultipleCurrencyExchangeQuotesProvider;

  private final Provider<QuoteInfoProvider> quoteInfoProvider;

  public GetMarketSecondPanelCadQuotes_Factory(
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
   * Nothing is cached here, so every call returns a new use case built from whatever the providers
   * hand back at that moment.
   */
  @Override
  public GetMarketSecondPanelCadQuotes get() {
    return provideInstance(
        schedulerProvider, marketQuotesMapperProvider, getHydraMultipleCurrencyExchangeQuotesProvider, quoteInfoProvider);
  }

  /**
   * Static so code that already has the four providers can build a use case without a factory
   * object; each provider's get is called exactly once per call.
   */
  public static GetMarketSecondPanelCadQuotes provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleCurrencyExchangeQuotes> getHydraMultipleCurrencyExchangeQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    // The values are passed in the use case constructor's order: scheduler provider, mapper,
    // currency quote fetcher, quote info provider.
    return new GetMarketSecondPanelCadQuotes(
        schedulerProvider.get(), marketQuotesMapperProvider.get(), getHydraMultipleCurrencyExchangeQuotesProvider.get(), quoteInfoProvider.get());
  }

  /**
   * Only stores the providers; none of them is invoked until get or provideInstance is called.
   */
  public static GetMarketSecondPanelCadQuotes_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleCurrencyExchangeQuotes> getHydraMultipleCurrencyExchangeQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    return new GetMarketSecondPanelCadQuotes_Factory(
        schedulerProvider, marketQuotesMapperProvider, getHydraMultipleCurrencyExchangeQuotesProvider, quoteInfoProvider);
  }
}
