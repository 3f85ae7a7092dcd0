/*
 * Shows the settings menu as a single-choice list and reports selections to a listener.
 * onAttachLayout fills the adapter from setUpSettingsItems and checks the first row. onItemClick
 * turns the clicked position into an index that skips header views and passes it to the listener
 * set through setOnSubListFragmentItemSelectedListener, unless it equals the last reported index.
 */
package ca.zenvazo.news.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.SettingsListAdapter;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.OnListItemSelectedListener;

import java.util.ArrayList;

public class SettingsListFragment extends ScreenFragment implements AdapterView.OnItemClickListener {

    private ListView mList;
    private SettingsListAdapter mListAdapter;
    private OnListItemSelectedListener mListener;
    /**
     * Starts at 0 to match the row checked in onAttachLayout, so tapping the first row before any
     * other row does nothing.
     */
    private int mCurrentPosition;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onAttachLayout(LayoutInflater layoutInflater, ViewGroup container, Bundle
            savedState) {
        Context context = layoutInflater.getContext();

        View rootView = layoutInflater.inflate(R.layout.fragment_simple_list_choice, container, false);
        View progressBarLayout = findViewByID(rootView, R.id.layout_item_loader);

        mListAdapter = new SettingsListAdapter(context);
        mListAdapter.setDataList(setUpSettingsItems());
        mListAdapter.notifyDataSetChanged();
        mList = (ListView) rootView.findViewById(R.id.list);
        mList.setSelector(getResources().getDrawable(R.drawable.def_button_state_transparent));
        mList.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.separator_size));
        mList.setDivider(getResources().getDrawable(R.drawable.divider_vertical_separator));
        mList.setBackgroundResource(R.color.theme_white);
        mList.setEmptyView(progressBarLayout);
        mList.setOnItemClickListener(this);
        mList.setFocusable(true);
        mList.setAdapter(mListAdapter);
        // The first row is checked to match the preferences page the container shows at start.
        mList.setItemChecked(0, true);

        return rootView;
    }

    /**
     * Sets the items for the menu list adapter.
     * @return an ArrayList with the items in the Settings menu.
     */
    public ArrayList<String> setUpSettingsItems() {
        // The order here sets the indices sent to the listener, so it must match the position
        // mapping of the container that receives them.
        ArrayList<String> settingItems = new ArrayList<String>();

        settingItems.add(getResources().getString(R.string.title_drawer_prefs));
        settingItems.add(getResources().getString(R.string.title_drawer_about));
        settingItems.add(getResources().getString(R.string.title_drawer_faq));
        settingItems.add(getResources().getString(R.string.title_drawer_feedback));

        return settingItems;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    public void setOnSubListFragmentItemSelectedListener(OnListItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        if (mListAdapter == null) return;

        // Repeated taps on the current row are ignored. Example: with no headers, tapping row 2
        // twice gives one callback.
        if((position - mList.getHeaderViewsCount()) == mCurrentPosition) return;

        // mCurrentPosition changes only when a listener is set, so with no listener a tap changes
        // nothing.
        if (mListener != null) {
            mCurrentPosition = position - mList.getHeaderViewsCount();
            mListener.onSubListFragmentSelected(position - mList.getHeaderViewsCount());
        }
    }

    @Override
    public String buildAdTag() {
        return null;
    }
}
