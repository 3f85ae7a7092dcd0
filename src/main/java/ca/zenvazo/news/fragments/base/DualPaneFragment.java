/*
 * Hosts a list pane and a detail pane side by side. Each pane holds a fragment that FragmentFinder
 * builds from a fragment type passed in the arguments. When the view is created, the two fragments
 * are wired to each other: the list reports item selections to the detail pane, and the detail
 * pane reports swipes back to the list. A PaneDetailFragment detail pane also gets this fragment
 * as its listener. In that case the list pane starts hidden and is shown through
 * setListPaneVisibility once the detail pane has items.
 */
package ca.zenvazo.news.fragments.base;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.interfaces.DualPaneFragmentListener;
import ca.zenvazo.news.interfaces.OnDetailSwipeListener;
import ca.zenvazo.news.interfaces.OnListItemSelectedListener;
import ca.zenvazo.news.util.FragmentFinder;

public class DualPaneFragment extends NavigableFragment implements DualPaneFragmentListener {

    private String mTitle;
    private EFragmentType mTypeListFragment;
    private EFragmentType mTypeDetailsFragment;
    private View mListPaneView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
    }

    @Override
    public String getTitle() {
        // Reads the title already shown in the activity's action bar, so the result is null when
        // the fragment is detached or the activity has no action bar.
        String title = null;
        Activity activity = getActivity();
        if(isActivityAttached()) {
            ActionBar actionbar = activity.getActionBar();
            if(actionbar != null) {
                title = actionbar.getTitle().toString();
            }
        }
        return title;

    }

    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();
        mTitle = getStringArg("STRING_TITLE", null);
        // Either fragment type stays null when its key is absent, and then onViewCreated looks up
        // no fragment for that pane.
        mTypeListFragment = (EFragmentType)getSerializableArg("KEY_FRAGMENT_TYPE_LIST");
        mTypeDetailsFragment = (EFragmentType)getSerializableArg("KEY_FRAGMENT_TYPE_DETAIL");

    }


    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        FragmentManager fm = getFragmentManager();
        Fragment listSection = null;
        if(mTypeListFragment != null) {
            listSection = FragmentFinder.findByType(context, mTypeListFragment);
        }
        Fragment detailSection = null;
        if(mTypeDetailsFragment != null) {
            detailSection = FragmentFinder.findByType(context, mTypeDetailsFragment);
        }

        // Kept so that setListPaneVisibility can show or hide the list pane after the view is
        // built.
        mListPaneView = view.findViewById(R.id.fragment_list_container);
        FragmentTransaction trans = fm.beginTransaction();
        trans.replace(R.id.fragment_list_container, listSection);
        trans.replace(R.id.fragment_detail_container, detailSection);

        // Both checks must pass before the commit: a list fragment without OnDetailSwipeListener,
        // or a detail fragment without OnListItemSelectedListener, throws IllegalArgumentException
        // and the transaction is never committed.
        if (listSection instanceof OnDetailSwipeListener) {

            if (detailSection instanceof OnListItemSelectedListener) {

                ((OnDetailSwipeListener)listSection).setOnSubListFragmentItemSelectedListener(
                                                                            (OnListItemSelectedListener)detailSection);
            } else {
                throw new IllegalArgumentException("The detail fragment has to implement OnListItemSelectedListener.");
            }
            ((OnListItemSelectedListener)detailSection).setOnBlogDetailSwipeListener(
                                                                             (OnDetailSwipeListener)listSection);
        } else {
            throw new IllegalArgumentException("The list fragment has to implement OnDetailSwipeListener.");
        }

        // The detail fragment gets this fragment's own arguments, so whatever was passed to the
        // host also reaches it. This happens before the commit because Android rejects
        // setArguments on a fragment that is already added.
        detailSection.setArguments(getArguments());

        // The list pane stays hidden until the detail pane calls setListPaneVisibility(true),
        // which PaneDetailFragment.setItems does once it receives a non-empty list.
        if(detailSection instanceof PaneDetailFragment)
        {
            ((PaneDetailFragment)detailSection).setOnDualPaneFragmentListener(this);
            mListPaneView.setVisibility(View.GONE);
        }
        trans.commit();
    }

    @Override
    protected int onGetPullableChildId() {

        return -1;
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();
    }

    @Override
    public String buildAdTag() {
        return null;
    }


    @Override
    public void setListPaneVisibility(boolean isVisible) {
        // Does nothing until onViewCreated has found the list container view.
        if (mListPaneView != null) {
            if (isVisible) {
                mListPaneView.setVisibility(View.VISIBLE);
            } else {
                mListPaneView.setVisibility(View.GONE);
            }
        }
    }
}
