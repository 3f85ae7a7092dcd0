/*
 * Shows every show as a horizontally scrolling poster list. onAttachLayout builds the list and its
 * adapter and sends a page view, onViewCreated then starts the all-shows request, and
 * pull-to-refresh repeats that request with the refresh flag set. The reply arrives through
 * onRequestSuccess, which stores it in mShows and hands it to the adapter. onItemClick reads
 * positions back from that same list to open a show's detail screen. onDestroyView cancels any
 * outstanding requests so that no reply is tied to a discarded view.
 */
package ca.zenvazo.news.fragments.shows;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.shows.ShowPosterListTabletAdapter;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.views.InterceptableTouchEventHListView;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.ArrayList;

public class ShowsByPostersFragment extends NavigableFragment implements IReqSuccess, AdapterView.OnItemClickListener {

    /**
     * Created in onAttachLayout. onRequestSuccess uses it without a null check, which works
     * because the request is only started from onViewCreated or a refresh, both after the layout
     * exists.
     */
    private ShowPosterListTabletAdapter mAdapter;
    /**
     * Null until the first REQ_ALL_SHOWS reply arrives, which is why onItemClick checks it before
     * indexing.
     */
    private ArrayList<ShowModel> mShows;
    private Request mShowsRequest;
    private Request mMediasRequest;

    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_simple_horizontal_list, container, false);
        final View pnlLoader = findViewByID(rootView, R.id.layout_item_loader);
        final Context context = inflater.getContext();

        final InterceptableTouchEventHListView lstMedia = (InterceptableTouchEventHListView) findViewByID(rootView, R.id.list);
        // While the adapter is empty, the loader panel stands in for the list, so the loader stays
        // visible until the first reply fills it.
        lstMedia.setEmptyView(pnlLoader);

        lstMedia.setOnItemClickListener(this);

        mAdapter = new ShowPosterListTabletAdapter(context);
        lstMedia.setAdapter(mAdapter);

        // buildAnalyticsModel returns null when no activity is attached, so sendPageView can
        // receive null here.
        sendPageView(buildAnalyticsModel(), context);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Execute the Shows Request
        makeShowsRequest(false);
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @Override
    protected void onRefreshStarted() {
        // Re-execute the Shows Request as a Pull-To-Refresh Request
        makeShowsRequest(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancel the Show Request if it hasn't executed yet
        if (mShowsRequest != null) {
            mShowsRequest.cancel();
            mShowsRequest = null;
        }

        // Cancel the Medias Request if it hasn't executed yet
        if (mMediasRequest != null) {
            mMediasRequest.cancel();
            mMediasRequest = null;
        }
    }

    /**
     * Returns null when the fragment is detached, and otherwise a model tagged with the Shows site
     * section.
     */
    public AnalyticsParametersModel buildAnalyticsModel() {
        AnalyticsParametersModel analyticsParametersModel = null;

        if (isActivityAttached()) {
            analyticsParametersModel = new AnalyticsParametersModel(getActivity().getApplicationContext());
            analyticsParametersModel.setSiteSection("Shows");
        }
        return analyticsParametersModel;
    }

    @Override
    public String buildAdTag() {
        return null;
    }

    // IReqSuccess Implementation
    @Override
    public void onRequestSuccess(ERequest ID, Object data) {
        // A reply that lands after the fragment has lost its activity is dropped. Only
        // REQ_ALL_SHOWS is handled, and any other ID passes through the switch with no effect.
        if (isActivityAttached()) {
            switch (ID) {
                case REQ_ALL_SHOWS:
                    mShows = (ArrayList<ShowModel>) data;
                    mAdapter.setDataList(mShows);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    // OnItemClickListener Implementation
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        // Check if the activity is currently attached and that the show list request was
        // completed
        if (isActivityAttached() && mShows != null) {

            // Open the details of the selected show
            ActivityStarter.startShowsDetail(getActivity(), mShows.get(position), mShows.get(position).getTitle());
        }
    }

    private void makeShowsRequest(final boolean isRefresh) {
        final Activity activity = getActivity();
        if (isActivityAttached()) {
            setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);

            // Only one shows request is tracked at a time. A pending one is cancelled before its
            // reference is replaced, so a refresh during the first load leaves just the newer
            // request.
            if (mShowsRequest != null) {
                mShowsRequest.cancel();
            }
            // isRefresh is forwarded unchanged: false from onViewCreated and true from
            // onRefreshStarted. This fragment receives the reply.
            mShowsRequest = RequestBuilder.buildGetShowsAllRequest(activity.getApplicationContext(), this, this, true, isRefresh);
        }
    }
}
