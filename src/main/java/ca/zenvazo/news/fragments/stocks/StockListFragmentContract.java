/*
 * Pairs the stock list view and presenter: the view asks loadList for a tab index, and the
 * presenter answers with showList.
 */
package ca.zenvazo.news.fragments.stocks;

import ca.zenvazo.news.fragments.base.ErrorableView;
import ca.zenvazo.news.models.markets.StockListItemViewModel;

import java.util.List;

public class StockListFragmentContract {
    /**
     * The index selects a tab: 0 is active, 1 is gainers and 2 is losers.
     */
    interface Presenter {
        void loadList(int index);
    }

    interface View extends ErrorableView {
        void showList(List<StockListItemViewModel> viewModels, boolean first);
    }
}
