/*
 * List pane of stocks that backs its list with a BasicStocksListAdapter.
 */
package ca.zenvazo.news.fragments.stocks;

import android.app.Activity;

import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.adapters.stocks.BasicStocksListAdapter;
import ca.zenvazo.news.fragments.base.ListPaneFragment;

public class StockPaneListFragment extends ListPaneFragment {

    @Override
    protected ViewTypeAdapter getAdapter(Activity activity) {
        // The adapter starts with a null data list. It is built from the given activity.
        return new BasicStocksListAdapter(activity, null);
    }
}
