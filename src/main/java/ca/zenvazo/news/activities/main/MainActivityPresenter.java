/*
 * Drives the stock ticker for the main screen: loadStockTicker subscribes to the periodic ticker
 * use case for one fixed symbol and forwards each emitted list to the view. On error the view gets
 * the throwable and a message, and the subscriber is passed to the use case's removeDisposable; on
 * completion the subscriber disposes itself.
 */
package ca.zenvazo.news.activities.main;

import ca.zenvazo.news.interactor.ticker.GetPeriodicStockTicker;
import ca.zenvazo.news.ticker.model.StockTickerViewModel;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivityPresenter implements MainActivityContract.Presenter {
    public static final String TAG = MainActivityPresenter.class.getSimpleName();
    private final MainActivityContract.View view;
    private final GetPeriodicStockTicker getPeriodicStockTicker;

    MainActivityPresenter(MainActivityContract.View view,
                          GetPeriodicStockTicker getPeriodicStockTicker) {
        this.view = view;
        this.getPeriodicStockTicker = getPeriodicStockTicker;
    }

    @Override
    public void loadStockTicker(final int delay, final TimeUnit timeUnit) {
        // A new subscriber is made on each call, so repeated calls start independent
        // subscriptions.
        getPeriodicStockTicker.execute(new ResourceSubscriber<List<StockTickerViewModel>>() {
            @Override
            public void onNext(List<StockTickerViewModel> stockTickerViewModels) {
                view.loadData(stockTickerViewModels);
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e, "Error while trying to load the stock ticker data");
                getPeriodicStockTicker.removeDisposable(this);
            }

            @Override
            public void onComplete() {
                // Completion disposes this subscriber, so it receives nothing further even if it
                // stays referenced.
                dispose();
            }
        }, "SPTSX60:IND");
    }
}
