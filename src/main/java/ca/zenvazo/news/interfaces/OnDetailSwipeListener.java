package ca.zenvazo.news.interfaces;

import java.util.ArrayList;

/*
* Callback for swipe actions on the detail page
*/
public interface OnDetailSwipeListener {

    public void setOnSubListFragmentItemSelectedListener(OnListItemSelectedListener onSubListFragmentItemSelectedListener);

    /**
     * items is a raw ArrayList, so its element type is unchecked.
     */
    public void setItems(int item, ArrayList items);

    void onSwipe(int pos);

}
