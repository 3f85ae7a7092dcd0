/*
 * Shows video categories as tabs over a ViewPager, loading the category list from the network when
 * the view is created and again on pull-to-refresh. onAttachLayout wires an empty adapter to the
 * pager and tab strip, and onRequestSuccess fills the adapter and then replays onPageSelected for
 * the page already showing. onPageSelected stores mPageIndex, and buildAnalyticsModel reads it to
 * name the sub-section, so page tracking needs the adapter to hold data first. A failed request
 * shows the pull-to-refresh layout.
 */
package ca.zenvazo.news.fragments.videos;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.pager.VideosPagerAdapter;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.views.tabstrip.SlidingTabStrip;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class VideosPagerFragment extends NavigableFragment implements ViewPager.OnPageChangeListener, IReqSuccess<ArrayList<CategoryModel>> {
    private final String TAG = VideosPagerFragment.class.getSimpleName();
    public SlidingTabStrip mTabBar;
    private ViewPager mViewPager;
    /**
     * Handle of the pending categories request, which is cancelled when it is replaced or when the
     * view is destroyed.
     */
    private Request mCategoriesRequest;
    private VideosPagerAdapter mAdapter;

    private LinearLayout mPullToRefreshLayout;
    /**
     * Selected tab position, used to pick the category from the adapter's list for analytics.
     */
    private int mPageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
    }

    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();
    }

    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        mViewPager = (ViewPager) findViewByID(view, R.id.pager);

        // Starts empty so the pager can be attached before any categories arrive.
        mAdapter = new VideosPagerAdapter(getFragmentManager(), inflater, new ArrayList<CategoryModel>());
        mViewPager.setAdapter(mAdapter);

        mTabBar = (SlidingTabStrip) findViewByID(view, R.id.tabs_sliding);
        boolean isTablet = Configuration.getInstance(inflater.getContext()).isTablet();
        if(isTablet){
            mTabBar.setShouldExpand(false);
        } else {
            mTabBar.setShouldExpand(true);
        }
        mTabBar.setPagerChangeListener(this);
        mTabBar.setViewPager(mViewPager, false);
        mPullToRefreshLayout = (LinearLayout) findViewByID(view, R.id.layout_pull_to_refresh);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        makeVideoCategoriesRequest(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mCategoriesRequest != null) {
            mCategoriesRequest.cancel();
            // Clearing the reference means a later makeVideoCategoriesRequest has no earlier
            // request to cancel.
            mCategoriesRequest = null;
        }
    }

    @Override
    protected int onGetPullableChildId() {
        return R.id.layout_pull_to_refresh;
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();
        makeVideoCategoriesRequest(true);
    }

    @Override
    public void onRequestSuccess(ERequest ID, ArrayList<CategoryModel> data) {
        // Responses that arrive after the activity is detached, or with no list, are ignored and
        // leave the current tabs as they are.
        if (isActivityAttached() && data != null) {
            stopRefreshProcess();
            mPullToRefreshLayout.setVisibility(View.GONE);
            mTabBar.setVisibility(View.VISIBLE);
            setProgressVisibility(ScreenFragment.ProgressVisibility.NONE, null);

            if("BNN".equalsIgnoreCase("BNN")){
                // If no category has content id -69, one titled "Latest Videos" with that id is
                // put at index 0 and becomes the first tab. For example, [News, Markets] becomes
                // [Latest Videos, News, Markets].
                boolean AllVideosExists = false;
                for(int i = 0; i < data.size();i++){
                    if(data.get(i).getContentId() == -69){
                        AllVideosExists = true;
                        break;
                    }
                }

                if(!AllVideosExists){
                    CategoryModel cat = new CategoryModel();
                    cat.setTitle("Latest Videos");
                    cat.setContentId(-69);
                    data.add(0, cat);
                }
            }

            // The data must be set before the posted onPageSelected runs, so that
            // buildAnalyticsModel finds a category at mPageIndex.
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
            //Loads current page in ViewPager
            getView().post(new Runnable() {
                @Override
                public void run() {
                    // Runs through post, after the current call returns, and reports the page
                    // already showing without waiting for the user to change tabs.
                    onPageSelected(mViewPager.getCurrentItem());
                }
            });
        }
    }

    @Override
    public void onRequestFailed(ERequest ID, ERequestStatus STATUS) {
        super.onRequestFailed(ID, STATUS);
        // Only the retry layout is shown here, and the tab bar keeps its current visibility.
        mPullToRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void makeVideoCategoriesRequest(boolean refresh) {
        if (isActivityAttached()) {
            // Cancelling first means the fragment tracks only one categories request. Nothing is
            // sent while the activity is detached.
            if (mCategoriesRequest != null) {
                mCategoriesRequest.cancel();
            }

            mCategoriesRequest = RequestBuilder.buildGetVideoCategoriesRequest(getActivity().getApplicationContext(), this, this, true, refresh);
        }
    }

    /**
     * Returns null when detached. Otherwise it reads the category at mPageIndex, so the adapter
     * list must not be empty.
     */
    public AnalyticsParametersModel buildAnalyticsModel() {
        if (!isActivityAttached()) {
            return null;
        }
        AnalyticsParametersModel parameters = new AnalyticsParametersModel(getActivity().getApplicationContext());
        parameters.setSiteSection("Videos");
        CategoryModel category = mAdapter.getData().get(mPageIndex);
        parameters.setSubSection(category.getTitle());
        return parameters;
    }

    @Override
    public String buildAdTag() {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Set first because buildAnalyticsModel reads it.
        this.mPageIndex = position;
        sendPageView(buildAnalyticsModel(), getActivity());
        // The fragment is null when the adapter has not yet registered one for this page, and then
        // no ad or interstitial is loaded.
        final VideosListFragment fr = (VideosListFragment)mAdapter.getRegisteredFragment(mViewPager.getCurrentItem());
        if(fr!= null) {
            fr.loadAd();
            loadInterstitial(fr);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
