/*
 * Sets the fragment's presenter field directly, so that field must be visible within this package.
 */
package ca.zenvazo.news.fragments.markets;

public final class MarketStocksFragment_MembersInjector {
  public static void injectPresenter(MarketStocksFragment instance, MarketStocksFragmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
