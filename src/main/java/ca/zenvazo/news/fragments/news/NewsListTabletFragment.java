/*
 * Shows news stories as a horizontal tablet list, loaded by a request chosen from the navigation
 * item stored in the arguments or from a list passed in them. For the all-news item, a market
 * panel layout is added as a non-selectable header, and that panel's fragment is found by id to
 * hide its US currency display and to receive quote-list failures. News and recommended-content
 * responses both end in onNewsDataReady. It stores the raw stories in mNews and gives the adapter
 * a list built from the stories plus the ad tag. As on the phone list, mNewsRequest holds one
 * request at a time, replaced on each new load and cancelled on view destruction and detach.
 */
package ca.zenvazo.news.fragments.news;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.NewsTabletAdapter;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.fragments.markets.MarketSecondPanelFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.navigation.NavModel;
import ca.zenvazo.news.models.app.navigation.NewsNavModel;
import ca.zenvazo.news.models.app.navigation.SectorNavModel;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.models.zenvazo.RecommendedModel;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.GenericContentViewHelper;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.log.BMNewsLog;
import ca.zenvazo.news.views.InterceptableTouchEventHListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class NewsListTabletFragment extends NavigableFragment
        implements ViewTypeAdapter.OnClickViewTypeListener, IReqSuccess {
    private static final String TAG = NewsListTabletFragment.class.getSimpleName();

    private InterceptableTouchEventHListView mList;
    private NewsTabletAdapter mAdapter;
    private Request mNewsRequest;
    private ArrayList<NewsModel> mNews;

    //Manual Analytics Tracking
    private String mSiteSection;
    private String mSubSection;
    private String mSubSection2;
    private String mTitle;

    public NewsListTabletFragment() {
        // default constructor - required
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();
        // Unlike the phone list, this fragment reads its navigation item from the "MODEL_NAV"
        // argument itself.
        mAssociatedNavItem = (NavModel) getParcelableArg("MODEL_NAV");
        mTitle = getStringArg("STRING_TITLE", null);
        // The supplied list is only shown directly for section items backed by a NewsNavModel;
        // other item types still fetch over the network.
        mNews = getParcelableArrayListArg("LIST_MODEL_NEWS");

    }

    @Override
    public String getTitle() {
        return (mTitle != null)? mTitle : super.getTitle();
    }

    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        View view = inflater.inflate(R.layout.fragment_simple_horizontal_list, container, false);

        View progressBar = findViewByID(view, R.id.layout_item_loader);
        mList = (InterceptableTouchEventHListView) findViewByID(view, R.id.list);
        mList.setEmptyView(progressBar);
        mAdapter = new NewsTabletAdapter(context);
        mAdapter.setOnClickViewTypeListener(this);

        // The market panel header is added only for the all-news item; passing false makes the
        // header non-selectable.
        if (mAssociatedNavItem != null &&
                mAssociatedNavItem.mNavInfo!= null &&
                mAssociatedNavItem.mNavInfo == ENavigationItem.NEWS_ALL) {
            View mMarketLayout = inflater.inflate(R.layout.item_market_second_panel_fragment, null);
            mList.addHeaderView(mMarketLayout, null, false);
        }

        mList.setAdapter(mAdapter);
        // Attaches the fling handling from Util to the horizontal list.
        Util.setOnFlingEvents(inflater.getContext(), mList);

        return view;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        // Looks up the market panel by fragment id through the fragment manager. It is found only
        // when the header layout above was inflated into the activity.
        Fragment fr = getFragmentManager().findFragmentById(R.id.fragment_market_second_panel);
        if (fr != null && fr instanceof MarketSecondPanelFragment) {
            MarketSecondPanelFragment marketFr = (MarketSecondPanelFragment) fr;
            marketFr.hideUSCurrency();
        }

        if (mAssociatedNavItem != null && mAssociatedNavItem.mNavInfo != null && mAssociatedNavItem != null && mAssociatedNavItem.mNavInfo != null) {

            switch (mAssociatedNavItem.mNavInfo) {
                case NEWS_ALL:
                    createNewsAllRequest(false);
                    mSubSection = "All News";
                    break;
                case NEWS_TOP:
                    createTopStoriesRequest(false);
                    mSubSection = "Top Stories";
                    break;
                case SEC_ITEM:
                    // Section items split by model type. A SectorNavModel fetches by category and
                    // fills both analytics sub-sections. A NewsNavModel shows the supplied list
                    // with no request. Any other type shows nothing.
                    if (mAssociatedNavItem instanceof SectorNavModel) {
                        SectorNavModel navItem = (SectorNavModel) mAssociatedNavItem;
                        createNewsBySectorRequest(navItem.getCategory(), false);
                        mSubSection = "By Sector";
                        mSubSection2 = navItem.getCategory().getTitle();
                    } else if (mAssociatedNavItem instanceof NewsNavModel) {
                        if (mNews != null) {
                            onNewsDataReady(mNews);
                        }
                    }
                    break;
                case SHOW_ITEM:
                    // Uses the show's first associated category; an empty list makes get(0) throw.
                    createNewsBySectorRequest(((ShowModel) getParcelableArg("MODEL_SHOW")).getAssociatedNewsCategories().get(0), false);
                    break;
            }
        }
        // Sent after the switch so the sub-section values set above are included.
        sendPageView(buildAnalyticsModel(), getActivity());
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        if (mNewsRequest != null){
            mNewsRequest.cancel();
            mNewsRequest = null;
        }
    }

    @Override
    protected int onGetPullableChildId() {
        // Returns -1 in every case, whereas the phone list returns its wrapper id whenever a
        // navigation item exists.
        return -1;
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();

        if (mAssociatedNavItem != null && mAssociatedNavItem.mNavInfo != null) {

            switch (mAssociatedNavItem.mNavInfo) {
                case NEWS_ALL:
                    createNewsAllRequest(true);
                    break;
                case NEWS_TOP:
                    createTopStoriesRequest(true);
                    break;

                case SEC_ITEM:
                    // Only sector-backed section items are refetched; a list supplied through a
                    // NewsNavModel is never refreshed.
                    if (mAssociatedNavItem instanceof SectorNavModel) {
                        SectorNavModel navItem = (SectorNavModel) mAssociatedNavItem;
                        createNewsBySectorRequest(navItem.getCategory(), true);
                    }
                    break;
                case SHOW_ITEM:
                    createNewsBySectorRequest(((ShowModel) getParcelableArg("MODEL_SHOW")).getAssociatedNewsCategories().get(0), true);
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (mNewsRequest != null) {
            mNewsRequest.cancel();
            mNewsRequest = null;
        }
    }

    //REQUESTS
    private void createNewsAllRequest(boolean refresh){
        Activity activity = getActivity();

        if (isActivityAttached()) {
            setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);

            // Cancels the earlier request so that only the latest response reaches
            // onNewsDataReady.
            if (mNewsRequest != null) {
                mNewsRequest.cancel();
            }

            mNewsRequest = RequestBuilder.buildGetNewsAllRequest(
                    activity.getApplicationContext(), this, this, true, refresh);
        }
    }

    private void createTopStoriesRequest(boolean refresh){
        Activity activity = getActivity();

        if (activity != null && !activity.isFinishing()) {
            setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);

            if (mNewsRequest != null) {
                mNewsRequest.cancel();
            }

            mNewsRequest = RequestBuilder.buildGetTopStoriesRequest(
                    activity.getApplicationContext(), this, this, true, refresh);
        }
    }

    private void createNewsBySectorRequest(CategoryModel category, boolean refresh){
        Activity activity = getActivity();

        if (activity != null && !activity.isFinishing()) {
            setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);

            if (mNewsRequest != null) {
                mNewsRequest.cancel();
            }

            // The category title is URL-encoded, e.g. "Oil & Gas" becomes "Oil+%26+Gas"; if
            // encoding throws, the raw title is sent.
            String encodedCategory = category.getTitle();

            try {
                encodedCategory = URLEncoder.encode(encodedCategory, "utf-8");
            } catch (UnsupportedEncodingException uee) {
                BMNewsLog.e(TAG, "UnsupportedEncodingException: " + uee);
            }

            mNewsRequest = RequestBuilder.buildGetNewsByCategoryRequest(
                    activity.getApplicationContext(), this, this, true, refresh, encodedCategory);
        }
    }

    //LISTENERS
    @Override
    public void onRequestSuccess(ERequest ID, Object data) {
        // Refresh is stopped inside onNewsDataReady, so a success with an unhandled ID leaves the
        // refresh indicator running.
        if (isActivityAttached()) {
            if(ID == ERequest.REQ_BM_NEWS){
                onNewsDataReady((ArrayList<NewsModel>) data);
            } else if (ID == ERequest.REQ_BNN_RECOMMENDED){
                ArrayList<RecommendedModel> recommendedModels = (ArrayList<RecommendedModel>) data;
                ArrayList<NewsModel> newsModels = new ArrayList<>();

                // Keeps only recommended items of type NEWS that carry a story. For example, [NEWS
                // with story a, a non-news item, NEWS with a null story] becomes [a].
                for (int i = 0; i < recommendedModels.size(); i++){
                    RecommendedModel recommended = recommendedModels.get(i);

                    if (recommended.getType() == RecommendedModel.Type.NEWS && recommended.getNews() != null){
                        newsModels.add(recommended.getNews());
                    }
                }

                onNewsDataReady(newsModels);
            }
        }
    }

    @Override
    public void onRequestFailed(ERequest ID, ERequestStatus STATUS) {
        // Quote-list failures are forwarded to the market panel fragment and are dropped if it is
        // not present. All other failures go to the base class.
        if (ID == ERequest.REQ_RTR_QUOTELIST) {
            Fragment fr = getFragmentManager().findFragmentById(R.id.fragment_market_second_panel);
            if (fr != null && fr instanceof MarketSecondPanelFragment) {
                MarketSecondPanelFragment marketFr = (MarketSecondPanelFragment) fr;
                marketFr.onRequestFailed(ID, STATUS);
            }
        } else {
            super.onRequestFailed(ID, STATUS);
        }
    }

    private void onNewsDataReady(ArrayList<NewsModel> data) {
        mNews = data;
        stopRefreshProcess();
        // The adapter gets the list that buildPatternList returns from the stories and the ad tag,
        // while mNews keeps the raw stories that item clicks look up.
        mAdapter.setDataList(GenericContentViewHelper.buildPatternList(data, buildAdTag()));
        mAdapter.notifyDataSetChanged();
    }

    public AnalyticsParametersModel buildAnalyticsModel() {
        if (!isActivityAttached()) return null;

        AnalyticsParametersModel analyticsParametersModel;
        Context context = getActivity().getApplicationContext();

        if (mAnalyticsParametersModel != null) {
            if (mAnalyticsParametersModel.getSiteSection().equals("Stock Details"))
                mAnalyticsParametersModel.setSubSection2("News");

            analyticsParametersModel = mAnalyticsParametersModel;
        } else if (mSiteSection != null) {
            analyticsParametersModel = new AnalyticsParametersModel(context);
            analyticsParametersModel.setSiteSection(mSiteSection);
            analyticsParametersModel.setSubSection("News");
        } else {
            analyticsParametersModel = new AnalyticsParametersModel(context);
            analyticsParametersModel.setSiteSection("News");
            analyticsParametersModel.setSubSection(mSubSection);
            analyticsParametersModel.setSubSection2(mSubSection2);
        }

        return analyticsParametersModel;
    }

    @Override
    public String buildAdTag() {
        return AdManager.getAdTag("News", getAdTagSection(), null);
    }

    @Override
    public void onAdapterClick(View v, Object obj) {
        if (isActivityAttached()) {
            NewsModel news = (NewsModel)obj;
            // Sharing needs both a URL and a headline; the teaser is passed as is. If either is
            // missing, an error toast is shown instead.
            if (v.getId() == R.id.btn_share) {
                String url = news.getUrl();
                String headLine = news.getHeadline();
                if (url != null && headLine != null) {
                    ActivityStarter.startSharingUrl(getBaseActivity(), headLine, news.getUrl(), news.getTeaser());
                } else {
                    Toast.makeText(v.getContext(), getString(R.string.str_sharing_error), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Finds the story by indexOf, which returns the first equal entry, or -1 when the
                // story is not in mNews.
                int index = mNews.indexOf(news);
                ActivityStarter.startNewsDetail(getActivity(), null, mNews, index, buildAnalyticsModel(), getAdTagSection() );
            }
        }
    }
}
