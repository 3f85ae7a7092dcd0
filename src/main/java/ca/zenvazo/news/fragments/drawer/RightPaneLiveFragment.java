/*
 * Shows a list of live videos in the right pane. onAttachLayout attaches an empty LiveTvAdapter
 * and starts the live-video request, whose success listener fills the adapter. A refresh cancels
 * any pending request and starts a new one, and onDestroy cancels it. Tapping a row starts
 * playback, and while resumed the fragment listens for authentication changes and redraws the list
 * on each one.
 */
package ca.zenvazo.news.fragments.drawer;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.WebAuthDialog;
import ca.zenvazo.news.adapters.widgets.LiveTvAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.requestors.zenvazo.video.ZenvaZoVideosRequest;
import ca.zenvazo.news.util.ActivityStarter;

import java.util.ArrayList;
import java.util.List;

public class RightPaneLiveFragment extends ScreenFragment implements AdapterView.OnItemClickListener, WebAuthDialog.AuthenticationListener{
    private ListView mVideosList;
    // Videos
    private ZenvaZoVideosRequest mZenvaZoVideosRequest;
    private LiveTvAdapter mAdapter;
    /**
     * Read from the arguments; when present its title and ad tag are used for playback instead of
     * the defaults.
     */
    private CategoryModel mCategory;
    private String mSectionTitle;
    private AxisVideoModel mAxisVideo;
    private ArrayList<AxisVideoModel> mAxisVideos;

    @Override
    public void onDestroy() {
        // Cancelled before super so no response arrives after the fragment is destroyed.
        if (mZenvaZoVideosRequest != null) {
            mZenvaZoVideosRequest.cancel();
            mZenvaZoVideosRequest = null;
        }
        super.onDestroy();
    }

    @Override
    protected int onGetPullableChildId() {
        return 0;
    }

    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_right_pane_live, container, false);
        mVideosList = (ListView) rootView.findViewById(R.id.live_list_view);

        mZenvaZoVideosRequest = RequestBuilder.buildGetLiveVideoRequest(getActivity(), ERequest.REQ_AXIS_VIDEO, liveVideosSuccessListener, this, true, false);

        mVideosList.setOnItemClickListener(this);
        mAdapter = new LiveTvAdapter(getActivity());
        mVideosList.setAdapter(mAdapter);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        AuthenticationManager.getInstance().addAuthenticationListener(this);
        // Redraws at once so rows reflect any authentication change made while the fragment was
        // paused.
        onAuthenticationUpdated(WebAuthDialog.AuthenticationListener.AuthenticationAction.UNKNOWN);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed on pause so the manager does not notify a paused fragment.
        AuthenticationManager.getInstance().removeAuthenticationListener(this);
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();
        // Cancels the pending request first so only the newest response fills the list.
        if (mZenvaZoVideosRequest != null) {
            mZenvaZoVideosRequest.cancel();
        }
        mZenvaZoVideosRequest = RequestBuilder.buildGetLiveVideoRequest(getActivity(), ERequest.REQ_AXIS_VIDEO, liveVideosSuccessListener, this, true, false);
    }

    private IReqSuccess<List<AxisVideoModel>> liveVideosSuccessListener = new IReqSuccess<List<AxisVideoModel>>() {
        @Override
        public void onRequestSuccess(ERequest ID, List<AxisVideoModel> data) {
            // Responses that arrive while detached are dropped.
            if (!isActivityAttached()) {
                return;
            }
            // Stopped before the null check, so a null result still ends the refresh indicator.
            stopRefreshProcess();
            // Null data keeps the rows already shown.
            if (data != null) {
                mAdapter.setDataList(data);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public String getTitle() {
        return "Live TV";
    }

    @Override
    public String buildAdTag() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position counts header views; with one header, position 3 is adapter item 2.
        mAxisVideo = (AxisVideoModel) mAdapter.getItem(position - mVideosList.getHeaderViewsCount());
        String subject;
        // Without a category the subject is "Live TV" and the ad tag is built from "Videos".
        if(mCategory != null){
            subject = mCategory.getTitle();
        } else{
            subject = getTitle();
        }
        String adTag;
        if(mCategory != null){
            adTag = AdManager.getAdTag(mCategory.getAdTag(), null,null);
        } else {
            adTag = AdManager.getAdTag("Videos", null,null);
        }
        ActivityStarter.playAxisVideo(getActivity(), mAxisVideo, subject, adTag);
    }

    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();
        mCategory = (CategoryModel) getParcelableArg("KEY_MODEL_CATEGORY");
        mSectionTitle = getStringArg("STRING_TITLE", null);
        // Each Parcelable is cast to AxisVideoModel one by one; a missing list leaves mAxisVideos
        // null.
        ArrayList<Parcelable> parcelables = getParcelableArrayListArg("LIST_MODEL_VIDEO");
        if(parcelables != null) {
            mAxisVideos = new ArrayList<AxisVideoModel>();
            for (int i = 0; i < parcelables.size(); i++) {
                AxisVideoModel video = (AxisVideoModel) parcelables.get(i);
                mAxisVideos.add(video);
            }
        }
    }

    @Override
    public void onAuthenticationUpdated(WebAuthDialog.AuthenticationListener.AuthenticationAction action) {
        // The adapter is null until onAttachLayout has run.
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }
}
