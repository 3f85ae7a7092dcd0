/*
 * Extends BaseAdapter so that unregisterDataSetObserver ignores a null observer instead of
 * forwarding it.
 */
package ca.zenvazo.news.adapters.base;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

public abstract class ImprovedBaseAdapter extends BaseAdapter {
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
