package com.evrinor.actionbarpulltorefresh.viewdelegates;

import android.view.View;

/**
 * Base interface to define delegate of a view
 */
public interface ViewDelegate
{
    /**
     * Return true if you need Pull-To-Refresh to be active
     * @param view View to check
     * @param x x-coordinate of the touch
     * @param y y-coordinate of the touch
     */
    boolean isReadyForPull(View view, float x, float y);
}
