/*
 * Creates GetHomeScreenCurrencyQuotes instances for Dagger. The constructor keeps five Providers
 * and resolves none of them. get forwards them to the static provideInstance, which resolves each
 * Provider and calls the package-private use-case constructor; that constructor is reachable
 * because both classes share a package. Every get call returns a newly built use case, and sharing
 * of the dependencies inside it depends on what each Provider returns.
 */
package ca.zenvazo.news.interactor.home;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleCurrencyExchangeQuotes;
import ca.zenvazo.news.fragments.markets.mapper.MarketQuotesMapper;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.internal.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomeScreenCurrencyQuotes_Factory
    implements Factory<GetHomeScreenCurrencyQuotes> {
  /**
   * Providers are kept instead of resolved values, so each dependency is fetched on every get.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MarketQuotesMapper> marketQuotesMapperProvider;

  private final Provider<GetHydraMultipleCurrencyExchangeQuotes>
      getHydraMultipleCurrencyExchangeQuotesProvider;

  private final Provider<QuoteInfoProvider> quoteInfoProvider;

  private final Provider<IBrandConfiguration> configurationProvider;

  public GetHomeScreenCurrencyQuotes_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleCurrencyExchangeQuotes>
          getHydraMultipleCurrencyExchangeQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider,
      Provider<IBrandConfiguration> configurationProvider) {
    this.schedulerProvider = schedulerProvider;
    this.marketQuotesMapperProvider = marketQuotesMapperProvider;
    this.getHydraMultipleCurrencyExchangeQuotesProvider =
        getHydraMultipleCurrencyExchangeQuotesProvider;
    this.quoteInfoProvider = quoteInfoProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Shares provideInstance with static callers so both paths build the use case the same way.
   */
  @Override
  public GetHomeScreenCurrencyQuotes get() {
    return provideInstance(
        schedulerProvider,
        marketQuotesMapperProvider,
        getHydraMultipleCurrencyExchangeQuotesProvider,
        quoteInfoProvider,
        configurationProvider);
  }

  /**
   * Resolves each Provider once and passes the values in the use case's constructor order:
   * scheduler, mapper, exchange-quote fetcher, quote info, configuration. Reordering them fails to
   * compile because the five types differ.
   */
  public static GetHomeScreenCurrencyQuotes provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleCurrencyExchangeQuotes>
          getHydraMultipleCurrencyExchangeQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider,
      Provider<IBrandConfiguration> configurationProvider) {
    return new GetHomeScreenCurrencyQuotes(
        schedulerProvider.get(),
        marketQuotesMapperProvider.get(),
        getHydraMultipleCurrencyExchangeQuotesProvider.get(),
        quoteInfoProvider.get(),
        configurationProvider.get());
  }

  /**
   * Static entry point that only wraps the given Providers, calling none of them.
   */
  public static GetHomeScreenCurrencyQuotes_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleCurrencyExchangeQuotes>
          getHydraMultipleCurrencyExchangeQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider,
      Provider<IBrandConfiguration> configurationProvider) {
    return new GetHomeScreenCurrencyQuotes_Factory(
        schedulerProvider,
        marketQuotesMapperProvider,
        getHydraMultipleCurrencyExchangeQuotesProvider,
        quoteInfoProvider,
        configurationProvider);
  }
}
