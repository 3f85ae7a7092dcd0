/*
 * Shows recommended news, blog and video items in a horizontal list, and opens or shares an item
 * when it is tapped. When the view is created, makeRecommendedRequest starts a network request
 * with this fragment as its success callback. onRequestSuccess keeps in mRecommendedModels only
 * the items whose payload matches their type, and fills the adapter with a pattern list built from
 * the response. Taps reach onAdapterClick, which sends share-button taps to shareRecommendObject
 * and all other taps to onRecommendObjectClick. Pull-to-refresh repeats the request with cache
 * replacement, and onDestroyView cancels any request still pending.
 */
package ca.zenvazo.news.fragments.recommended;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.adapters.RecommendedTabletAdapter;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.models.zenvazo.RecommendedModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.GenericContentViewHelper;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the adapter's click listener and the request's success callback, so it passes
 * itself to the adapter and twice to RequestBuilder.
 */
public class RecommendedListTabletFragment extends NavigableFragment implements
        ViewTypeAdapter.OnClickViewTypeListener,
        IReqSuccess<ArrayList<RecommendedModel>> {

    private HListView mList;
    private RecommendedTabletAdapter mAdapter;
    /**
     * Holds the request still in flight. It is cancelled before a new request starts and when the
     * view is destroyed.
     */
    private Request mRecommendedRequest;
    /**
     * Stays null until the first successful response. It holds only items whose payload is present
     * for their type, and onRecommendObjectClick reads it to build the sibling list for a detail
     * screen.
     */
    private ArrayList<RecommendedModel> mRecommendedModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
    }

    /**
     * On Adapter Click for Recommended objects
     *
     * @param adapterView Recommended Object view
     * @param data        Recommended Object
     */
    @Override
    public void onAdapterClick(View adapterView, Object data) {
        // Clicks can arrive after the fragment has detached, and with no activity there is nothing
        // to start a screen from.
        if (!isActivityAttached()) {
            return;
        }

        RecommendedModel recommendedModel = (RecommendedModel) data;

        // The clicked view's id decides the action: only the share button shares, and any other
        // view in the row opens the item.
        final int id = adapterView.getId();
        if (id == R.id.btn_share) {
            shareRecommendObject(recommendedModel);
        } else {
            onRecommendObjectClick(recommendedModel);
        }
    }

    /**
     * Takes a list of RecommendedModels and filters the News items in it.
     *
     * @param recommendedModels the list of recommendations
     * @return a list of news objects in the list.
     */
    private ArrayList<NewsModel> getNewsItems(List<RecommendedModel> recommendedModels) {
        ArrayList<NewsModel> newsList = new ArrayList<NewsModel>();
        // Keeps the original order, so indices in the result match the display order among news
        // items.
        for (RecommendedModel item : recommendedModels) {
            if (item.getType() == RecommendedModel.Type.NEWS) {
                newsList.add(item.getNews());
            }
        }
        return newsList;
    }

    /**
     * Takes a list of RecommendedModels and filters the Blog items in it.
     *
     * @param recommendedModels the list of recommendations
     * @return a list of blog objects in the list
     */
    private ArrayList<BlogModel> getBlogsItems(List<RecommendedModel> recommendedModels) {
        ArrayList<BlogModel> blogList = new ArrayList<BlogModel>();
        for (RecommendedModel item : recommendedModels) {
            if (item.getType() == RecommendedModel.Type.BLOG) {
                blogList.add(item.getBlog());
            }
        }
        return blogList;
    }

    /**
     * On Item Click over Recommended Object
     *
     * @param recommendObject Object to redirect depending on its type (Video, Blog, News)
     */
    private void onRecommendObjectClick(RecommendedModel recommendObject) {
        if (!isActivityAttached()) {
            return;
        }

        int currentItemPosition = 0;
        final Activity activity = getActivity();

        ArrayList wrapper = new ArrayList();
        // Each type opens differently: news and blogs open a pager over every item of the same
        // type, while a video plays alone.
        switch (recommendObject.getType()) {
            case NEWS:
                if (mRecommendedModels != null && !mRecommendedModels.isEmpty()) {

                    ArrayList<NewsModel> newsItems = getNewsItems(mRecommendedModels);
                    if (!newsItems.isEmpty() && newsItems != null) {

                        // This lookup relies on NewsModel equality. Example: for [news A, video,
                        // news B], tapping B gives newsItems [A, B] and position 1.
                        currentItemPosition = newsItems.indexOf(recommendObject.getNews());
                        // If the tapped item is not found, the pager opens at the first item.
                        if (currentItemPosition == -1) currentItemPosition = 0;

                        /* Start activity news */
                        ActivityStarter.startNewsDetail(activity, null, newsItems,
                                currentItemPosition, buildAnalyticsModel(), getAdTagSection());
                    }
                }
                break;
            case BLOG:
                if (mRecommendedModels != null && !mRecommendedModels.isEmpty()) {

                    ArrayList<BlogModel> blogItems = getBlogsItems(mRecommendedModels);
                    if (!blogItems.isEmpty() && blogItems != null) {

                        currentItemPosition = blogItems.indexOf(recommendObject.getBlog());
                        if (currentItemPosition == -1) currentItemPosition = 0;

                        wrapper.add(recommendObject.getBlog());

                        /* Start activity blog*/
                        ActivityStarter.startBlogDetail(activity, null, blogItems,
                                currentItemPosition, buildAnalyticsModel(), getAdTagSection());

                    }
                }
                break;
            case VIDEO:
                // A video gets no sibling list. "Videos" is passed as its section label, along
                // with this fragment's ad tag.
                ActivityStarter.playAxisVideo(activity, recommendObject.getVideo(), "Videos", buildAdTag());
                break;
        }
    }

    /**
     * Calls the sharing url Activity for share this recommended object
     *
     * @param recommendObject Object to share depending on its type (News, Video)
     */
    private void shareRecommendObject(RecommendedModel recommendObject) {
        if (!isActivityAttached()) {
            return;
        }

        BaseBrandActivity activity = getBaseActivity();
        final Context context = activity.getApplicationContext();

        // There is no BLOG case, so tapping share on a blog item does nothing.
        switch (recommendObject.getType()) {
            case NEWS: {
                    final NewsModel newsModel = recommendObject.getNews();
                    if (newsModel != null) {

                        final String headline = newsModel.getHeadline();
                        final String image = newsModel.getImageUrl();
                        // A news share needs both a headline and an image URL; if either is null,
                        // a short error toast is shown instead of the share screen.
                        if (image == null || headline == null) {
                            Toast.makeText(context, context.getString(R.string.str_sharing_error),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            ActivityStarter.startSharingUrl(activity, newsModel.getHeadline(),
                                    newsModel.getUrl(), newsModel.getTeaser());
                        }
                    }
                }
                break;

            case VIDEO: {
                    final AxisVideoModel videoModel = recommendObject.getVideo();
                    if (videoModel != null) {

                        final String headLine = videoModel.getName();

                        if (headLine == null) {
                            Toast.makeText(context, getString(R.string.str_sharing_error),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // A video is shared with its name only, passing empty strings for the
                            // URL and the teaser.
                            ActivityStarter.startSharingUrl(activity, headLine, "", "");
                        }
                    }
                }
                break;
        }
    }


    @Override
    public View onAttachLayout(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle) {
        Context context = layoutInflater.getContext();

        View rootView = layoutInflater.inflate(R.layout.fragment_simple_horizontal_list, parent, false);
        View progressBarLayout = findViewByID(rootView, R.id.layout_item_loader);
        mList = (HListView) findViewByID(rootView, R.id.list);

        // The loader layout is the empty view, so it stays visible until the adapter has items.
        mList.setEmptyView(progressBarLayout);

        mAdapter = new RecommendedTabletAdapter(context);
        // The adapter sends its clicks back to onAdapterClick.
        mAdapter.setOnClickViewTypeListener(this);
        mList.setAdapter(mAdapter);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The first load passes false, so it may be answered from the cache.
        makeRecommendedRequest(false);
        sendPageView(buildAnalyticsModel(), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request lives only as long as this view. Clearing the field marks that no request is
        // pending, so the next makeRecommendedRequest has nothing to cancel.
        if (mRecommendedRequest != null) {
            mRecommendedRequest.cancel();
            mRecommendedRequest = null;
        }
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();
        makeRecommendedRequest(true);
    }

    public AnalyticsParametersModel buildAnalyticsModel() {
        // Returns null when detached, so callers such as sendPageView and the activity starters
        // can receive null.
        if (!isActivityAttached()) return null;

        AnalyticsParametersModel analyticsParameters = new AnalyticsParametersModel(
                getActivity().getApplicationContext());
        analyticsParameters.setSiteSection("Recommends");

        return analyticsParameters;
    }

    @Override
    public String buildAdTag() {
        // The ad tag is built from the section alone, with the other two arguments null.
        return AdManager.getAdTag(getAdTagSection(), null, null);
    }

    /**
     * Recommended request success
     *
     * @param reqID Recommended Request
     * @param data  Object Array list of Recommended Objects
     **/
    @Override
    public void onRequestSuccess(ERequest reqID, ArrayList<RecommendedModel> data) {

        if (!isActivityAttached()) {
            return;
        }

        // Stopping the refresh indicator first means it also stops on the null-data path below.
        stopRefreshProcess();

        // A null response is handled as a failure with status RESPONSE_NULL.
        if (data == null) {
            onRequestFailed(reqID, ERequestStatus.RESPONSE_NULL);
            return;
        }

        // A fresh list is built on every success, so a refresh replaces the old items rather than
        // appending to them.
        mRecommendedModels = new ArrayList<RecommendedModel>();
        for (int i = 0; i < data.size(); i++) {
            RecommendedModel.Type itemType = data.get(i).getType();
            // Items with a null type, or with a null payload for their type, are dropped. Example:
            // [NEWS with news, VIDEO with null video, BLOG with blog] keeps 2 items.
            if (itemType != null) {
                switch (data.get(i).getType()) {
                    case BLOG:
                        if (data.get(i).getBlog() != null) {
                            mRecommendedModels.add(data.get(i));
                        }
                        break;
                    case NEWS:
                        if (data.get(i).getNews() != null) {
                            mRecommendedModels.add(data.get(i));
                        }
                        break;
                    case VIDEO:
                        if (data.get(i).getVideo() != null) {
                            mRecommendedModels.add(data.get(i));
                        }
                        break;
                }
            }
        }

        stopRefreshProcess();
        // If nothing is left after filtering, a no-content message is shown and the adapter is not
        // updated.
        if (mRecommendedModels.size() == 0) {
            setProgressVisibility(ScreenFragment.ProgressVisibility.MESSAGE,
                    getString(R.string.str_no_content));
        } else {
            setProgressVisibility(ScreenFragment.ProgressVisibility.NONE, null);
            // The adapter rows come from GenericContentViewHelper.buildPatternList, given the
            // response list and the ad tag.
            mAdapter.setDataList(GenericContentViewHelper.buildPatternList(data, buildAdTag()));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes the Request to get the list of recommended objects
     */
    private void makeRecommendedRequest(boolean replaceCache) {
        final Activity activity = getActivity();
        // When the fragment is detached, no progress bar is shown and no request is made.
        if (isActivityAttached()) {
            setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);
            // Cancelling first keeps at most one request pending; a refresh during the first load
            // takes its place.
            if (mRecommendedRequest != null)
                mRecommendedRequest.cancel();

            // The initial load passes replaceCache false; pull-to-refresh passes true.
            mRecommendedRequest = RequestBuilder.buildGetBnnRecommendedRequest(
                    activity.getApplicationContext(), this,
                    this, true, replaceCache);
        }
    }
}
