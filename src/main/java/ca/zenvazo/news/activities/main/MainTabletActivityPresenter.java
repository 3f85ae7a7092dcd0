/*
 * Tablet presenter that hands its view and periodic stock-ticker interactor to
 * MainActivityPresenter and adds nothing else.
 */
package ca.zenvazo.news.activities.main;

import ca.zenvazo.news.interactor.ticker.GetPeriodicStockTicker;

public class MainTabletActivityPresenter extends MainActivityPresenter {

  MainTabletActivityPresenter(MainActivityContract.View mainActivityView, GetPeriodicStockTicker getPeriodicStockTicker) {
    super(mainActivityView, getPeriodicStockTicker);
  }
}
