/*
 * Splits the markets graph card into a View that the presenter drives and a Presenter that the
 * fragment calls. The View has one setter per section and getters that the presenter can query for
 * the tab and the range. Through ErrorableView, it also takes errors.
 */
package ca.zenvazo.news.fragments.markets;

import ca.zenvazo.news.fragments.base.ErrorableView;
import ca.zenvazo.news.models.graph.GraphTabViewModel;
import ca.zenvazo.news.models.markets.ExtendedInfoViewModel;
import ca.zenvazo.news.models.markets.TsxSectorViewModel;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;

import java.util.List;

/**
 * MVP contract of the markets graph: index tabs, the selected index's graph, the TSX sectors and
 * the TSX extended info.
 */
public interface MarketGraphFragmentContract {

    interface View extends ErrorableView {
        void toggleGraphLoadingText(boolean visible);

        void showGraph(List<StockTimeSeriesModel> timeSeriesModels);

        void setupTabs(List<GraphTabViewModel> graphTabViewModels);

        void setupTsxSectors(List<TsxSectorViewModel> tsxSectorViewModels);

        void showTsxExtendedInfo(ExtendedInfoViewModel extendedInfoViewModel);

        /**
         * Returns an order index, not a view id. The fragment gives 0 for 1 day, 1 for 5 days and
         * 2 for 1 year.
         */
        int getCheckedRadioButtonPosition();

        int getCurrentTabPosition();

        void setCurrentTabPosition(int position);
    }

    interface Presenter {
        /**
         * Takes the start time, end time and resolution as strings. The fragment builds them with
         * Util from the checked range.
         */
        void loadGraph(String startTime, String endTime, String resolution);

        void loadTabs();

        void loadTsxSectors();

        void loadTsxExtendedInfo();

        void onTabSelected();

        void postGraphInfo();
    }
}
