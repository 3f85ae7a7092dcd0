// Stand-in for HListView's AbsHListView (not served): the horizontal list's layout params and scroll listener.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public interface OnScrollListener {
        /** {@code scrollState} is 0 when idle, 1 while a finger drags the list and 2 while it flings. */
        void onScrollStateChanged(AbsHListView view, int scrollState);

        /** Called after each layout and scroll step with the first shown position and how many are shown. */
        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /** The adapter view type of the child, so that it is recycled for the same type. */
        int viewType;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    private OnScrollListener mOnScrollListener;

    public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    protected void reportScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(this, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    protected void reportScrollState(int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(this, scrollState);
        }
    }
}
