/*
 * Dagger factory that creates GetStockDetail from three providers. It reads the providers only
 * when an instance is requested.
 */
package ca.zenvazo.news.interactor.detail;

import ca.zenvazo.news.domain.interactor.symbol.GetHydraSingleStockSymbolQuote;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraStockSummary;
import ca.zenvazo.news.internal.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Stores the providers themselves, so nothing is resolved until get() or provideInstance runs.
 */
public final class GetStockDetail_Factory implements Factory<GetStockDetail> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GetHydraStockSummary> getStockSummaryProvider;

  private final Provider<GetHydraSingleStockSymbolQuote>
      getHydraSingleStockSymbolQuoteProvider;

  public GetStockDetail_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraStockSummary> getStockSummaryProvider,
      Provider<GetHydraSingleStockSymbolQuote> getHydraSingleStockSymbolQuoteProvider) {
    this.schedulerProvider = schedulerProvider;
    this.getStockSummaryProvider = getStockSummaryProvider;
    this.getHydraSingleStockSymbolQuoteProvider = getHydraSingleStockSymbolQuoteProvider;
  }

  /**
   * A new GetStockDetail is built on every call. Whether dependencies are shared between instances
   * depends on the scoping of the providers passed in.
   */
  @Override public GetStockDetail get() {
    return provideInstance(schedulerProvider, getStockSummaryProvider, getHydraSingleStockSymbolQuoteProvider);
  }

  /**
   * Resolves each provider once, in constructor order. Living in the same package lets this
   * factory call the package-private constructor.
   */
  public static GetStockDetail provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraStockSummary> getStockSummaryProvider,
      Provider<GetHydraSingleStockSymbolQuote> getHydraSingleStockSymbolQuoteProvider) {
    return new GetStockDetail(schedulerProvider.get(), getStockSummaryProvider.get(), getHydraSingleStockSymbolQuoteProvider.get());
  }

  /**
   * Static entry point that wraps the providers without resolving any of them.
   */
  public static GetStockDetail_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraStockSummary> getStockSummaryProvider,
      Provider<GetHydraSingleStockSymbolQuote> getHydraSingleStockSymbolQuoteProvider) {
    return new GetStockDetail_Factory(schedulerProvider, getStockSummaryProvider, getHydraSingleStockSymbolQuoteProvider);
  }
}
