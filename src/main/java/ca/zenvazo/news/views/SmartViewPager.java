/*
 * Lets the pager's own touch handling be switched off, while page changes made in code keep
 * working.
 */
package ca.zenvazo.news.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping between pages can be turned off; pages still change through setCurrentItem.
 */
public class SmartViewPager extends ViewPager {

    private boolean mSwipeable = true;

    public SmartViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        mSwipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While not swipeable, returning false here and in onTouchEvent leaves touches with the
        // child views and keeps drags from reaching the paging logic.
        return mSwipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mSwipeable && super.onTouchEvent(event);
    }
}
