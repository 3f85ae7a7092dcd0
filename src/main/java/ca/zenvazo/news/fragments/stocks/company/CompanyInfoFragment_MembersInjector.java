/*
 * Static setters that write the fragment's injected fields, presenter and pinnedStocksManager,
 * directly. Those fields must stay non-private for these assignments to compile.
 */
package ca.zenvazo.news.fragments.stocks.company;

import ca.zenvazo.news.domain.pinned.PinnedStocksProvider;
import ca.zenvazo.news.models.stocks.SimpleStockModel;

public final class CompanyInfoFragment_MembersInjector {
  public static void injectPresenter(
      CompanyInfoFragment instance, CompanyInfoFragmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPinnedStocksManager(
      CompanyInfoFragment instance,
      PinnedStocksProvider<SimpleStockModel> pinnedStocksManager) {
    instance.pinnedStocksManager = pinnedStocksManager;
  }
}
