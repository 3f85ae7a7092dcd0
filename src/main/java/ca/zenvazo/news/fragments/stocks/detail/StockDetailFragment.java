/*
 * Shows one stock symbol's quote figures, a price graph whose range the user can choose, and up to
 * three related videos, with pin, zoom and refresh actions in the options menu. The injected
 * presenter gets the symbol from the fragment arguments and loads financials when the view is
 * created. Its showFinancials callback fills the header and then starts two more loads: the graph
 * through presenter.loadGraph, and the related-videos request built here. The chosen range is kept
 * in lastSelectedGraphRangeId, which is set from the radio group or from the result of the
 * landscape chart. Each of the three loads bumps eventCount, and the refresh indicator stops once
 * all three have reported.
 */
package ca.zenvazo.news.fragments.stocks.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.phone.ChartLandscapeActivity;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.constants.BrandConfigurationConstants;
import ca.zenvazo.news.constants.ConfigurationConstants;
import ca.zenvazo.news.domain.pinned.PinnedStocksProvider;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.stocks.SimpleStockModel;
import ca.zenvazo.news.models.stocks.StockDetailViewModel;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.views.StockGraphWebView;

import dagger.android.AndroidInjection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Displays the details of a stock symbol: its financial data, a time series graph
 * and the videos related to the symbol.
 */
public class StockDetailFragment extends NavigableFragment implements View.OnClickListener,
    RadioGroup.OnCheckedChangeListener, StockDetailFragmentContract.View, IReqSuccess
{
    private static final String TAG = StockDetailFragment.class.getSimpleName();

    /**
     * Sets two limits. It is the number of video slots past which the View All button appears, and
     * it is the number of finished loads that incrementEventCount waits for before it stops the
     * refresh.
     */
    private final int MAX_READ_UP_TO_SIZE = 3;
    /**
     * The options menu uses it to choose between the pin and unpin items and to pin the current
     * symbol. An index of -1 from getPinnedStockIndex is treated as not pinned.
     */
    @Inject PinnedStocksProvider<SimpleStockModel> pinnedStocksManager;

    /**
     * Holds the current symbol and starts the financial and graph loads. This fragment implements
     * the view side of the same contract through showFinancials, showGraph, showLoading,
     * toggleGraphLoadingText and getCheckedRadioButtonPosition.
     */
    @Inject StockDetailFragmentContract.Presenter presenter;

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Private members
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // UI related
    private LayoutInflater                  mLayoutInflater;
    /**
     * Built in onAttachLayout, and every later view access goes through it. Code that dereferences
     * it must therefore not run before the layout is attached.
     */
    private ViewHolder                      mViews;
    /**
     * Counts the loads finished since the last reset in onViewCreated or onRefreshStarted; see
     * incrementEventCount.
     */
    private int                             eventCount;
    /**
     * Set in setupRelatedVideosUi from an inflate call with attachToRoot true. That call returns
     * the container itself, not the inflated child, so hiding this view hides the whole
     * related-videos container.
     */
    View                                    mLayoutRelatedList;

    // Data retrieval related
    private ArrayList<AxisVideoModel>       mRelatedVideos;
    // Controller related
    private Request                         mTimeSeriesRequest, mSymbolRequest, mRelatedVideosRequest;
    /**
     * Resource id of the chosen range radio button. makeTimeSeriesCall derives the start timestamp
     * and the interval from it, and getCheckedRadioButtonPosition turns it into an index.
     */
    private int                             lastSelectedGraphRangeId;
    /**
     * Set in onAttachLayout from Configuration. It picks the tablet layouts, turns off the
     * pullable child, and swaps the zoom and refresh menu items.
     */
    private boolean                         mIsTablet;
    /**
     * Looks up the fragment's views once, so later code reads fields instead of searching the
     * tree. It reaches the fragment only through a weak reference; once the fragment is collected,
     * lookups return null and loader changes do nothing.
     */
    private static class ViewHolder
    {
        public ViewGroup            mRelatedVideosView;
        public ViewGroup            mLoaderVideos;
        public View                 mButtonCompanyInfo;
        public RadioGroup           mGraphRadioButtons;
        public StockGraphWebView    mGraphWebView;

        public View mRelatedView;
        public TextView txtTitle;
        public TextView txtDollar;
        public TextView txtAmount;
        public TextView txtPercent;
        public ImageView imgIndicator;
        public TextView txtOpen;
        public TextView txtHigh;
        public TextView txtLow;
        public TextView txtVolume;
        public TextView txt52wHigh;
        public TextView txt52wLow;
        public TextView txtCurrencyValue;
        public TextView txtExchangeValue;
        public TextView txtEps;
        public TextView txtPe;
        public TextView txtMarketCap;
        public TextView txtYield;
        public View mHeadersView;
        public View mRootView;
        private WeakReference<StockDetailFragment> mFragment;

        public ViewHolder(StockDetailFragment fragment, View rootView)
        {
            mFragment = new WeakReference<>(fragment);
            mRootView = rootView;
            // The whole related section, which makeRelatedCall shows or hides depending on the
            // symbol type and the network state.
            mRelatedView = findViewByID(mRootView, R.id.layout_related);

            mRelatedVideosView = (ViewGroup) findViewByID(mRootView, R.id.layout_related_videos);
            // The loader and title are searched inside the videos card, so the card's own
            // layout_loader and txt_title are the views found.
            mLoaderVideos = (ViewGroup) findViewByID(mRelatedVideosView, R.id.layout_loader);
            TextView txtVideosTitle = (TextView) findViewByID(mRelatedVideosView, R.id.txt_title);
            txtVideosTitle.setText(mRootView.getResources().getString(R.string.title_related_videos));

            findViewByID(mRelatedVideosView, R.id.img_toggle).setVisibility(View.GONE);

            mButtonCompanyInfo = findViewByID(mRootView, R.id.btn_company_info);

            // Must run after mRootView is assigned, because every header lookup starts from it.
            inflateMarketsHeader();
        }

        private void inflateMarketsHeader()
        {
            if (mFragment != null && mFragment.get() != null)
            {
                // Sets a 5-day default. onAttachLayout replaces it with 1 year right after this
                // constructor returns, before the checked-change listener is attached, so neither
                // check starts a graph load.
                mFragment.get().lastSelectedGraphRangeId = R.id.rdo_5days;

                mHeadersView = mRootView.findViewById(R.id.include_stock_detail_header);
                // The tab strip inside the header include is not used on this screen.
                mHeadersView.findViewById(R.id.tabs_sliding).setVisibility(View.GONE);
                mGraphWebView = findViewByID(mHeadersView, R.id.webview_graph);
                mGraphRadioButtons = findViewByID(mHeadersView, R.id.rdo_stock_graph);
                mGraphRadioButtons.check(mFragment.get().lastSelectedGraphRangeId);

                // Markets header
                txtTitle = findViewByID(mHeadersView, R.id.stock_title);
                txtDollar = findViewByID(mHeadersView, R.id.stock_dollar);
                txtAmount = findViewByID(mHeadersView, R.id.stock_amount);
                txtPercent = findViewByID(mHeadersView, R.id.stock_percent);
                imgIndicator = findViewByID(mHeadersView, R.id.img_indicator);
                txtOpen = findViewByID(mHeadersView, R.id.txt_open_value);
                txtHigh = findViewByID(mHeadersView, R.id.txt_high_value);
                txtLow = findViewByID(mHeadersView, R.id.txt_low_value);
                txtVolume = findViewByID(mHeadersView, R.id.txt_volume_value);
                txt52wHigh = findViewByID(mHeadersView, R.id.txt_52whigh_value);
                txt52wLow = findViewByID(mHeadersView, R.id.txt_52wlow_value);
                txtCurrencyValue = findViewByID(mHeadersView, R.id.txt_currency_value);
                txtExchangeValue = findViewByID(mHeadersView, R.id.txt_exchange_value);
                txtEps = findViewByID(mHeadersView, R.id.txt_eps_value);
                txtPe = findViewByID(mHeadersView, R.id.txt_pe_value);
                txtMarketCap = findViewByID(mHeadersView, R.id.txt_market_cap_value);
                txtYield = findViewByID(mHeadersView, R.id.txt_yield_value);
            }
        }

        @SuppressWarnings("unchecked")
        private <T extends View> T findViewByID(View from, int id)
        {
            // The cast is unchecked, so T becomes whatever view type the caller assigns to. If the
            // resource holds a different type, the ClassCastException appears at the caller's
            // assignment. Returns null when the fragment is gone.
            return (mFragment != null && mFragment.get() != null)? (T) mFragment.get().findViewByID(from, id) : null;
        }

        public void setLoaderVisibility(ViewGroup loaderContainer, ProgressVisibility visibility, String msg)
        {
            // Does nothing when the fragment is gone or the container is null, so callers need no
            // checks of their own.
            if (mFragment != null && mFragment.get() != null && loaderContainer != null)
            {
                mFragment.get().setProgressVisibility(loaderContainer, visibility, msg);
            }
        }
    }
    
    
    @Override
    public void onAttach(Activity activity) {
    
        // Injection runs before super.onAttach, so presenter and pinnedStocksManager are set
        // before any later lifecycle step uses them.
        AndroidInjection.inject(this);
    
        super.onAttach(activity);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Records one page view each time the fragment is created, using the model from
        // buildAnalyticsModel.
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
        sendPageView(buildAnalyticsModel(), getActivity().getApplicationContext());
    }

    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();
        // Only the symbol of the parcelled model reaches the presenter. The argument is cast
        // without a check, so it must be a SimpleStockModel stored under this key.
        SimpleStockModel stockModel = (SimpleStockModel) getParcelableArg("MODEL_SIMPLE_STOCK");
        presenter.setSymbol(stockModel.getSymbol());
    }

    @Override
    protected int onGetPullableChildId()
    {
        // Returns -1 on tablets, where the refresh menu item is shown instead. On phones the stock
        // detail root is the pullable view.
        return (mIsTablet) ? -1 : R.id.layout_stockdetail_root;
    }

    @Override
    protected void onRefreshStarted()
    {
        // The counter is reset before reloading, so it is the three fresh results that stop the
        // refresh.
        eventCount = 0;
        presenter.loadFinancials();
    }

    @Override
    protected void onRefreshStopped()
    {
        showLoading(false);
    }

    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The tablet flag is read here, before the layout, video and menu code that branches on
        // it.
        mIsTablet = Configuration.getInstance(inflater.getContext()).isTablet();
        mLayoutInflater = inflater;
        View rootView = inflater.inflate(R.layout.fragment_stock_detail, container, false);
        mViews = new ViewHolder(this, rootView);
        
        // The 1-year range is checked before the listener is attached. This records the default
        // without starting a graph load; the graph waits until showFinancials runs.
        int id = R.id.rdo_1year;
        mViews.mGraphRadioButtons.check(id);
        lastSelectedGraphRangeId = id;
        mViews.mGraphRadioButtons.setOnCheckedChangeListener(this);
        
        mViews.mButtonCompanyInfo.setOnClickListener(this);

        // When Configuration supplies no message, the delay notice keeps the layout's own text.
        String stockQuoteDelayMessage = Configuration.getInstance(rootView.getContext()).getStockQuoteDelayMessage();
        if (stockQuoteDelayMessage != null) {
            TextView delayCopyText = (TextView)rootView.findViewById(R.id.txt_delay_copy);
            delayCopyText.setText(stockQuoteDelayMessage);
        }

        // Market and commodity symbols get no company info button, the same test that later skips
        // their related videos.
        if (presenter.isMarketOrCommodities()) {
            mViews.mButtonCompanyInfo.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Carries no extras. The zoom action calls presenter.postGraphInfo before launching it.
     */
    public Intent createGraphLandscapeIntent() {
        return new Intent(getActivity(), ChartLandscapeActivity.class);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // 2423 matches the request code the zoom action passes to startActivityForResult, and only
        // result code 1 is read. Checking a different radio id fires onCheckedChanged, which
        // stores the range and reloads the graph, so this screen follows the range picked in
        // landscape. A missing extra yields -1 and is ignored.
        if(requestCode == 2423 && resultCode == 1) {
            int selectedGraphRangeId = data.getIntExtra("RESULT_KEY_SELECTED_RANGE_ID", -1);
            
            if (selectedGraphRangeId >= 0) {
                mViews.mGraphRadioButtons.check(selectedGraphRangeId);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the counter and starts the financial load, the same pair as onRefreshStarted. The
        // graph and video loads follow from showFinancials.
        eventCount = 0;
        presenter.loadFinancials();
    }

    /**
     * Use this function to get fresh data about the graph.
     */
    private void makeTimeSeriesCall()
    {
        // Skips the call once the fragment is no longer added. The end is the end of today and the
        // start depends on the range. For example, with rdo_5days selected, Util supplies the
        // 5-day start timestamp and the matching interval.
        if (isAdded()) {
            String endTimestamp = getEndOfToday();
            String startTimestamp = getStartTimestampByGraphButtonId(lastSelectedGraphRangeId);
            String interval = getIntervalByGraphButtonId(lastSelectedGraphRangeId);
            // Null resets the graph before the new range is requested.
            mViews.mGraphWebView.setGraphData(null);
            presenter.loadGraph(startTimestamp, endTimestamp, interval);
        }
    }

    public boolean requestFocusInGraphView() {
        // Returns false instead of failing when the views are not built yet.
        return (mViews != null && mViews.mGraphWebView != null)? mViews.mGraphWebView.requestFocus() : false;
    }

    /**
     * Request the videos related to the stock symbol.
     */
    private void makeRelatedCall()
    {
        if (isAdded()) {

            // Market and commodity symbols have no related videos section. This branch still
            // counts as one of the three loads, so the refresh can stop.
            if (presenter.isMarketOrCommodities()) {
                incrementEventCount();
                mViews.mRelatedView.setVisibility(View.GONE);
            } else if (!Util.isNetworkAvailable(getActivity().getApplicationContext())) {
                mViews.mRelatedView.setVisibility(View.VISIBLE);
                this.onRequestFailed(ERequest.REQ_BM_VIDEO, ERequestStatus.NO_NETWORK);
            } else {

                // Any earlier video request is cancelled, so only the latest one stays active.
                if (mRelatedVideosRequest != null) {
                    mRelatedVideosRequest.cancel();
                }

                mViews.mRelatedView.setVisibility(View.VISIBLE);
                mViews.setLoaderVisibility(mViews.mLoaderVideos, ProgressVisibility.PROGRESS_BAR, null);

                Context context = getActivity().getApplicationContext();
                String stockSymbol = presenter.getSymbol();

                // This fragment is passed for both callback parameters. The videos are handled
                // under REQ_BM_VIDEO in onRequestSuccess or onRequestFailed.
                mRelatedVideosRequest = RequestBuilder.buildGetVideosByKeywordRequest(stockSymbol, context,
                        this, this, true, false);
            }
        }
    }
    
    /************************************
     *
     * Interface IReqSucess
     *
     ************************************/
    @Override
    public void onRequestSuccess(ERequest ID, Object obj)
    {
        // Results are dropped when the activity is gone or the payload is null, and then
        // eventCount does not advance. The unchecked cast expects the video payload to be an
        // ArrayList of AxisVideoModel.
        if (isActivityAttached() && obj != null) {

            switch (ID) {
                case REQ_BM_VIDEO: {
                    mRelatedVideos = (ArrayList<AxisVideoModel>) obj;
                    setupRelatedVideosUi();
                    incrementEventCount();
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestFailed(ERequest ID, ERequestStatus STATUS)
    {
        // A symbol failure stops the refresh at once instead of waiting for the counter. No
        // network is left to the base class. Any other status hides company info and still
        // requests the related videos, and an empty response also puts an error message in the
        // graph loading label.
        if (ID == ERequest.REQ_RTR_SYMBOL) {
            stopRefreshProcess();
            if (STATUS == ERequestStatus.NO_NETWORK) {
                super.onRequestFailed(ID, STATUS);
            } else {
                if (STATUS == ERequestStatus.RESPONSE_NULL) {
                    TextView graphText = (TextView) mViews.mHeadersView.findViewById(R.id.txt_graph_loading);
                    graphText.setText(getResources().getString(R.string.str_no_data_error_later));
                }

                mViews.mButtonCompanyInfo.setVisibility(View.GONE);
                makeRelatedCall();
            }
        } else if (ID == ERequest.REQ_BM_VIDEO) {
            // A video failure swaps the loader for a no-data message and still counts as a
            // finished load.
            mViews.setLoaderVisibility(mViews.mLoaderVideos, ProgressVisibility.MESSAGE, getResources().getString(R.string.str_no_data_msg));
            incrementEventCount();
        }
    }

    /************************************
     *
     * Util methods
     *
     ************************************/
    private String getIntervalByGraphButtonId(int checkedRadioButtonId)
    {
        // These wrappers forward to Util, so makeTimeSeriesCall gets all three graph parameters
        // from the one selected radio id.
        return Util.getIntervalByGraphButtonId(checkedRadioButtonId);
    }
    
    private String getEndOfToday()
    {
        return Util.getEndOfToday();
    }

    private String getStartTimestampByGraphButtonId(int checkedRadioButtonId)
    {
        return Util.getStartTimestampForStockGraph(checkedRadioButtonId);
    }

    /**
     * Setup a list of up to three videos in the Related list.
     */
    private void setupRelatedVideosUi()
    {
        Context context = getActivity();
        Resources resources = context.getResources();

        ViewGroup vRelatedVideosContainer = (ViewGroup) findViewByID(mViews.mRelatedVideosView, R.id.layout_card_children);

        // The card's content is rebuilt on each call, first cleared and then freshly inflated, so
        // repeated results do not stack rows.
        vRelatedVideosContainer.removeAllViews();

        int dataSize = mRelatedVideos.size();

        // Tablets use the landscape list layout, and setVideosItem keeps their empty slots' space
        // instead of collapsing them.
        if (mIsTablet) {
            mLayoutRelatedList = mLayoutInflater.inflate(R.layout.item_related_list_videos_land, vRelatedVideosContainer, true);
        } else {
            mLayoutRelatedList = mLayoutInflater.inflate(R.layout.item_related_list_videos, vRelatedVideosContainer, true);
        }

        View includeVideo1 = findViewByID(mLayoutRelatedList, R.id.include_video_1);
        View includeVideo2 = findViewByID(mLayoutRelatedList, R.id.include_video_2);
        View includeVideo3 = findViewByID(mLayoutRelatedList, R.id.include_video_3);
        View includeViewAll = findViewByID(mLayoutRelatedList, R.id.include_view_all);
        Button btnViewAll = (Button) findViewByID(includeViewAll, R.id.btn_view_all);

        // With two results, slots one and two are filled and slot three gets null, which hides it.
        // With zero results the list is hidden and the loader shows the no-content message.
        if (dataSize > 0) {

            mViews.setLoaderVisibility(mViews.mLoaderVideos, ProgressVisibility.NONE, null);
            mLayoutRelatedList.setVisibility(View.VISIBLE);

            AxisVideoModel video1 = (dataSize > 0) ? mRelatedVideos.get(0) : null;
            AxisVideoModel video2 = (dataSize > 1) ? mRelatedVideos.get(1) : null;
            AxisVideoModel model = (dataSize > 2) ? mRelatedVideos.get(2) : null;

            setVideosItem(video1, includeVideo1);
            setVideosItem(video2, includeVideo2);
            setVideosItem(model, includeVideo3);

        } else {
            mLayoutRelatedList.setVisibility(View.GONE);
            mViews.setLoaderVisibility(mViews.mLoaderVideos, ProgressVisibility.MESSAGE, resources.getString(R.string.str_no_content));
        }

        // The View All button appears only when there are more results than the three slots. Five
        // videos show three items plus the button; exactly three show no button.
        if (dataSize > MAX_READ_UP_TO_SIZE) {
            btnViewAll.setVisibility(View.VISIBLE);
            btnViewAll.setText(resources.getString(R.string.str_more_videos));
            btnViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRelatedVideosViewAllClicked();
                }
            });
        } else {
            btnViewAll.setVisibility(View.GONE);
        }
    }

    /**
     * Set the related video item's information.
     *
     * @param video The data inside the item of the list.
     * @param view An item of the list.
     */
    private void setVideosItem(AxisVideoModel video, View view)
    {
        // A null video hides its slot. INVISIBLE on tablets keeps the slot's space, while GONE on
        // phones removes it.
        if (video == null) {
            if (mIsTablet) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } else {

            TextView txtTitle = (TextView) findViewByID(view, R.id.txt_post_title);
            TextView txtInfo = (TextView) findViewByID(view, R.id.txt_info);
            TextView txtAuthor = (TextView) findViewByID(view, R.id.txt_author);
            ImageView imgWriter = (ImageView) findViewByID(view, R.id.img_personality);
            ImageView imgPlay = (ImageView) findViewByID(view, R.id.img_play_view);

            imgPlay.setVisibility(View.VISIBLE);
            txtTitle.setText(video.getName());

            // layout_info is null-checked because an item layout may lack it. The other lookups
            // above are dereferenced directly, so those views must exist.
            LinearLayout layoutInfo = (LinearLayout) findViewByID(view, R.id.layout_info);
            if (layoutInfo != null) {
                layoutInfo.setVisibility(View.VISIBLE);
            }

            // Check data to show or not
            if (video.getBroadcastDate() != null) {

                // Fix Date and time for Content Date
                DateTime time = video.getBroadcastDate();
                time.setOutputFormat(BrandConfigurationConstants.TIME_FORMAT_USED_IN_BLOGS);

                // If data is available, show it
                txtInfo.setText(time.toString());
            } else {
                // If not, hide the data
                txtInfo.setVisibility(View.INVISIBLE);
            }

            // The author line is always hidden for video items.
            txtAuthor.setVisibility(View.GONE);

            // Set the image into the view
            Util.loadImage(imgWriter.getContext(), imgWriter, video.getThumbnailUrl(), (int) getResources().getDimension(R.dimen.blog_image_item_width));

            // The model is stored as a tag so onClick can read it back. The item's own id,
            // include_video_1 to include_video_3, routes the click.
            view.setTag(ConfigurationConstants.VIEW_TAG_ID, video);
            view.setOnClickListener(this);
        }
    }

    /************************************
     *
     * Listeners
     *
     ************************************/
    @Override
    public void onClick(View view)
    {
        // Clicks are routed by view id. The company info button opens the company page for the
        // symbol with this page's analytics. The three video slots play the video tagged in
        // setVideosItem, with a Stock Details ad tag.
        switch (view.getId()) {
            case R.id.btn_company_info: {
                ActivityStarter.startCompanyInfo(getActivity(),
                        presenter.getSymbol(), true, true, true, buildAnalyticsModel());
                break;
            }
            case R.id.include_video_1:
            case R.id.include_video_2:
            case R.id.include_video_3: {
                AxisVideoModel model = (AxisVideoModel) view.getTag(ConfigurationConstants.VIEW_TAG_ID);
                ActivityStarter.playAxisVideo(getActivity(), model, getTitle(),
                        AdManager.getAdTag("Stock Details", null, null));

                break;
            }
        }
    }

    private void onRelatedVideosViewAllClicked()
    {
        String stockSymbol = presenter.getSymbol();
        // The list title is the symbol followed by " - ", so symbol ABC gives "ABC - ". The full
        // result list is passed, not only the three shown.
        String title = stockSymbol + " - ";

        ActivityStarter.startVideoList(getActivity(), title, mRelatedVideos,
                true, true, true);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Base ScreenFragment implementation
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onShouldShowRightDrawer()
    {
        // This screen never shows the right drawer.
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //
    // TimeSeriesGraph RadioButtons implementation
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
    {
        // Filters by group id, then reads the checked id from the group itself instead of using
        // the checkedId argument.
        switch (radioGroup.getId())
        {
            case R.id.rdo_stock_graph:
            {
                onNewGraphRangeSelected(radioGroup.getCheckedRadioButtonId());
                break;
            }
        }
    }

    @Override
    public void toggleGraphLoadingText(boolean visible) {
        // INVISIBLE keeps the label's space, so the header does not shift when loading ends.
        findViewByID(mViews.mRootView, R.id.txt_graph_loading).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private int getRadioButtonPosition(int checkedRadioButtonId)
    {
        // Maps the radio id to its index: 1 day gives 0, 5 days gives 1 and 1 year gives 2. Any
        // other id throws, so a new range button needs a case here.
        switch (checkedRadioButtonId)
        {
            case R.id.rdo_1day:     return 0;
            case R.id.rdo_5days:    return 1;
            case R.id.rdo_1year:    return 2;
        }

        throw new UnsupportedOperationException("Invalid radio button ID");
    }

    private void onNewGraphRangeSelected(int checkedRadioButtonId)
    {
        // The range must be stored first, because makeTimeSeriesCall reads this field instead of
        // taking a parameter.
        lastSelectedGraphRangeId = checkedRadioButtonId;
        makeTimeSeriesCall();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Analytics
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * @return Returns (this) fragment's title.
     */
    @Override
    public String getTitle()
    {
        // The symbol also serves as the title passed to the video player.
        return presenter.getSymbol();
    }

    /**
     * @return The analytics parameters of this page, or null when no activity is attached.
     */
    public AnalyticsParametersModel buildAnalyticsModel()
    {
        AnalyticsParametersModel pageView = null;

        if (isActivityAttached()) {
            pageView = new AnalyticsParametersModel(getActivity().getApplicationContext());
            // The same model is handed to the company info screen when that button is clicked.
            pageView.setSiteSection("Stock Details");
            pageView.setSubSection(presenter.getSymbol());
        }

        return pageView;
    }

    /**
     * This class does not require ad tags.
     *
     * @return Currently returns a null value.
     */
    @Override
    public String buildAdTag()
    {
        return null;
    }

    @Override
    public void onDestroyView()
    {
        // Each outstanding request is cancelled and its field cleared, so a later teardown does
        // not cancel it again.
        super.onDestroyView();

        if (mTimeSeriesRequest != null) {
            mTimeSeriesRequest.cancel();
            mTimeSeriesRequest = null;
        }
        
        if (mSymbolRequest != null) {
            mSymbolRequest.cancel();
            mSymbolRequest = null;
        }

        if (mRelatedVideosRequest != null) {
            mRelatedVideosRequest.cancel();
            mRelatedVideosRequest = null;
        }

    }

    @Override
    public void showGraph(List<StockTimeSeriesModel> timeSeriesModels) {
        // The series goes to the web view as given. This is the graph's share of the three-load
        // count.
        mViews.mGraphWebView.setGraphData(timeSeriesModels);
        incrementEventCount();
    }

    @Override
    public void showFinancials(StockDetailViewModel viewModel) {
        // Runs only while the fragment is added. The header is filled, the menu is rebuilt and the
        // load is counted, then the graph and video loads start, so those two always follow a
        // delivered financial load.
        if (isAdded()) {
            setHasOptionsMenu(true);

            if (presenter.isMarketOrCommodities()) {
                // Market and commodity symbols get the graph background colour across the whole
                // screen.
                mViews.mRootView.setBackgroundColor(getResources().getColor(R.color.stock_graph_bg));
            }

            mViews.txtTitle.setText(presenter.getDisplayName());
            Util.createGreenRedTriangle(mViews.imgIndicator, viewModel.getChangeDirection(), getActivity());
            mViews.txtDollar.setText(viewModel.getTradePrice());
            mViews.txtAmount.setText(viewModel.getNetChange());
            mViews.txtPercent.setText(viewModel.getPercentChange());

            mViews.txtOpen.setText(viewModel.getOpenPrice());
            mViews.txtHigh.setText(viewModel.getHigh());
            mViews.txtLow.setText(viewModel.getLow());
            mViews.txtVolume.setText(viewModel.getVolume());
            mViews.txt52wHigh.setText(viewModel.getYearHigh());
            mViews.txt52wLow.setText(viewModel.getYearLow());
            mViews.txtCurrencyValue.setText(viewModel.getCurrency());
            mViews.txtExchangeValue.setText(viewModel.getExchange());
            mViews.txtEps.setText(viewModel.getBestEPSCurrentYear());
            mViews.txtPe.setText(viewModel.getPe());
            mViews.txtMarketCap.setText(viewModel.getCurrentMarketCap());
            mViews.txtYield.setText(viewModel.getYield());


            // Trigger an OptionsMenu reload so the ActionBar regains the proper MenuItems
            getActivity().invalidateOptionsMenu();

            incrementEventCount();

            makeTimeSeriesCall();
            makeRelatedCall();
        }
    }

    @Override
    public void showLoading(boolean visible) {
        // Maps the flag onto the base class's progress bar or no indicator.
        setProgressVisibility(visible ? ProgressVisibility.PROGRESS_BAR : ProgressVisibility.NONE, null);
    }

    @Override
    public int getCheckedRadioButtonPosition() {
        // Gives the contract the selected range as 0, 1 or 2, and throws for any id outside the
        // three known buttons.
        return getRadioButtonPosition(lastSelectedGraphRangeId);
    }

    /**
     * Counts completed loads and stops the refresh once three have arrived: financials from
     * showFinancials, the graph from showGraph, and related videos from onRequestSuccess,
     * onRequestFailed or makeRelatedCall's market/commodities branch. The threshold reuses MAX_READ_UP_TO_SIZE, so
     * changing that constant also changes how many loads a refresh waits for.
     */
    private void incrementEventCount() {
        eventCount++;
        if (eventCount >= MAX_READ_UP_TO_SIZE) {
            stopRefreshProcess();
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Menu options
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onResume()
    {
        super.onResume();
        // Make sure the OptionsMenu is re-attached when the user returns to this screen
        getActivity().invalidateOptionsMenu();
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        
        if (isActivityAttached()) {
            Context activity = getActivity().getApplicationContext();
            
            // The menu is cleared before menu_stock is inflated, so repeated invalidations do not
            // add its items twice.
            menu.clear();
            inflater.inflate(R.menu.menu_stock, menu);
            
            MenuItem itemAddPinnnedSymbol = menu.findItem(R.id.action_pin);
            MenuItem itemRemovePinnedSymbol = menu.findItem(R.id.action_unpin);
            MenuItem itemRefresh = menu.findItem(R.id.action_refresh_stock);
            MenuItem itemZoom = menu.findItem(R.id.action_zoom_graph_view);
            
            // Hide by default these menu items
            if (itemAddPinnnedSymbol != null) {
                itemAddPinnnedSymbol.setVisible(false);
            }
            
            if (itemRemovePinnedSymbol != null) {
                itemRemovePinnedSymbol.setVisible(false);
            }
            
            // On tablets, hide the zoom action and show the refresh action
            if (mIsTablet) {
                if (itemZoom != null) {
                    itemZoom.setVisible(false);
                }
                
                if (itemRefresh != null) {
                    itemRefresh.setVisible(true);
                }
            } else {
                if (itemRefresh != null) {
                    itemRefresh.setVisible(false);
                }
            }
            
            String stockSymbol = presenter.getSymbol();
            // An index of -1 means not pinned, so pin is shown and unpin hidden. Any other index
            // shows unpin instead.
            int iIndex = pinnedStocksManager.getPinnedStockIndex(stockSymbol);
            
            if (iIndex == -1) {
                if (itemAddPinnnedSymbol != null) {
                    itemAddPinnnedSymbol.setVisible(true);
                }
                
                if (itemRemovePinnedSymbol != null) {
                    itemRemovePinnedSymbol.setVisible(false);
                }
            } else {
                if (itemAddPinnnedSymbol != null) {
                    itemAddPinnnedSymbol.setVisible(false);
                }
                
                if (itemRemovePinnedSymbol != null) {
                    itemRemovePinnedSymbol.setVisible(true);
                }
            }
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean bHandled = true;
        
        switch (item.getItemId()) {
            case R.id.action_pin:
            // Pin and unpin share one call. Invalidating the menu reruns onCreateOptionsMenu,
            // which rechecks the pinned index and picks the item to show.
            case R.id.action_unpin:
                if (isActivityAttached()) {
                    pinnedStocksManager.pinSingleStock(new SimpleStockModel(presenter.getSymbol(), presenter.getDisplayName()));
                    getActivity().invalidateOptionsMenu();
                }
                
                break;

            case R.id.action_zoom_graph_view:
                Intent chartIntent = createGraphLandscapeIntent();
                // Graph info is posted before the landscape chart starts. 2423 is the request code
                // that onActivityResult checks.
                presenter.postGraphInfo();
                startActivityForResult(chartIntent, 2423);

                break;

            case R.id.action_refresh_stock:
                // Calls the base class overload that takes an argument, not the no-argument
                // onRefreshStarted in this class.
                onRefreshStarted(null);
                break;

            
            default:
                bHandled = super.onOptionsItemSelected(item);
                break;
        }
        
        return bHandled;
    }
    
}
