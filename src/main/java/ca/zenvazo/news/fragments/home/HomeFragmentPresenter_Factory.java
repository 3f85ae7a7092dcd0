/*
 * Dagger factory that builds a new HomeFragmentPresenter each time get or provideInstance is
 * called, pulling the three interactors and the view from their providers. It sits in the
 * presenter's package because the presenter's constructor is package-private. create only stores
 * the providers; no provider is asked for a value until an instance is built.
 */
package ca.zenvazo.news.fragments.home;

import ca.zenvazo.news.interactor.home.GetHomeScreenCommodityQuotes;
import ca.zenvazo.news.interactor.home.GetHomeScreenCurrencyQuotes;
import ca.zenvazo.news.interactor.home.GetHomeScreenIndexQuotes;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragmentPresenter_Factory implements Factory<HomeFragmentPresenter> {
  private final Provider<GetHomeScreenIndexQuotes> getHomeScreenIndexQuotesProvider;

  private final Provider<GetHomeScreenCommodityQuotes> getHomeScreenCommodityQuotesProvider;

  private final Provider<GetHomeScreenCurrencyQuotes> getHomeScreenCurrencyQuotesProvider;

  /**
   * Resolved through the View binding in HomeFragmentModule, which returns the HomeFragment.
   */
  private final Provider<HomeFragmentContract.View> viewProvider;

  public HomeFragmentPresenter_Factory(
      Provider<GetHomeScreenIndexQuotes> getHomeScreenIndexQuotesProvider,
      Provider<GetHomeScreenCommodityQuotes> getHomeScreenCommodityQuotesProvider,
      Provider<GetHomeScreenCurrencyQuotes> getHomeScreenCurrencyQuotesProvider,
      Provider<HomeFragmentContract.View> viewProvider) {
    this.getHomeScreenIndexQuotesProvider = getHomeScreenIndexQuotesProvider;
    this.getHomeScreenCommodityQuotesProvider = getHomeScreenCommodityQuotesProvider;
    this.getHomeScreenCurrencyQuotesProvider = getHomeScreenCurrencyQuotesProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomeFragmentPresenter get() {
    // No instance is cached, so two get calls give two presenters that share whatever the
    // providers return.
    return provideInstance(
        getHomeScreenIndexQuotesProvider,
        getHomeScreenCommodityQuotesProvider,
        getHomeScreenCurrencyQuotesProvider,
        viewProvider);
  }

  public static HomeFragmentPresenter provideInstance(
      Provider<GetHomeScreenIndexQuotes> getHomeScreenIndexQuotesProvider,
      Provider<GetHomeScreenCommodityQuotes> getHomeScreenCommodityQuotesProvider,
      Provider<GetHomeScreenCurrencyQuotes> getHomeScreenCurrencyQuotesProvider,
      Provider<HomeFragmentContract.View> viewProvider) {
    // Providers are asked in the order index, commodity, currency, view, matching the
    // constructor's parameter order; each parameter has a distinct type, so swapped arguments
    // would not compile.
    return new HomeFragmentPresenter(
        getHomeScreenIndexQuotesProvider.get(),
        getHomeScreenCommodityQuotesProvider.get(),
        getHomeScreenCurrencyQuotesProvider.get(),
        viewProvider.get());
  }

  /**
   * Static entry point that wraps the four providers without resolving any of them.
   */
  public static HomeFragmentPresenter_Factory create(
      Provider<GetHomeScreenIndexQuotes> getHomeScreenIndexQuotesProvider,
      Provider<GetHomeScreenCommodityQuotes> getHomeScreenCommodityQuotesProvider,
      Provider<GetHomeScreenCurrencyQuotes> getHomeScreenCurrencyQuotesProvider,
      Provider<HomeFragmentContract.View> viewProvider) {
    return new HomeFragmentPresenter_Factory(
        getHomeScreenIndexQuotesProvider,
        getHomeScreenCommodityQuotesProvider,
        getHomeScreenCurrencyQuotesProvider,
        viewProvider);
  }
}
