package ca.zenvazo.news.fragments.stocks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.GenericListTabsAdapter;
import ca.zenvazo.news.adapters.stocks.BasicStocksListAdapter;
import ca.zenvazo.news.adapters.stocks.StocksListAdapter;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.models.zenvazo.BnnStockModel;
import ca.zenvazo.news.models.markets.StockListItemViewModel;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.views.tabstrip.SimpleTabBar;
import ca.zenvazo.news.views.tabstrip.TabClickListener;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows either three tabbed lists (active, gainers, losers) fed by the presenter, or, when a stock
 * list comes in the arguments, that fixed list with no tabs.
 */
public class StockListFragment extends NavigableFragment
        implements AdapterView.OnItemClickListener, StockListFragmentContract.View, TabClickListener {
    //region Fields

    StockListFragmentContract.Presenter presenter;

    /**
     * Tab titles
     */
    private String[] mTabTitles = null;
    /**
     * Stocks
     */
    private StocksListAdapter mListAdapter;
    private BasicStocksListAdapter mBasicStocksListAdapter;
    /**
     * UI Components
     */
    private View mRootView;
    private View mProgress;
    private ListView mListViewStocks;
    private SimpleTabBar mTabBar;
    /**
     * Tab index passed to the presenter: 0 active, 1 gainers, 2 losers, in the same order as
     * mTabTitles.
     */
    private int mCurrentSelectionIndex = 0;
    private ArrayList<BnnStockModel> mListStocks;
    /**
     * True only when the arguments carried "LIST_MODEL_STOCK"; it selects the plain, untabbed
     * mode.
     */
    private boolean isStockList = false;
    private String mTitle;
    //endregion

    //region Override Methods

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void onAttach(Activity activity) {
        // Injection runs before super.onAttach so presenter is already set when later lifecycle
        // steps call loadList.
        AndroidInjection.inject(this);

        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getActivity().getApplicationContext();
        // Setup Tabs title
        mTabTitles = new String[]{getString(R.string.title_active), getString(R.string.title_gainers), getString(R.string.title_losers)};
        // Init the adapter
        mListAdapter = new StocksListAdapter(context, new ArrayList<>());
        mBasicStocksListAdapter = new BasicStocksListAdapter(context, new ArrayList<>());
        // Init Analytics
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
        // buildAnalyticsModel returns null when no analytics model was set from the arguments.
        sendPageView(buildAnalyticsModel(), context);
    }

    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();

        mTitle = getStringArg("STRING_TITLE", "");
        // Keeps the current index, 0 by default, when the argument is absent.
        mCurrentSelectionIndex = getIntArg("INT_SELECTED_INDEX", mCurrentSelectionIndex);
        mListStocks = getParcelableArrayListArg("LIST_MODEL_STOCK");
        mAnalyticsParametersModel = (AnalyticsParametersModel) getParcelableArg("ANALYTICS_PARAMETER_MODEL");
        // A null list, which includes a missing argument, selects tabbed mode.
        isStockList = mListStocks != null;
    }

    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // generate Root View
        mRootView = inflater.inflate(R.layout.fragment_simple_list, container, false);
        mProgress = findViewByID(mRootView, R.id.layout_item_loader);

        // Init Components
        if (!isStockList) {

            // create the tab widgets

            // create the tab holder as a ViewGroup retrieved from another layout
            View tabsRootView = inflater.inflate(R.layout.item_tabs, null);
            // The tab holder's own separator is hidden while it sits in the sticky header.
            tabsRootView.findViewById(R.id.separator).setVisibility(View.GONE);
            // locate the tab strip from the tab holder
            mTabBar = (SimpleTabBar) findViewByID(tabsRootView, R.id.tabs);
            // set options for the tab strip
            mTabBar.setShouldExpand(true);
            mTabBar.setDividerWidth(1);
            mTabBar.setDividerColor(getResources().getColor(R.color.tabs_divider_color));
            mTabBar.setIndicatorColor(getResources().getColor(R.color.tabs_indicator_color));
            // set the selected tab before assigning the adapter and listeners
            mTabBar.makeInitialSelectionCallback(false);
            // Only an index inside the tab range is applied to the bar. Any other value leaves the
            // bar at its default position.
            if (mCurrentSelectionIndex >= 0 && mCurrentSelectionIndex < mTabTitles.length) {
                mTabBar.setCurrentPosition(mCurrentSelectionIndex);
            }
            // set the adapter and the listener
            mTabBar.setAdapter(new GenericListTabsAdapter(inflater.getContext(), null, mTabTitles), this, true);

            mListViewStocks = (ListView) findViewByID(mRootView, R.id.list);
            mListViewStocks.setDivider(getResources().getDrawable(R.drawable.divider_vertical_separator));
            mListViewStocks.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dm_list_selector_height));
            // The loader acts as the empty view, so it stays visible until the adapter has rows.
            mListViewStocks.setEmptyView(mProgress);
            // set the associated the adapter and the listener
            mListViewStocks.setAdapter(mListAdapter);
            mListViewStocks.setOnItemClickListener(this);

            ViewGroup layoutStickyHeader = (ViewGroup) findViewByID(mRootView, R.id.layout_sticky_header);
            layoutStickyHeader.setVisibility(View.VISIBLE);
            layoutStickyHeader.addView(tabsRootView);

            // Loads the tab restored from the arguments. loadList does nothing if the fragment is
            // not added.
            loadList();

        } else {
            // Data comes straight from the arguments. The presenter is not asked for it here.
            mBasicStocksListAdapter.setDataList(mListStocks);

            mListViewStocks = (ListView) findViewByID(mRootView, R.id.list);
            mListViewStocks.setDivider(getResources().getDrawable(R.drawable.divider_vertical_separator));
            mListViewStocks.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dm_list_selector_height));
            mListViewStocks.setEmptyView(mProgress);
            // set the associated the adapter and the listener
            mListViewStocks.setAdapter(mBasicStocksListAdapter);
            mListViewStocks.setOnItemClickListener(this);

            mBasicStocksListAdapter.notifyDataSetChanged();
        }

        return mRootView;
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    /**
     * When a stock is clicked.
     *
     * @param parent   the parent adapter.
     * @param v        the view clicked.
     * @param position the position of the item clicked.
     * @param id       the id of the item clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, final long id) {
        if (!isStockList) {
            // the first item of the tabbed list is its header, so it is not clickable
            if (position - mListViewStocks.getHeaderViewsCount() != 0) {
                List stocks = mListAdapter.getDataList();
                // The position is shifted by the list's header view count and the adapter's own
                // header row, so it indexes the stocks alone. For example, with no list headers,
                // position 3 opens stock 2.
                startStockDetailScreen(stocks, position - mListViewStocks.getHeaderViewsCount() - 1);
            }
        } else {
            startStockDetailScreen(mListStocks, position - mListViewStocks.getHeaderViewsCount());
        }
    }

    /**
     * Start the stock details screen
     *
     * @param lstStocks list of stocks
     * @param index     index of selected stock
     */
    private void startStockDetailScreen(List lstStocks, int index) {
        // Opens nothing when the activity is detached or the list is null or empty.
        if (isActivityAttached() && lstStocks != null && lstStocks.size() > 0) {
            if (index >= 0) {
                Object object = lstStocks.get(index);
                if (object instanceof BnnStockModel) {
                    BnnStockModel selectedStock = (BnnStockModel) object;
                    // A stock with an empty symbol is not opened. Only BnnStockModel items get
                    // this check.
                    if (TextUtils.isEmpty(selectedStock.getSymbol())) {
                        return;
                    }
                }
            }
            ActivityStarter.startStockDetail(getActivity(), lstStocks, index);
        }
    }


    //endregion

    //region Tab Bar Events

    /**
     * Change the data shown on the list when the adapter has been changed.
     *
     * @param equityList list of stocks
     */
    private void switchAdapterData(List<StockListItemViewModel> equityList, boolean first) {
        // When first is true, the title header is added once, ahead of that tab's rows. That
        // header is the row that onItemClick skips.
        if (mListAdapter != null) {
            mListAdapter.setDataList(equityList);
            if (first) {
                mListAdapter.addHeader(getTitle());
            }
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Listen when a tab has been selected.
     *
     * @param parent   the parent containing the tabs
     * @param position the current position in the tabs
     */
    @Override
    public void onTabSelected(View parent, int position) {
        // Stores the tab so a refresh reloads the same one.
        mCurrentSelectionIndex = position;
        loadList();
    }

    @Override
    public boolean onShouldShowRightDrawer() {
        return false;
    }

    /**
     * Build analytics model based on current screen information
     *
     * @return AnalyticsParametersModel
     */
    public AnalyticsParametersModel buildAnalyticsModel() {
        // Track
        if (mAnalyticsParametersModel != null) {
            // Changes the model taken from the arguments so that its subsection carries this
            // screen's title.
            mAnalyticsParametersModel.setSubSection(mTitle);
            return mAnalyticsParametersModel;
        }
        return null;
    }

    /**
     * Build ad tag for the screen
     * @return String null
     */
    @Override
    public String buildAdTag() {
        // No Ads for stock
        return null;
    }

    @Override
    public void showList(List<StockListItemViewModel> viewModels, boolean first) {
        // Results that arrive after the fragment is detached are dropped.
        if(isAdded()) {
            // Ends any running refresh before swapping the data.
            stopRefreshProcess();
            switchAdapterData(viewModels, first);
        }
    }

    private void loadList() {
        if (isAdded()) {
            // Shows the progress bar. showList calls stopRefreshProcess when the data arrives.
            setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);
            presenter.loadList(mCurrentSelectionIndex);
        }
    }

    @Override
    protected void onRefreshStarted() {
        loadList();
    }

    @Override
    protected void onRefreshStopped() {
        // Hides whichever progress indicator loadList showed.
        setProgressVisibility(ScreenFragment.ProgressVisibility.NONE, null);
    }

    //endregion
}
