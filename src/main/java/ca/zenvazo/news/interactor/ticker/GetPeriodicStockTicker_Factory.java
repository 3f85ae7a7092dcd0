/*
 * Builds GetPeriodicStockTicker instances for Dagger from four providers. create stores the
 * providers in a factory, and each get() calls provideInstance. provideInstance pulls one value
 * from every provider and passes them to the constructor in this order: scheduler provider, ticker
 * fetcher, configuration, mapper. Nothing is cached here, so each get() yields a new use case.
 * Whether its dependencies are shared depends on the providers themselves.
 */
package ca.zenvazo.news.interactor.ticker;

import ca.zenvazo.news.domain.interactor.ticker.GetHydraStockTicker;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.markets.mapper.StockTickerViewMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPeriodicStockTicker_Factory implements Factory<GetPeriodicStockTicker> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GetHydraStockTicker> getStockTickerProvider;

  private final Provider<IBrandConfiguration> configurationProvider;

  private final Provider<StockTickerViewMapper> stockTickerViewMapperProvider;

  public GetPeriodicStockTicker_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraStockTicker> getStockTickerProvider,
      Provider<IBrandConfiguration> configurationProvider,
      Provider<StockTickerViewMapper> stockTickerViewMapperProvider) {
    this.schedulerProvider = schedulerProvider;
    this.getStockTickerProvider = getStockTickerProvider;
    this.configurationProvider = configurationProvider;
    this.stockTickerViewMapperProvider = stockTickerViewMapperProvider;
  }

  @Override
  public GetPeriodicStockTicker get() {
    return provideInstance(
        schedulerProvider,
        getStockTickerProvider,
        configurationProvider,
        stockTickerViewMapperProvider);
  }

  /**
   * Static, so code holding the providers can build an instance without a factory object; it must
   * sit in this package because the constructor is package-private.
   */
  public static GetPeriodicStockTicker provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraStockTicker> getStockTickerProvider,
      Provider<IBrandConfiguration> configurationProvider,
      Provider<StockTickerViewMapper> stockTickerViewMapperProvider) {
    return new GetPeriodicStockTicker(
        schedulerProvider.get(),
        getStockTickerProvider.get(),
        configurationProvider.get(),
        stockTickerViewMapperProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get().
   */
  public static GetPeriodicStockTicker_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraStockTicker> getStockTickerProvider,
      Provider<IBrandConfiguration> configurationProvider,
      Provider<StockTickerViewMapper> stockTickerViewMapperProvider) {
    return new GetPeriodicStockTicker_Factory(
        schedulerProvider,
        getStockTickerProvider,
        configurationProvider,
        stockTickerViewMapperProvider);
  }
}
