/*
 * Binds one stock quote row in a list, accepting either a bare StockListItemViewModel or a
 * StockLine wrapper around one. onFindViews must run before onSetData, since onSetData writes into
 * the view references it caches in fields. Each bind first sets an alternating background by
 * position. It then fills the symbol, price, net change, percent change and two direction
 * indicators, or blanks them all when no model can be extracted.
 */
package ca.zenvazo.news.views.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.models.markets.StockListItemViewModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

public class StockLineViewHolder extends AdapterViewHolder<Object> {

    private ViewGroup stockLineBg;
    private TextView txtTitle;
    private TextView txtInfo1;
    private TextView txtInfo2;
    private TextView txtInfo3;
    private ImageView imgIndicator1;
    private ImageView imgIndicator2;

    @Override
    public int getLayoutResource(Context ctx, Object data) {
        return R.layout.item_stockinfo_line2;
    }

    @Override
    public void onFindViews(Context ctx, View rootView) {

        stockLineBg = (ViewGroup) rootView.findViewById(R.id.stockinfo_line_bg);

        txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
        txtInfo1 = (TextView) rootView.findViewById(R.id.txt_info1);
        txtInfo2 = (TextView) rootView.findViewById(R.id.txt_info2);
        txtInfo3 = (TextView) rootView.findViewById(R.id.txt_info3);
        imgIndicator1 = (ImageView) rootView.findViewById(R.id.img_indicator1);
        imgIndicator2 = (ImageView) rootView.findViewById(R.id.img_indicator2);

    }

    @Override
    public void onSetData(Context ctx, Object stockLine, int position) {

        // Stripes rows: positions 0, 2 and 4 get the first drawable, and positions 1, 3 and 5 get
        // the second.
        if (position % 2 == 0) {
            stockLineBg.setBackgroundResource(R.drawable.def_white_button_state);
        } else {
            stockLineBg.setBackgroundResource(R.drawable.def_white_button_state_2);
        }

        // Stays null for any other type, null input or a StockLine with no mData. Then the
        // text and indicators are cleared.
        StockListItemViewModel data = null;

        // accept two different objects inside same viewholder
        if (stockLine instanceof StockLine) {
            data = ((StockLine)stockLine).mData;
        }
        else if (stockLine instanceof StockListItemViewModel){
            data = (StockListItemViewModel) stockLine;
        }

        //display the data
        if (data != null) {
            txtTitle.setText(data.getSymbol());
            txtInfo1.setText(data.getPrice());
            txtInfo2.setText(data.getNetChangeString());
            txtInfo3.setText(data.getPercentChange());


            // Both indicators are drawn by Util.createGreenRedTriangle from the same change
            // direction.
            Util.createGreenRedTriangle(imgIndicator1, data.getChangeDirection(), ctx);
            Util.createGreenRedTriangle(imgIndicator2, data.getChangeDirection(), ctx);
        } else {
            // Clearing every view explicitly means values set by an earlier bind of this holder do
            // not remain on a row that has no data.
            txtTitle.setText(null);
            txtInfo1.setText(null);
            txtInfo2.setText(null);
            txtInfo3.setText(null);
            imgIndicator1.setImageDrawable(null);
            imgIndicator2.setImageDrawable(null);
        }

    }

    /**
     * Lets callers hand this holder a model indirectly; mData may be null, which leads to the
     * cleared row.
     */
    public static class StockLine {
        public StockListItemViewModel mData;
    }

}
