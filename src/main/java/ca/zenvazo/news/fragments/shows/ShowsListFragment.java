/*
 * Shows one show's videos, filtered by the video type chosen through INT_VIDEO_TYPE, beneath a
 * banner ad header. onViewCreated and pull-to-refresh start the video request for the show from
 * MODEL_SHOW. onRequestSuccess filters the reply and either fills the adapter or shows a
 * no-content message. Tapping a video opens a gallery when its playlist has more than one entry,
 * and otherwise plays it directly. The ad loads either at layout time or later through
 * setShouldLoadAd, coordinated through mShouldLoadAd and mAdLayout.
 */
package ca.zenvazo.news.fragments.shows;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.activities.base.GalleryActivity;
import ca.zenvazo.news.activities.phone.GalleryPhoneActivity;
import ca.zenvazo.news.activities.tablet.GalleryTabletActivity;
import ca.zenvazo.news.adapters.shows.ShowsListAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.EVideoType;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

public class ShowsListFragment extends ScreenFragment implements AdapterView.OnItemClickListener, IReqSuccess {

    private final String TAG = ShowsListFragment.class.getSimpleName();

    private ShowsListAdapter mAdapter;
    private ShowModel mShow;
    private EVideoType mVideoType;
    private ListView mVideoList;
    private View mProgressBar;
    private Request mVideosRequest;
    private ViewGroup mAdLayout;
    /**
     * Holds the last tapped video. launchGalleryScreen reads its playlist, so this must be set
     * before that call.
     */
    private AxisVideoModel mAxisVideo;
    /**
     * Remembers an ad load that was requested before the ad layout existed, so that onAttachLayout
     * can perform it.
     */
    private boolean mShouldLoadAd = false;

    /* Overriding methods From ScreenFragment */
    @Override
    public String buildAdTag() {
        return AdManager.getAdTag("Shows", getAdTagSection(), null);
    }

    @Override
    public View onAttachLayout(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_simple_list, container, false);

        mProgressBar = findViewByID(rootView, R.id.layout_item_loader);
        mVideoList = (ListView) rootView.findViewById(R.id.list);
        mVideoList.setEmptyView(mProgressBar);
        mVideoList.setOnItemClickListener(this);

        mAdapter = new ShowsListAdapter(inflater.getContext());

        // Inflated with no parent and added as the list header, so it scrolls with the videos and
        // takes position 0.
        mAdLayout = (ViewGroup) inflater.inflate(R.layout.item_ad_container, null);

        mVideoList.addHeaderView(mAdLayout);

        mVideoList.setDividerHeight(0);

        mVideoList.setAdapter(mAdapter);

        // Performs an ad load that setShouldLoadAd requested before this view was built.
        if (mShouldLoadAd) {
            loadAd();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        makeVideosRequest(mShow, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancel the Video Request if it hasn't executed yet
        if (mVideosRequest != null) {
            mVideosRequest.cancel();
            mVideosRequest = null;
        }
    }

    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();

        mShow = (ShowModel) getParcelableArg("MODEL_SHOW");

        // Get the value of the requested Video Type
        mVideoType = EVideoType.values()[getIntArg("INT_VIDEO_TYPE", 1)];
    }

    @Override
    protected int onGetPullableChildId() {
        return R.id.layout_list_wrapper;
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();

        // Re-execute the Video Request as a Pull-To-Refresh Request
        makeVideosRequest(mShow, true);
    }

    @Override
    public String getTitle() {
        return null;
    }

    // IReqSuccess Implementation
    @Override
    public void onRequestSuccess(final ERequest ID, final Object data) {
        if (isActivityAttached()) {
            // Ends any pull-to-refresh indicator before the result is shown.
            stopRefreshProcess();

            if (isActivityAttached()) {
                switch (ID) {
                    case REQ_BM_VIDEO:
                        final ArrayList<AxisVideoModel> videos = (ArrayList<AxisVideoModel>) data;
                        final ArrayList<AxisVideoModel> filtered = new ArrayList<AxisVideoModel>();

                        // Determine which videos to display based on type
                        for (int i = 0; i < videos.size(); i++) {
                            final AxisVideoModel video = videos.get(i);
                            // ALL keeps every video. For any other type, five videos of which two
                            // match mVideoType would yield two rows.
                            if (video.getVideoType() == mVideoType || mVideoType == EVideoType.ALL) {
                                filtered.add(video);
                            }
                        }

                        // Display A List Of Icons That Represent Available Videos
                        if (filtered.size() == 0) {
                            // An empty result leaves the adapter's earlier data in place and shows
                            // the message instead.
                            setProgressVisibility(ProgressVisibility.MESSAGE, "No Video Content");
                        } else {
                            mAdapter.setDataList(filtered);
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }
    }

    // OnItemClickListener Implementation
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int pos, final long l) {
        //because header is a view in the adapter and pos does not account for heeader when passed in
        //it needs to be deducted
        if (pos >= mVideoList.getHeaderViewsCount()) {
            // For example, with one header, a tap at pos 3 reads adapter item 2. A tap on the ad
            // header at pos 0 is skipped by the check above.
            mAxisVideo = (AxisVideoModel) mAdapter.getItem(pos - mVideoList.getHeaderViewsCount());

            ArrayList<AxisVideoModel> playlist = mAxisVideo.getPlaylist();

            // A null or single-entry playlist plays the tapped video itself.
            if (playlist != null && playlist.size() > 1) {
                launchGalleryScreen();
            } else {
                makeAxisVideoRequest(mAxisVideo);
            }
        }
    }

    private void makeVideosRequest(final ShowModel show, final boolean isRefresh) {
        // Check If Fragment Is Attached To Activity
        if (isActivityAttached()) {

            // Cancel the Video Request If It Is Already Being Executed
            if (mVideosRequest != null) {
                mVideosRequest.cancel();
            }


            if ("BNN".equalsIgnoreCase("BNN")) {
                //if the axis media id is null or empty set the visibility so the user knows there are no videos
                if (show.getAxisMediaId() == null || show.getAxisMediaId().isEmpty()) {
                    setProgressVisibility(ProgressVisibility.MESSAGE, "No Video Content");
                } else {
                    // Show The Progress Bar Before Executing Video Request
                    setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);
                    // The fragment receives the reply through onRequestSuccess. isRefresh is false
                    // from onViewCreated and true from onRefreshStarted.
                    mVideosRequest = RequestBuilder.buildGetBnnVideosByShowRequest(show, getActivity().getApplicationContext(), this, this, true, isRefresh);
                }

            } else {

                if (show.getAxisMediaId() != null && !show.getAxisMediaId().isEmpty()) {
                    setProgressVisibility(ProgressVisibility.MESSAGE, "No Video Content");
                } else {
                    // Show The Progress Bar Before Executing Video Request
                    setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);
                    mVideosRequest = RequestBuilder.buildGetVideosByShowRequest(show, getActivity().getApplicationContext(), this, this, true, isRefresh);
                }
            }
        }
    }

    private void makeAxisVideoRequest(final AxisVideoModel video) {
        if (video != null && video.getMediaName().isEmpty()) {
            // An empty media name is replaced by the show title before playback.
            video.setMediaName(mShow.getTitle());
        }
        // Passes the same Shows ad tag that the list uses.
        ActivityStarter.playAxisVideo(getActivity(), video, "Shows", buildAdTag());
    }

    /**
     * Loads at once when the ad is wanted, is not already pending and the layout exists; loadAd
     * then clears the flag. Otherwise the flag is stored: when called with true before
     * onAttachLayout, mAdLayout is null, so the flag becomes true and onAttachLayout performs the
     * load.
     */
    public void setShouldLoadAd(final boolean shouldLoadAd) {
        if (shouldLoadAd && !mShouldLoadAd && mAdLayout != null) {
            loadAd();
        } else {
            mShouldLoadAd = shouldLoadAd;
        }

    }

    private void loadAd() {
        // Only the standard banner size is requested for the header container.
        loadAdForLayout(mAdLayout, buildAdTag(), null, new AdSize[]{AdManager.BANNER});
        mShouldLoadAd = false;
    }

    public void launchGalleryScreen() {
        Class cls = null;

        // The device class picks the tablet or the phone gallery activity.
        if (Configuration.getInstance(getActivity()).isTablet()) {
            cls = GalleryTabletActivity.class;
        } else {
            cls = GalleryPhoneActivity.class;
        }

        String[] mVideoThumbnails, mVideoCaptions;
        int[] mVideoIds;
        int[] imgXY = new int[2];
        // The list's on-screen x and y positions are handed to the gallery in imgXY.
        mVideoList.getLocationOnScreen(imgXY);
        Intent intent = new Intent(getActivity(), cls);
        ArrayList<AxisVideoModel> playlist = mAxisVideo.getPlaylist();
        int id = 0;
        int playlistLength = playlist.size();
        mVideoIds = new int[playlistLength];
        mVideoCaptions = new String[playlistLength];
        mVideoThumbnails = new String[playlistLength];

        // Fills three parallel arrays so that index n of the ids, captions and thumbnails all
        // describe playlist entry n.
        for (id = 0; id < playlistLength; id++) {
            AxisVideoModel video = playlist.get(id);
            mVideoIds[id] = video.getContentId();
            mVideoCaptions[id] = video.getDescription();
            mVideoThumbnails[id] = video.getThumbnailUrl();
        }

        // getTitle returns null in this fragment, so the gallery gets no title. The tapped video's
        // thumbnail is passed separately from the playlist arrays.
        intent.putExtras(GalleryActivity.newBundle(getTitle(), mAxisVideo.getThumbnailUrl(), null, null, mVideoIds, mVideoCaptions, mVideoThumbnails, imgXY));
        intent.putExtra("adTag", buildAdTag());

        // BaseBrandActivity offers a start with fade-in and fade-out animations, while other host
        // activities start the gallery without them.
        if (getActivity() instanceof BaseBrandActivity) {
            BaseBrandActivity activity = (BaseBrandActivity) getActivity();
            activity.startActivity(intent, android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            getActivity().startActivity(intent);
        }
    }
}
