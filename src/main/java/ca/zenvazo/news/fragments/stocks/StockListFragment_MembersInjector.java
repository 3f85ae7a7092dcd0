/*
 * Sets the fragment's presenter field, casting the given object to the presenter contract.
 */
package ca.zenvazo.news.fragments.stocks;

public final class StockListFragment_MembersInjector {
  public static void injectPresenter(StockListFragment instance, Object presenter) {
    instance.presenter = (StockListFragmentContract.Presenter) presenter;
  }
}
