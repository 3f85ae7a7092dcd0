/*
 * Maps each item of the recommended tablet list to a view type and a holder by checking whether it
 * is a Pattern1, AdModel, Pattern2 or Pattern3 object. getItemViewType returns the ordinal of the
 * matching GenericContentPatternsViewType constant, and getNewViewHolder builds the matching
 * holder. Both methods throw IllegalStateException for any other class. The three pattern holders
 * get the adapter's click listener; the ad holder gets none. The mapping is the same as in
 * NewsTabletAdapter.
 */
package ca.zenvazo.news.adapters;

import android.content.Context;

import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.adapters.view_holders.GenericContentViewHolder;
import ca.zenvazo.news.models.adapters.AdModel;
import ca.zenvazo.news.models.adapters.patterns.Pattern1;
import ca.zenvazo.news.models.adapters.patterns.Pattern2;
import ca.zenvazo.news.models.adapters.patterns.Pattern3;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

public class RecommendedTabletAdapter extends ViewTypeAdapter {

    public RecommendedTabletAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // One view type per enum constant, which keeps every returned ordinal in range.
        return GenericContentViewHolder.GenericContentPatternsViewType.values().length;
    }

    @Override
    public int getItemViewType(int pos) {
        int viewType = 0;
        Object obj = getDataList().get(pos);

        if (obj instanceof Pattern1) {
            viewType = GenericContentViewHolder.GenericContentPatternsViewType.COLUMN_PATTERN_1.ordinal();
        } else if (obj instanceof AdModel) {
            viewType = GenericContentViewHolder.GenericContentPatternsViewType.COLUMN_AD.ordinal();
        } else if (obj instanceof Pattern2) {
            viewType = GenericContentViewHolder.GenericContentPatternsViewType.COLUMN_PATTERN_2.ordinal();
        } else if (obj instanceof Pattern3) {
            viewType = GenericContentViewHolder.GenericContentPatternsViewType.COLUMN_PATTERN_3.ordinal();
        } else {
            // An item of any other class fails here straight away instead of being drawn with the
            // wrong holder.
            throw new IllegalStateException("View Type not supported.");
        }

        return viewType;
    }

    /**
     * Must accept exactly the classes getItemViewType accepts, so the two chains have to be
     * changed together.
     */
    @Override
    protected AdapterViewHolder getNewViewHolder(Object columnData) {
        AdapterViewHolder viewHolder = null;

        if (columnData instanceof Pattern1) {
            viewHolder = new GenericContentViewHolder.Pattern1ViewHolder(getOnClickViewTypeListener());
        } else if (columnData instanceof AdModel) {
            viewHolder = new BaseContentPatternsViewHolder.PostColumnAdViewHolder();
        } else if (columnData instanceof Pattern2) {
            viewHolder = new GenericContentViewHolder.Pattern2ViewHolder(getOnClickViewTypeListener());
        } else if (columnData instanceof Pattern3) {
            viewHolder = new GenericContentViewHolder.Pattern3ViewHolder(getOnClickViewTypeListener());
        } else {
            throw new IllegalStateException("Object Type not supported.");
        }

        return viewHolder;
    }
}
