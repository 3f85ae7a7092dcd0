package ca.zenvazo.news.interfaces;

/*
* Callback RE: User selects sublist
*/
public interface OnListItemSelectedListener {

    public void onSubListFragmentSelected(int pos);

    /**
     * Each listener has a setter for the other, so the two can be linked both ways.
     */
    public void setOnBlogDetailSwipeListener(OnDetailSwipeListener onBlogDetailSwipeListener);

}
