package com.evrinor.actionbarpulltorefresh.viewdelegates;

import android.view.View;

/**
 * A scrolling view is ready for a pull when it is scrolled to its top.
 */
public class ScrollYDelegate implements ViewDelegate
{
    @Override
    public boolean isReadyForPull(View view, float x, float y)
    {
        return view.getScrollY() <= 0;
    }
}
