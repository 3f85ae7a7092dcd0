/*
 * Closes an open right-gravity drawer when the user taps outside it, and keeps measuring when the
 * default measurement throws. onTouchEvent records the touch-down point and compares it with the
 * touch-up point to tell a tap from a drag. setDrawerViewsWithoutTouchInterception supplies the
 * two drawer views that this tap check looks at. setDrawerListener registers this layout as the
 * only listener on the base class and forwards every drawer callback to the caller's listener.
 */
package ca.zenvazo.news.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public final class CustomDrawerLayout extends DrawerLayout implements DrawerLayout.DrawerListener {
    /**
     * Touch-down point of the current gesture, in view pixels; null until a down arrives and reset
     * after a tap closes a drawer.
     */
    private Point mTouchDown;
    private View mStockDrawerView, mRightDrawerView;
    /**
     * Caller's listener; null until setDrawerListener is called, and each forwarding callback
     * checks for that.
     */
    private DrawerLayout.DrawerListener mDelegateListener;

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {

        final int action = MotionEventCompat.getActionMasked(ev);
        if(action == MotionEvent.ACTION_DOWN) {
            mTouchDown = new Point();
            mTouchDown.set((int)ev.getX(), (int)ev.getY());
        }

        if(action == MotionEvent.ACTION_UP && mTouchDown != null) {
            // Straight-line distance between the down and up points. For example, down (100,200)
            // and up (103,204) give 5, which counts as a tap; up (106,208) gives exactly 10, which
            // does not.
            double distance = Math.sqrt(Math.pow(Math.abs(mTouchDown.x - ev.getX()), 2) + Math.pow(Math.abs(mTouchDown.y - ev.getY()), 2));
            if(distance < 10) {
                if(mStockDrawerView != null && isDrawerOpen(mStockDrawerView)) {
                    LayoutParams params = (LayoutParams)mStockDrawerView.getLayoutParams();
                    // Only a gravity exactly equal to Gravity.RIGHT qualifies, so a tap counts as
                    // outside when its x lies left of the drawer's left edge.
                    if(params.gravity == Gravity.RIGHT) {
                        if(ev.getX() < mStockDrawerView.getX()) {
                            closeDrawer(mStockDrawerView);
                            mTouchDown = null;
                            return true;
                        }
                    }
                }else{
                    if(mRightDrawerView != null && isDrawerOpen(mRightDrawerView)) {
                        LayoutParams params = (LayoutParams)mRightDrawerView.getLayoutParams();
                        if(params.gravity == Gravity.RIGHT) {
                            if(ev.getX() < mRightDrawerView.getX()) {
                                closeDrawer(mRightDrawerView);
                                mTouchDown = null;
                                return true;
                            }
                        }
                    }
                }
            }
        }

        // Drags, taps inside a drawer and all other events go to the normal DrawerLayout handling.
        return super.onTouchEvent(ev);
    }

    // falls back to measuring the drawers manually when the default measurement throws
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }catch(IllegalStateException e) {

            Resources resources = getResources();
            float density = resources.getDisplayMetrics().density;
            // 64 dp converted to pixels and rounded; at density 2.0 this is 128.5, which truncates
            // to 128.
            int defaultDrawerSize = (int)(64 * density + 0.5f);

            int childCount = getChildCount();
            // Starts at index 1, so the child at index 0 is not measured here.
            for(int i = 1; i < childCount; i++){
                View child = getChildAt(i);
                LayoutParams lps = (LayoutParams)child.getLayoutParams();

                // Width spec leaves room for the margins plus the 64 dp gap; the height spec
                // reserves only the vertical margins.
                final int drawerWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        lps.leftMargin + defaultDrawerSize + lps.rightMargin, lps.width);
                final int drawerHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                        lps.topMargin + lps.bottomMargin, lps.height);

                child.measure(drawerWidthSpec, drawerHeightSpec);
            }
        }
    }

    /**
     * Sets the drawers that are closed by a tap outside of them while they are open.
     * @param stockDrawerView
     * @param rightDrawerView
     */
    public void setDrawerViewsWithoutTouchInterception(View stockDrawerView, View rightDrawerView) {
        mStockDrawerView = stockDrawerView;
        mRightDrawerView = rightDrawerView;
    }

    @Override
    public void setDrawerListener(DrawerListener drawerListener) {
        mDelegateListener = drawerListener;
        // The caller's listener is stored first, so forwarding works from the first callback the
        // base class sends to this layout.
        super.setDrawerListener(this);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if(mDelegateListener != null)
            mDelegateListener.onDrawerSlide(drawerView, slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if(mDelegateListener != null)
            mDelegateListener.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if(mDelegateListener != null)
            mDelegateListener.onDrawerClosed(drawerView);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if(mDelegateListener != null)
            mDelegateListener.onDrawerStateChanged(newState);
    }

}
