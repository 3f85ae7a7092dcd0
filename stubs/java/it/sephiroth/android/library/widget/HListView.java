// Stand-in for HListView (not served): a horizontally scrolling list of a ListAdapter's views, with header and footer views.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;

public class HListView extends AbsHListView {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    private static final int SCROLL_STATE_FLING = 2;

    private ListAdapter mAdapter;
    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private final ArrayList<View> mFooterViews = new ArrayList<>();
    /** Header and footer views that take no item clicks. */
    private final ArrayList<View> mUnselectableViews = new ArrayList<>();
    /** Views that left the list, by adapter view type, handed back to the adapter as convertView. */
    private final SparseArray<ArrayList<View>> mScrap = new SparseArray<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onInvalidated() {
            dataChanged();
        }
    };
    /** Children are rebound from the adapter at the next layout. */
    private boolean mDataChanged;
    /** The children show positions mFirstPosition, mFirstPosition + 1, ... and mFirstLeft is where the first one starts. */
    private int mFirstPosition;
    private int mFirstLeft;
    /** Set by fill() when it had to pull the views back from beyond an end of the list. */
    private boolean mHitEdge;

    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private int mLastFlingX;
    private boolean mDragging;
    private int mScrollState = SCROLL_STATE_IDLE;

    public HListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(context);
        mFirstLeft = getPaddingLeft();
    }

    @Override
    public ListAdapter getAdapter() {
        // Returns the adapter exactly as given, while the library's HListView, once header or
        // footer views have been added, wraps it in a HeaderViewListAdapter and returns that
        // wrapper.
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        removeAllViewsInLayout();
        mScrap.clear();
        mFirstPosition = 0;
        mFirstLeft = getPaddingLeft();
        dataChanged();
    }

    public void addHeaderView(View v) {
        addHeaderView(v, null, true);
    }

    /** {@code data} is not kept: nothing reads it back. An unselectable header takes no item clicks. */
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        mHeaderViews.add(v);
        if (!isSelectable) {
            mUnselectableViews.add(v);
        }
        dataChanged();
    }

    /**
     * Only this one-argument form exists in this stub, while the library also offers
     * addFooterView(View, Object, boolean) for footers that carry data or take no clicks.
     */
    public void addFooterView(View v) {
        mFooterViews.add(v);
        dataChanged();
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    /** Scrolls back so that the first adapter item, after the header views, starts the list. */
    public void setSelectionAfterHeaderView() {
        mScroller.forceFinished(true);
        mFirstPosition = mHeaderViews.size();
        mFirstLeft = getPaddingLeft();
        dataChanged();
    }

    private void dataChanged() {
        mDataChanged = true;
        updateEmptyStatus();
        requestLayout();
        invalidate();
    }

    // ---- positions: header views, then the adapter's items, then footer views

    private int getTotalCount() {
        return mHeaderViews.size() + (mAdapter == null ? 0 : mAdapter.getCount()) + mFooterViews.size();
    }

    /** The header or footer view at {@code position}, or null where an adapter item stands. */
    private View getFixedView(int position) {
        if (position < mHeaderViews.size()) {
            return mHeaderViews.get(position);
        }
        int footer = position - mHeaderViews.size() - (mAdapter == null ? 0 : mAdapter.getCount());
        return footer >= 0 ? mFooterViews.get(footer) : null;
    }

    private View obtainView(int position) {
        View view = getFixedView(position);
        int type = Adapter.IGNORE_ITEM_VIEW_TYPE;
        if (view == null) {
            int item = position - mHeaderViews.size();
            type = mAdapter.getItemViewType(item);
            ArrayList<View> scrap = mScrap.get(type);
            View convertView = scrap == null || scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
            view = mAdapter.getView(item, convertView, this);
        }
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof LayoutParams)) {
            view.setLayoutParams(params == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    : new LayoutParams(params.width, params.height));
        }
        ((LayoutParams) view.getLayoutParams()).viewType = type;
        return view;
    }

    private void recycle(View view) {
        int type = ((LayoutParams) view.getLayoutParams()).viewType;
        if (type != Adapter.IGNORE_ITEM_VIEW_TYPE) {
            if (mScrap.get(type) == null) {
                mScrap.put(type, new ArrayList<View>());
            }
            mScrap.get(type).add(view);
        }
    }

    private boolean isSelectable(int position) {
        View fixed = getFixedView(position);
        return fixed != null ? !mUnselectableViews.contains(fixed) : mAdapter.isEnabled(position - mHeaderViews.size());
    }

    private long getIdAt(int position) {
        return getFixedView(position) != null ? -1 : mAdapter.getItemId(position - mHeaderViews.size());
    }

    // ---- measuring and layout

    /** Items take their own width (or the one their layout params fix) and the list's height as their params ask. */
    private void measureItem(View child, int heightMeasureSpec) {
        android.view.ViewGroup.LayoutParams params = child.getLayoutParams();
        int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Without a fixed height the list is as tall as its first view.
            int wanted = getPaddingTop() + getPaddingBottom();
            if (getTotalCount() > 0) {
                View first = obtainView(0);
                measureItem(first, heightMeasureSpec);
                wanted += first.getMeasuredHeight();
                if (first.getParent() == null) {
                    recycle(first);
                }
            }
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mDataChanged) {
            mDataChanged = false;
            for (int i = 0; i < getChildCount(); i++) {
                recycle(getChildAt(i));
            }
            removeAllViewsInLayout();
            mFirstPosition = Math.max(0, Math.min(mFirstPosition, getTotalCount() - 1));
        } else {
            int left = mFirstLeft;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                measureItem(child, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
                left = child.getRight();
            }
        }
        fill();
    }

    private View addItem(int position, int index, int left) {
        View child = obtainView(position);
        addViewInLayout(child, index, child.getLayoutParams(), true);
        measureItem(child, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        return child;
    }

    private void removeItem(int index) {
        View child = getChildAt(index);
        removeViewInLayout(child);
        recycle(child);
    }

    private void offsetItems(int dx) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(dx);
        }
        mFirstLeft += dx;
    }

    private void fillRight(int end) {
        int right = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : mFirstLeft;
        while (right < end && mFirstPosition + getChildCount() < getTotalCount()) {
            // Each item starts exactly where the previous one ends, while the library's HListView
            // leaves its divider width between neighbouring items and draws the divider there.
            right = addItem(mFirstPosition + getChildCount(), getChildCount(), right).getRight();
        }
    }

    private void fillLeft(int start) {
        while (mFirstLeft > start && mFirstPosition > 0) {
            View child = addItem(--mFirstPosition, 0, mFirstLeft);
            child.offsetLeftAndRight(-child.getWidth());
            mFirstLeft = child.getLeft();
        }
    }

    /**
     * Drops the children that left the visible span and adds the views that came into it, then pulls the views back
     * where they went past the first or the last position, and tells the scroll listener.
     */
    private void fill() {
        int start = getPaddingLeft();
        int end = getWidth() - getPaddingRight();
        mHitEdge = false;
        while (getChildCount() > 0 && getChildAt(getChildCount() - 1).getLeft() >= end) {
            removeItem(getChildCount() - 1);
        }
        fillRight(end);
        while (getChildCount() > 1 && getChildAt(0).getRight() <= start) {
            mFirstLeft = getChildAt(0).getRight();
            removeItem(0);
            mFirstPosition++;
        }
        fillLeft(start);
        int last = getChildCount() - 1;
        if (last >= 0 && mFirstPosition + last == getTotalCount() - 1 && getChildAt(last).getRight() < end) {
            offsetItems(end - getChildAt(last).getRight());
            mHitEdge = true;
            fillLeft(start);
        }
        if (mFirstPosition == 0 && mFirstLeft > start) {
            offsetItems(start - mFirstLeft);
            mHitEdge = true;
            fillRight(end);
        }
        invalidate();
        reportScroll(mFirstPosition, getChildCount(), getTotalCount());
    }

    /** Moves the content {@code dx} pixels to the left; false when an end of the list stopped it. */
    private boolean scrollListBy(int dx) {
        if (mDataChanged) {
            return false;
        }
        offsetItems(-dx);
        fill();
        return !mHitEdge;
    }

    // ---- touch: drag, fling and item clicks

    private void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            reportScrollState(state);
        }
    }

    private void trackTouch(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.clear();
            mDownX = mLastX = ev.getX();
            mDownY = ev.getY();
            mDragging = !mScroller.isFinished();
            if (mDragging) {
                // A touch stops a fling and the finger carries on scrolling.
                mScroller.forceFinished(true);
                setScrollState(SCROLL_STATE_TOUCH_SCROLL);
            }
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            float dx = Math.abs(ev.getX() - mDownX);
            if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                mDragging = true;
                mLastX = ev.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setScrollState(SCROLL_STATE_TOUCH_SCROLL);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackTouch(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // onInterceptTouchEvent has seen the down event already.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            trackTouch(ev);
        }
        // Only the first pointer's x is followed and pointer-up events fall through, while the
        // library's list hands the drag over to another finger when the active one lifts.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    int dx = (int) (mLastX - ev.getX());
                    mLastX -= dx;
                    scrollListBy(dx);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getXVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        mLastFlingX = 0;
                        mScroller.fling(0, 0, -velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                        setScrollState(SCROLL_STATE_FLING);
                        postInvalidateOnAnimation();
                    } else {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                } else {
                    clickAt(ev.getX());
                }
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                mDragging = false;
                break;
        }
        return true;
    }

    /**
     * A click is only a tap released over a child, with no pressed state, long press or keyboard
     * selection, all of which the library's list handles.
     */
    private void clickAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight()) {
                int position = mFirstPosition + i;
                if (isSelectable(position)) {
                    performItemClick(child, position, getIdAt(position));
                }
                return;
            }
        }
    }

    @Override
    public void computeScroll() {
        if (mScrollState != SCROLL_STATE_FLING) {
            return;
        }
        if (mScroller.computeScrollOffset() && scrollListBy(mScroller.getCurrX() - mLastFlingX)) {
            mLastFlingX = mScroller.getCurrX();
            postInvalidateOnAnimation();
        } else {
            mScroller.forceFinished(true);
            setScrollState(SCROLL_STATE_IDLE);
        }
    }
}
