/*
 * Shows the price column header for a stock list, choosing the Canadian or American price label
 * from the row's HeaderRow type. onFindViews caches the price TextView that onSetData later sets,
 * so onFindViews must run first.
 */
package ca.zenvazo.news.views.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

public class StockHeaderHolder extends AdapterViewHolder<StockHeaderHolder.HeaderRow> {

    private TextView txtPrice;

    @Override
    public int getLayoutResource(Context ctx, HeaderRow data) {
        return R.layout.item_stocks_header_4cl;
    }

    @Override
    public void onFindViews(Context ctx, View rootView) {
        txtPrice = (TextView) rootView.findViewById(R.id.txt_price);
    }

    @Override
    public void onSetData(Context ctx, HeaderRow data, int position) {
        // A null mType matches neither branch, so the price text is left as the layout or an
        // earlier bind set it.
        if (data.mType == StockHeaderType.TYPE_CANADIAN) {
            txtPrice.setText(ctx.getResources().getString(R.string.mrk_header_price_can));
        } else if (data.mType == StockHeaderType.TYPE_AMERICAN){
            txtPrice.setText(ctx.getResources().getString(R.string.mrk_header_price_us));
        }
    }

    public enum StockHeaderType {
        TYPE_CANADIAN,
        TYPE_AMERICAN
    }

    public static class HeaderRow {
        /**
         * Read on each onSetData call to pick which label string to show.
         */
        public StockHeaderType mType;

        public HeaderRow(StockHeaderType stockType) {
            this.mType = stockType;
        }
    }

}
