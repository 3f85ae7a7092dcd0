/*
 * Shows a vertical list of news stories with a banner ad container as the list's first header row.
 * The stories come either from a list passed in the fragment arguments or from a network request
 * chosen by the associated navigation item's type. Only one request is held at a time in
 * mNewsRequest: starting a new one cancels the previous one, and it is cancelled again when the
 * view is destroyed or the fragment detaches. A successful response replaces mNews and the
 * adapter's data, which item taps then index into. Because onResume calls onRefreshStarted, every
 * resume after onViewCreated replaces the first request with a refresh request.
 */
package ca.zenvazo.news.fragments.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.NewsListAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.navigation.NewsNavModel;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.log.BMNewsLog;

import com.google.android.gms.ads.AdSize;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class NewsListFragment extends NavigableFragment
        implements AdapterView.OnItemClickListener, IReqSuccess<Object> {
    private static final String TAG = NewsListFragment.class.getSimpleName();

    private ListView mList;
    private NewsListAdapter mAdapter;
    private ViewGroup mAdLayout;

    private Request mNewsRequest;
    private ArrayList<NewsModel> mNews;

    //Manual Analytics Tracking
    private String mSiteSection;
    private String mSubSection;
    private String mSubSection2;
    private String mTitle;

    public NewsListFragment() {
        // default constructor - required
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
    }

    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();
        // The analytics model is read from the arguments only when a news list was also supplied;
        // otherwise it is left as the base class set it.
        mTitle = getStringArg("STRING_TITLE", null);
        ArrayList<Parcelable> parcelables = getParcelableArrayListArg(
                "LIST_MODEL_NEWS");

        if (parcelables != null) {
            mNews = new ArrayList<NewsModel>();

            for (int i = 0; i < parcelables.size(); i++) {
                // Every entry must be a NewsModel, or this cast throws ClassCastException.
                NewsModel news = (NewsModel) parcelables.get(i);
                mNews.add(news);
            }

            mAnalyticsParametersModel = (AnalyticsParametersModel) getParcelableArg("ANALYTICS_PARAMETER_MODEL");
        }
    }

    @Override
    public String getTitle() {
        return (mTitle != null)? mTitle : super.getTitle();
    }

    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_list, container, false);

        View progressBar = findViewByID(view, R.id.layout_item_loader);
        mList = (ListView) view.findViewById(R.id.list);
        // The progress bar stands in as the empty view, so it shows until the adapter holds rows.
        mList.setEmptyView(progressBar);
        mList.setOnItemClickListener(this);
        mAdapter = new NewsListAdapter(inflater.getContext());
        // The ad container is inflated without a parent so it can be added as a header row; it
        // takes list position 0.
        mAdLayout = (ViewGroup) inflater.inflate(R.layout.item_ad_container, null);
        // The header is added before setAdapter, because older Android ListView versions reject
        // addHeaderView after an adapter is set.
        mList.addHeaderView(mAdLayout);
        //Zero as Divider
        mList.setDividerHeight(0);
        mList.setAdapter(mAdapter);

        return  view;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        // A supplied news list takes priority and no request is made here, so mSubSection stays
        // null for the page view below.
        if (mNews != null) {
            mAdapter.setDataList(mNews);
            mAdapter.notifyDataSetChanged();
        } else if (mAssociatedNavItem != null && mAssociatedNavItem.getNavInfo() != null){

            ENavigationItem navItem = mAssociatedNavItem.getNavInfo();

            switch (navItem) {
                case NEWS_ALL:
                    createNewsAllRequest(false);
                    mSubSection = "All News";
                    break;
                case NEWS_TOP:
                    createTopStoriesRequest(false);
                    mSubSection = "Top Stories";
                    break;
                // Section items load with refresh set to true even on the first load, and
                // mAssociatedNavItem must be a NewsNavModel for this cast.
                case SEC_ITEM:
                    CategoryModel category = ((NewsNavModel) mAssociatedNavItem).getCategory();
                    createNewsByCategoryRequest(category, true);
                    break;
                case SHOW_ITEM:
                    // Uses only the show's first associated category; an empty category list makes
                    // get(0) throw.
                    createNewsByCategoryRequest(((ShowModel) getParcelableArg("MODEL_SHOW")).getAssociatedNewsCategories().get(0), false);
                    break;
            }
        }

        // Runs after the switch because buildAnalyticsModel reads the mSubSection value set there.
        sendPageView(buildAnalyticsModel(), getActivity());
        loadAdForLayout(mAdLayout, buildAdTag(), null, new AdSize[]{AdManager.BANNER});
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Cancelling here stops a response from being delivered to a fragment whose list view no
        // longer exists.
        if (mNewsRequest != null){
            mNewsRequest.cancel();
            mNewsRequest = null;
        }
    }

    @Override
    protected int onGetPullableChildId() {
        // Pull-to-refresh is wired to the list wrapper only when a navigation item exists;
        // otherwise -1 is returned.
        return (mAssociatedNavItem != null)? R.id.layout_list_wrapper : -1;
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();

        // Mirrors the switch in onViewCreated, but both list types pass refresh as true, and
        // nothing runs when no navigation item is set.
        if (mAssociatedNavItem != null && mAssociatedNavItem.getNavInfo() != null) {

            switch (mAssociatedNavItem.getNavInfo()) {
                case NEWS_ALL:
                    createNewsAllRequest(true);
                    break;
                case NEWS_TOP:
                    createTopStoriesRequest(true);
                    break;

                case SEC_ITEM:
                    CategoryModel category = ((NewsNavModel) mAssociatedNavItem).getCategory();
                    createNewsByCategoryRequest(category, true);
                    break;
                case SHOW_ITEM:
                    createNewsByCategoryRequest(((ShowModel) getParcelableArg("MODEL_SHOW")).getAssociatedNewsCategories().get(0), true);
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
    private void createTopStoriesRequest(boolean refresh){
        Activity activity = getActivity();

        // The request is skipped when there is no activity or it is finishing, because building
        // the request needs the application context.
        if (activity != null && !activity.isFinishing()) {
            setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);

            // Cancels the request in flight so that only the newest response can update the list.
            if (mNewsRequest != null) {
                mNewsRequest.cancel();
            }

            mNewsRequest = RequestBuilder.buildGetTopStoriesRequest(
                    activity.getApplicationContext(), this, this, true, refresh);
        }
    }

    private void createNewsByCategoryRequest(CategoryModel category, boolean refresh) {
        Activity activity = getActivity();

        if (activity != null && !activity.isFinishing()) {
            setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);

            if (mNewsRequest != null) {
                mNewsRequest.cancel();
            }

            // The category title is URL-encoded before being sent, e.g. "Oil & Gas" becomes
            // "Oil+%26+Gas"; if encoding throws, the raw title is sent.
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

    private void createNewsAllRequest(boolean refresh){
        Activity activity = getActivity();

        if (isActivityAttached()) {
            setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);

            if (mNewsRequest != null) {
                mNewsRequest.cancel();
            }

            mNewsRequest = RequestBuilder.buildGetNewsAllRequest(
                    activity.getApplicationContext(), this, this, true, refresh);
        }
    }

    //LISTENERS
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps on the ad header are ignored. Other positions are shifted by the header count, e.g.
        // with one header, position 3 opens mNews index 2.
        if (position >= mList.getHeaderViewsCount()) {
            Context context = view.getContext();
            if (mAdapter != null && context != null) {
                // Passes the whole mNews list together with the index, so mNews must match what
                // the adapter shows.
                ActivityStarter.startNewsDetail(getActivity(), null, mNews, position - mList.getHeaderViewsCount(), buildAnalyticsModel(), getAdTagSection());
            }
        }
    }

    @Override
    public void onRequestSuccess(ERequest ID, Object data) {
        if (isActivityAttached()) {
            // Ends the refresh indicator for any successful request ID, but only REQ_BM_NEWS data
            // is cast to a news list and shown.
            stopRefreshProcess();
            if (isActivityAttached() && ID == ERequest.REQ_BM_NEWS) {
                onNewsDataReady((ArrayList<NewsModel>) data);
            }
        }
    }

    private void onNewsDataReady(ArrayList<NewsModel> newsModels) {
        // mNews is replaced together with the adapter data so that click indexes stay aligned with
        // the rows.
        mNews = newsModels;
        mAdapter.setDataList(newsModels);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns null when no activity is attached. Otherwise the precedence is: a model from the
     * arguments, then mSiteSection with the sub-section "News", then the "News" site section with
     * mSubSection and mSubSection2.
     */
    public AnalyticsParametersModel buildAnalyticsModel() {
        if (!isActivityAttached()) return null;

        AnalyticsParametersModel analyticsParametersModel;
        Context context = getActivity().getApplicationContext();

        if (mAnalyticsParametersModel != null) {
            // For "Stock Details" the argument model is changed in place, so the same instance
            // carries sub-section 2 "News" on later calls.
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
    public void onResume() {
        super.onResume();

        // Reloads the current navigation item each time the fragment resumes.
        onRefreshStarted();
    }
}
