/*
 * Maps each tablet list item to a view type and a holder, based on whether it is a Pattern1,
 * Pattern2, Pattern3 or AdModel. getItemViewType and getNewViewHolder test the same classes in the
 * same order and both throw IllegalStateException for anything else. The view type is the ordinal
 * of the matching GenericContentPatternsViewType constant. Pattern holders receive the adapter's
 * click listener at creation; the ad holder takes none.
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

public class NewsTabletAdapter extends ViewTypeAdapter {

    public NewsTabletAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // The type count is the number of enum constants, so every ordinal getItemViewType returns
        // is within range.
        return GenericContentViewHolder.GenericContentPatternsViewType.values().length;
    }

    @Override
    public int getItemViewType(int pos) {
        int viewType = 0;
        // Reads the item at pos from the adapter's data list; its class alone decides the view
        // type.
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
            // Throwing rather than returning a default means an unsupported item fails at once
            // instead of being drawn with the wrong holder.
            throw new IllegalStateException("View Type not supported.");
        }

        return viewType;
    }

    /**
     * Must accept the same classes as getItemViewType; adding a pattern means extending both
     * chains and the enum.
     */
    @Override
    protected AdapterViewHolder getNewViewHolder(Object columnData) {
        AdapterViewHolder viewHolder = null;

        if (columnData instanceof Pattern1) {
            // Pattern holders are handed the adapter's click listener so taps inside a pattern
            // reach it.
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
