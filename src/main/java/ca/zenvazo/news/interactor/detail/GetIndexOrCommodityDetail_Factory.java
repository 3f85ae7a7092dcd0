/*
 * Dagger factory that creates GetIndexOrCommodityDetail from three providers. It reads each
 * provider only when an instance is requested, not when the factory is constructed.
 */
package ca.zenvazo.news.interactor.detail;

import ca.zenvazo.news.domain.interactor.symbol.GetHydraSingleStockSymbolQuote;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraStockSummary;
import ca.zenvazo.news.internal.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than the dependencies themselves, so each get() fetches its dependencies
 * at that moment.
 */
public final class GetIndexOrCommodityDetail_Factory implements Factory<GetIndexOrCommodityDetail> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GetHydraStockSummary> getStockSummaryProvider;

  private final Provider<GetHydraSingleStockSymbolQuote>
      getHydraSingleStockSymbolQuoteProvider;

  public GetIndexOrCommodityDetail_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraStockSummary> getStockSummaryProvider,
      Provider<GetHydraSingleStockSymbolQuote> getHydraSingleStockSymbolQuoteProvider) {
    this.schedulerProvider = schedulerProvider;
    this.getStockSummaryProvider = getStockSummaryProvider;
    this.getHydraSingleStockSymbolQuoteProvider = getHydraSingleStockSymbolQuoteProvider;
  }

  /**
   * Each call builds a new use case. Whether its dependencies are shared between instances depends
   * on how their providers are scoped.
   */
  @Override public GetIndexOrCommodityDetail get() {
    return provideInstance(schedulerProvider, getStockSummaryProvider, getHydraSingleStockSymbolQuoteProvider);
  }

  /**
   * Calls get() on each provider in constructor order. This factory is in the same package, which
   * is what lets it reach the package-private constructor.
   */
  public static GetIndexOrCommodityDetail provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraStockSummary> getStockSummaryProvider,
      Provider<GetHydraSingleStockSymbolQuote> getHydraSingleStockSymbolQuoteProvider) {
    return new GetIndexOrCommodityDetail(schedulerProvider.get(), getStockSummaryProvider.get(), getHydraSingleStockSymbolQuoteProvider.get());
  }

  /**
   * Static entry point that wraps the given providers without calling any of them.
   */
  public static GetIndexOrCommodityDetail_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraStockSummary> getStockSummaryProvider,
      Provider<GetHydraSingleStockSymbolQuote> getHydraSingleStockSymbolQuoteProvider) {
    return new GetIndexOrCommodityDetail_Factory(schedulerProvider, getStockSummaryProvider, getHydraSingleStockSymbolQuoteProvider);
  }
}
