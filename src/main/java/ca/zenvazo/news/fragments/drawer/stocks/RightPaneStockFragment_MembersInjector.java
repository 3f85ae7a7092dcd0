/*
 * Sets the fragment's presenter field directly, which is why that field must stay non-private.
 */
package ca.zenvazo.news.fragments.drawer.stocks;

public final class RightPaneStockFragment_MembersInjector {
  public static void injectPresenter(RightPaneStockFragment instance,
      RightPaneStockFragmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
