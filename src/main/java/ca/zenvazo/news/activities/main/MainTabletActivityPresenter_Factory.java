/*
 * Builds MainTabletActivityPresenter instances for dependency injection from providers of the
 * activity view and the periodic stock-ticker interactor.
 */
package ca.zenvazo.news.activities.main;

import ca.zenvazo.news.interactor.ticker.GetPeriodicStockTicker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainTabletActivityPresenter_Factory implements Factory<MainTabletActivityPresenter> {
  private final Provider<MainActivityContract.View> mainActivityViewProvider;

  private final Provider<GetPeriodicStockTicker> getPeriodicStockTickerProvider;

  public MainTabletActivityPresenter_Factory(
      Provider<MainActivityContract.View> mainActivityViewProvider,
      Provider<GetPeriodicStockTicker> getPeriodicStockTickerProvider) {
    this.mainActivityViewProvider = mainActivityViewProvider;
    this.getPeriodicStockTickerProvider = getPeriodicStockTickerProvider;
  }

  @Override
  public MainTabletActivityPresenter get() {
    // Each call reads both providers again and constructs a new presenter, so nothing is cached
    // here.
    return provideInstance(mainActivityViewProvider, getPeriodicStockTickerProvider);
  }

  public static MainTabletActivityPresenter provideInstance(
      Provider<MainActivityContract.View> mainActivityViewProvider,
      Provider<GetPeriodicStockTicker> getPeriodicStockTickerProvider) {
    // Static path that needs no factory instance; it resolves both providers at call time, the
    // view first.
    return new MainTabletActivityPresenter(mainActivityViewProvider.get(), getPeriodicStockTickerProvider.get());
  }

  public static MainTabletActivityPresenter_Factory create(
      Provider<MainActivityContract.View> mainActivityViewProvider,
      Provider<GetPeriodicStockTicker> getPeriodicStockTickerProvider) {
    // Only stores the providers; no dependency is resolved until get is called.
    return new MainTabletActivityPresenter_Factory(mainActivityViewProvider, getPeriodicStockTickerProvider);
  }
}
