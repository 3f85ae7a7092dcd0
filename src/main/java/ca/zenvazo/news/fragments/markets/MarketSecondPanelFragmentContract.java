/*
 * Pairs the market panel's view with its presenter. The fragment calls all four load methods
 * together and receives one list per card through the matching show method: markets, commodities,
 * Canadian-dollar and US-dollar quotes. View also inherits ErrorableView's methods.
 */
package ca.zenvazo.news.fragments.markets;

import ca.zenvazo.news.fragments.base.ErrorableView;
import ca.zenvazo.news.models.stocks.CommodityQuoteViewModel;
import ca.zenvazo.news.models.stocks.CurrencyExchangeQuoteViewModel;
import ca.zenvazo.news.models.stocks.StockSymbolQuoteViewModel;

import java.util.List;

public interface MarketSecondPanelFragmentContract {
    interface View extends ErrorableView {
        void showMarkets(List<StockSymbolQuoteViewModel> marketQuotes);
        void showCommodities(List<CommodityQuoteViewModel> commodityQuotes);
        void showCadBuys(List<CurrencyExchangeQuoteViewModel> currencyExchangeQuotes);
        void showUsdBuys(List<CurrencyExchangeQuoteViewModel> currencyExchangeQuotes);
    }

    interface Presenter {
        void loadMarkets();
        void loadCommodities();
        void loadCadBuys();
        void loadUsdBuys();
    }
}
