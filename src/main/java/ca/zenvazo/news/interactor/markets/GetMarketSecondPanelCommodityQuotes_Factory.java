/*
 * Builds GetMarketSecondPanelCommodityQuotes instances for Dagger, whose use case fetches the home
 * screen commodity symbols and maps the results with the commodity mapper. Each constructor
 * dependency is held as a Provider and resolved only when an instance is requested. create wraps
 * the providers, get delegates to the static provideInstance, and provideInstance calls get on
 * each provider and hands the results to the package-private use case constructor. That
 * constructor's visibility is why this factory shares its package.
 */
package ca.zenvazo.news.interactor.markets;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleCommodityQuotes;
import ca.zenvazo.news.fragments.markets.mapper.MarketQuotesMapper;
import ca.zenvazo.news.internal.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMarketSecondPanelCommodityQuotes_Factory implements Factory<GetMarketSecondPanelCommodityQuotes> {
  /**
   * A Provider, not the SchedulerProvider itself, so the scheduler source is looked up per built
   * instance.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MarketQuotesMapper> marketQuotesMapperProvider;

  private final Provider<GetHydraMultipleCommodityQuotes> getHydraMultipleCommodityQuotesProvider;

  private final Provider<QuoteInfoProvider> quoteInfoProvider;

  public GetMarketSecondPanelCommodityQuotes_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleCommodityQuotes> getHydraMultipleCommodityQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    this.schedulerProvider = schedulerProvider;
    this.marketQuotesMapperProvider = marketQuotesMapperProvider;
    this.getHydraMultipleCommodityQuotesProvider = getHydraMultipleCommodityQuotesProvider;
    this.quoteInfoProvider = quoteInfoProvider;
  }

  /**
   * Builds a fresh use case on each call; whether the dependencies are shared depends only on what
   * the providers return.
   */
  @Override
  public GetMarketSecondPanelCommodityQuotes get() {
    return provideInstance(
        schedulerProvider, marketQuotesMapperProvider, getHydraMultipleCommodityQuotesProvider, quoteInfoProvider);
  }

  /**
   * Resolves the four providers in constructor order, each once, so a caller with providers in
   * hand can skip creating a factory.
   */
  public static GetMarketSecondPanelCommodityQuotes provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleCommodityQuotes> getHydraMultipleCommodityQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    // Argument order must track the use case constructor: scheduler provider, mapper, commodity
    // quote fetcher, quote info provider.
    return new GetMarketSecondPanelCommodityQuotes(
        schedulerProvider.get(), marketQuotesMapperProvider.get(), getHydraMultipleCommodityQuotesProvider.get(), quoteInfoProvider.get());
  }

  /**
   * Just wraps the providers; no dependency is resolved at this point.
   */
  public static GetMarketSecondPanelCommodityQuotes_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MarketQuotesMapper> marketQuotesMapperProvider,
      Provider<GetHydraMultipleCommodityQuotes> getHydraMultipleCommodityQuotesProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    return new GetMarketSecondPanelCommodityQuotes_Factory(
        schedulerProvider, marketQuotesMapperProvider, getHydraMultipleCommodityQuotesProvider, quoteInfoProvider);
  }
}
