/*
 * Decides whether a pull gesture may start by passing the check to a stock delegate for the first
 * list or scroll view child of a group; otherwise it checks that the view's own vertical scroll
 * offset is at the top (zero or less).
 */
package ca.zenvazo.news.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.evrinor.actionbarpulltorefresh.viewdelegates.AbsListViewDelegate;
import com.evrinor.actionbarpulltorefresh.viewdelegates.ScrollYDelegate;
import com.evrinor.actionbarpulltorefresh.viewdelegates.ViewDelegate;

public class ViewGroupDelegate implements ViewDelegate {

  @Override
  public boolean isReadyForPull(View view, float x, float y) {

    //Delegate to the first AbsListView or ScrollView child of the group
    if (view instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) view;

      // Children are checked in index order, so the earliest list or scroll view child decides the
      // result, and a group with neither falls through to the scroll offset check.
      for (int i = 0; i < vg.getChildCount(); i++) {
        if (vg.getChildAt(i) instanceof AbsListView) {
          AbsListView list = (AbsListView) vg.getChildAt(i);
          if (list != null) {
            AbsListViewDelegate alvd = new AbsListViewDelegate();
            return alvd.isReadyForPull(list, x, y);
          }
          break;
        } else if (vg.getChildAt(i) instanceof ScrollView) {
          ScrollView scroll = (ScrollView) vg.getChildAt(i);
          if (scroll != null) {
            ScrollYDelegate slyd = new ScrollYDelegate();
            return slyd.isReadyForPull(scroll, x, y);
          }
        }
      }

    }

    //Default in case the layout is custom layout
    return view.getScrollY() <= 0;
  }

}
