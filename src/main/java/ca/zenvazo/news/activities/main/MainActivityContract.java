/*
 * Pairs the main screen's view and presenter: loadStockTicker starts ticker loading, and results
 * come back to the view either as a list or as an error with a message.
 */
package ca.zenvazo.news.activities.main;

import ca.zenvazo.news.fragments.base.ErrorableView;
import ca.zenvazo.news.ticker.model.StockTickerViewModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface MainActivityContract {

  interface View extends ErrorableView {

    void loadData(List<StockTickerViewModel> stockTickerViewModels);

    void showError(Throwable throwable, String message);
  }

  interface Presenter {

    void loadStockTicker(final int delay, final TimeUnit timeUnit);
  }
}
