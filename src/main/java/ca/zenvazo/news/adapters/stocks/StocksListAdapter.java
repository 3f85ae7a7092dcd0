/*
 * Lists stock rows under header rows, choosing a row type and a holder from each item's class.
 * HeaderRow items become StockHeaderHolder rows, and StockListItemViewModel items become
 * StockLineViewHolder rows. addHeader inserts a header at the top of the current list.
 */
package ca.zenvazo.news.adapters.stocks;

import android.content.Context;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.models.markets.StockListItemViewModel;
import ca.zenvazo.news.views.viewholders.StockHeaderHolder;
import ca.zenvazo.news.views.viewholders.StockLineViewHolder;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import java.util.ArrayList;

public class StocksListAdapter extends ViewTypeAdapter {
    public StocksListAdapter(Context context, ArrayList<StockListItemViewModel> stocks) {
        super(context, stocks);
    }

    @Override
    public int getViewTypeCount() {
        // There are two types: ROW_STOCK_ITEM is ordinal 0 and ROW_HEADER is ordinal 1.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mDataList.get(position);

        ViewType type;
        if (item instanceof StockHeaderHolder.HeaderRow) {
            type = ViewType.ROW_HEADER;
        } else if (item instanceof StockListItemViewModel) {
            type = ViewType.ROW_STOCK_ITEM;
        } else {
            throw new IllegalStateException("View Type not supported.");
        }

        return type.ordinal();
    }

    @Override
    protected AdapterViewHolder getNewViewHolder(Object rowData) {
        if (rowData instanceof StockListItemViewModel) {
            return  new StockLineViewHolder();
        } else if (rowData instanceof StockHeaderHolder.HeaderRow) {
            return new StockHeaderHolder();
        }

        // Other classes get no holder here, while getItemViewType throws for them.
        return null;
    }

    public void addHeader(String title) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        // Only a title equal to the mrk_header_can_stocks string gives the Canadian header, and
        // any other text gives the American one. A null title throws here.
        if (title.equals(mContext.getResources().getString(R.string.mrk_header_can_stocks))) {
            // Inserting at index 0 puts each new header first, so after two calls the later header
            // sits above the earlier one.
            mDataList.add(0, new StockHeaderHolder.HeaderRow(StockHeaderHolder.StockHeaderType.TYPE_CANADIAN));
        } else {
            mDataList.add(0, new StockHeaderHolder.HeaderRow(StockHeaderHolder.StockHeaderType.TYPE_AMERICAN));
        }
    }

    private enum ViewType {
        ROW_STOCK_ITEM,
        ROW_HEADER
    }
}
