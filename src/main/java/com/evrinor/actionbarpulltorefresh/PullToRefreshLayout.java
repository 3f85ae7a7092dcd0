/*
 * Tracks one gesture across the two touch callbacks. ACTION_DOWN picks the first shown pullable
 * child under the finger whose delegate reports it ready, and stores the start Y. A downward move
 * past the touch slop makes onInterceptTouchEvent take over the events, and onTouchEvent then
 * starts the refresh once the pull reaches a quarter of the height. mRefreshing is set at that
 * point and cleared only by setRefreshComplete; while it is set, no new gesture picks a child.
 */
package com.evrinor.actionbarpulltorefresh;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.evrinor.actionbarpulltorefresh.listeners.OnRefreshListener;
import com.evrinor.actionbarpulltorefresh.viewdelegates.AbsListViewDelegate;
import com.evrinor.actionbarpulltorefresh.viewdelegates.ScrollYDelegate;
import com.evrinor.actionbarpulltorefresh.viewdelegates.ViewDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps the content. A downward pull of a quarter of its height, begun on a pullable child whose
 * delegate says it is ready, starts a refresh: the listener's onRefreshStarted is called with that
 * child, and no other refresh starts until setRefreshComplete().
 */
public class PullToRefreshLayout extends FrameLayout
{
    private final int mTouchSlop;
    private final Rect mRect = new Rect();
    private List<View> mPullableViews = new ArrayList<>();
    private Map<Class<?>, ViewDelegate> mViewDelegates = new HashMap<>();
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private View mPulledView;
    private float mInitialY;

    public PullToRefreshLayout(Context context)
    {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setup(List<View> pullableViews, Map<Class<?>, ViewDelegate> viewDelegates, OnRefreshListener listener)
    {
        mPullableViews = pullableViews;
        mViewDelegates = viewDelegates;
        mListener = listener;
    }

    public void setRefreshComplete()
    {
        mRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                mPulledView = mRefreshing ? null : findReadyView(event);
                mInitialY = event.getY();
                // The down is not intercepted, so the child still gets it and can scroll or click
                // if no pull follows.
                return false;
            case MotionEvent.ACTION_MOVE:
                // For example, with a slop of 16 px and a down at y 100, a move to 117 is
                // intercepted; a move to 116, or any upward move, stays with the child.
                return mPulledView != null && event.getY() - mInitialY > mTouchSlop;
            default:
                // Up, cancel and any other action, such as a second pointer going down, end the
                // gesture.
                mPulledView = null;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (mPulledView == null)
        {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE)
        {
            // With a height of 800 px, the finger must reach 200 px below the down point.
            if (!mRefreshing && event.getY() - mInitialY >= getHeight() / 4f)
            {
                mRefreshing = true;
                if (mListener != null)
                {
                    mListener.onRefreshStarted(mPulledView);
                }
            }
        }
        else if (event.getActionMasked() != MotionEvent.ACTION_DOWN)
        {
            mPulledView = null;
        }
        // All events of an intercepted gesture are consumed, so the child does not scroll under
        // the pull.
        return true;
    }

    private View findReadyView(MotionEvent event)
    {
        for (View view : mPullableViews)
        {
            if (!view.isShown())
            {
                continue;
            }
            view.getDrawingRect(mRect);
            // The drawing rect is in the child's scrolled coordinates; this call maps it into the
            // layout's and needs the child to be a descendant of this layout.
            offsetDescendantRectToMyCoords(view, mRect);
            if (mRect.contains((int) event.getX(), (int) event.getY())
                    && getDelegate(view).isReadyForPull(view, event.getX(), event.getY()))
            {
                return view;
            }
        }
        return null;
    }

    private ViewDelegate getDelegate(View view)
    {
        // Only the exact class matches, so a delegate registered for a parent class is not used
        // for its subclasses; otherwise a new AbsListViewDelegate or ScrollYDelegate is made on
        // every call.
        ViewDelegate delegate = mViewDelegates.get(view.getClass());
        if (delegate != null)
        {
            return delegate;
        }
        return view instanceof AbsListView ? new AbsListViewDelegate() : new ScrollYDelegate();
    }
}
