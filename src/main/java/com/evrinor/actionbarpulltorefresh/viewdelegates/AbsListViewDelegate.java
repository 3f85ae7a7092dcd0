package com.evrinor.actionbarpulltorefresh.viewdelegates;

import android.view.View;
import android.widget.AbsListView;

/**
 * A list is ready for a pull when it is empty or shows its first item from the top.
 */
public class AbsListViewDelegate implements ViewDelegate
{
    @Override
    public boolean isReadyForPull(View view, float x, float y)
    {
        AbsListView list = (AbsListView) view;
        if (list.getCount() == 0 || list.getChildCount() == 0)
        {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }
}
