/*
 * Declares the two sides of the landscape chart screen: the presenter loads cached or ranged
 * series data, and the view receives points through showGraph and header figures through showInfo,
 * with errors reported through ErrorableView.
 */
package ca.zenvazo.news.fragments.stocks;

import ca.zenvazo.news.fragments.base.ErrorableView;
import ca.zenvazo.news.models.graph.GeneralGraphInfoViewModel;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;

import java.util.List;

/**
 * Specifies the contract between the view and the presenter.
 */
public interface ChartLandscapeFragmentContract {

    interface View extends ErrorableView {
        void showGraph(List<StockTimeSeriesModel> stockTimeSeriesModels);
        void showInfo(GeneralGraphInfoViewModel graphInfoViewModel);
    }

    interface Presenter {
        void loadFromCache();
        void loadGraph(String startTimestamp, String endTimestamp, String interval);
    }
}
