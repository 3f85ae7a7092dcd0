/*
 * Dagger factory for GetTsxSectors that holds Providers for the scheduler provider, the
 * multiple-quote use case and the sector view mapper. get delegates to the static provideInstance,
 * which pulls one value from each provider and passes them to the package-private constructor;
 * each call returns a new use case. create is a static way to build the factory from the same
 * three providers without resolving them.
 */
package ca.zenvazo.news.interactor.markets;

import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleStockSymbolQuotes;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.markets.mapper.TsxSectorViewMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTsxSectors_Factory implements Factory<GetTsxSectors> {
  /**
   * Provider whose value becomes the first constructor argument and the scheduler source for the
   * use case.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider;

  private final Provider<TsxSectorViewMapper> tsxSectorViewMapperProvider;

  public GetTsxSectors_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider,
      Provider<TsxSectorViewMapper> tsxSectorViewMapperProvider) {
    this.schedulerProvider = schedulerProvider;
    this.getHydraMultipleStockSymbolQuotesProvider = getHydraMultipleStockSymbolQuotesProvider;
    this.tsxSectorViewMapperProvider = tsxSectorViewMapperProvider;
  }

  /**
   * Builds a new GetTsxSectors on every call, resolving all three providers again each time.
   */
  @Override
  public GetTsxSectors get() {
    return provideInstance(
        schedulerProvider,
        getHydraMultipleStockSymbolQuotesProvider,
        tsxSectorViewMapperProvider);
  }

  /**
   * Calls get once on each provider in parameter order and hands the values to the constructor.
   */
  public static GetTsxSectors provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider,
      Provider<TsxSectorViewMapper> tsxSectorViewMapperProvider) {
    return new GetTsxSectors(
        schedulerProvider.get(),
        getHydraMultipleStockSymbolQuotesProvider.get(),
        tsxSectorViewMapperProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called on the returned factory.
   */
  public static GetTsxSectors_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraMultipleStockSymbolQuotes> getHydraMultipleStockSymbolQuotesProvider,
      Provider<TsxSectorViewMapper> tsxSectorViewMapperProvider) {
    return new GetTsxSectors_Factory(
        schedulerProvider,
        getHydraMultipleStockSymbolQuotesProvider,
        tsxSectorViewMapperProvider);
  }
}
