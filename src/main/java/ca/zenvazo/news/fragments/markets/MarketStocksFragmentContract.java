/*
 * Defines the contract between the markets stock fragment and its presenter. The presenter loads
 * quotes for an EQuoteInfo and switches between active, gainers and losers. The view receives rows
 * through showStocks and errors through ErrorableView.
 */
package ca.zenvazo.news.fragments.markets;

import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.fragments.base.ErrorableView;
import ca.zenvazo.news.models.markets.StockListItemViewModel;

import java.util.List;

public interface MarketStocksFragmentContract {

    interface Presenter {
        void loadMarketStocks(EQuoteInfo quoteInfo);

        void postTickers();

        void presentActive();

        void presentGainers();

        void presentLosers();
    }

    interface View extends ErrorableView {
        void showStocks(List<StockListItemViewModel> tickers);
    }
}
