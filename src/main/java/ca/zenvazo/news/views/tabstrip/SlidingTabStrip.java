/*
 * Keeps a LinearLayout of tab views inside a horizontal scroll view and draws the indicator and
 * dividers on its own canvas. buildTabs recreates every tab from the ViewPager's adapter when
 * there is one, else from the BaseAdapter. Either adapter reporting a change reruns it through the
 * shared observer. mCurrentPosition is the one selection state: setCurrentPosition only marks the
 * tab and scrolls to it, while selectTab also moves the pager and calls the TabClickListener.
 */
package ca.zenvazo.news.views.tabstrip;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontally scrolling row of tabs with an indicator under the selected one. The tabs come
 * either from a BaseAdapter, whose views are the tabs and whose clicks go to a TabClickListener, or
 * from a ViewPager's adapter, following its pages.
 */
public class SlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final Paint mDividerPaint = new Paint();
    /**
     * This is 3 dp in pixels, rounded: 3 px at density 1 and 9 px at density 3.
     */
    private final int mIndicatorHeight;

    private BaseAdapter mAdapter;
    private TabClickListener mTabClickListener;
    private ViewPager mViewPager;
    private boolean mSmoothScroll;
    private ViewPager.OnPageChangeListener mPagerChangeListener;

    private int mCurrentPosition;
    private boolean mShouldExpand;
    private boolean mMakeInitialSelectionCallback = true;
    private int mMinChildWidth;
    private int mDividerWidth;

    /**
     * One observer serves both adapters, and any change or invalidation discards all tab views and
     * builds new ones.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }

        @Override
        public void onInvalidated() {
            buildTabs();
        }
    };

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to the strip's width when the tabs are narrower,
        // which lets expanded tabs share the full width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this, the scroll view skips its own onDraw and the indicator and dividers never
        // appear.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = Math.round(3 * getResources().getDisplayMetrics().density);
    }

    //region Configuration

    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        applyTabLayout();
    }

    /** The least width of a tab, in dp. */
    public void setMinChildWidth(int minChildWidth) {
        // The value is stored in pixels: 80 dp at density 2 becomes 160 px, which applyTabLayout
        // sets as the minimum width of each tab.
        mMinChildWidth = Math.round(minChildWidth * getResources().getDisplayMetrics().density);
        applyTabLayout();
    }

    public void setDividerWidth(int dividerWidth) {
        // Unlike setMinChildWidth, this value is taken as pixels, with no density conversion.
        mDividerWidth = dividerWidth;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * Whether the tab listener is called for the current tab when the tabs are built with a
     * selection callback. Setting it to true while tabs exist calls it at once.
     */
    public void makeInitialSelectionCallback(boolean make) {
        mMakeInitialSelectionCallback = make;
        if (make) {
            // This reaches the listener only when a listener is set and the current tab exists, so
            // before any tabs are built it only stores the flag.
            notifySelection();
        }
    }

    //endregion

    //region Adapters

    public void setAdapter(BaseAdapter adapter, TabClickListener listener) {
        if (mAdapter != null) {
            // The old adapter is detached first, so its changes no longer rebuild this strip.
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        mTabClickListener = listener;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataSetObserver);
        }
        // When a ViewPager with an adapter is already set, that adapter still supplies the tabs
        // and this adapter's views are not shown.
        buildTabs();
    }

    /**
     * Rebuilds the tabs from the adapter; with selectionCallback the listener is told of the
     * current tab, unless initial selection callbacks are turned off.
     */
    public void notifyDataSetChanged(boolean selectionCallback) {
        buildTabs();
        if (selectionCallback && mMakeInitialSelectionCallback) {
            notifySelection();
        }
    }

    /**
     * Tabs follow the pager's pages: a tab click shows its page, a page change selects its tab.
     */
    public void setViewPager(ViewPager viewPager, boolean smoothScroll) {
        mViewPager = viewPager;
        mSmoothScroll = smoothScroll;
        // Page selection from swipes or from setCurrentItem marks the tab through
        // setCurrentPosition, which does not call the TabClickListener. All three callbacks are
        // then passed on to mPagerChangeListener when it is set.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mPagerChangeListener != null) {
                    mPagerChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentPosition(position);
                if (mPagerChangeListener != null) {
                    mPagerChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPagerChangeListener != null) {
                    mPagerChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Only the adapter present now is observed, but each build reads whatever getAdapter
        // returns at that time.
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(mDataSetObserver);
        }
        buildTabs();
    }

    public void setPagerChangeListener(ViewPager.OnPageChangeListener listener) {
        mPagerChangeListener = listener;
    }

    //endregion

    //region Selection

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /** Selects a tab without calling the listener. */
    public void setCurrentPosition(int position) {
        // There is no range check: a position past the last tab marks no tab and draws no
        // indicator until a valid position is set.
        mCurrentPosition = position;
        refreshSelection();
    }

    /** Selects the next tab and calls the listener; false when the last tab is selected. */
    public boolean moveToNextPosition() {
        return moveTo(mCurrentPosition + 1);
    }

    /** Selects the previous tab and calls the listener; false when the first tab is selected. */
    public boolean moveToPreviousPosition() {
        return moveTo(mCurrentPosition - 1);
    }

    public void moveToFirstPosition() {
        moveTo(0);
    }

    public void moveToLastPosition() {
        moveTo(getTabCount() - 1);
    }

    private boolean moveTo(int position) {
        // Out-of-range targets change nothing, so moveToLastPosition with no tabs, which targets
        // -1, does nothing.
        if (position < 0 || position >= getTabCount()) {
            return false;
        }
        selectTab(position);
        return true;
    }

    //endregion

    //region Tabs

    private int getTabCount() {
        return mTabsContainer.getChildCount();
    }

    private void buildTabs() {
        mTabsContainer.removeAllViews();
        int count;
        PagerAdapter pagerAdapter = mViewPager != null ? mViewPager.getAdapter() : null;
        // A pager adapter takes precedence: while one is set, mAdapter and its count are ignored.
        if (pagerAdapter != null) {
            count = pagerAdapter.getCount();
        } else {
            count = mAdapter != null ? mAdapter.getCount() : 0;
        }

        for (int i = 0; i < count; i++) {
            View tab;
            if (pagerAdapter instanceof PagerAdapterCustomViewProvider) {
                tab = ((PagerAdapterCustomViewProvider) pagerAdapter).getCustomView(i);
            } else if (pagerAdapter != null) {
                TextView text = new TextView(getContext());
                text.setText(pagerAdapter.getPageTitle(i));
                text.setGravity(Gravity.CENTER);
                tab = text;
            } else {
                // mAdapter cannot be null here, because count would then be 0. convertView is
                // null, so the adapter must create a new view for each tab.
                tab = mAdapter.getView(i, null, mTabsContainer);
            }
            final int position = i;
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            mTabsContainer.addView(tab);
        }

        // A selection beyond the new tab count falls back to the first tab, so position 5 with 3
        // tabs becomes 0.
        if (mCurrentPosition >= count) {
            mCurrentPosition = 0;
        }
        applyTabLayout();
        refreshSelection();
    }

    private void selectTab(int position) {
        setCurrentPosition(position);
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position, mSmoothScroll);
        }
        notifySelection();
    }

    private void notifySelection() {
        // The count check covers an empty strip, where position 0 has no child.
        if (mTabClickListener != null && mCurrentPosition < getTabCount()) {
            mTabClickListener.onTabSelected(mTabsContainer.getChildAt(mCurrentPosition), mCurrentPosition);
        }
    }

    private void applyTabLayout() {
        for (int i = 0; i < getTabCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            tab.setMinimumWidth(mMinChildWidth);
            // Expanded tabs get width 0 with weight 1, so they split the row's width equally;
            // otherwise each tab wraps its content and the row may scroll.
            tab.setLayoutParams(mShouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void refreshSelection() {
        for (int i = 0; i < getTabCount(); i++) {
            mTabsContainer.getChildAt(i).setSelected(i == mCurrentPosition);
        }
        final View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current != null) {
            // The scroll is posted so that it runs after layout, when the tab's left edge and
            // width match the rebuilt row.
            post(new Runnable() {
                @Override
                public void run() {
                    // This centres the tab: a 100 px tab at left 500 in a 300 px strip scrolls to
                    // 500 - 100 = 400, and the scroll view clamps targets past the row's ends.
                    smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        for (int i = 0; i < getTabCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            if (i == mCurrentPosition) {
                // Tab edges are in the same scrolled coordinates as the canvas, so the bar stays
                // under its tab while the row scrolls.
                canvas.drawRect(tab.getLeft(), height - mIndicatorHeight, tab.getRight(), height, mIndicatorPaint);
            }
            // No divider is drawn after the last tab, and the default width of 0 draws none at
            // all.
            if (mDividerWidth > 0 && i < getTabCount() - 1) {
                canvas.drawRect(tab.getRight(), 0, tab.getRight() + mDividerWidth, height, mDividerPaint);
            }
        }
    }

    //endregion
}
