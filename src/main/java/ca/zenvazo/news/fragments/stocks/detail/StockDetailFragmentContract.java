/*
 * Defines the two sides of the stock detail screen: the presenter loads financials and graph data
 * and pushes results or errors to the view.
 */
package ca.zenvazo.news.fragments.stocks.detail;

import ca.zenvazo.news.fragments.base.ErrorableView;
import ca.zenvazo.news.models.stocks.StockDetailViewModel;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;

import java.util.List;

public interface StockDetailFragmentContract {

    interface View extends ErrorableView {
        void showLoading(boolean show);
        void showFinancials(StockDetailViewModel detailViewModel);
        void showGraph(List<StockTimeSeriesModel> timeSeries);
        /**
         * Read by the presenter when posting graph info, so the selected position travels with the
         * series.
         */
        int getCheckedRadioButtonPosition();
        void toggleGraphLoadingText(boolean show);

    }

    interface Presenter {
        void loadFinancials();
        void loadGraph(String startTimestamp, String endTimestamp, String interval);
        void setSymbol(String symbol);
        String getSymbol();
        String getDisplayName();
        void postGraphInfo();
        boolean isMarketOrCommodities();
    }
}
