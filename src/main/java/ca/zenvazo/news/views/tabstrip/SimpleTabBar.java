package ca.zenvazo.news.views.tabstrip;

import android.content.Context;
import android.util.AttributeSet;

import ca.zenvazo.news.adapters.GenericListTabsAdapter;

/**
 * The tab strip for a fixed set of text tabs.
 */
public class SimpleTabBar extends SlidingTabStrip {

    public SimpleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the tabs, then rebuilds them as notifyDataSetChanged(selectionCallback) does.
     */
    public void setAdapter(GenericListTabsAdapter adapter, TabClickListener listener, boolean selectionCallback) {
        setAdapter(adapter, listener);
        notifyDataSetChanged(selectionCallback);
    }
}
