/*
 * Loads four separate quote lists for a markets panel (stocks, commodities, CAD exchange rates and
 * USD exchange rates), each through its own interactor, and passes each result to the matching
 * view method. The loads do not depend on each other and need no call order. Each success posts a
 * MarketFragment.MarketFragmentLoadedEvent on the shared EventBus, so a screen that runs all four
 * loads sees up to four events of the same type. On success or error, every callback passes itself
 * to its interactor's removeDisposable. Errors go to view.showError together with a message.
 */
package ca.zenvazo.news.fragments.markets;

import ca.zenvazo.news.interactor.markets.GetMarketSecondPanelCadQuotes;
import ca.zenvazo.news.interactor.markets.GetMarketSecondPanelCommodityQuotes;
import ca.zenvazo.news.interactor.markets.GetMarketSecondPanelStockQuotes;
import ca.zenvazo.news.interactor.markets.GetMarketSecondPanelUsdQuotes;
import ca.zenvazo.news.models.stocks.CommodityQuoteViewModel;
import ca.zenvazo.news.models.stocks.CurrencyExchangeQuoteViewModel;
import ca.zenvazo.news.models.stocks.StockSymbolQuoteViewModel;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarketSecondPanelFragmentPresenter implements MarketSecondPanelFragmentContract.Presenter {
    public static final String TAG = MarketSecondPanelFragmentPresenter.class.getSimpleName();
    private final GetMarketSecondPanelStockQuotes getMarketSecondPanelStockQuotes;
    private final GetMarketSecondPanelCommodityQuotes getMarketSecondPanelCommodityQuotes;
    private final GetMarketSecondPanelCadQuotes getMarketSecondPanelCadQuotes;
    private final GetMarketSecondPanelUsdQuotes getMarketSecondPanelUsdQuotes;
    private final MarketSecondPanelFragmentContract.View view;
    /**
     * The bus is shared with other components. Every load posts the same payload-free event type,
     * so a subscriber cannot tell which list has finished.
     */
    private final EventBus eventBus;

    /**
     * Package-private: in the code shown, only the factory in this package builds it, passing the
     * four interactors, the view and the bus in this exact order.
     */
    MarketSecondPanelFragmentPresenter(GetMarketSecondPanelStockQuotes getMarketSecondPanelStockQuotes,
                                       GetMarketSecondPanelCommodityQuotes getMarketSecondPanelCommodityQuotes,
                                       GetMarketSecondPanelCadQuotes getMarketSecondPanelCadQuotes,
                                       GetMarketSecondPanelUsdQuotes getMarketSecondPanelUsdQuotes,
                                       MarketSecondPanelFragmentContract.View view,
                                       EventBus eventBus) {
        this.getMarketSecondPanelStockQuotes = getMarketSecondPanelStockQuotes;
        this.getMarketSecondPanelCommodityQuotes = getMarketSecondPanelCommodityQuotes;
        this.getMarketSecondPanelCadQuotes = getMarketSecondPanelCadQuotes;
        this.getMarketSecondPanelUsdQuotes = getMarketSecondPanelUsdQuotes;
        this.view = view;
        this.eventBus = eventBus;
    }

    @Override
    public void loadMarkets() {

        // A Single delivers exactly one onSuccess or one onError, so each anonymous observer runs
        // one branch once and then hands itself to removeDisposable.
        getMarketSecondPanelStockQuotes.execute(new DisposableSingleObserver<List<StockSymbolQuoteViewModel>>() {
            @Override
            public void onSuccess(List<StockSymbolQuoteViewModel> stockSymbolQuoteViewModels) {
                // The view is updated before the event is posted, so any subscriber reacting to
                // the event runs after the list has been handed to the view.
                view.showMarkets(stockSymbolQuoteViewModels);
                eventBus.post(new MarketFragment.MarketFragmentLoadedEvent());
                // In onSuccess the observer is removed last, after the view update and the post.
                // In onError it is removed first, before showError.
                getMarketSecondPanelStockQuotes.removeDisposable(this);
            }

            @Override
            public void onError(Throwable e) {
                getMarketSecondPanelStockQuotes.removeDisposable(this);
                view.showError(e, "Error while loading Markets Screen commodities");
            }
        });
    }

    @Override
    public void loadCommodities() {
        // This follows the same pattern as loadMarkets, but the result goes to showCommodities.
        getMarketSecondPanelCommodityQuotes.execute(new DisposableSingleObserver<List<CommodityQuoteViewModel>>() {
            @Override
            public void onSuccess(List<CommodityQuoteViewModel> commodityQuoteViewModels) {
                view.showCommodities(commodityQuoteViewModels);
                eventBus.post(new MarketFragment.MarketFragmentLoadedEvent());
                getMarketSecondPanelCommodityQuotes.removeDisposable(this);

            }

            @Override
            public void onError(Throwable e) {
                getMarketSecondPanelCommodityQuotes.removeDisposable(this);
                view.showError(e, "Error while loading Markets Screen commodities");
            }
        });

    }

    @Override
    public void loadCadBuys() {
        // CAD and USD use the same model type, CurrencyExchangeQuoteViewModel. Only the interactor
        // and the view method differ.
        getMarketSecondPanelCadQuotes.execute(new DisposableSingleObserver<List<CurrencyExchangeQuoteViewModel>>() {
            @Override
            public void onSuccess(List<CurrencyExchangeQuoteViewModel> currencyExchangeQuoteViewModels) {
                view.showCadBuys(currencyExchangeQuoteViewModels);
                eventBus.post(new MarketFragment.MarketFragmentLoadedEvent());
                getMarketSecondPanelCadQuotes.removeDisposable(this);
            }

            @Override
            public void onError(Throwable e) {
                getMarketSecondPanelCadQuotes.removeDisposable(this);
                view.showError(e, "Error while loading Markets Screen currency exchanges");
            }
        });
    }

    @Override
    public void loadUsdBuys() {
        // This mirrors loadCadBuys, using the USD interactor and showUsdBuys.
        getMarketSecondPanelUsdQuotes.execute(new DisposableSingleObserver<List<CurrencyExchangeQuoteViewModel>>() {
            @Override
            public void onSuccess(List<CurrencyExchangeQuoteViewModel> currencyExchangeQuoteViewModels) {
                view.showUsdBuys(currencyExchangeQuoteViewModels);
                eventBus.post(new MarketFragment.MarketFragmentLoadedEvent());
                getMarketSecondPanelUsdQuotes.removeDisposable(this);
            }

            @Override
            public void onError(Throwable e) {
                getMarketSecondPanelUsdQuotes.removeDisposable(this);
                view.showError(e, "Error while loading Markets Screen currency exchanges");
            }
        });

    }
}
