/*
 * Assigns the presenter and pinned stocks manager straight into the fragment's fields, which
 * therefore must not be private; each method replaces any earlier value.
 */
package ca.zenvazo.news.fragments.stocks.detail;

import ca.zenvazo.news.domain.pinned.PinnedStocksProvider;
import ca.zenvazo.news.models.stocks.SimpleStockModel;

public final class StockDetailFragment_MembersInjector {
  public static void injectPresenter(StockDetailFragment instance,
      StockDetailFragmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPinnedStocksManager(StockDetailFragment instance,
      PinnedStocksProvider<SimpleStockModel> pinnedStocksManager) {
    instance.pinnedStocksManager = pinnedStocksManager;
  }
}
