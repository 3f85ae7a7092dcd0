/*
 * Assigns the given presenter directly to the fragment's package-visible presenter field.
 */
package ca.zenvazo.news.fragments.markets;

public final class MarketGraphFragment_MembersInjector {
  public static void injectPresenter(MarketGraphFragment instance, MarketGraphFragmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
