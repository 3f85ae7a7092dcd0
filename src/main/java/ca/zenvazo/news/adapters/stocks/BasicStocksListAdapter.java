/*
 * Shows a flat list of stock names and symbols with one row layout and one holder, and accepts
 * BnnStockModel or SimpleStockModel items. setDataList stores its own copy of the given list, so
 * later changes to the caller's list do not reach the adapter until the list is set again.
 */
package ca.zenvazo.news.adapters.stocks;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.models.zenvazo.BnnStockModel;
import ca.zenvazo.news.models.stocks.SimpleStockModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BasicStocksListAdapter extends ViewTypeAdapter {
    public BasicStocksListAdapter(Context context, ArrayList<BnnStockModel> stocks) {
        super(context, stocks);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    protected AdapterViewHolder getNewViewHolder(Object rowData) {
        return new StockLineViewHolder();
    }

    @Override
    public void setDataList(List dataList) {
        // Because the list is copied, a null dataList throws from the ArrayList constructor.
        this.mDataList = new ArrayList(dataList);
    }

    /**
     * The holder is not static, so each holder keeps a reference to its adapter.
     */
    private class StockLineViewHolder extends AdapterViewHolder<Object> {

        public TextView txtStockName;
        public TextView txtStockSymbol;

        @Override
        public int getLayoutResource(Context context, Object o) {
            return R.layout.item_sub_stock_list;
        }

        @Override
        public void onFindViews(Context context, View baseView) {
            txtStockName = (TextView) baseView.findViewById(R.id.txt_stock_name);
            txtStockSymbol = (TextView) baseView.findViewById(R.id.txt_stock_symbol);
        }

        @Override
        public void onSetData(Context context, Object o, int index) {
            // Items of any other class leave the row's text as it was.
            if (o instanceof BnnStockModel) {
                BnnStockModel model = (BnnStockModel) o;
                // The name passes through Util.removeD15Prefix before display, as the display name
                // does below.
                txtStockName.setText(Util.removeD15Prefix(model.getName()));
                txtStockSymbol.setText(model.getSymbol());
            } else if (o instanceof SimpleStockModel) {
                SimpleStockModel model = (SimpleStockModel) o;
                // A null or empty display name shows "-", so the name column is never blank for
                // these items.
                if (model.getDisplayName() == null || model.getDisplayName().equals("")) {
                    txtStockName.setText("-");
                } else {
                    txtStockName.setText(Util.removeD15Prefix(model.getDisplayName()));
                }
                txtStockSymbol.setText(model.getSymbol());
            }
        }
    }
}
