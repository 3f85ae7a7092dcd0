/*
 * Builds GetHomeScreenCommodityQuotes for Dagger from five injected Providers. create only stores
 * the Providers, and nothing is resolved until get runs. get hands the Providers to the static
 * provideInstance, which calls get on each of them and passes the values to the use case's
 * constructor in its parameter order. A new use case is built on every get, while whether its
 * dependencies are shared is decided by the Providers.
 */
package ca.zenvazo.news.interactor.home;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleCommodityQuotes;
import ca.zenvazo.news.fragments.markets.mapper.MarketQuotesMapper;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.internal.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomeScreenCommodityQuotes_Factory
    implements Factory<GetHomeScreenCommodityQuotes> {
  /**
   * Each field holds a Provider rather than a value, so resolving a dependency is put off until
   * each get call.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MarketQuotesMapper> marketQuotesMapperProvider;

  private final Provider<GetHydraMultipleCommodityQuotes>
      getHydraMultipleCommodityQuotesProvider;

  private final Provider<QuoteInfoProvider> quoteInfoProvider;

  private final Provider<IBrandConfiguration> configurationProvider;

  public GetHomeScreenCommodityQuotes_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleCommodityQuotes> getHydraMultipleCommodityQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider,
      Provider<IBrandConfiguration> configurationProvider) {
    this.schedulerProvider = schedulerProvider;
    this.marketQuotesMapperProvider = marketQuotesMapperProvider;
    this.getHydraMultipleCommodityQuotesProvider = getHydraMultipleCommodityQuotesProvider;
    this.quoteInfoProvider = quoteInfoProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Delegates to provideInstance, so the instance path and the static path build the use case the
   * same way.
   */
  @Override
  public GetHomeScreenCommodityQuotes get() {
    return provideInstance(
        schedulerProvider,
        marketQuotesMapperProvider,
        getHydraMultipleCommodityQuotesProvider,
        quoteInfoProvider,
        configurationProvider);
  }

  /**
   * It is static, so code that already holds the Providers can build the use case without a
   * factory. Arguments go in constructor order (scheduler, mapper, quote fetcher, quote info,
   * configuration); the five types differ, so a reordering fails to compile.
   */
  public static GetHomeScreenCommodityQuotes provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleCommodityQuotes> getHydraMultipleCommodityQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider,
      Provider<IBrandConfiguration> configurationProvider) {
    return new GetHomeScreenCommodityQuotes(
        schedulerProvider.get(),
        marketQuotesMapperProvider.get(),
        getHydraMultipleCommodityQuotesProvider.get(),
        quoteInfoProvider.get(),
        configurationProvider.get());
  }

  /**
   * Wraps the Providers without calling any of them, so creating a factory resolves no dependency.
   */
  public static GetHomeScreenCommodityQuotes_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleCommodityQuotes> getHydraMultipleCommodityQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider,
      Provider<IBrandConfiguration> configurationProvider) {
    return new GetHomeScreenCommodityQuotes_Factory(
        schedulerProvider,
        marketQuotesMapperProvider,
        getHydraMultipleCommodityQuotesProvider,
        quoteInfoProvider,
        configurationProvider);
  }
}
