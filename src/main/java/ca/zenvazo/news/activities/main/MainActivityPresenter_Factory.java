/*
 * Constructs MainActivityPresenter for Dagger, pulling a View and a GetPeriodicStockTicker from
 * their providers and passing them to the presenter's package-private constructor. create wraps
 * the two providers, and the static provideInstance does the construction so it can be called
 * without a factory instance.
 */
package ca.zenvazo.news.activities.main;

import ca.zenvazo.news.interactor.ticker.GetPeriodicStockTicker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  private final Provider<MainActivityContract.View> viewProvider;

  private final Provider<GetPeriodicStockTicker> getPeriodicStockTickerProvider;

  public MainActivityPresenter_Factory(
      Provider<MainActivityContract.View> viewProvider,
      Provider<GetPeriodicStockTicker> getPeriodicStockTickerProvider) {
    this.viewProvider = viewProvider;
    this.getPeriodicStockTickerProvider = getPeriodicStockTickerProvider;
  }

  @Override
  public MainActivityPresenter get() {
    return provideInstance(viewProvider, getPeriodicStockTickerProvider);
  }

  public static MainActivityPresenter provideInstance(
      Provider<MainActivityContract.View> viewProvider,
      Provider<GetPeriodicStockTicker> getPeriodicStockTickerProvider) {
    // Both providers are resolved and a new presenter is built on every call, so each get returns
    // a distinct presenter.
    return new MainActivityPresenter(viewProvider.get(), getPeriodicStockTickerProvider.get());
  }

  public static MainActivityPresenter_Factory create(
      Provider<MainActivityContract.View> viewProvider,
      Provider<GetPeriodicStockTicker> getPeriodicStockTickerProvider) {
    return new MainActivityPresenter_Factory(viewProvider, getPeriodicStockTickerProvider);
  }
}
