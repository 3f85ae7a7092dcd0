/*
 * Shows a vertical list of videos, taken either from a list passed in the arguments or fetched for
 * a category over the network. Arguments are unpacked first. The layout then builds the list with
 * an ad container as a header row. onViewCreated either fills the adapter from the passed list or
 * starts a request, and the success callback fills the adapter. A tapped row is mapped past the
 * header to its video, which opens a gallery when its playlist has several entries and plays
 * directly otherwise.
 */
package ca.zenvazo.news.fragments.videos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.activities.base.GalleryActivity;
import ca.zenvazo.news.activities.phone.GalleryPhoneActivity;
import ca.zenvazo.news.activities.tablet.GalleryTabletActivity;
import ca.zenvazo.news.adapters.VideosListAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

public class VideosListFragment extends ScreenFragment implements OnItemClickListener, IReqSuccess {

	private static final String TAG = VideosListFragment.class.getSimpleName();
	
	private String mSectionTitle; 
	private CategoryModel mCategory;
	/**
	 * Videos passed in the arguments; when non-null no request is made on view creation and the
	 * pullable child id becomes -1.
	 */
	private ArrayList<AxisVideoModel> mAxisVideos;
	private ListView mVideosList;
	private ViewGroup mAdLayout;
	/**
	 * Set only when a video list was passed, and it decides whether onViewCreated loads the header
	 * banner.
	 */
	private boolean mIsRelatedVideos = false;
	private VideosListAdapter mAdapter;
	/**
	 * The in-flight request, kept so it can be cancelled before a new one starts or when the view
	 * or fragment goes away.
	 */
	private Request mVideosRequest;
	/**
	 * The last tapped video, read later by launchGalleryScreen for its playlist and thumbnail.
	 */
	private AxisVideoModel mAxisVideo;
	
	
	@Override
	public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		View view = inflater.inflate(R.layout.fragment_simple_list, container, false);
        final View progressBar = findViewByID(view, R.id.layout_item_loader);
        // Get the listview from the xml layout
        mVideosList = (ListView) view.findViewById(R.id.list);
        // While the adapter is empty the loader view replaces the list, so it also serves as the
        // first progress indicator.
        mVideosList.setEmptyView(progressBar);
        mVideosList.setOnItemClickListener(this);
        
		// Initialize the adapter
        mAdapter = new VideosListAdapter(inflater.getContext());

		// Ads
		mAdLayout = (ViewGroup) inflater.inflate(R.layout.item_ad_container, null);
		// The header is added before setAdapter, which older platform versions require; it takes
		// list position 0, so onItemClick must subtract the header count.
		mVideosList.addHeaderView(mAdLayout);

        // Set lines dividers
        mVideosList.setDividerHeight(0);
		
        // Set the adapter on the listview
        mVideosList.setAdapter(mAdapter);
        
		return view;
	}
	
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		
		// Passed videos skip the network entirely; otherwise the category request runs, and a null
		// category only clears the progress state.
		if(mAxisVideos != null){
			mAdapter.setDataList(mAxisVideos);
			mAdapter.notifyDataSetChanged();
		} else {
			makeVideoRequest(mCategory, false);
		}
		
		if(mIsRelatedVideos) {
			loadAd();
		}
	}
	
	@Override
	public void onDetach() {
		// Cancel the pending network request
        if (mVideosRequest != null) {
            mVideosRequest.cancel();
            mVideosRequest = null;
        }

		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Cancel the pending network request
        if (mVideosRequest != null) {
            mVideosRequest.cancel();
            mVideosRequest = null;
        }
	}

	@Override
	public String buildAdTag() {
		String adTag = AdManager.getAdTag("Videos", getAdTagSection(), null);
		return adTag;
	}
	
	@Override
	protected void onUnPackArguments() {
		super.onUnPackArguments();
		
		mCategory = (CategoryModel) getParcelableArg("MODEL_CATEGORY");
		mSectionTitle =  getStringArg("STRING_TITLE", null);
		
		ArrayList<Parcelable> ListArg = getParcelableArrayListArg("LIST_MODEL_VIDEO");

		// Each element is cast to AxisVideoModel, so the passed list must hold only that type or a
		// ClassCastException is thrown.
		if(ListArg != null){
			mAxisVideos = new ArrayList<AxisVideoModel>();
			for(int i = 0; i < ListArg.size(); i++){
				AxisVideoModel video = (AxisVideoModel) ListArg.get(i);
				mAxisVideos.add(video);
			}

			mIsRelatedVideos = getBooleanArg("IS_RELATED_VIDEOS", false);
		}

	}

	@Override
	protected int onGetPullableChildId() {
		// Pull to refresh is tied to the list wrapper only when videos are fetched; a passed list
		// returns -1 instead.
		return mAxisVideos == null ? R.id.layout_list_wrapper : -1;
	}
	
	@Override
	protected void onRefreshStarted() {
		super.onRefreshStarted();
		makeVideoRequest(mCategory,true);
	}
	
	@Override
    public String getTitle() {
		String title;
		// Category title wins; otherwise a section title is prefixed to the videos string with no
		// separator, e.g. "Tech" followed directly by the drawer title; otherwise the drawer title
		// alone.
		if (mCategory != null) {
			title = mCategory.getTitle();
		}else if(mSectionTitle != null){
			title = getString(R.string.title_drawer_videos);
			if (mSectionTitle != null) {
				title = mSectionTitle + title;	
			} 
		}else {
			title = getString(R.string.title_drawer_videos);
		}

		return title;
	}
	
	@Override
	public void onRequestSuccess(ERequest requestId, Object response) {
		 // Null responses, or ones arriving after the activity is gone, are dropped without
		 // touching the refresh or progress state.
		 if(isActivityAttached() && response != null) {
			 ArrayList<AxisVideoModel> data;
	            switch (requestId){
	                case REQ_BM_VIDEO:
	                	data = (ArrayList<AxisVideoModel>) response;
	                    mAdapter.setDataList(data);
	                    mAdapter.notifyDataSetChanged();
	                    break;
	                default:
	                	break;
	            }
	            
	            stopRefreshProcess();
	            setProgressVisibility(ProgressVisibility.NONE, null);
	        }
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {	
		// Taps on the ad header are ignored; with one header, position 3 maps to adapter item 2.
		if(pos >= mVideosList.getHeaderViewsCount()){
			mAxisVideo = (AxisVideoModel) mAdapter.getItem(pos - mVideosList.getHeaderViewsCount());
			ArrayList<AxisVideoModel> playlist = mAxisVideo.getPlaylist();
			
			// Two or more entries open the gallery; a null, empty or one-item playlist plays the
			// tapped video directly.
			if(playlist != null && playlist.size() >1){
				launchGalleryScreen();
			}else{
				makeAxisVideoRequest(mAxisVideo);
			}
		}
	}

	/**
	 * Make a videos request depending on the category id
	 */
	private void makeVideoRequest(CategoryModel category,
								  boolean isRefreshingCall) {
		if (isActivityAttached()) {
			// Cancel the previous request if it is running
	        if (mVideosRequest != null) {
	            mVideosRequest.cancel();
	        }
	        setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);
	        // No category means nothing to fetch, so the progress bar just shown is hidden again
	        // and any refresh is ended.
	        if(category == null){
	        	stopRefreshProcess();
	        	setProgressVisibility(ProgressVisibility.NONE, null);
	        } else if(category.getContentId() == -69){
	        	mVideosRequest = RequestBuilder.buildGetVideosAll(getActivity().getApplicationContext(), this, this, true,isRefreshingCall);
	        }else{
	        	mVideosRequest = RequestBuilder.buildGetVideosByCategoryRequest(category,
	        			getActivity().getApplicationContext(), this, this, true,isRefreshingCall);
	        }
	        

		}

	}
	
	private void makeAxisVideoRequest(AxisVideoModel video){
		String subject;
		String adTag;
		// Subject and ad tag come from the category when present; otherwise the subject falls back
		// to getTitle and the ad tag has no section.
		if (mCategory != null) {
			subject = mCategory.getTitle();
		}else{
			subject = getTitle();
		}

		if (mCategory != null) {
			adTag = AdManager.getAdTag("Videos", mCategory.getAdTag(), null);
		}else{
			adTag = AdManager.getAdTag("Videos", null, null);
		}
		
		ActivityStarter.playAxisVideo(getActivity(), video, subject, adTag);
	}
	

	public void loadAd() {
		// Only the standard banner size is requested for the header container.
		loadAdForLayout(mAdLayout,
				buildAdTag(), null,
				new AdSize[]{AdManager.BANNER});
	}
	
	/**
	 * Relies on mAxisVideo having been set by onItemClick with a playlist of more than one entry;
	 * a null playlist would throw at size().
	 */
	public void launchGalleryScreen() {
    	Class<? extends Activity> activityClass;
		if
				(Configuration.getInstance(getActivity()).isTablet()) {
			activityClass = GalleryTabletActivity.class;
		} else {
			activityClass = GalleryPhoneActivity.class;
		}

		// The list's on-screen position is passed to the gallery in imgXY.
		int[] imgXY = new int[2];
		mVideosList.getLocationOnScreen(imgXY);

		Intent galleryIntent = new Intent(getActivity(), activityClass);
		
		ArrayList<AxisVideoModel> playlist = mAxisVideo.getPlaylist();
		int playlistLength = playlist.size();
		
		// Parallel arrays: index i of ids, captions and thumbnails all describe playlist entry i.
		int[] mVideoIds = new int[playlistLength];
		String[] mVideoCaptions = new String[playlistLength];
		String[] mVideoThumbnails = new String[playlistLength];
		
		for(int id = 0 ; id < playlistLength ; id++) {
			AxisVideoModel video = playlist.get(id);
			mVideoIds[id] = video.getContentId();
			mVideoCaptions[id] = video.getDescription();
			mVideoThumbnails[id] = video.getThumbnailUrl();
		}
		
		galleryIntent.putExtras(GalleryActivity.newBundle(getTitle(), mAxisVideo.getThumbnailUrl(), null, null, mVideoIds, mVideoCaptions, mVideoThumbnails, imgXY));
		galleryIntent.putExtra("adTag", buildAdTag());

		// Brand activities start the gallery with a fade in and out; any other host uses the
		// default transition.
		if (getActivity() instanceof BaseBrandActivity) {
			((BaseBrandActivity) getActivity()).startActivity(galleryIntent, android.R.anim.fade_in, android.R.anim.fade_out);
		} else {
			getActivity().startActivity(galleryIntent);
		}
	}
	
}
