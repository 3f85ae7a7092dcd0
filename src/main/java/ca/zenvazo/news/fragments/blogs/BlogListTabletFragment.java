/*
 * Shows blogs in a horizontal tablet list, always fetched with a blogs-all request and laid out
 * through GenericContentViewHelper.buildPatternList, which also receives the ad tag. Each new
 * request cancels the pending one, so only the last request started stays active. Clicks on an
 * item's share button share that blog's URL, headline and teaser. Other clicks go to a shared
 * helper together with the raw blog list kept from the last response.
 */
package ca.zenvazo.news.fragments.blogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BrandDrawerActivity;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.adapters.blogs.BlogListTabletAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.GenericContentViewHelper;
import ca.zenvazo.news.util.Util;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

public class BlogListTabletFragment extends NavigableFragment implements ViewTypeAdapter.OnClickViewTypeListener, IReqSuccess<ArrayList<BlogModel>> {

    private BlogListTabletAdapter mAdapter;
    private Request mBlogsRequest;
    private HListView mList;
    private ArrayList<BlogModel> mBlogModels;

    /**
     * Sub-section values passed into the analytics model built for page views and item clicks.
     */
    private String mSubSection;
    private String mSubSection2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
    }

    @Override
    public void onAdapterClick(View v, Object object) {
        if (!isActivityAttached())
            return;
        // Sharing needs both a URL and a headline; if either is null a toast reports the error
        // instead.
        BlogModel blog = (BlogModel) object;
        // If is a shared button
        if (v.getId() == R.id.btn_share) {
            String contentUrl = blog.getURL();
            String title = blog.getHeadline();
            if (contentUrl != null && title != null) {
                ActivityStarter.startSharingUrl(getBaseActivity(), title, blog
                        .getURL(), blog.getTeaser());
            } else {
                Toast.makeText(v.getContext(), getString(R.string.str_sharing_error), Toast
                        .LENGTH_SHORT).show();
            }
        } else {
            // Non-share clicks pass the raw blog list, not the adapter's pattern list, together
            // with the clicked view and blog.
            Util.onAdapterClickInBlogLisTablet((BrandDrawerActivity) getActivity(), mBlogModels, v, blog
                    , buildAnalyticsModel(), getAdTagSection());
        }
    }

    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        View view = inflater.inflate(R.layout.fragment_simple_horizontal_list, container, false);
        View loaderView = findViewByID(view, R.id.layout_item_loader);
        mList = (HListView) findViewByID(view, R.id.list);
        mList.setEmptyView(loaderView);

        mAdapter = new BlogListTabletAdapter(context);
        // The adapter reports item and button clicks back through onAdapterClick.
        mAdapter.setOnClickViewTypeListener(this);
        mList.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createBlogsRollRequest(false);
        startBlogsRequest();
        sendPageView(buildAnalyticsModel(), getActivity());
    }

    private void startBlogsRequest() {
        // The analytics sub-section is set before the request is made.
        mSubSection = "Blog Rolls";
        createBlogsRollRequest(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBlogsRequest != null) {
            mBlogsRequest.cancel();
            mBlogsRequest = null;
        }
    }

    @Override
    protected int onGetPullableChildId() {
        // Returns -1, the value the phone list also uses when it has no navigation item.
        return -1;
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();
        // Unlike the phone list, a refresh here does not skip the cache.
        createBlogsRollRequest(false);
    }

    public AnalyticsParametersModel buildAnalyticsModel() {
        // Returns null while detached, because the model is built from the activity's application
        // context.
        if (!isActivityAttached()) {
            return null;
        }
        AnalyticsParametersModel analyticsParametersModel = new AnalyticsParametersModel(getActivity()
                .getApplicationContext());
        analyticsParametersModel.setSiteSection("Columns");
        analyticsParametersModel.setSubSection(mSubSection);
        analyticsParametersModel.setSubSection2(mSubSection2);
        return analyticsParametersModel;
    }

    @Override
    public String buildAdTag() {
        return AdManager.getAdTag(getAdTagSection(), null, null);
    }


    @Override
    public void onRequestSuccess(ERequest ID, ArrayList<BlogModel> data) {
        if (!isActivityAttached())
            return;
        // The refresh stops before the null check, so the indicator also ends when the response is
        // routed to failure.
        stopRefreshProcess();
        if (data == null) {
            // A null response is handled as a failed request with status RESPONSE_NULL.
            onRequestFailed(ID, ERequestStatus.RESPONSE_NULL);
            return;
        }
        mBlogModels = data;
        stopRefreshProcess();
        // An empty response shows the no-content message and leaves the adapter's earlier data as
        // it was.
        if (mBlogModels.size() == 0) {
            setProgressVisibility(ProgressVisibility.MESSAGE, getString(R.string.str_no_content));
        } else {
            setProgressVisibility(ProgressVisibility.NONE, null);
            // The adapter gets a pattern list built from the data and the ad tag, while
            // mBlogModels keeps the raw list for click handling.
            mAdapter.setDataList(GenericContentViewHelper.buildPatternList(data, buildAdTag()));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Create blogs roll request, this is the request which contains all blogs
     */
    private void createBlogsRollRequest(boolean skipCache) {
        // The activity is read before the attach check but used only after that check passes.
        Activity activity = getActivity();
        if (!isActivityAttached())
            return;
        setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);
        if (mBlogsRequest != null)
            mBlogsRequest.cancel();
        // Cancelling first keeps a single outstanding request whose callback lands in
        // onRequestSuccess.
        mBlogsRequest = RequestBuilder.buildGetBlogsAllRequest(activity.getApplicationContext(), this, this, true, skipCache);
    }
}
