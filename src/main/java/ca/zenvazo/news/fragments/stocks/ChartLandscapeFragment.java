/*
 * Shows a landscape stock chart with radio buttons for the time range, and forwards loading to the
 * injected presenter. When the layout is built, the remembered range is checked and the presenter
 * is asked for cached data, which comes back through showGraph and showInfo. A new range choice
 * stores the range id. A new range choice or a pull refresh then requests a series for that range,
 * clearing the graph and showing loading text until showGraph arrives. Leaving through the back
 * row or a back press puts the last range id into the activity result.
 */
package ca.zenvazo.news.fragments.stocks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.models.graph.GeneralGraphInfoViewModel;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.StockGraphWebView;

import dagger.android.AndroidInjection;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class ChartLandscapeFragment extends ScreenFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ChartLandscapeFragmentContract.View {

    @Inject
    ChartLandscapeFragmentContract.Presenter presenter;

    private ViewHolder mViews;
    private int mLastSelectedGraphRangeId;

    @Override
    public void onAttach(Activity activity) {
        // Injection fills presenter before anything else runs, because onAttachLayout calls
        // presenter.loadFromCache.
        AndroidInjection.inject(this);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on every onCreate without reading savedInstanceState, so a recreated fragment starts
        // again at the one-year range.
        mLastSelectedGraphRangeId = R.id.rdo_1year; //default selection for the graph
    }

    @Override
    protected View onAttachLayout(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_land_scape_chart, container, false);
        // mViews must exist before check() below, since the checked-change listener and later
        // callbacks all go through it.
        mViews = new ViewHolder(this, rootView);
        // The listener is already registered by ViewHolder, so if this changes the group's checked
        // id it reaches onCheckedChanged and starts a series load.
        mViews.mGraphRadioButtons.check(mLastSelectedGraphRangeId);
        final String stockQuoteDelayMessage = Configuration.getInstance(rootView.getContext()).getStockQuoteDelayMessage();
        // With no configured delay message the layout's own delay text is left as it is.
        if (stockQuoteDelayMessage != null) {
            final TextView delayCopyText = (TextView) findViewByID(rootView, R.id.txt_delay_copy);
            delayCopyText.setText(stockQuoteDelayMessage);
        }
        // mViews is already set here, so the showGraph and showInfo calls the presenter makes back
        // into this fragment can use it.
        presenter.loadFromCache();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String buildAdTag() {
        return null;
    }

    private void makeTimeSeriesCall() {
        // getString and mViews need an attached fragment, and this can be reached from
        // asynchronous refresh or selection callbacks.
        if (!isAdded()) {
            return;
        }

        final String endTimestamp = getEndOfToday();
        // Start time and interval both come from Util, keyed by the range button id, so adding a
        // range button needs matching cases there.
        final String startTimestamp = getStartTimestampByGraphButtonId(mLastSelectedGraphRangeId);
        final String interval = getIntervalByGraphButtonId(mLastSelectedGraphRangeId);

        // Clearing the data first keeps the previous range's points from showing while the new
        // series loads.
        mViews.mGraphWebView.setGraphData(null);
        mViews.mGraphText.setText(getString(R.string.stock_graph_loading));
        toggleGraphLoadingText(true);
        presenter.loadGraph(startTimestamp, endTimestamp, interval);
    }

    private void toggleGraphLoadingText(final boolean visible){
        // INVISIBLE rather than GONE keeps the text's space in the layout, so the graph does not
        // shift when loading ends.
        final int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        findViewByID(mViews.mRootView, R.id.txt_graph_loading).setVisibility(visibility);
    }

    private String getEndOfToday() {
        return Util.getEndOfToday();
    }

    private String getIntervalByGraphButtonId(final int checkedRadioButtonId) {
        return Util.getIntervalByGraphButtonId(checkedRadioButtonId);
    }

    private String getStartTimestampByGraphButtonId(final int checkedRadioButtonId) {
        return Util.getStartTimestampForStockGraph(checkedRadioButtonId);
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Only the stock graph group is handled; checked-change events from any other group are
        // ignored.
        switch (group.getId()) {
            case R.id.rdo_stock_graph:
                final RadioButton btnRdio = (RadioButton) group.findViewById(checkedId);
                // Acts only when the reported button is checked, then takes the range from the
                // group's current checked id.
                if (btnRdio.isChecked()) onNewGraphRangeSelected(group.getCheckedRadioButtonId());
                break;
        }
    }

    private void onNewGraphRangeSelected(final int checkedRadioButtonId) {
        mLastSelectedGraphRangeId = checkedRadioButtonId;
        makeTimeSeriesCall();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.layout_backable:
                // The result is set before finish so the calling activity receives the range id.
                setResultSelectedRangeId();
                getActivity().finish();
                break;
        }
    }

    public void onBackPressed() {
        // Only sets the result here; finishing the activity is left to whoever calls this.
        setResultSelectedRangeId();
    }

    private void setResultSelectedRangeId() {
        final Intent intent = new Intent();
        intent.putExtra("RESULT_KEY_SELECTED_RANGE_ID", mLastSelectedGraphRangeId);
        // Result code 1 carries the last selected range id under "RESULT_KEY_SELECTED_RANGE_ID",
        // including the one-year default if nothing was changed.
        getActivity().setResult(1, intent);
    }

    @Override
    public void showGraph(final List<StockTimeSeriesModel> stockTimeSeriesModels){
        // Presenter callbacks can arrive after the fragment is detached, when mViews and the
        // activity can no longer be used.
        if (!isAdded()) {
            return;
        }

        stopRefreshProcess();
        toggleGraphLoadingText(false);
        mViews.mGraphWebView.setGraphData(stockTimeSeriesModels);
    }

    @Override
    public void showInfo(final GeneralGraphInfoViewModel graphInfoViewModel) {
        if (!isAdded()) {
            return;
        }

        // The refresh is stopped before the null check, so a pull refresh still ends when there is
        // no cached info.
        stopRefreshProcess();

        // Nothing cached to show
        if (graphInfoViewModel == null) {
            return;
        }

        final TextView txtTitle = (TextView) mViews.mRootView.findViewById(R.id.stock_title);
        final TextView txtDollar = (TextView) mViews.mRootView.findViewById(R.id.stock_dollar);
        final TextView txtAmount = (TextView) mViews.mRootView.findViewById(R.id.stock_amount);
        final TextView txtPercent = (TextView) mViews.mRootView.findViewById(R.id.stock_percent);
        final ImageView imgIndicator = (ImageView) mViews.mRootView.findViewById(R.id.img_indicator);

        txtTitle.setText(graphInfoViewModel.getDisplayName());
        txtDollar.setText(graphInfoViewModel.getPrice());
        txtAmount.setText(graphInfoViewModel.getNetChangeString());
        txtPercent.setText(graphInfoViewModel.getPercentChange());
        // The red or green triangle follows the model's change direction.
        Util.createGreenRedTriangle(imgIndicator, graphInfoViewModel.getChangeDirection(), getActivity());
    }

    @Override
    protected void onRefreshStarted() {
        // A pull refresh reloads the currently selected range, not the default one.
        makeTimeSeriesCall();
    }

    /**
     * Looks up the chart views once per inflation and registers the fragment as the listener for
     * the radio group and the back row. The fragment is held only through a WeakReference, read
     * during initUi.
     */
    private static class ViewHolder {
        public View mRootView;
        public StockGraphWebView mGraphWebView;
        public RadioGroup mGraphRadioButtons;
        public TextView mGraphText;

        private WeakReference<ChartLandscapeFragment> mFragment;

        public ViewHolder(final ChartLandscapeFragment fragment, final View rootView) {
            this.mFragment = new WeakReference<>(fragment);
            this.mRootView = rootView;
            initUi();
        }

        private void initUi() {
            final FrameLayout tabs_sliding = (FrameLayout) mRootView.findViewById(R.id.tabs_sliding);
            // The sliding tabs container may be missing from this layout, hence the null check;
            // when present and visible it is hidden.
            if (tabs_sliding != null && tabs_sliding.getVisibility() == View.VISIBLE)
                tabs_sliding.setVisibility(View.GONE);
            mGraphRadioButtons = (RadioGroup) mRootView.findViewById(R.id.rdo_stock_graph);
            mGraphRadioButtons.setOnCheckedChangeListener(mFragment.get());
            mGraphWebView = (StockGraphWebView) mRootView.findViewById(R.id.webview_graph);

            final LinearLayout layoutBackable = (LinearLayout) mRootView.findViewById(R.id.layout_backable);

            final ImageView imgBack = (ImageView) layoutBackable.findViewById(R.id.img_back);
            // The back arrow is shown explicitly, and the whole layout_backable row is the click
            // target.
            imgBack.setVisibility(View.VISIBLE);

            layoutBackable.setOnClickListener(mFragment.get());
            mGraphText = (TextView) mRootView.findViewById(R.id.txt_graph_loading);
        }
    }
}
