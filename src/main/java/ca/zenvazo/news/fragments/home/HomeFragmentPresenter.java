/*
 * Loads the three home screen quote lists and hands each to the view. Each load method passes a
 * new ResourceSubscriber to its interactor's execute; every list the subscriber receives goes to
 * the matching show method on the view, and on error or completion the subscriber passes itself to
 * that interactor's removeDisposable. The three loads share only the view, so they can be called
 * in any order or together.
 */
package ca.zenvazo.news.fragments.home;

import ca.zenvazo.news.interactor.home.GetHomeScreenCommodityQuotes;
import ca.zenvazo.news.interactor.home.GetHomeScreenCurrencyQuotes;
import ca.zenvazo.news.interactor.home.GetHomeScreenIndexQuotes;
import ca.zenvazo.news.models.stocks.CommodityQuoteViewModel;
import ca.zenvazo.news.models.stocks.CurrencyExchangeQuoteViewModel;
import ca.zenvazo.news.models.stocks.StockSymbolQuoteViewModel;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class HomeFragmentPresenter implements HomeFragmentContract.Presenter {

    public static final String TAG = HomeFragmentPresenter.class.getSimpleName();

    private final GetHomeScreenIndexQuotes getHomeScreenIndexQuotes;
    private final GetHomeScreenCommodityQuotes getHomeScreenCommodityQuotes;
    private final GetHomeScreenCurrencyQuotes getHomeScreenCurrencyQuotes;
    private final HomeFragmentContract.View view;

    /**
     * Package-private, so instances come from HomeFragmentPresenter_Factory in this package, which
     * supplies the view bound in HomeFragmentModule.
     */
    @SuppressWarnings("WeakerAccess")
    HomeFragmentPresenter(GetHomeScreenIndexQuotes getHomeScreenIndexQuotes,
                          GetHomeScreenCommodityQuotes getHomeScreenCommodityQuotes,
                          GetHomeScreenCurrencyQuotes getHomeScreenCurrencyQuotes,
                          HomeFragmentContract.View view) {
        this.getHomeScreenIndexQuotes = getHomeScreenIndexQuotes;
        this.getHomeScreenCommodityQuotes = getHomeScreenCommodityQuotes;
        this.getHomeScreenCurrencyQuotes = getHomeScreenCurrencyQuotes;
        this.view = view;
    }

    @Override
    public void loadIndices() {
        // A fresh subscriber is made per call, so calling loadIndices twice leaves two
        // subscriptions, each handed to removeDisposable on its own terminal event.
        getHomeScreenIndexQuotes.execute(new ResourceSubscriber<List<StockSymbolQuoteViewModel>>() {
            @Override
            public void onNext(List<StockSymbolQuoteViewModel> stockSymbolQuoteViewModels) {
                // The view is called once for each emitted list, so a source that emits several
                // times redraws the markets each time.
                view.showMarkets(stockSymbolQuoteViewModels);
            }

            @Override
            public void onError(Throwable t) {
                // The error goes to the view before the subscriber is handed to removeDisposable;
                // nothing is retried.
                view.showError(t, "Error while loading HomeScreen indices");
                getHomeScreenIndexQuotes.removeDisposable(this);
            }

            @Override
            public void onComplete() {
                // Completion is the other terminal path, so the subscriber reaches
                // removeDisposable whether the load ends normally or with an error.
                getHomeScreenIndexQuotes.removeDisposable(this);
            }
        });
    }

    @Override
    public void loadCommodities() {
        getHomeScreenCommodityQuotes.execute(new ResourceSubscriber<List<CommodityQuoteViewModel>>() {
            @Override
            public void onNext(List<CommodityQuoteViewModel> commodityQuoteViewModels) {
                view.showCommodities(commodityQuoteViewModels);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t, "Error while loading HomeScreen commodities");
                getHomeScreenCommodityQuotes.removeDisposable(this);
            }

            @Override
            public void onComplete() {
                getHomeScreenCommodityQuotes.removeDisposable(this);
            }
        });
    }

    @Override
    public void loadCurrencyExchange() {
        // Follows the same subscribe, forward and remove pattern as loadIndices, with the currency
        // message on failure.
        getHomeScreenCurrencyQuotes.execute(new ResourceSubscriber<List<CurrencyExchangeQuoteViewModel>>() {
            @Override
            public void onNext(List<CurrencyExchangeQuoteViewModel> currencyExchangeQuoteViewModels) {
                view.showCurrencyExchange(currencyExchangeQuoteViewModels);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t, "Error while loading HomeScreen currency exchanges");
                getHomeScreenCurrencyQuotes.removeDisposable(this);
            }

            @Override
            public void onComplete() {
                getHomeScreenCurrencyQuotes.removeDisposable(this);
            }
        });
    }

}
