/*
 * Shows blogs in a vertical list, using a list passed in the arguments or, when none was passed,
 * fetching one with a network request whose success callback fills the adapter. An ad container
 * and a top spacer sit above the rows as headers, and a spacer sits below them as a footer, so
 * click positions are shifted by the header count before indexing the blog list. Pull-to-refresh
 * and each resume after the first re-run the request with the cache skipped, but the resume
 * refresh happens only for fetched lists, marked by mSubSection being set. Analytics and ad tags
 * come from the passed analytics model or from fixed section names.
 */
package ca.zenvazo.news.fragments.blogs;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.blogs.BlogsListAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

/**
 * Displays the full list of blogs
 * <p/>
 */
public class BlogListFragment extends NavigableFragment implements AdapterView.OnItemClickListener, IReqSuccess<ArrayList<BlogModel>> {

    private String mTitle;
    private ArrayList<BlogModel> mBlogs;
    private BlogsListAdapter mAdapter;

    private ListView mList;
    private ViewGroup mAdLayout;
    private Request mBlogsRequest;
    /**
     * Set only on the fetch path; it is both the analytics sub-section and the flag that lets
     * onResume refresh a fetched list.
     */
    private String mSubSection;
    /**
     * Stays false through the first onResume, so a request just started in onViewCreated is not
     * restarted at once.
     */
    private boolean mResumedOnce;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
    }

    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();
        // A title argument takes priority; the navigation item's title is used only when no title
        // argument was given.
        mTitle = getStringArg("STRING_TITLE", null);
        if (mTitle == null && mAssociatedNavItem != null && mAssociatedNavItem.mNavInfo != null) {
            mTitle = mAssociatedNavItem.getTitle(getActivity().getApplicationContext());
        }
        // unpack the Array of parcelable
        ArrayList<Parcelable> parcelable = getParcelableArrayListArg("LIST_MODEL_BLOG");
        // Without a list argument mBlogs stays null, which sends onViewCreated down the fetch
        // path; the analytics model argument is read only when a list was passed.
        if (parcelable != null) {
            mBlogs = new ArrayList<BlogModel>();
            for (int i = 0; i < parcelable.size(); i++) {
                BlogModel mProgram = (BlogModel) parcelable.get(i);
                mBlogs.add(mProgram);
            }
            mAnalyticsParametersModel = (AnalyticsParametersModel) getParcelableArg("ANALYTICS_PARAMETER_MODEL");
        }
    }

    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        View view = inflater.inflate(R.layout.fragment_simple_list, container, false);
        View loaderView = findViewByID(view, R.id.layout_item_loader);
        mList = (ListView) view.findViewById(R.id.list);
        mList.setEmptyView(loaderView);
        mList.setOnItemClickListener(this);
        mAdapter = new BlogsListAdapter(context);
        // Adds an extra space at the end of the list.
        View mExtraSpace = new View(context);
        mExtraSpace.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.default_item_5_pad)));
        // Adds an extra space at the beginning of the list.
        View mPaddingTop = new View(context);
        mPaddingTop.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.default_item_5_pad)));

        // Headers and footer are added before setAdapter, and the ad container goes first, so the
        // list has two header positions ahead of the first blog.
        mAdLayout = (ViewGroup) inflater.inflate(R.layout.item_ad_container, null);
        mList.addHeaderView(mAdLayout);
        mList.addHeaderView(mPaddingTop);
        mList.addFooterView(mExtraSpace);
        mList.setDividerHeight(0);

        mList.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mBlogs != null) {
            mAdapter.setDataList(mBlogs);
            mAdapter.notifyDataSetChanged();
        } else {
            // Setting mSubSection here marks the list as fetched, which is what later enables the
            // refresh in onResume.
            mSubSection = "Blog Rolls";
            createBlogsAllRequest(false);
        }
        // The ad loads with a null listener, so this fragment takes no action on ad events.
        loadAdForLayout(mAdLayout, buildAdTag(), null, new AdSize[]{AdManager.BANNER});
        sendPageView(buildAnalyticsModel(), getActivity());
    }

    @Override
    protected int onGetPullableChildId() {
        // Pull-to-refresh gets a child view only when the fragment belongs to a navigation item;
        // -1 is returned otherwise.
        return mAssociatedNavItem != null ? R.id.layout_list_wrapper : -1;
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();
        // A manual refresh always skips the cache.
        createBlogsAllRequest(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending fetch together with the views it would fill.
        if (mBlogsRequest != null) {
            mBlogsRequest.cancel();
            mBlogsRequest = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With two headers and five blogs, positions 2 to 6 are blog rows and position 4 opens
        // index 2; positions 0 and 1 (ad, spacer) and 7 (footer) do nothing.
        if (position >= mList.getHeaderViewsCount()
                && position < mList.getHeaderViewsCount() + mAdapter.getCount()) {
            Context context = view.getContext();
            if (mAdapter != null && context != null) {
                // The whole list and the clicked index are passed on, so the detail screen gets
                // all the blogs along with the one selected.
                ActivityStarter.startBlogDetail(getActivity(), null, mBlogs, position - mList
                        .getHeaderViewsCount(), buildAnalyticsModel(), getAdTagSection());
            }
        }
    }

    private void createBlogsAllRequest(boolean skipCache) {
        if (!isActivityAttached())
            return;
        Context context = getActivity().getApplicationContext();
        setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);
        // The previous request is cancelled before being replaced, so only the newest fetch stays
        // active.
        if (mBlogsRequest != null)
            mBlogsRequest.cancel();
        mBlogsRequest = RequestBuilder.buildGetBlogsAllRequest(context, this, this, true, skipCache);
    }

    @Override
    public void onRequestSuccess(ERequest ID, ArrayList<BlogModel> data) {
        // When the activity is detached the response is dropped, and the refresh and progress
        // indicators are left as they are.
        if (!isActivityAttached())
            return;
        stopRefreshProcess();
        setProgressVisibility(ProgressVisibility.NONE, null);
        // mBlogs is swapped for the new data so that click indexing uses the same list the adapter
        // shows.
        mBlogs = data;
        mAdapter.setDataList(mBlogs);
        mAdapter.notifyDataSetChanged();
    }

    public AnalyticsParametersModel buildAnalyticsModel() {
        AnalyticsParametersModel analyticsParametersModel = null;
        if (mAnalyticsParametersModel != null) {
            // A passed-in model is changed in place: for the "Stock Details" section its second
            // sub-section becomes "Columns".
            if (mAnalyticsParametersModel.getSiteSection().equals("Stock Details")) {
                mAnalyticsParametersModel.setSubSection2("Columns");
            }
            analyticsParametersModel = mAnalyticsParametersModel;
        } else {
            // Without a passed model a fresh one is built with section "Columns" and the current
            // mSubSection.
            analyticsParametersModel = new AnalyticsParametersModel(getActivity());
            analyticsParametersModel.setSiteSection("Columns");
            analyticsParametersModel.setSubSection(mSubSection);
        }
        return analyticsParametersModel;
    }

    @Override
    public String buildAdTag() {
        return AdManager.getAdTag("Columns", getAdTagSection(), null);
    }

    @Override
    public String getTitle() {
        // Falls back to the drawer's blogs title when neither an argument nor a navigation item
        // supplied one.
        String title = getString(R.string.title_drawer_blogs);
        if (mTitle != null) {
            title = mTitle;
        }
        return title;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes refresh a list fetched here with skipCache true.
        if (mResumedOnce && mSubSection != null) {
            onRefreshStarted();
        }
        mResumedOnce = true;
    }
}
