/*
 * Connects the stock view to two interactors: one streams the user's pinned stock quotes, the
 * other runs a single symbol search. Results are pushed straight into the view, and failures are
 * reported to it. Each subscriber removes itself from its interactor's disposables once it reaches
 * a terminal event, so finished subscriptions are not held there.
 */
package ca.zenvazo.news.fragments.drawer.stocks;

import ca.zenvazo.news.domain.interactor.symbol.HydraQueryStockSymbolQuote;
import ca.zenvazo.news.domain.model.symbol.StockSearchResult;
import ca.zenvazo.news.fragments.drawer.stocks.model.PinnedStockViewModel;
import ca.zenvazo.news.interactor.drawer.GetPeriodicPinnedStockQuotes;
import ca.zenvazo.news.interactor.drawer.SearchStockSymbolQuote;
import ca.zenvazo.news.util.log.BMNewsLog;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RightPaneStockFragmentPresenter implements RightPaneStockFragmentContract.Presenter {

    public static final String TAG = RightPaneStockFragmentPresenter.class.getSimpleName();

    private final GetPeriodicPinnedStockQuotes getPeriodicPinnedStockQuotes;
    private final SearchStockSymbolQuote searchStockSymbolQuote;
    private final RightPaneStockFragmentContract.View view;

    /**
     * Package-private so the presenter is built through RightPaneStockFragmentPresenter_Factory
     * with the view and both interactors supplied by injection.
     */
    RightPaneStockFragmentPresenter(RightPaneStockFragmentContract.View view,
                                    GetPeriodicPinnedStockQuotes getPeriodicPinnedStockQuotes,
                                    SearchStockSymbolQuote searchStockSymbolQuote
    ) {

        this.view = view;
        this.getPeriodicPinnedStockQuotes = getPeriodicPinnedStockQuotes;
        this.searchStockSymbolQuote = searchStockSymbolQuote;
    }

    @Override
    public void fetchPinnedStocksSymbols(int period, TimeUnit timeUnit) {
        // A ResourceSubscriber is used because the pinned quotes arrive as a stream; each list
        // emitted replaces what the view shows.
        getPeriodicPinnedStockQuotes.execute(new ResourceSubscriber<List<PinnedStockViewModel>>() {
            @Override
            public void onNext(List<PinnedStockViewModel> pinnedStockViewModels) {
                // The view is updated before logging, so the log entry confirms a list that was
                // already delivered; a null list would throw at size() only after the view
                // received it.
                view.loadPinnedStocks(pinnedStockViewModels);
                LogUtils.LOGD(TAG, "Successfully parsed the user's pinned stock quotes: size = " + pinnedStockViewModels.size());
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t, "Error while fetching the pinned stock symbols quotes");
                // Removal happens only on terminal events, because onNext may fire many times
                // while the stream is live.
                getPeriodicPinnedStockQuotes.removeDisposable(this);
            }

            @Override
            public void onComplete() {
                getPeriodicPinnedStockQuotes.removeDisposable(this);
            }
        });
    }

    @Override
    public void searchStockSymbol(String query) {
        // A single-shot observer fits the search: exactly one of onSuccess or onError fires, and
        // both remove the observer afterwards.
        searchStockSymbolQuote.execute(new DisposableSingleObserver<List<StockSearchResult>>() {
                                           @Override
                                           public void onSuccess(List<StockSearchResult> stockSearchResults) {
                                               view.loadQueryResult(stockSearchResults);
                                               searchStockSymbolQuote.removeDisposable(this);
                                           }

                                           @Override
                                           public void onError(Throwable error) {
                                               BMNewsLog.e(TAG, "Error while fetching user query", error);
                                               // The error is logged with its cause, while the view
                                               // only receives a bare signal with no throwable.
                                               view.queryError();
                                               searchStockSymbolQuote.removeDisposable(this);
                                           }
                                       },
                new HydraQueryStockSymbolQuote.QueryStockSymbolQuoteRequest(query));
    }
}
