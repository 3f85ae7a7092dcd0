/*
 * Hosts the settings screen as two panes, with a menu list beside the chosen settings page.
 * onViewCreated puts a new SettingsListFragment in the list container and the preferences page in
 * the detail container, and registers itself as the list's selection listener. When the list
 * reports a position, onSubListFragmentSelected maps it to a page through getSettingsFragment and
 * swaps only the detail pane. The mapping follows the item order SettingsListFragment builds:
 * preferences, about, FAQ, feedback.
 */
package ca.zenvazo.news.fragments.settings;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.fragments.base.BaseFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.OnDetailSwipeListener;
import ca.zenvazo.news.interfaces.OnListItemSelectedListener;
import ca.zenvazo.news.util.FragmentFinder;

public class SettingsContainerFragment extends ScreenFragment implements
        AdapterView.OnItemClickListener, OnListItemSelectedListener {
    /**
     * Set in onViewCreated and read in onSubListFragmentSelected, so a selection needs view
     * creation to have run first.
     */
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
    }

    @Override
    public View onAttachLayout(LayoutInflater layoutInflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_list_detail, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        FragmentManager fragmentManager = getFragmentManager();

        SettingsListFragment listFragment = new SettingsListFragment();
        listFragment.setOnSubListFragmentItemSelectedListener(this);

        // Preferences is the first detail page, matching the list row that SettingsListFragment
        // checks at start.
        Fragment fragmentPrefs = FragmentFinder.findByType(mContext, EFragmentType.FR_PREFERENCES);

        // Both panes are placed in a single transaction, so they appear together.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_list_container, listFragment);
        fragmentTransaction.replace(R.id.fragment_detail_container, fragmentPrefs);
        fragmentTransaction.commit();
    }

    @Override
    public void onUnPackArguments() {

    }

    @Override
    protected int onGetPullableChildId() {
        // unable to pull down
        return -1;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public String buildAdTag() {
        return null;
    }

    @Override
    public void onSubListFragmentSelected(final int position) {

        Fragment fragment = getSettingsFragment(mContext, position);
        FragmentManager fragmentManager = getFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only the detail pane is replaced, so the list fragment and its checked row stay as they
        // are.
        fragmentTransaction.replace(R.id.fragment_detail_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Finds and returns a Fragment given the menu position
     *
     * @param context  Context used to find the fragment
     * @param position position of the menu item in the list
     * @return fragment that matches the given position in the list.
     */
    private Fragment getSettingsFragment(Context context, int position) {
        BaseFragment fragment = null;
        // Positions outside 0 to 3 leave the result null.
        switch (position) {
            case 0:
                // Preferences
                fragment = FragmentFinder.findByType(context, EFragmentType.FR_PREFERENCES);
                break;
            case 1:
                // About
                fragment = FragmentFinder.findByType(context, EFragmentType.FR_ABOUT);
                break;
            case 2:
                // FAQ
                fragment = FragmentFinder.findByType(context, EFragmentType.FR_FAQ);
                break;
            case 3:
                // Feedback
                fragment = FragmentFinder.findByType(context, EFragmentType.FR_FEEDBACK);
                break;
        }
        return fragment;
    }

    @Override
    public void setOnBlogDetailSwipeListener(OnDetailSwipeListener listener) {
        // Not applicable
    }
}
