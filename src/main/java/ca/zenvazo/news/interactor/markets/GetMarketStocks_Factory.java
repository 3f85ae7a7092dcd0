/*
 * Dagger factory for GetMarketStocks that keeps three Providers and resolves them only when an
 * instance is requested. get delegates to the static provideInstance, which asks each provider for
 * a value once and passes the three to the package-private constructor. Each get therefore builds
 * a new use case.
 */
package ca.zenvazo.news.interactor.markets;

import ca.zenvazo.news.domain.interactor.symbol.GetHydraStockMarkets;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.markets.mapper.StockMarketViewMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMarketStocks_Factory implements Factory<GetMarketStocks> {
  /**
   * Providers are held, not their values, so nothing is resolved until get is called.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GetHydraStockMarkets> getStockListMarketProvider;

  private final Provider<StockMarketViewMapper> stockMarketViewMapperProvider;

  public GetMarketStocks_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraStockMarkets> getStockListMarketProvider,
      Provider<StockMarketViewMapper> stockMarketViewMapperProvider) {
    this.schedulerProvider = schedulerProvider;
    this.getStockListMarketProvider = getStockListMarketProvider;
    this.stockMarketViewMapperProvider = stockMarketViewMapperProvider;
  }

  @Override
  public GetMarketStocks get() {
    return provideInstance(
        schedulerProvider, getStockListMarketProvider, stockMarketViewMapperProvider);
  }

  /**
   * Calls get on the three providers in argument order, scheduler first, and passes the results
   * straight to the constructor.
   */
  public static GetMarketStocks provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraStockMarkets> getStockListMarketProvider,
      Provider<StockMarketViewMapper> stockMarketViewMapperProvider) {
    return new GetMarketStocks(
        schedulerProvider.get(),
        getStockListMarketProvider.get(),
        stockMarketViewMapperProvider.get());
  }

  /**
   * Static entry point that only wraps the three providers; it resolves none of them.
   */
  public static GetMarketStocks_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraStockMarkets> getStockListMarketProvider,
      Provider<StockMarketViewMapper> stockMarketViewMapperProvider) {
    return new GetMarketStocks_Factory(
        schedulerProvider, getStockListMarketProvider, stockMarketViewMapperProvider);
  }
}
