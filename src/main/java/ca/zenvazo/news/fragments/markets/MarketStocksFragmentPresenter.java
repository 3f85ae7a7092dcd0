/*
 * Loads the active, gaining and losing stock lists for the Canadian or American market through the
 * GetMarketStocks interactor, and sends one list at a time to the view. A successful load caches
 * the StockListContainer, shows the active list and posts a loaded event on the EventBus. The
 * present methods and postTickers read that cached container afterwards. They therefore depend on
 * a successful load having happened first, because until then stockListContainer is null.
 */
package ca.zenvazo.news.fragments.markets;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.interactor.markets.GetMarketStocks;
import ca.zenvazo.news.interactor.markets.StockListContainer;

import io.reactivex.observers.DisposableSingleObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for passing data to provided view
 */
public class MarketStocksFragmentPresenter implements MarketStocksFragmentContract.Presenter {
    public static final String TAG = MarketStocksFragmentPresenter.class.getSimpleName();

    private final GetMarketStocks getMarketStocks;
    private final MarketStocksFragmentContract.View view;
    private final QuoteInfoProvider quoteInfoProvider;
    private final EventBus eventBus;

    /**
     * Set only in onSuccess and replaced by each later successful load; it stays null until the
     * first one.
     */
    private StockListContainer stockListContainer;

    MarketStocksFragmentPresenter(GetMarketStocks getMarketStocks, MarketStocksFragmentContract.View view,
                                  QuoteInfoProvider quoteInfoProvider, EventBus eventBus) {
        this.getMarketStocks = getMarketStocks;
        this.quoteInfoProvider = quoteInfoProvider;
        this.view = view;
        this.eventBus = eventBus;
    }

    /**
     * Called to load data from interactor
     */
    @Override
    public void loadMarketStocks(EQuoteInfo stockType) {
        // Any value other than STK_CAN, including null, selects the American stocks string.
        String stocks = stockType == EQuoteInfo.STK_CAN ? quoteInfoProvider.getCanadianStocks() : quoteInfoProvider.getAmericanStocks();
        getMarketStocks.execute(new DisposableSingleObserver<StockListContainer>() {
                                    @Override
                                    public void onSuccess(StockListContainer stockListContainer) {
                                        MarketStocksFragmentPresenter.this.stockListContainer = stockListContainer;
                                        MarketStocksFragmentPresenter.this.presentActive();
                                        eventBus.post(new MarketFragment.MarketFragmentLoadedEvent());
                                        // Runs after the view update and the event post, so the
                                        // observer is passed to removeDisposable only once its
                                        // work is done; onError makes the same call before it
                                        // shows the error.
                                        getMarketStocks.removeDisposable(this);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        getMarketStocks.removeDisposable(this);
                                        // The cached container is left unchanged on error, so the
                                        // present methods keep showing the last successful load,
                                        // if there was one.
                                        view.showError(throwable, "Error while loading popular stocks");
                                    }
                                },
                stocks
        );
    }

    /**
     * Called to pass the active stocks to the provided view.
     */
    @Override
    public void presentActive() {
        view.showStocks(stockListContainer.getActive());
    }

    /**
     * Called to pass the gaining stocks to the provided view.
     */
    @Override
    public void presentGainers() {
        view.showStocks(stockListContainer.getGaining());
    }

    /**
     * Called to pass the losing stocks to the provided view.
     */
    @Override
    public void presentLosers() {
        view.showStocks(stockListContainer.getLosing());
    }

    /**
     * Posts the loaded stock lists as a sticky event.
     */
    @Override
    public void postTickers() {
        // Because the post is sticky, the EventBus retains the container and also delivers it to
        // subscribers that register after this call, not only to current ones.
        eventBus.postSticky(stockListContainer);
    }

}
