/*
 * Shows videos in a horizontal tablet list, taken either from a list passed in the arguments or
 * fetched for the category of a sector navigation item. onViewCreated hands passed videos straight
 * to onVideosRequestSuccess, or reads the category and starts a request whose success callback
 * also ends there. That method gives the adapter a pattern list built from the data and an ad tag,
 * then registers this fragment as its click listener. onAdapterClick then either shares the tapped
 * video or plays it, and a multi-entry playlist opens a gallery instead. A page view is sent once
 * the view is created, and the pending request is cancelled when the view is destroyed.
 */
package ca.zenvazo.news.fragments.videos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.activities.base.GalleryActivity;
import ca.zenvazo.news.activities.phone.GalleryPhoneActivity;
import ca.zenvazo.news.activities.tablet.GalleryTabletActivity;
import ca.zenvazo.news.adapters.VideosListTabletAdapter;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter.OnClickViewTypeListener;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.navigation.SectorNavModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.GenericContentViewHelper;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.InterceptableTouchEventHListView;

import java.util.ArrayList;

public class VideosListTabletFragment extends NavigableFragment implements OnClickViewTypeListener,
        IReqSuccess<Object> {

   private VideosListTabletAdapter mAdapter;
   private InterceptableTouchEventHListView mHList;
   /**
    * Passed-in or most recently fetched videos, replaced on every successful load.
    */
   private ArrayList<AxisVideoModel> mVideos;
   private CategoryModel mCategory;
   private String mSectionTitle;
   /**
    * Category title reported as the analytics sub-section; set only in the sector-item path.
    */
   private String mSubSection;
   private String mTitle;
   private Request mVideosRequest;
   /**
    * True when videos came from the arguments, in which case pull to refresh makes no request.
    */
   private boolean mVideosPassed = false;


   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Analytics tracking starts at creation, using mDeviceForm from the base class.
      AnalyticsManager analMgr = AnalyticsManager.getInstance();
      analMgr.StartActivity(getActivity(), mDeviceForm);
   }

   @Override
   protected void onUnPackArguments() {
      super.onUnPackArguments();

      // mTitle and mSectionTitle both read STRING_TITLE: mTitle becomes the play subject,
      // mSectionTitle the prefix of the screen title.
      mTitle = getStringArg("STRING_TITLE", null);
      ArrayList<Parcelable> ListArg = getParcelableArrayListArg("LIST_MODEL_VIDEO");

      mSectionTitle = getStringArg("STRING_TITLE", null);
      if (ListArg != null) {
         mVideos = new ArrayList<AxisVideoModel>();

         for (int i = 0; i < ListArg.size(); i++) {
            AxisVideoModel video = (AxisVideoModel) ListArg.get(i);
            mVideos.add(video);
         }

         mVideosPassed = true;
      }
   }

   @Override
   public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      final Context context = inflater.getContext();
      View view = inflater.inflate(R.layout.fragment_tablet_videos, container, false);

      mHList = (InterceptableTouchEventHListView) findViewByID(view, R.id.horizontalList);

      // Instantiate the adapter and set it
      mAdapter = new VideosListTabletAdapter(context);
      mHList.setAdapter(mAdapter);
      Util.setOnFlingEvents(context, mHList);

      return view;
   }

   @Override
   public void onViewCreated(View v, Bundle savedInstanceState) {

      // Passed videos are shown at once without a request; otherwise only a SEC_ITEM navigation
      // item leads to a fetch, and any other kind leaves the list empty.
      if (mVideos != null) {
         onVideosRequestSuccess(mVideos);
      } else if (mAssociatedNavItem != null && mAssociatedNavItem.mNavInfo != null) {
         switch (mAssociatedNavItem.mNavInfo) {
            case SEC_ITEM:
               SectorNavModel navItem = (SectorNavModel) mAssociatedNavItem;
               mCategory = navItem.getCategory();
               // mSubSection is set right after the request starts but before sendPageView below,
               // so the page view carries the category title.
               makeVideosRequest(mCategory, false);

               mSubSection = mCategory.getTitle();
               break;
            default:
               break;
         }
      }

      // super.onViewCreated runs only after data loading and the page view.
      sendPageView(buildAnalyticsModel(), getActivity());
      super.onViewCreated(v, savedInstanceState);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      if (mVideosRequest != null) {
         mVideosRequest.cancel();
         mVideosRequest = null;
      }
   }

   @Override
   protected int onGetPullableChildId() {
      // Returns -1 in every case, unlike the phone list, which uses its wrapper when fetching.
      return -1;
   }

   @Override
   protected void onRefreshStarted() {
      super.onRefreshStarted();
      if (!mVideosPassed && mCategory != null) {
         makeVideosRequest(mCategory, true);
      }
   }

   @Override
   public String getTitle() {
      String title = getResources().getString(R.string.title_drawer_videos);
      if (mSectionTitle != null) {
         title = mSectionTitle + title;
      }

      return title;
   }

   @Override
   public void onRequestSuccess(ERequest requestId, Object response) {
      // Refresh is stopped before dispatch; null responses, or ones arriving after detachment, are
      // ignored entirely.
      if (isActivityAttached() && response != null) {
         stopRefreshProcess();

         switch (requestId) {
            case REQ_BM_VIDEO:
               onVideosRequestSuccess((ArrayList<AxisVideoModel>) response);
               break;
            default:
               break;
         }
      }
   }

   @Override
   public void onRequestFailed(ERequest requestId, ERequestStatus errorType) {
      super.onRequestFailed(requestId, errorType);
   }


   /**
    * Also used for passed-in videos, so it must work without any request. Progress is hidden even
    * when detached, but the adapter is updated only while attached.
    */
   private void onVideosRequestSuccess(ArrayList<AxisVideoModel> data) {
      mVideos = data;
      setProgressVisibility(ProgressVisibility.NONE, null);

      if (isActivityAttached()) {
         stopRefreshProcess();
         // The adapter receives the pattern list built from data and the ad tag, not the raw list;
         // onAdapterClick casts each item it gets back to AxisVideoModel.
         mAdapter.setDataList(GenericContentViewHelper.buildPatternList(data, buildAdTag()));
         mAdapter.notifyDataSetChanged();
         mAdapter.setOnClickViewTypeListener(this);
      }
   }

   public AnalyticsParametersModel buildAnalyticsModel() {
		/*
			For the Videos view
		     * 	mSiteSection = Videos
		     * 	mSubSection = the category title, if any
		     */
      if (!isActivityAttached()) {
         // Returns null when detached, so callers must accept a null model.
         return null;
      }
      AnalyticsParametersModel analyticsParametersModel = new AnalyticsParametersModel(getActivity().getApplicationContext());
      analyticsParametersModel.setSiteSection("Videos");
      if (mSubSection != null) {
         analyticsParametersModel.setSubSection(mSubSection);
      }
      return analyticsParametersModel;
   }

   @Override
   public String buildAdTag() {
      String adTag = AdManager.getAdTag("Videos", getAdTagSection(), null);
      return adTag;
   }

   /**
    * Make the request to get the videos depending on the passed category
    *
    * @param category: Category whose videos are requested; content id -69 requests all videos
    * @param isRefreshingCall: Whether the request is made by a pull to refresh
    */
   private void makeVideosRequest(CategoryModel category, boolean isRefreshingCall) {
      // category is dereferenced without a null check, so callers must pass a non-null one;
      // onRefreshStarted checks first.
      if (isActivityAttached()) {
         // Cancel the previous request if it is running
         if (mVideosRequest != null) {
            mVideosRequest.cancel();
         }
         setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);

         if (category.getContentId() == -69) {
            mVideosRequest = RequestBuilder.buildGetVideosAll(getActivity().getApplicationContext(), this, this,
                  true, isRefreshingCall);
         } else {
            mVideosRequest = RequestBuilder.buildGetVideosByCategoryRequest(category,
                  getActivity().getApplicationContext(), this, this, true, isRefreshingCall);
         }

      }
   }

   @Override
   public void onAdapterClick(View v, Object item) {
      if (isActivityAttached()) {
         AxisVideoModel video = (AxisVideoModel) item;
         // The share button shares the video; a click on any other view of the item plays it or
         // opens its gallery.
         if (v.getId() == R.id.btn_share) {
            String baseUrl = video.getName();
            String videoId;
            String videoDescription = video.getDescription();

            ArrayList<AxisVideoModel> playlist = video.getPlaylist();
            // A non-empty playlist is shared by its playlist id, otherwise by the video's own
            // content id, each turned into text by concatenating an empty string.
            if (playlist != null && playlist.size() > 0) {
               videoId = video.getPlaylistId() + "";
            } else {
               videoId = video.getContentId() + "";
            }

            // The video name serves as the base URL; when it is null a sharing error toast is
            // shown instead.
            if (baseUrl == null) {
               Toast.makeText(v.getContext(), getString(R.string.str_sharing_error), Toast.LENGTH_SHORT).show();
            } else {
               ActivityStarter.startSharingUrl(getBaseActivity(), baseUrl, videoId, videoDescription);
            }

         } else {

            String subject = "";
            String adTag;

            // The subject falls back from the category title to mTitle and then to an empty
            // string; the ad tag carries the category's section only when a category exists.
            if (mCategory != null) {
               subject = mCategory.getTitle();
            } else if (mTitle != null) {
               subject = mTitle;
            }

            if (mCategory != null) {
               adTag = AdManager.getAdTag("Videos", mCategory.getAdTag(), null);
            } else {
               adTag = AdManager.getAdTag("Videos", null, null);
            }

            ArrayList<AxisVideoModel> playlist = video.getPlaylist();

            // Two or more entries open the gallery; a null, empty or single-entry playlist plays
            // the video directly.
            if (playlist != null && playlist.size() > 1) {
               launchGalleryScreen(video);
            } else if (playlist == null) {
               ActivityStarter.playAxisVideo(getActivity(), video, subject, adTag);
            } else {
               ActivityStarter.playAxisVideo(getActivity(), video, subject, adTag);
            }
         }
      }
   }

   /**
    * Expects a non-null playlist, which onAdapterClick ensures by requiring more than one entry
    * before calling.
    */
   public void launchGalleryScreen(AxisVideoModel videoModel) {
      Class<? extends Activity> activityClass;
      if (Configuration.getInstance(getActivity()).isTablet()) {
         activityClass = GalleryTabletActivity.class;
      } else {
         activityClass = GalleryPhoneActivity.class;
      }

      int[] imgXY = new int[2];
      // The horizontal list's on-screen position is passed to the gallery in imgXY.
      mHList.getLocationOnScreen(imgXY);

      Intent galleryIntent = new Intent(getActivity(), activityClass);
      ArrayList<AxisVideoModel> playlist = videoModel.getPlaylist();
      int playlistLength = playlist.size();

      int[] mVideoIds = new int[playlistLength];
      String[] mVideoCaptions = new String[playlistLength];
      String[] mVideoThumbnails = new String[playlistLength];

      // Parallel arrays: index i of ids, captions and thumbnails all describe playlist entry i.
      for (int id = 0; id < playlistLength; id++) {
         AxisVideoModel video = playlist.get(id);
         mVideoIds[id] = video.getContentId();
         mVideoCaptions[id] = video.getDescription();
         mVideoThumbnails[id] = video.getThumbnailUrl();
      }

      galleryIntent.putExtras(GalleryActivity.newBundle(getTitle(), videoModel.getThumbnailUrl(), null, null, mVideoIds, mVideoCaptions, mVideoThumbnails, imgXY));
      galleryIntent.putExtra("adTag", buildAdTag());


      // Brand activities start the gallery with a fade in and out; any other host uses the default
      // transition.
      if (getActivity() instanceof BaseBrandActivity) {
         ((BaseBrandActivity) getActivity()).startActivity(galleryIntent, android.R.anim.fade_in, android.R.anim.fade_out);
      } else {
         getActivity().startActivity(galleryIntent);
      }
   }
}
