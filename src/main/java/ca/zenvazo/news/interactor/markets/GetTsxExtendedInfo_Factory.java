/*
 * Dagger factory for GetTsxExtendedInfo that keeps Providers for the scheduler provider, the quote
 * use case and the view mapper. get forwards to the static provideInstance, which resolves each
 * provider once and calls the package-private constructor, so each get returns a new use case.
 * create only wraps the providers for later use.
 */
package ca.zenvazo.news.interactor.markets;

import ca.zenvazo.news.domain.interactor.symbol.GetHydraSingleStockSymbolQuote;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.markets.mapper.ExtendedInfoViewMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTsxExtendedInfo_Factory implements Factory<GetTsxExtendedInfo> {
  /**
   * Provider of the scheduler provider; its value is passed as the constructor's first argument.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GetHydraSingleStockSymbolQuote> getQuoteProvider;

  private final Provider<ExtendedInfoViewMapper> extendedInfoViewMapperProvider;

  public GetTsxExtendedInfo_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraSingleStockSymbolQuote> getQuoteProvider,
      Provider<ExtendedInfoViewMapper> extendedInfoViewMapperProvider) {
    this.schedulerProvider = schedulerProvider;
    this.getQuoteProvider = getQuoteProvider;
    this.extendedInfoViewMapperProvider = extendedInfoViewMapperProvider;
  }

  @Override
  public GetTsxExtendedInfo get() {
    return provideInstance(
        schedulerProvider, getQuoteProvider, extendedInfoViewMapperProvider);
  }

  /**
   * Resolves the three providers in parameter order and builds the use case from their values.
   */
  public static GetTsxExtendedInfo provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraSingleStockSymbolQuote> getQuoteProvider,
      Provider<ExtendedInfoViewMapper> extendedInfoViewMapperProvider) {
    return new GetTsxExtendedInfo(
        schedulerProvider.get(),
        getQuoteProvider.get(),
        extendedInfoViewMapperProvider.get());
  }

  /**
   * Stores the providers without calling any of them.
   */
  public static GetTsxExtendedInfo_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraSingleStockSymbolQuote> getQuoteProvider,
      Provider<ExtendedInfoViewMapper> extendedInfoViewMapperProvider) {
    return new GetTsxExtendedInfo_Factory(
        schedulerProvider, getQuoteProvider, extendedInfoViewMapperProvider);
  }
}
