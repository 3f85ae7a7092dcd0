/*
 * Tablet video list adapter whose rows are pattern models or ads, each with its own view type and
 * holder. getItemViewType and getNewViewHolder test the same four classes, Pattern1, AdModel,
 * Pattern2 and Pattern3, and must be kept in step. Any other object makes either method throw
 * IllegalStateException.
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

public class VideosListTabletAdapter extends ViewTypeAdapter {

    public VideosListTabletAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // The count follows the number of enum constants, so each ordinal returned below is a
        // valid type index.
        return GenericContentViewHolder.GenericContentPatternsViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // A row's type is the ordinal of the enum constant matching its model class, so rows of
        // the same class share recycled views.
        Object object = getDataList().get(position);
        if (object instanceof Pattern1) {
            return GenericContentViewHolder.GenericContentPatternsViewType.COLUMN_PATTERN_1.ordinal();
        } else if (object instanceof AdModel) {
            return GenericContentViewHolder.GenericContentPatternsViewType.COLUMN_AD.ordinal();
        } else if (object instanceof Pattern2) {
            return GenericContentViewHolder.GenericContentPatternsViewType.COLUMN_PATTERN_2.ordinal();
        } else if (object instanceof Pattern3) {
            return GenericContentViewHolder.GenericContentPatternsViewType.COLUMN_PATTERN_3.ordinal();
        } else {
            throw new IllegalStateException("View Type not supported.");
        }
    }

    @Override
    protected AdapterViewHolder getNewViewHolder(Object columnData) {
        AdapterViewHolder adapterViewHolder;
        if (columnData instanceof Pattern1) {
            // Pattern holders get the adapter's click listener so taps on their cells reach the
            // screen. The ad holder takes none.
            adapterViewHolder = new GenericContentViewHolder.Pattern1ViewHolder(getOnClickViewTypeListener());
        } else if (columnData instanceof AdModel) {
            adapterViewHolder = new BaseContentPatternsViewHolder.PostColumnAdViewHolder();
        } else if (columnData instanceof Pattern2) {
            adapterViewHolder = new GenericContentViewHolder.Pattern2ViewHolder(getOnClickViewTypeListener());
        } else if (columnData instanceof Pattern3) {
            adapterViewHolder = new GenericContentViewHolder.Pattern3ViewHolder(getOnClickViewTypeListener());
        } else {
            throw new IllegalStateException("Object Type not supported.");
        }
        return adapterViewHolder;
    }
}
