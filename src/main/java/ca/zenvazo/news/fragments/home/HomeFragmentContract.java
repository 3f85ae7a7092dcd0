/*
 * Pairs a home screen presenter with its view: each of the three load calls on the Presenter ends
 * in the matching show call on the View, and failures go through showError inherited from
 * ErrorableView.
 */
package ca.zenvazo.news.fragments.home;

import ca.zenvazo.news.fragments.base.ErrorableView;
import ca.zenvazo.news.models.stocks.CommodityQuoteViewModel;
import ca.zenvazo.news.models.stocks.CurrencyExchangeQuoteViewModel;
import ca.zenvazo.news.models.stocks.StockSymbolQuoteViewModel;

import java.util.List;

public interface HomeFragmentContract {

    interface Presenter {

        void loadIndices();

        void loadCommodities();

        void loadCurrencyExchange();

    }

    interface View extends ErrorableView {

        void showMarkets(List<StockSymbolQuoteViewModel> models);

        void showCommodities(List<CommodityQuoteViewModel> models);

        void showCurrencyExchange(List<CurrencyExchangeQuoteViewModel> models);

    }

}
