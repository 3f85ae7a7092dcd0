/*
 * Shows the Markets graph card and lets an injected presenter fill it. On view creation and on
 * each refresh it asks the presenter for index tabs, TSX sectors and TSX extended info; the
 * presenter answers through setupTabs, setupTsxSectors, showTsxExtendedInfo and showGraph. The
 * graph is requested only after setupTabs marks the tabs loaded, and again whenever the tab or the
 * range button changes. The start, end and interval of each request come from the checked range.
 * The range id and the tab position live in fields that the presenter reads back through
 * getCheckedRadioButtonPosition and getCurrentTabPosition.
 */
package ca.zenvazo.news.fragments.markets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.phone.ChartLandscapeActivity;
import ca.zenvazo.news.adapters.stocks.StockIndicesTabsAdapter;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.models.graph.GraphTabViewModel;
import ca.zenvazo.news.models.markets.ExtendedInfoViewModel;
import ca.zenvazo.news.models.markets.TsxSectorViewModel;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.StockGraphWebView;
import ca.zenvazo.news.views.tabstrip.SlidingTabStrip;
import ca.zenvazo.news.views.tabstrip.TabClickListener;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * Graph card of the Markets screen: a tab per index over the index graph with its 1 day, 5 days and
 * 1 year ranges, then the TSX extended info and the TSX sectors. The zoom button opens the
 * landscape chart, which hands the chosen range back.
 */
public class MarketGraphFragment extends ScreenFragment implements MarketGraphFragmentContract.View,
        RadioGroup.OnCheckedChangeListener, TabClickListener, View.OnClickListener {

    /**
     * Set by AndroidInjection in onAttach through the module binding, and null before then.
     */
    @Inject
    MarketGraphFragmentContract.Presenter presenter;

    private View mRootView;
    private SlidingTabStrip mTabStrip;
    private StockIndicesTabsAdapter mTabsAdapter;
    private StockGraphWebView mGraphWebView;
    private RadioGroup mGraphRadioButtons;
    private ViewGroup mSectorsView;
    /**
     * The default is the 1 day range. It survives a rebuilt view because onAttachLayout checks
     * this id again.
     */
    private int mLastSelectedGraphRangeId = R.id.rdo_1day;
    /**
     * Kept here so setupTabs can put the strip back on the same tab after it replaces the adapter
     * on a refresh.
     */
    private int mCurrentTabPosition;
    /**
     * The graph needs the symbol of a loaded tab, so it is requested only once the tabs are set up.
     */
    private boolean mTabsLoaded;

    @Override
    public void onAttach(Activity activity) {
        // Injecting before super.onAttach means presenter is already set when the rest of the
        // lifecycle runs.
        AndroidInjection.inject(this);
        super.onAttach(activity);
    }

    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        mRootView = inflater.inflate(R.layout.fragment_market_graph, container, false);

        mTabStrip = findViewByID(mRootView, R.id.tabs_sliding);
        mTabsAdapter = new StockIndicesTabsAdapter(context);
        mGraphWebView = findViewByID(mRootView, R.id.webview_graph);
        mGraphRadioButtons = findViewByID(mRootView, R.id.rdo_stock_graph);
        // The button is checked before the listener is attached, so this restore fires no
        // onCheckedChanged and makes no graph request.
        mGraphRadioButtons.check(mLastSelectedGraphRangeId);
        mGraphRadioButtons.setOnCheckedChangeListener(this);
        mSectorsView = findViewByID(mRootView, R.id.layout_tsx_sectors);

        TextView txtTitle = findViewByID(mRootView, R.id.stock_title);
        txtTitle.setText(getString(EQuoteInfo.IND_SNP_TSX.getTitleResId()));

        // The landscape chart is a phone screen, as on the stock detail.
        View btnZoom = findViewByID(mRootView, R.id.btn_zoom_graph);
        // Tablets hide the zoom button. Only phones get a click listener on it.
        if (Configuration.getInstance(context).isTablet()) {
            btnZoom.setVisibility(View.GONE);
        } else {
            btnZoom.setOnClickListener(this);
        }

        String stockQuoteDelayMessage = Configuration.getInstance(context).getStockQuoteDelayMessage();
        // With no configured message, the delay text keeps whatever the layout gives it.
        if (stockQuoteDelayMessage != null) {
            TextView delayCopyText = findViewByID(mRootView, R.id.txt_delay_copy);
            delayCopyText.setText(stockQuoteDelayMessage);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only here, after onAttachLayout has set every view field that the
        // presenter's callbacks write into.
        loadData();
    }

    private void loadData() {
        // Once the fragment is detached, neither creation nor refresh sends any request.
        if (isAdded()) {
            presenter.loadTabs();
            presenter.loadTsxSectors();
            presenter.loadTsxExtendedInfo();
        }
    }

    @Override
    protected void onRefreshStarted() {
        loadData();
    }

    private void makeTimeSeriesCall() {
        // A range click before setupTabs only updates mLastSelectedGraphRangeId. setupTabs then
        // makes the call with that range.
        if (isAdded() && mTabsLoaded) {
            // Old points are cleared so the previous index or range is not shown while loading.
            mGraphWebView.setGraphData(null);
            // The end is always the end of today. Only the start and the interval change with the
            // checked button.
            presenter.loadGraph(Util.getStartTimestampForStockGraph(mLastSelectedGraphRangeId), Util.getEndOfToday(),
                    Util.getIntervalByGraphButtonId(mLastSelectedGraphRangeId));
        }
    }

    @Override
    public void onTabSelected(View tab, int position) {
        // The position is stored before the presenter is told, so a presenter that reads
        // getCurrentTabPosition sees the new tab.
        mCurrentTabPosition = position;
        presenter.onTabSelected();
        makeTimeSeriesCall();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // This listener ignores any other RadioGroup.
        if (radioGroup.getId() == R.id.rdo_stock_graph) {
            mLastSelectedGraphRangeId = radioGroup.getCheckedRadioButtonId();
            makeTimeSeriesCall();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_zoom_graph) {
            // The request code and result match the stock detail's use of the landscape chart.
            presenter.postGraphInfo();
            startActivityForResult(new Intent(getActivity(), ChartLandscapeActivity.class), 2423);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or any result code other than 1, leaves the range as it is.
        if (requestCode == 2423 && resultCode == 1) {
            int selectedGraphRangeId = data.getIntExtra("RESULT_KEY_SELECTED_RANGE_ID", -1);
            // A missing extra gives -1 and is skipped. Checking a different button fires
            // onCheckedChanged, which reloads the graph. Checking the button that is already
            // checked fires nothing, so no reload happens.
            if (selectedGraphRangeId >= 0) {
                mGraphRadioButtons.check(selectedGraphRangeId);
            }
        }
    }

    @Override
    public void toggleGraphLoadingText(boolean visible) {
        // INVISIBLE, not GONE, keeps the text's space, so the graph below does not move when the
        // text toggles.
        findViewByID(mRootView, R.id.txt_graph_loading).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showGraph(List<StockTimeSeriesModel> timeSeriesModels) {
        // Graph data that arrives after the fragment is detached is dropped.
        if (isAdded()) {
            mGraphWebView.setGraphData(timeSeriesModels);
        }
    }

    @Override
    public void setupTabs(List<GraphTabViewModel> graphTabViewModels) {
        if (isAdded()) {
            // Each call replaces the indices and reattaches the adapter, so a refresh rebuilds the
            // strip. The saved position is then applied again.
            mTabsAdapter.setIndices(graphTabViewModels);
            mTabStrip.setAdapter(mTabsAdapter, this);
            mTabStrip.setCurrentPosition(mCurrentTabPosition);
            // The flag is set before makeTimeSeriesCall so that call gets past its guard and loads
            // the graph for the restored tab.
            mTabsLoaded = true;
            makeTimeSeriesCall();
        }
    }

    @Override
    public void setupTsxSectors(List<TsxSectorViewModel> tsxSectorViewModels) {
        if (isAdded()) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Old rows are removed first, so a refresh does not add duplicates. An empty list
            // leaves the section empty.
            mSectorsView.removeAllViews();
            for (TsxSectorViewModel sector : tsxSectorViewModels) {
                // Inflating with attachToRoot false and then calling addView gives each row the
                // parent's layout params.
                View row = inflater.inflate(R.layout.item_market_sector, mSectorsView, false);
                ((TextView) findViewByID(row, R.id.txt_title)).setText(sector.getDisplayName());
                ((TextView) findViewByID(row, R.id.txt_percent_change)).setText(sector.getPercentChange());
                Util.createGreenRedTriangle((ImageView) findViewByID(row, R.id.img_indicator), sector.getChangeDirection(), getActivity());
                mSectorsView.addView(row);
            }
        }
    }

    @Override
    public void showTsxExtendedInfo(ExtendedInfoViewModel info) {
        if (isAdded()) {
            ((TextView) findViewByID(mRootView, R.id.stock_dollar)).setText(info.getLastPrice());
            ((TextView) findViewByID(mRootView, R.id.stock_amount)).setText(info.getNetChange());
            ((TextView) findViewByID(mRootView, R.id.stock_percent)).setText(info.getPercentChange());
            // Uses the same triangle helper as the sector rows, this time on the root's own
            // indicator.
            Util.createGreenRedTriangle((ImageView) findViewByID(mRootView, R.id.img_indicator), info.getChangeDirection(), getActivity());
            ((TextView) findViewByID(mRootView, R.id.txt_volume_value)).setText(info.getTotalVolume());
            ((TextView) findViewByID(mRootView, R.id.txt_52whigh_value)).setText(info.getHigh());
            ((TextView) findViewByID(mRootView, R.id.txt_52wlow_value)).setText(info.getLow());
        }
    }

    @Override
    public int getCheckedRadioButtonPosition() {
        // Maps the range id to its order: 1 day gives 0, 5 days gives 1 and 1 year gives 2. Any
        // other id falls through to the UnsupportedOperationException.
        switch (mLastSelectedGraphRangeId) {
            case R.id.rdo_1day:     return 0;
            case R.id.rdo_5days:    return 1;
            case R.id.rdo_1year:    return 2;
        }
        throw new UnsupportedOperationException("Invalid radio button ID");
    }

    @Override
    public int getCurrentTabPosition() {
        return mCurrentTabPosition;
    }

    @Override
    public void setCurrentTabPosition(int position) {
        // Unlike onTabSelected, this neither tells the presenter nor requests a graph itself.
        mCurrentTabPosition = position;
        mTabStrip.setCurrentPosition(position);
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @Override
    protected void onUnPackArguments() {

    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String buildAdTag() {
        return null;
    }
}
