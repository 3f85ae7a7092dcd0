/*
 * Builds the right-hand drawer: a ViewPager of widget pages, a radio-button bar that mirrors the
 * current page on phones, and a banner ad area. onAttachLayout reads the tablet or phone widget
 * list from the brand configuration, adds a button and a page entry for each recognised type, and
 * hands the page list to the pager adapter. Swiping fires onPageSelected, which checks the
 * matching button; a check fires onCheckedChanged, which moves the pager, logs a page view and
 * reloads the phone ad. The load* methods drive the same path from outside, holding mShowingLookUp
 * true around the check so onCheckedChanged skips its own page view.
 */
package ca.zenvazo.news.fragments.drawer;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.pager.RightPaneFragmentAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERightPaneItem;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.fragments.drawer.stocks.RightPaneStockFragment;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.models.zenvazo.WidgetModel;
import ca.zenvazo.news.views.DrawableRadioButton;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

public class RightPaneDrawerFragment extends ScreenFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, RightPaneStockFragment.ChangeAdVisibility {

    /**
     * Banner container; shown and hidden by showAd on phones only.
     */
    private ViewGroup mAdLayout;
    /**
     * Set only when the hosting activity implements OnPageChangeListener; otherwise page changes
     * are not reported.
     */
    private OnPageChangeListener mPageChangeListener;

    /**
     * Callback to the host with the position and title of the newly selected page.
     */
    public static interface OnPageChangeListener {
        void onPageChanged(int position, String title);
    }

    private View mRootView;

    // The pager widget, which handles animation and allows swiping horizontally between widgets.
    public ViewPager mViewPager;
    /**
     * True after onCreate and onStop, so the first onResume after either does not replay the
     * current selection.
     */
    private Boolean mFirstResume;

    // The pager adapter, which provides the pages to the view pager widget
    private RightPaneFragmentAdapter mAdapter;
    /**
     * True only while a load* method runs, so onCheckedChanged leaves the page view to that method
     * and it is logged once.
     */
    private Boolean mShowingLookUp = false;
    private RadioGroup mRdoGroupWidgetBar;
    /**
     * Id of the last checked button; reset to -1 in onPause so the next check reloads the ad.
     */
    private int mLastCheckedButtonTemp = -1;
    /**
     * Full size of the configured list, set before any button is added so addRadioButton can tell
     * which button is last.
     */
    private int numWidgets = 0;
    private int widgetMargin = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
        mFirstResume = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnPageChangeListener) {
            mPageChangeListener = (OnPageChangeListener) activity;
        }
    }

    /**
     * On attach layout
     * @param inflater
     *            The layout inflater
     * @param container
     *            The container view group
     * @param savedInstanceState
     *            The saved instance
     * @return The layout view
     */
    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_right_pane, container, false);

        mViewPager = (ViewPager) findViewByID(mRootView, R.id.viewpager);
        mAdLayout = (ViewGroup) findViewByID(mRootView, R.id.layout_ad);

        // Tablets and phones have separate widget lists in the brand configuration.
        IBrandConfiguration config = Configuration.getInstance(getActivity());

        ArrayList<WidgetModel> widgetsList;
        if (config.isTablet()) {
            widgetsList = config.getTabletWidgets();
        } else {
            widgetsList = config.getPhoneWidgets();
        }

        //Widget bar
        mRdoGroupWidgetBar = (RadioGroup) findViewByID(mRootView, R.id.rdo_widget_bar);
        mRdoGroupWidgetBar.setOnCheckedChangeListener(this);

        IBrandConfiguration appConfig = Configuration.getInstance(inflater.getContext());
        // On tablets the bar and its separator are hidden and pages are changed only by swiping.
        if (appConfig.isTablet()) {
            mRdoGroupWidgetBar.setVisibility(View.GONE);
            findViewByID(mRootView, R.id.separator).setVisibility(View.GONE);
        }

        // getDimension returns pixels, which setMargins expects as they are. For example, 24 px
        // at density 2.0 stays 24.
        widgetMargin = (int) getResources().getDimension(R.dimen.widgets_margin);

        // Built in step with the buttons, so page order matches button order and the adapter can
        // map button ids to page indexes.
        ArrayList<ERightPaneItem> items = new ArrayList<ERightPaneItem>();

        // With no widget list no adapter is created; mAdapter stays null and the methods that
        // check it fall back to null or -1.
        if (widgetsList != null) {
            // Radio buttons
            WidgetModel widgetModel;
            numWidgets = widgetsList.size();

            // Takes at most the first four entries, matching type names ignoring case; unknown
            // types get neither button nor page. addRadioButton receives the position in the
            // configured list, not in items: for [TWITTER, X, WEATHER] the pages are [TWITTER,
            // WEATHER] and the buttons get indexes 0 and 2.
            for (int widget = 0; widget < numWidgets && widget < 4; widget++) {

                widgetModel = widgetsList.get(widget);
                if (widgetModel.getType().equalsIgnoreCase("RIGHT_PANE_TWITTER")) {
                    addRadioButton(ERightPaneItem.RIGHT_PANE_TWITTER, widget);
                    items.add(ERightPaneItem.RIGHT_PANE_TWITTER);
                } else if (widgetModel.getType().equalsIgnoreCase("RIGHT_PANE_STOCK")) {
                    addRadioButton(ERightPaneItem.RIGHT_PANE_STOCKS, widget);
                    items.add(ERightPaneItem.RIGHT_PANE_STOCKS);
                } else if (widgetModel.getType().equalsIgnoreCase("RIGHT_PANE_TV_SCHEDULE")) {
                    addRadioButton(ERightPaneItem.RIGHT_PANE_TV_SCHEDULE, widget);
                    items.add(ERightPaneItem.RIGHT_PANE_TV_SCHEDULE);
                } else if (widgetModel.getType().equalsIgnoreCase("RIGHT_PANE_TRAFFIC")) {
                    addRadioButton(ERightPaneItem.RIGHT_PANE_TRAFFIC, widget);
                    items.add(ERightPaneItem.RIGHT_PANE_TRAFFIC);
                } else if (widgetModel.getType().equalsIgnoreCase("RIGHT_PANE_WEATHER")) {
                    addRadioButton(ERightPaneItem.RIGHT_PANE_WEATHER, widget);
                    items.add(ERightPaneItem.RIGHT_PANE_WEATHER);
                } else if (widgetModel.getType().equalsIgnoreCase("RIGHT_PANE_LIVE")) {
                    addRadioButton(ERightPaneItem.RIGHT_PANE_LIVE, widget);
                    items.add(ERightPaneItem.RIGHT_PANE_LIVE);
                } else if (widgetModel.getType().equalsIgnoreCase("RIGHT_PANE_MYNEWS")) {
                    addRadioButton(ERightPaneItem.RIGHT_PANE_MY_NEWS, widget);
                    items.add(ERightPaneItem.RIGHT_PANE_MY_NEWS);
                }
            }

            // Uses the activity's fragment manager, not this fragment's child manager.
            mAdapter = new RightPaneFragmentAdapter(getActivity().getFragmentManager(), this, items);
            mViewPager.setAdapter(mAdapter);
            // Keeps as many pages around the current one as there are configured widgets instead
            // of the default single neighbour, so off-screen pages are not destroyed while
            // swiping.
            mViewPager.setOffscreenPageLimit(widgetsList.size());
            mViewPager.addOnPageChangeListener(this);
        }

        return mRootView;
    }

    /**
     * Creates one bar button whose id is the item's id, which is what onCheckedChanged and the
     * adapter use to find the page.
     */
    public void addRadioButton(ERightPaneItem item, int index) {
        DrawableRadioButton widgetButton = new DrawableRadioButton(getActivity());
        LinearLayout.LayoutParams layoutParams = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        widgetButton.setMinHeight(getResources().getDimensionPixelSize(R.dimen.min_button_size));
        // A transparent button drawable hides the radio circle, so the background is the icon.
        widgetButton.setButtonDrawable(R.color.transparent);
        // The weather button gets an empty selector and is flagged as weather; its icon comes from
        // the button itself, which updatePhoneWeatherIcon redraws.
        if (item == ERightPaneItem.RIGHT_PANE_WEATHER) {
            widgetButton.setBackgroundResource(R.drawable.selector_btn_empty);
            widgetButton.setIsWeather(true);
        } else {
            widgetButton.setBackgroundResource(item.getBgResource());
        }
        widgetButton.setId(item.getId());
        // Only the button at index 0 starts checked.
        widgetButton.setChecked((index != 0) ? false : true);
        // Only middle buttons get side margins: with numWidgets 4, indexes 1 and 2 get
        // widgetMargin on both sides, 0 and 3 get none.
        if (!(index == 0 || index == (numWidgets - 1))) {
            layoutParams.setMargins(widgetMargin, 0, widgetMargin, 0);
        }
        mRdoGroupWidgetBar.addView(widgetButton, layoutParams);
    }

    /**
     * Finds the weather button among the bar's children and redraws it; postInvalidate can be
     * called off the UI thread. Every child is cast to DrawableRadioButton, so only addRadioButton
     * may add views to the bar.
     */
    public void updatePhoneWeatherIcon() {
        if (mRdoGroupWidgetBar != null) {
            DrawableRadioButton widgetButton;
            int size = mRdoGroupWidgetBar.getChildCount();
            for (int i = 0; i < size; ++i) {
                widgetButton = (DrawableRadioButton) mRdoGroupWidgetBar.getChildAt(i);
                if (widgetButton.getId() == ERightPaneItem.RIGHT_PANE_WEATHER.getId()) {
                    widgetButton.postInvalidate();
                }
            }
        }
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @Override
    protected void onUnPackArguments() {

    }

    // Syncs the widget bar with the selected page and hides the soft keyboard.
    @Override
    public void onPageSelected(int position) {
        // Null until the adapter has registered the page at this index, in which case nothing here
        // runs.
        ScreenFragment fr = getScreenFragmentByIndex(position);

        if (fr != null) {
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageChanged(position, fr.getTitle());
            }

            RadioGroup rdoGroupWidgetBar = (RadioGroup) findViewByID(mRootView, R.id.rdo_widget_bar);

            // Checking the button fires onCheckedChanged, which sets the pager to the page it is
            // already on, logs a page view and may reload the ad.
            rdoGroupWidgetBar.check(mAdapter.getIdByIndex(position));

            // The stock page goes back to its pinned list each time it is selected.
            if (fr instanceof RightPaneStockFragment) {
                ((RightPaneStockFragment) fr).showPinnedStocks();
            }

            // Hides the soft keyboard using this fragment's window token, e.g. one left open by a
            // previous page's input.
            InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();

        int currIndex = mViewPager.getCurrentItem();

        // -1 when there is no adapter.
        int id = (mAdapter == null) ? -1 : mAdapter.getIdByIndex(currIndex);

        // Skips the replay on the first resume after create or stop. Otherwise, with the drawer
        // open, it reruns onCheckedChanged for the current button, which logs a page view and,
        // since onPause reset mLastCheckedButtonTemp, reloads the phone ad.
        if (id == -1 || mFirstResume) {
            mFirstResume = false;
        } else {
            if (isRightDrawerOpen()) {
                onCheckedChanged(mRdoGroupWidgetBar, id);
            }
        }

        // Forwards onResume to the current page, if it is registered.
        ScreenFragment fr = getScreenFragmentByIndex(currIndex);
        if (fr != null) {
            fr.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Forwards onPause to the current page, mirroring onResume.
        ScreenFragment fr = getScreenFragmentByIndex(mViewPager.getCurrentItem());
        if (fr != null) {
            fr.onPause();
        }

        // Forces the next onCheckedChanged to treat its id as new and reload the ad.
        mLastCheckedButtonTemp = -1;
    }

    @Override
    public void onStop() {
        // Set before super so the next onResume counts as the first.
        mFirstResume = true;
        super.onStop();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Null for an id not in the group, such as -1 when the group is cleared; that and an
        // unchecked button are ignored.
        RadioButton button = (RadioButton) radioGroup.findViewById(id);

        if (button != null && button.isChecked() == true) {
            // The adapter maps the button id to its page index.
            mViewPager.setCurrentItem(mAdapter.getIndexById(id));

            if (mShowingLookUp == false) {
                sendPageView(buildAnalyticsModel(), getActivity());
            }

            // On phones, reload the ad only when a different widget gets selected
            if (!(Configuration.getInstance(getActivity()).isTablet()) && mLastCheckedButtonTemp != id) {
                // Runs after setCurrentItem, so buildAdTag reads the newly selected page.
                loadAdForLayout(mAdLayout, buildAdTag(), null, new AdSize[]{AdManager.BANNER});
            }

            mLastCheckedButtonTemp = id;
        }
    }

    @Override
    public String getTitle() {
        // Stays null when the pager or adapter is missing or the current page is not registered
        // yet.
        String title = null;

        if (mViewPager != null && mAdapter != null) {
            int currIndex = mViewPager.getCurrentItem();
            ScreenFragment currScreenFr = getScreenFragmentByIndex(currIndex);

            if (currScreenFr != null)
                title = currScreenFr.getTitle();
        }

        return title;
    }

    /**
     * Returns the registered page at index, or null when there is no adapter or the page is not
     * registered. A registered page that is not a ScreenFragment throws IllegalArgumentException,
     * so the adapter must build only ScreenFragment pages.
     */
    public ScreenFragment getScreenFragmentByIndex(int index) {
        ScreenFragment fr;

        if (mAdapter == null) {
            fr = null;
        } else {
            final Fragment fragment = mAdapter.getRegisteredFragment(index);

            if (fragment == null) {
                fr = null;
            } else {
                if ((fragment instanceof ScreenFragment) == false) {
                    throw new IllegalArgumentException(fragment.getClass().getSimpleName() + " must extend from PScreenFragment.");
                }

                fr = (ScreenFragment) fragment;
            }
        }

        return fr;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Ignored until onAttachLayout has created the pager; this guard is shared by each load*
     * method.
     */
    public void loadStockLookup() {
        if (mViewPager != null) {
            mShowingLookUp = true;

            RadioGroup rdoGroupWidgetBar = (RadioGroup) findViewByID(mRootView, R.id.rdo_widget_bar);

            rdoGroupWidgetBar.check(R.id.rdo_stock);

            // Treats page 0 as the stock page.
            RightPaneStockFragment fr = (RightPaneStockFragment) getScreenFragmentByIndex(0);
            if (fr != null) {
                // Hides the ad, then reloads it with the Stocks tag on tablets only.
                mAdLayout.setVisibility(View.GONE);

                if (Configuration.getInstance(getActivity()).isTablet()) {
                    loadAdForLayout(mAdLayout, AdManager.getAdTag("Stocks", null, null), null, new AdSize[]{AdManager.BANNER});
                }

                fr.showStockLookup(false);
            }
            mShowingLookUp = false;
        }
    }

    /**
     * Unlike loadStockLookup, shows the pinned list before checking the button, logs one page
     * view, and reloads the Stocks ad on every device.
     */
    public void loadPinnedStock() {
        if (mViewPager != null) {
            mShowingLookUp = true;

            RadioGroup rdoGroupWidgetBar = (RadioGroup) findViewByID(mRootView, R.id.rdo_widget_bar);

            RightPaneStockFragment fr = (RightPaneStockFragment) getScreenFragmentByIndex(0);
            if (fr != null) {
                fr.showPinnedStocks();
            }

            rdoGroupWidgetBar.check(R.id.rdo_stock);

            sendPageView(buildAnalyticsModel(), getActivity());
            loadAdForLayout(mAdLayout, AdManager.getAdTag("Stocks", null, null), null, new AdSize[]{AdManager.BANNER});
            mShowingLookUp = false;
        }
    }

    /**
     * Checks the Twitter button, which moves the pager through onCheckedChanged when the check
     * changes, then logs one page view and loads the ad with a fixed tag; the remaining load*
     * methods follow this pattern.
     */
    public void loadTwitter() {
        if (mViewPager != null) {
            mShowingLookUp = true;
            ((RadioGroup) findViewByID(mRootView, R.id.rdo_widget_bar)).check(R.id.rdo_twitter);
            sendPageView(buildAnalyticsModel(), getActivity());
            loadAdForLayout(mAdLayout, AdManager.getAdTag("Twitter", null, null), null, new AdSize[]{AdManager.BANNER});
            mShowingLookUp = false;
        }
    }

    public void loadTvSchedule() {
        if (mViewPager != null) {
            mShowingLookUp = true;
            ((RadioGroup) findViewByID(mRootView, R.id.rdo_widget_bar)).check(R.id.rdo_tv_schedule);
            // Logs and loads the ad only once page 0 is registered.
            ScreenFragment fr = getScreenFragmentByIndex(0);
            if (fr != null) {
                sendPageView(buildAnalyticsModel(), getActivity());
                loadAdForLayout(mAdLayout, AdManager.getAdTag("Schedule", null, null), null, new AdSize[]{AdManager.BANNER});
            }
            mShowingLookUp = false;
        }
    }

    public void loadTraffic() {
        if (mViewPager != null) {
            mShowingLookUp = true;

            ((RadioGroup) findViewByID(mRootView, R.id.rdo_widget_bar)).check(R.id.rdo_traffic);

            sendPageView(buildAnalyticsModel(), getActivity());
            loadAdForLayout(mAdLayout, AdManager.getAdTag("Traffic", null, null), null, new AdSize[]{AdManager.BANNER});

            mShowingLookUp = false;
        }
    }

    public void loadWeather() {
        if (mViewPager != null) {
            mShowingLookUp = true;
            ((RadioGroup) findViewByID(mRootView, R.id.rdo_widget_bar)).check(R.id.rdo_weather);
            sendPageView(buildAnalyticsModel(), getActivity());
            loadAdForLayout(mAdLayout, AdManager.getAdTag("Weather", null, null), null, new AdSize[]{AdManager.BANNER});
            mShowingLookUp = false;
        }
    }

    public void loadLiveTv() {
        if(mViewPager != null){
            mShowingLookUp = true;

            ((RadioGroup) findViewByID(mRootView, R.id.rdo_widget_bar)).check(R.id.rdo_live);
            sendPageView(buildAnalyticsModel(), getActivity());
            loadAdForLayout(mAdLayout, AdManager.getAdTag("Live", null, null), null, new AdSize[]{AdManager.BANNER});
            mShowingLookUp = false;
        }
    }

    public void loadMyNews() {
        if (mViewPager != null) {
            mShowingLookUp = true;
            ((RadioGroup) findViewByID(mRootView, R.id.rdo_widget_bar)).check(R.id.rdo_my_news);
            sendPageView(buildAnalyticsModel(), getActivity());
            loadAdForLayout(mAdLayout, AdManager.getAdTag("My News", null, null), null, new AdSize[]{AdManager.BANNER});
            mShowingLookUp = false;
        }
    }

    @Override
    public void showAd(int visibility) {
        // Requested by the stock page; ignored on tablets, where the ad area is managed only by
        // the load* methods.
        if (!(Configuration.getInstance(getActivity().getApplicationContext()).isTablet())) {
            mAdLayout.setVisibility(visibility);
        }
    }

    public AnalyticsParametersModel buildAnalyticsModel() {
        // Returns null when the fragment is not attached to an activity.
        if (isActivityAttached() == false) {
            return null;
        }

        AnalyticsParametersModel parameters = new AnalyticsParametersModel(getActivity());
        // Site section comes from the adapter element for the current pager index.
        parameters.setSiteSection(mAdapter.getRightPaneElement(mViewPager.getCurrentItem()).getSiteSection());

        return parameters;
    }

    @Override
    public String buildAdTag() {
        // Strips every space and lowercases the current page's tag behind a slash: a tag of "Top
        // Stories" becomes "/topstories".
        return "/" + mAdapter.getRightPaneElement(mViewPager.getCurrentItem()).getAdAnalyticsTag().replaceAll(" ", "").toLowerCase();
    }

    /**
     * Starts a refresh on the current page by its concrete type; a null page or a type not listed
     * here is left alone.
     */
    public void refreshCurrentItem() {
        int currentItem = mViewPager.getCurrentItem();

        Fragment fr = getScreenFragmentByIndex(currentItem);

        if (fr instanceof RightPaneStockFragment) {
            ((RightPaneStockFragment) fr).onRefreshStarted();
        } else if (fr instanceof RightPaneTwitterFragment) {
            ((RightPaneTwitterFragment) fr).onRefreshStarted();
        } else if (fr instanceof RightPaneTVFragment) {
            ((RightPaneTVFragment) fr).onRefreshStarted();
        } else if (fr instanceof RightPaneWebViewFragment) {
            ((RightPaneWebViewFragment) fr).onRefreshStarted();
        } else if (fr instanceof RightPaneWeatherHomeFragment) {
            ((RightPaneWeatherHomeFragment) fr).onRefreshStarted();
        } else if (fr instanceof RightPaneLiveFragment) {
            ((RightPaneLiveFragment) fr).onRefreshStarted();
        }
    }
}
