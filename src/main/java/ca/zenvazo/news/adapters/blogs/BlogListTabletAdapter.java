/*
 * Maps each item of a mixed column list to one of the column view types and builds the matching
 * view holder for the ViewTypeAdapter base class. Pattern1, Pattern2 and Pattern3 items get
 * pattern holders wired to the adapter's click listener, while AdModel items get an ad holder
 * built with no listener. getItemViewType and getNewViewHolder test the item classes in the same
 * order, so the type id reported for a position and the holder built for that item must be kept in
 * step when a model class is added.
 */
package ca.zenvazo.news.adapters.blogs;

import android.content.Context;

import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.adapters.view_holders.GenericContentViewHolder;
import ca.zenvazo.news.models.adapters.AdModel;
import ca.zenvazo.news.models.adapters.patterns.Pattern1;
import ca.zenvazo.news.models.adapters.patterns.Pattern2;
import ca.zenvazo.news.models.adapters.patterns.Pattern3;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

public class BlogListTabletAdapter extends ViewTypeAdapter {

    public BlogListTabletAdapter(Context context) {
        super(context);
    }

    /**
     * Reports one view type per constant of the pattern view-type enum, so each ordinal returned
     * by getItemViewType is below this count.
     */
    @Override
    public int getViewTypeCount() {
        return GenericContentViewHolder.GenericContentPatternsViewType.values().length;
    }

    @Override
    public int getItemViewType(int location) {
        int itemViewType;
        Object object = getDataList().get(location);

        if (object instanceof Pattern1) {
            itemViewType = GenericContentViewHolder.GenericContentPatternsViewType.COLUMN_PATTERN_1.ordinal();
        } else if (object instanceof AdModel) {
            itemViewType = GenericContentViewHolder.GenericContentPatternsViewType.COLUMN_AD.ordinal();
        } else if (object instanceof Pattern2) {
            itemViewType = GenericContentViewHolder.GenericContentPatternsViewType.COLUMN_PATTERN_2.ordinal();
        } else if (object instanceof Pattern3) {
            itemViewType = GenericContentViewHolder.GenericContentPatternsViewType.COLUMN_PATTERN_3.ordinal();
        } else {
            // Any other item class throws instead of falling back to a default row, so the data
            // list may hold only the four classes tested above.
            throw new IllegalStateException("View Type not supported.");
        }

        return itemViewType;
    }

    @Override
    protected AdapterViewHolder getNewViewHolder(Object object) {
        AdapterViewHolder holderView;

        if (object instanceof Pattern1) {
            holderView = new GenericContentViewHolder.Pattern1ViewHolder(getOnClickViewTypeListener());
        } else if (object instanceof AdModel) {
            holderView = new BaseContentPatternsViewHolder.PostColumnAdViewHolder();
        } else if (object instanceof Pattern2) {
            holderView = new GenericContentViewHolder.Pattern2ViewHolder(getOnClickViewTypeListener());
        } else if (object instanceof Pattern3) {
            holderView = new GenericContentViewHolder.Pattern3ViewHolder(getOnClickViewTypeListener());
        } else {
            throw new IllegalStateException("Object Type not supported.");
        }

        return holderView;
    }
}
