/*
 * Shows a pull-to-refresh list of recommended news, blog and video items, with a banner ad at the
 * top. The list gets an ad container and a spacer as headers above the adapter rows, and the
 * loader serves as its empty view. Once the view exists, the recommendations request is fired and
 * the ad is loaded. onRequestSuccess keeps only items whose payload matches their type, feeds them
 * to the adapter, and reports a failure when nothing survives. A tap subtracts the header count to
 * find its item, then opens news or blog detail or plays the video.
 */
package ca.zenvazo.news.fragments.recommended;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.RecommendedListAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.RecommendedModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

public class RecommendedListFragment extends NavigableFragment
        implements AdapterView.OnItemClickListener, IReqSuccess<ArrayList<RecommendedModel>> {

    private ViewGroup mAdLayout;

    private ListView mList;
    private RecommendedListAdapter mAdapter;
    /**
     * The filtered items. Their indices line up with adapter rows once the header count is
     * subtracted.
     */
    private ArrayList<RecommendedModel> mRecommendedModels;
    /**
     * At most one request is kept. A new request cancels the previous one, and destroying the view
     * cancels it as well.
     */
    private Request mRecommendedRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
    }

    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_simple_list, container, false);

        View loader = findViewByID(root, R.id.layout_item_loader);
        Context c = inflater.getContext();

        // Spacer header whose height is default_item_10_pad, separating the ad from the first row.
        View dummyRow = new View(inflater.getContext());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getActivity().getResources().getDimensionPixelSize(R.dimen.default_item_10_pad));
        dummyRow.setLayoutParams(params);

        mList = (ListView) findViewByID(root, R.id.list);
        // The loader stays visible while the adapter has no rows.
        mList.setEmptyView(loader);
        mList.setOnItemClickListener(this);
        mAdapter = new RecommendedListAdapter(c);
        mAdLayout = (ViewGroup) inflater.inflate(R.layout.item_ad_container, null);
        // Headers are added in order, ad first and then spacer, so getHeaderViewsCount is 2.
        mList.addHeaderView(mAdLayout);
        mList.addHeaderView(dummyRow);
        mList.setDividerHeight(0);
        mList.setAdapter(mAdapter);
        sendPageView(buildAnalyticsModel(), c);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load does not force a refresh; only a pull does.
        makeRecommendedRequest(false);
        loadAdForLayout(mAdLayout, buildAdTag(), null, new AdSize[]{AdManager.BANNER});
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling here stops a late response from reaching views that no longer exist.
        if (mRecommendedRequest != null) {
            mRecommendedRequest.cancel();
            mRecommendedRequest = null;
        }
    }

    @Override
    protected int onGetPullableChildId() {
        return R.id.layout_list_wrapper;
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();
        makeRecommendedRequest(true);
    }

    public AnalyticsParametersModel buildAnalyticsModel() {
        AnalyticsParametersModel model = null;
        // Returns null when the fragment is detached, and ActivityStarter and sendPageView then
        // receive null.
        if (isActivityAttached()) {
            model = new AnalyticsParametersModel(getActivity().getApplicationContext());
            model.setSiteSection("Recommends");
        }
        return model;
    }

    @Override
    public String buildAdTag() {
        return AdManager.getAdTag(getAdTagSection(), null, null);
    }

    @Override
    public void onRequestSuccess(ERequest request, ArrayList<RecommendedModel> data) {
        // Results that arrive after detachment are ignored, refresh state included.
        if (isActivityAttached()) {
            stopRefreshProcess();
            // A null body is handled as the RESPONSE_NULL failure.
            if (data == null) {
                onRequestFailed(request, ERequestStatus.RESPONSE_NULL);
            } else {
                // Rebuilt on every response, so a refresh replaces the previous items rather than
                // appending to them.
                mRecommendedModels = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    RecommendedModel.Type type = data.get(i).getType();
                    // An item is kept only when its type is set and its matching payload is
                    // non-null. For five items, one with a null type and one VIDEO without a
                    // video, three are kept.
                    if (type != null) {
                        switch (type) {
                            case NEWS:
                                if (data.get(i).getNews() != null) {
                                    mRecommendedModels.add(data.get(i));
                                }
                                break;
                            case BLOG:
                                if (data.get(i).getBlog() != null) {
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

                mAdapter.setDataList(mRecommendedModels);
                mAdapter.notifyDataSetChanged();
                // A response whose items are all dropped is reported as a failure, just as a null
                // one is.
                if (mRecommendedModels == null || mRecommendedModels.size() == 0) {
                    onRequestFailed(request, ERequestStatus.RESPONSE_NULL);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps on the ad or spacer rows are ignored. With two headers, position 2 maps to index 0.
        if (position < mList.getHeaderViewsCount()) {
            return;
        }

        Context c = view.getContext();
        if (mAdapter != null && c != null) {
            //Gets the fixed position index because we have headers in the list.
            int index = position - mList.getHeaderViewsCount();
            RecommendedModel recommendedModel = mRecommendedModels.get(index);
            // Detail screens take a list and a start index, so the single item is wrapped and
            // opened at index 0.
            ArrayList list = new ArrayList<>();

            switch (recommendedModel.getType()) {
                case NEWS:
                    list.add(recommendedModel.getNews());
                    ActivityStarter.startNewsDetail(getActivity(), null, list, 0, buildAnalyticsModel(), "Recommends");
                    break;
                case BLOG:
                    list.add(recommendedModel.getBlog());
                    ActivityStarter.startBlogDetail(getActivity(), null, list, 0, buildAnalyticsModel(), "Recommends");
                    break;
                case VIDEO:
                    // Video plays directly, carrying this screen's ad tag.
                    ActivityStarter.playAxisVideo(getActivity(), recommendedModel.getVideo(), "Recommends", buildAdTag());
                    break;
            }
        }
    }

    private void makeRecommendedRequest(boolean forceRefresh) {
        Activity activity = getActivity();
        if (isActivityAttached()) {
            // The progress bar is shown and any earlier request is cancelled before the new one is
            // built, so only the latest response fills the list.
            setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);
            if (mRecommendedRequest != null) {
                mRecommendedRequest.cancel();
            }
            // The fragment is passed as both callback arguments; the two booleans are a fixed true
            // and the caller's force-refresh flag.
            mRecommendedRequest = RequestBuilder.buildGetBnnRecommendedRequest(activity.getApplicationContext(), this, this, true, forceRefresh);
        }
    }
}
