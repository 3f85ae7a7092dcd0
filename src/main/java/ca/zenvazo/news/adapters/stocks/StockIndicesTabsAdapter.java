/*
 * Supplies the stock-index tab views. Each position pairs an EQuoteInfo index id, which getItem
 * returns, with a GraphTabViewModel from mListIndices, which getView draws. The ids are fixed at
 * construction from EQuoteInfo.getIndices, while the tab data arrives later through setIndices;
 * until then the empty list gives zero tabs.
 */
package ca.zenvazo.news.adapters.stocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ImprovedBaseAdapter;
import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.models.graph.GraphTabViewModel;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab count is the smaller of EQuoteInfo.getIndices() and mListIndices, and each tab's content
 * comes from mListIndices at the same position.
 */
public class StockIndicesTabsAdapter extends ImprovedBaseAdapter {

    private LayoutInflater inflater;
    private EQuoteInfo[] mIndexIds;
    private Context mContext;
    private List<GraphTabViewModel> mListIndices;

    public StockIndicesTabsAdapter(Context context) {
        mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mIndexIds = EQuoteInfo.getIndices();
        mListIndices = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setIndices(List<GraphTabViewModel> indices) {
        mListIndices = indices;
    }

    @Override
    public int getCount() {
        // For example, 3 index ids and 5 view models give 3 tabs, and a null id array or a null
        // list gives 0.
        return (mIndexIds == null || mListIndices == null ? 0 : Math.min(mIndexIds.length, mListIndices.size()));
    }

    @Override
    public Object getItem(int position) {
        // Returns the index id, not the GraphTabViewModel drawn at the same position.
        return (mIndexIds == null ? null : mIndexIds[position]);
    }

    @Override
    @Deprecated
    public long getItemId(int position) {
        // Every tab reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // getCount() never exceeds the size of mListIndices, so position is always within it.
        final GraphTabViewModel tabViewModel = mListIndices.get(position);

        if (convertView == null) {
            // The parent is passed only for layout params; with attachToRoot set to false, adding
            // the view is left to the caller.
            convertView = inflater.inflate(R.layout.item_tab_stock, parent, false);
        }

        // The views are looked up on every call, whether the row was recycled or not.
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView subTitle1 = (TextView)  convertView.findViewById(R.id.sub_title1);
        TextView subTitle2 = (TextView)  convertView.findViewById(R.id.sub_title2);
        ImageView imgIndicator = (ImageView) convertView.findViewById(R.id.img_indicator);

        title.setText(tabViewModel.getDisplayName());
        subTitle1.setText(tabViewModel.getTradePrice());
        subTitle2.setText(tabViewModel.getNetChange());

        // Util.createGreenRedTriangle sets the indicator image from the change direction.
        Util.createGreenRedTriangle(imgIndicator, tabViewModel.getChangeDirection(), mContext);
        return convertView;
    }
}
