/*
 * Shows one card of Canadian or American stock quotes, chosen by the EQuoteInfo passed to
 * newInstance under the "TYPE" key. onCreate builds the tab titles from the type's category list.
 * onAttachLayout inflates the card, the tab bar and the list area. onViewCreated asks the
 * presenter to load quotes for the type. Tab taps call the presenter's active, gainers and losers
 * methods, and results come back through showStocks. showStocks renders through a ListView adapter
 * or by inflating up to eight rows into a plain ViewGroup, depending on which view the layout
 * supplies under R.id.list. Tapping a row opens the stock detail screen, and "view all" opens the
 * full list for the current tab.
 */
package ca.zenvazo.news.fragments.markets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.GenericListTabsAdapter;
import ca.zenvazo.news.adapters.stocks.StocksListAdapter;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.models.markets.StockListItemViewModel;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.views.tabstrip.SimpleTabBar;
import ca.zenvazo.news.views.tabstrip.TabClickListener;
import ca.zenvazo.news.views.viewholders.StockHeaderHolder;
import ca.zenvazo.news.views.viewholders.StockLineViewHolder;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MarketStocksFragment
        extends ScreenFragment
        implements AdapterView.OnItemClickListener,
        MarketStocksFragmentContract.View,
        TabClickListener {

    @Inject
    MarketStocksFragmentContract.Presenter presenter;

    private LayoutInflater mLayoutInflater;

    private View mRootView;
    private SimpleTabBar mTabBar;
    private StocksListAdapter mListAdapter;
    private GenericListTabsAdapter mTabsAdapter;
    private EQuoteInfo mStockType;
    private ViewGroup mViewStocksContainer;
    private ViewGroup mListDataView;
    private ViewGroup progressBar;

    /**
     * This is the last tab position tapped, starting at 0. showStocks passes it on, so "view all"
     * opens the list screen on that same tab.
     */
    private int lastSelectedStockIndex = 0;
    private String mTitle = "";
    /**
     * Set in initialize from the runtime class of R.id.list. It decides which rendering path
     * switchAdapterData takes.
     */
    private boolean mIsListView = false;

    //region Lifecycle
    public static MarketStocksFragment newInstance(EQuoteInfo type) {

        Bundle args = new Bundle();
        // The "TYPE" key must match the key read in onUnPackArguments and initialize.
        args.putSerializable("TYPE", type);
        MarketStocksFragment fr = new MarketStocksFragment();
        fr.setArguments(args);
        return fr;
    }

    @Override
    protected void onUnPackArguments() {
        // onCreate switches on mStockType, so this must have run before onCreate. A null type
        // makes that enum switch throw a NullPointerException.
        mStockType = getSerializableArg("TYPE");
    }

    @Override
    public void onAttach(Activity activity) {
        // Injection runs before super.onAttach, so presenter is already set when the base class
        // attach logic runs.
        AndroidInjection.inject(this);
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
        setProgressVisibility(ProgressVisibility.NONE, null);
    }

    private void loadData() {

        // Guards against loading from onRefreshStarted while the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        presenter.loadMarketStocks(mStockType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mListAdapter = new StocksListAdapter(getActivity()
                .getApplicationContext(), new ArrayList<StockListItemViewModel>());

        // Starts empty, so any type other than STK_CAN or STK_AMR gives a tab bar with zero
        // titles.
        EQuoteInfo[] list = {};
        switch (mStockType) {
            case STK_CAN:
                list = EQuoteInfo.getCanadianStocks();
                break;
            case STK_AMR:
                list = EQuoteInfo.getAmericanStocks();
                break;
        }

        String[] titles = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            EQuoteInfo key = list[i];
            // Index i here is the position onTabSelected later receives. Positions 0, 1 and 2 map
            // to active, gainers and losers.
            titles[i] = getString(key.getTitleResId());
        }

        mTabsAdapter = new GenericListTabsAdapter(getActivity()
                .getApplicationContext(), null, titles);
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @SuppressLint("InflateParams")
    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        mRootView = inflater.inflate(R.layout.item_card_layout, container, false);
        initialize();
        return mRootView;
    }
    //endregion

    @SuppressLint("InflateParams")
    private void initialize() {

        // This reads the same "TYPE" argument as mStockType. Any type other than the two stock
        // types leaves mTitle as "" and the header text unchanged.
        EQuoteInfo type = getSerializableArg("TYPE");

        //setup header
        findViewByID(mRootView, R.id.img_toggle).setVisibility(View.GONE);
        TextView txtTitle = findViewByID(mRootView, R.id.txt_title);

        if (type == EQuoteInfo.STK_CAN) {
            mTitle = getString(R.string.mrk_header_can_stocks);
            txtTitle.setText(mTitle.toUpperCase());
        } else if (type == EQuoteInfo.STK_AMR) {
            mTitle = getString(R.string.mrk_header_us_stocks);
            txtTitle.setText(mTitle.toUpperCase());
        }

        //setup body
        mViewStocksContainer = findViewByID(mRootView, R.id.layout_card_children);

        // Inflated with a null parent and then added to the card container by hand.
        View layoutStocks = mLayoutInflater.inflate(R.layout.item_market_stocks, null);

        mTabBar = findViewByID(layoutStocks, R.id.tabs);
        mTabBar.setShouldExpand(true);
        mTabBar.setDividerWidth(1);
        mTabBar.setDividerColor(getResources().getColor(R.color.tabs_divider_color));
        mTabBar.setIndicatorColor(getResources().getColor(R.color.tabs_indicator_color));
        mTabBar.makeInitialSelectionCallback(false);
        mTabBar.setAdapter(mTabsAdapter, this, false);

        View separator = findViewByID(layoutStocks, R.id.separator);
        separator.setVisibility(View.GONE);

        mViewStocksContainer.addView(layoutStocks);

        mListDataView = findViewByID(layoutStocks, R.id.list);

        // The layout decides the rendering path. A ListView gets the adapter and item clicks. Any
        // other ViewGroup is filled row by row in switchAdapterDataViewGroup.
        if (mListDataView instanceof ListView) {
            mIsListView = true;
            ListView listView = (ListView) mListDataView;
            listView.setOnItemClickListener(this);
            listView.setAdapter(mListAdapter);
        } else {
            mIsListView = false;
        }

    }

    @Override
    public String getTitle() {
        return null;
    }

    public AnalyticsParametersModel buildAnalyticsModel() {
        return null;
    }

    @Override
    public String buildAdTag() {
        return null;
    }

    @Override
    public void onTabSelected(View view, int position) {
        // The index is stored even for positions above 2, which trigger no presenter call.
        lastSelectedStockIndex = position;
        switch (position) {
            case 0:
                presenter.presentActive();
                break;
            case 1:
                presenter.presentGainers();
                break;
            case 2:
                presenter.presentLosers();
                break;
        }
    }

    private void switchAdapterData(List listData, final int position) {

        // mListAdapter is created in onCreate, so in practice the ListView branch is taken
        // whenever mIsListView is true.
        if (mListAdapter != null && mIsListView) {
            switchAdapterDataListView(listData);
        } else if (!mIsListView) {
            switchAdapterDataViewGroup(listData, position);
        }
    }

    private void switchAdapterDataListView(List listData) {
        String title = "";
        // Unlike onCreate and initialize, this path throws for any type other than STK_CAN or
        // STK_AMR.
        switch (mStockType) {
            case STK_CAN:
                title = getString(R.string.mrk_header_can_stocks);
                break;
            case STK_AMR:
                title = getString(R.string.mrk_header_us_stocks);
                break;
            default:
                throw new UnsupportedOperationException("Unsupported stock type");
        }

        mListAdapter.setDataList(listData);
        mListAdapter.addHeader(title);
        mListAdapter.notifyDataSetChanged();

    }

    @SuppressWarnings("unchecked")
    private void switchAdapterDataViewGroup(final List listData, final int position) {

        // Every call rebuilds the whole block, header included, so repeated showStocks calls never
        // stack rows.
        mListDataView.removeAllViews();

        StockHeaderHolder.StockHeaderType type;
        // Any type other than STK_AMR gets the Canadian header.
        if (mStockType == EQuoteInfo.STK_AMR) {
            type = StockHeaderHolder.StockHeaderType.TYPE_AMERICAN;
        } else {
            type = StockHeaderHolder.StockHeaderType.TYPE_CANADIAN;
        }

        StockHeaderHolder headerHolder = new StockHeaderHolder();
        StockHeaderHolder.HeaderRow headerRowModel = new StockHeaderHolder.HeaderRow(type);
        Context context = mLayoutInflater.getContext();
        @SuppressLint("InflateParams")
        View headerRow = mLayoutInflater.inflate(headerHolder.getLayoutResource(context, headerRowModel), null);
        headerHolder.onFindViews(context, headerRow);
        headerHolder.onSetData(context, headerRowModel, 0);
        mListDataView.addView(headerRow);

        // At most 8 rows are shown. With 12 items, rows 0 to 7 appear plus a view-all button. With
        // exactly 8 items, all 8 appear and there is no button.
        int totalItemsToShow = 8;

        for (int i = 0; i < listData.size() && i < totalItemsToShow; i++) {
            Object model = listData.get(i);
            StockLineViewHolder stockLineHolder = new StockLineViewHolder();
            @SuppressLint("InflateParams")
            final View line = mLayoutInflater.inflate(stockLineHolder.getLayoutResource(context, model), null);
            stockLineHolder.onFindViews(getActivity(), line);
            stockLineHolder.onSetData(getActivity(), model, i);

            // The index points into the full listData, so the detail screen receives the whole
            // list together with the tapped position.
            final int finalI = i;
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startStockDetailScreen(listData, finalI);
                }
            });

            mListDataView.addView(line);
        }

        if (listData.size() > totalItemsToShow) {
            @SuppressLint("InflateParams")
            View itemViewAll = mLayoutInflater.inflate(R.layout.item_view_all_market, null);
            Button btnViewAll = findViewByID(itemViewAll, R.id.btn_view_all);
            btnViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the tab index that was current when showStocks ran, not when the
                    // button is tapped.
                    startStockListScreen(mTitle, position);
                }
            });
            mListDataView.addView(itemViewAll);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the header the adapter adds in switchAdapterDataListView, so tapping it
        // does nothing.
        if (i == 0) {
            return;
        }

        @SuppressWarnings("unchecked")
        List<StockListItemViewModel> dataList = mListAdapter.getDataList();
        if (mIsListView) {
            ListView listView = (ListView) this.mListDataView;
            // This converts a ListView position to a data index. For example, with no ListView
            // header views, tapping position 3 gives 3 - 0 - 1 = 2.
            startStockDetailScreen(dataList, i - listView.getHeaderViewsCount() - 1);
        }
    }

    private void startStockDetailScreen(List dataList, int position) {
        if (isActivityAttached()) {
            ActivityStarter.startStockDetail(getActivity(), dataList, position);
        }
    }

    private void startStockListScreen(String title, int selectedPosition) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Asks the presenter to post tickers before the list screen starts. buildAnalyticsModel
        // returns null here, so the list screen receives null analytics.
        presenter.postTickers();
        ActivityStarter.startStockList(activity, title, selectedPosition, buildAnalyticsModel());
    }

    @Override
    public void showStocks(List<StockListItemViewModel> tickers) {
        if (isAdded()) {
            // The loader view is looked up on each call and hidden before the rows are drawn.
            progressBar = findViewByID(mRootView, R.id.layout_loader);
            setProgressVisibility(progressBar, ProgressVisibility.NONE, null);

            switchAdapterData(tickers, lastSelectedStockIndex);
        }
    }

    @Override
    protected void onRefreshStarted() {
        // A pull-to-refresh reloads the same stock type through the same isAdded guard.
        loadData();
    }
}
