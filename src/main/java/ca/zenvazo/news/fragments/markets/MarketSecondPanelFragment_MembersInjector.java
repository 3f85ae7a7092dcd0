/*
 * Assigns the presenter straight to the fragment's field, so that field cannot be private.
 */
package ca.zenvazo.news.fragments.markets;

public final class MarketSecondPanelFragment_MembersInjector {
  public static void injectPresenter(MarketSecondPanelFragment instance,
      MarketSecondPanelFragmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
