/*
 * Lets outside code watch every touch event that passes through the list's interception step,
 * without changing whether the list takes over the gesture.
 */
package ca.zenvazo.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import it.sephiroth.android.library.widget.HListView;

/**
 * A horizontal list that shows each intercepted touch event to a listener before handling it.
 */
public class InterceptableTouchEventHListView extends HListView {

    public interface OnInterceptTouchEventListener {
        void onInterceptTouchEvent(MotionEvent event);
    }

    private OnInterceptTouchEventListener mOnInterceptTouchEventListener;

    public InterceptableTouchEventHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        mOnInterceptTouchEventListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mOnInterceptTouchEventListener != null) {
            mOnInterceptTouchEventListener.onInterceptTouchEvent(event);
        }
        // The return value always comes from HListView, so the listener can only observe events;
        // it cannot steal a gesture or stop one being stolen.
        return super.onInterceptTouchEvent(event);
    }
}
