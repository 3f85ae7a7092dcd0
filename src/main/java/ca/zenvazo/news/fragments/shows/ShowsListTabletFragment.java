/*
 * Loads the videos of one show and shows them in a horizontal list, two videos per row, after a
 * header built from the show. onUnPackArguments reads the show and the video-type filter from the
 * arguments. onViewCreated then starts the request, and onRequestSuccess filters the result and
 * builds the adapter's rows, with an ad entry between later blocks. A click on a row either plays
 * the video or, when it has a multi-item playlist, opens the gallery screen with parallel arrays
 * built from that playlist. mVideosRequest holds the single in-flight request so it can be
 * cancelled.
 */
package ca.zenvazo.news.fragments.shows;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.activities.base.GalleryActivity;
import ca.zenvazo.news.activities.phone.GalleryPhoneActivity;
import ca.zenvazo.news.activities.tablet.GalleryTabletActivity;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.adapters.shows.ShowsSummaryAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.EVideoType;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.adapters.AdModel;
import ca.zenvazo.news.models.adapters.TwoAxisVideoModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

/**
 * This fragment lists the videos of a show in a horizontal list. Selecting an item plays the video
 * or opens its playlist in the gallery screen.
 * This fragment extends the {@link ScreenFragment}
 */
public class ShowsListTabletFragment extends ScreenFragment implements
		ViewTypeAdapter.OnClickViewTypeListener, IReqSuccess {

	// Adapter
	private ShowsSummaryAdapter mAdapter;
	// Data Models
	private ShowModel mShow;
	private AxisVideoModel mAxisVideo;
	private EVideoType mVideoType;

	// UI variables
	private HListView mShowsList;
	private View mProgressBar;

	/**
	 * Kept so a newer request or onDestroyView can cancel it, which stops a stale response from
	 * filling the list.
	 */
	private Request mVideosRequest;

	@Override
	public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_simple_horizontal_list,
				container, false);

		mProgressBar = findViewByID(view, R.id.layout_item_loader);

		mShowsList = (HListView) findViewByID(view, R.id.list);
		// While the adapter holds no rows, the list shows the loader view in its place.
		mShowsList.setEmptyView(mProgressBar);

		mAdapter = new ShowsSummaryAdapter(inflater.getContext());
		mAdapter.setOnClickViewTypeListener(this);
		mShowsList.setAdapter(mAdapter);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The first load is not forced; only a pull-to-refresh passes true.
		makeVideosRequest(mShow, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancel any pending video request once the view goes away
		if (mVideosRequest != null) {
			mVideosRequest.cancel();
			mVideosRequest = null;
		}
	}

	@Override
	protected void onUnPackArguments() {
		super.onUnPackArguments();

		// Assign incoming data model
		mShow = (ShowModel) getParcelableArg("MODEL_SHOW");
		// The int argument is used as an ordinal into EVideoType, with a default of ordinal 1 when
		// it is absent. An out-of-range value throws ArrayIndexOutOfBoundsException.
		mVideoType = EVideoType.values()[getIntArg("INT_VIDEO_TYPE", 1)];
	}

	@Override
	protected void onRefreshStarted() {
		super.onRefreshStarted();
		makeVideosRequest(mShow, true);
	}

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

	@Override
	public String getTitle() {
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onRequestSuccess(ERequest ID, Object data) {
		// A response that arrives after the fragment has detached is ignored, so no views or
		// resources are touched.
		if (!isActivityAttached()) return;

		// The refresh indicator is stopped for every request ID, before the result is handled.
		stopRefreshProcess();

		switch (ID) {

			case REQ_BM_VIDEO:
				ArrayList<AxisVideoModel> videos = (ArrayList<AxisVideoModel>) data;
				ArrayList<AxisVideoModel> filtered = new ArrayList<AxisVideoModel>();
				for (int i = 0; i < videos.size(); i++) {
					AxisVideoModel video = videos.get(i);
					// EVideoType.ALL keeps every video, whatever its own type is.
					if (video.getVideoType() == mVideoType || mVideoType == EVideoType.ALL) {
						filtered.add(video);
					}
				}
				// With no matching videos, only a message is shown and the adapter keeps its
				// previous rows.
				if(filtered.size() == 0){
					this.setProgressVisibility(ProgressVisibility.MESSAGE,getString(R.string.str_no_video_content));
					return;
				}
				int size = filtered.size();
				int i=0;
				// Worked example with 11 filtered videos: the rows are the header, then pairs
				// (0,1), (2,3) and (4,5), then an ad, then (6,7), (8,9) and (10,null). That gives
				// 8 objects.
				ArrayList<Object> objects=new ArrayList<Object>();
				//passing mShow to build header in ShowsSummaryAdapter
				objects.add(mShow);
				while (i < size) {
					if(i==0) {
						//first 6 videos in 1 row with out ad
						for (int j = 0; j < 6 && i + j < size; j = j + 2) {
							// When the first video of a pair is the last one, the row holds a null
							// second slot.
							if(i+j+1>=size)
								///filtered list size is odd no, then for last item second axismedia should be null
								objects.add(new TwoAxisVideoModel(filtered.get(i + j), null));
							else
								objects.add(new TwoAxisVideoModel(filtered.get(i + j), filtered.get(i + j + 1)));

						}
						// i moves past the whole block even when fewer than 6 videos were left,
						// which ends the loop.
						i=i+6;
					}else {
						//Adding Ad Model
						AdModel adModel = new AdModel(AdManager.FULL_SCREEN,buildAdTag());
						// Each block after the first starts with an ad, so no ad ever follows the
						// last videos.
						objects.add(adModel);
						//each following block shows up to 8 videos in pairs after the ad
						for (int j = 0; j < 8 && i + j < size;
							 j = j + 2) {
							if(i+j+1>=size)
								///filtered list size is odd no, then for last item second axismedia should be null
								objects.add(new TwoAxisVideoModel(filtered.get(i + j), null));
							else
								objects.add(new TwoAxisVideoModel(filtered.get(i + j), filtered.get(i + j + 1)));
						}
						i=i+8;
					}
				}
				// The whole row list is replaced, not appended to, so a refresh rebuilds the rows
				// from scratch.
				mAdapter.setDataList(objects);
				mAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}

	/**
	 * Makes  request to get Videos by show ID.
	 */
	private void makeVideosRequest(ShowModel show, boolean isForced) {
		if (!isActivityAttached()) return;

		// A request that is still pending is cancelled before a new one is built, so only one
		// response populates the list.
		if (mVideosRequest != null) {
			mVideosRequest.cancel();
		}
		if("BNN".equalsIgnoreCase("BNN")){
			// A null or empty axis media id shows a message and sends no request, so the progress
			// bar is never shown.
			if(show.getAxisMediaId()==null||show.getAxisMediaId().isEmpty()){
				setProgressVisibility(ProgressVisibility.MESSAGE, "No Video Content");
			}
			else {
				setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);

				// This fragment is passed as the callback, so results come back through
				// onRequestSuccess.
				mVideosRequest = RequestBuilder.buildGetBnnVideosByShowRequest(show, this.getActivity().getApplicationContext(),
						this, this, true, isForced);
			}
		}else {

			if(show.getAxisMediaId()=="-1"){ //"-1" no videos available
				setProgressVisibility(ProgressVisibility.MESSAGE, getString(R.string.str_no_video_content));
			}
			else {
				setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);

				mVideosRequest = RequestBuilder.buildGetVideosByShowRequest(show, this.getActivity().getApplicationContext(),
						this, this, true, isForced);
			}
		}

	}

	/**
	 * Plays the given Axis video.
	 */
	private void makeAxisVideoRequest(final AxisVideoModel video) {
		// Fall back to the show title when the video has no media name
		if(video != null && video.getMediaName().isEmpty()){
			video.setMediaName(mShow.getTitle());
		}
		ActivityStarter.playAxisVideo(getActivity(), video, "Shows", buildAdTag());
	}

	@Override
	public void onAdapterClick(View v, Object obj) {
		// The clicked object is cast directly, so the adapter must report AxisVideoModel items.
		mAxisVideo = (AxisVideoModel) obj;
		// If it has a playlist, open the gallery screen else go to normal Axis playback
		ArrayList<AxisVideoModel> playlist = mAxisVideo.getPlaylist();
		// Only a playlist with more than one entry opens the gallery; a null or single-item
		// playlist plays the clicked video itself.
		if (playlist != null && playlist.size() > 1) {
			launchGalleryScreen();
		} else {
			makeAxisVideoRequest(mAxisVideo);
		}
	}

	public void launchGalleryScreen() {
		Class<?> cls = null;
		// The gallery activity class is chosen from the device configuration, not from the host
		// activity.
		if (Configuration.getInstance(getActivity()).isTablet()) {
			cls =  GalleryTabletActivity.class;
		} else {
			cls =  GalleryPhoneActivity.class;
		}

		final int[] imgXY = new int[2];
		// The list's on-screen position is passed to the gallery as imgXY.
		mShowsList.getLocationOnScreen(imgXY);

		final Intent intent = new Intent(getActivity(), cls);

		AxisVideoModel axisVideoModel = null;

		final ArrayList<AxisVideoModel> playlist = mAxisVideo.getPlaylist();
		final int playlistLength = playlist.size();
		final int[] mVideoIds = new int[playlistLength];
		final String [] mVideoCaptions  = new String[playlistLength];
		final String [] mVideoThumbnails  = new String[playlistLength];

		// The three arrays stay index-aligned with the playlist, so entry k in each one describes
		// the same video.
		for (int id = 0; id <playlistLength; id ++ ){
			axisVideoModel = playlist.get(id);
			mVideoIds[id] = axisVideoModel.getContentId();
			mVideoCaptions[id] = axisVideoModel.getDescription();
			mVideoThumbnails[id] = axisVideoModel.getThumbnailUrl();
		}


		// The title comes from getTitle, which returns null in this fragment.
		final Bundle bundle = GalleryActivity.newBundle(this.getTitle(), mAxisVideo.getThumbnailUrl(), null,null , mVideoIds, mVideoCaptions,mVideoThumbnails,imgXY);
		intent.putExtras(bundle);
		intent.putExtra("adTag",buildAdTag());

		// Brand activities start the gallery with fade-in and fade-out animations; any other host
		// uses the default transition.
		if(this.getActivity() instanceof BaseBrandActivity) {
			((BaseBrandActivity)this.getActivity()).startActivity(intent, android.R.anim.fade_in,
					android.R.anim.fade_out);
		} else {
			this.getActivity().startActivity(intent);
		}

	}

	@Override
	public String buildAdTag() {
		// The same "Shows" ad tag is used for gallery extras, video playback and the in-list ad
		// rows.
		return AdManager.getAdTag("Shows", getAdTagSection(), null);
	}
}
