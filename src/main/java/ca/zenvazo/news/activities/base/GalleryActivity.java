/*
 * Shows a swipeable gallery of images and videos, built from intent extras that one of the
 * newBundle methods creates. onCreate reads those extras into arrays, passes them to a
 * GalleryAdapter on a ViewPager with a circle page indicator, and counts the items. When there is
 * more than one item, it bumps a tutorial counter kept in default SharedPreferences. The
 * activity's touch listener closes the gallery with a fade when a touch is released outside the
 * pager. The nested GalleryFragment renders one page. For a positive video id, it fetches the
 * video's details and then makes the image a play button.
 */
package ca.zenvazo.news.activities.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.GalleryAdapter;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.Util;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * Abstract base for gallery screens. It listens to touches on its root layout, which sees only
 * events that the pager and other children do not consume.
 */
public abstract class GalleryActivity  extends BaseBrandActivity  implements View.OnTouchListener {

    /**
     * Stays null when the activity has no intent, and then the pager gets no adapter or indicator.
     */
    private GalleryAdapter mAdapter = null;
    private String mImgUrl;
    private String[] mGalleryUrls;
    private String [] mGalleryCaptions;
    private int [] mVideoIds;
    private String [] mVideoCaptions;
    private String [] mVideoThumbnails;
    private String mTitle = "";
    /**
     * Sum of image URLs and video ids, starting from zero. It decides whether the tutorial counter
     * advances.
     */
    private int mNumGalleryItems;
    private ViewPager mViewPager;

    /**
     * Puts a value in the bundle only when the title or image URL is non-empty, or when an array
     * is non-null. onCreate then reads an absent key as null. The keys must match the ones
     * onCreate reads. This overload writes no "video_thumbnails" key, so the activity's thumbnail
     * array is null.
     */
    public static Bundle newBundle(final String title, final String imgUrl,
                                   final String[] galleryUrls, final String[] galleryCaptions,
                                   final int[] videoIds, final String[] videoCaptions,
                                   final int[] imgViewXY)
    {
        Bundle bundle = new Bundle();

        if (!TextUtils.isEmpty(title))
            bundle.putString("STRING_TITLE", title);

        if (!TextUtils.isEmpty(imgUrl))
            bundle.putString("img_url", imgUrl);

        if (galleryUrls != null)
            bundle.putStringArray("gallery_urls", galleryUrls);

        if (galleryCaptions != null)
            bundle.putStringArray("gallery_captions", galleryCaptions);

        if (videoIds != null)
            bundle.putIntArray("video_ids", videoIds);

        if (videoCaptions != null)
            bundle.putStringArray("video_captions", videoCaptions);

        if (imgViewXY != null)
            bundle.putIntArray("imageview_pos", imgViewXY);

        return bundle;
    }

    /**
     * Same as the other overload, plus it stores the video thumbnail URLs under "video_thumbnails"
     * when given.
     */
    public static Bundle newBundle(final String title, final String imgUrl,
                                   final String[] galleryUrls, final String[] galleryCaptions,
                                   final int[] videoIds, final String[] videoCaptions,
                                   final String [] videoThumbnails,
                                   final int[] imgViewXY)
    {
        Bundle bundle = new Bundle();

        if (!TextUtils.isEmpty(title))
            bundle.putString("STRING_TITLE", title);

        if (!TextUtils.isEmpty(imgUrl))
            bundle.putString("img_url", imgUrl);

        if (galleryUrls != null)
            bundle.putStringArray("gallery_urls", galleryUrls);

        if (galleryCaptions != null)
            bundle.putStringArray("gallery_captions", galleryCaptions);

        if (videoIds != null)
            bundle.putIntArray("video_ids", videoIds);

        if (videoCaptions != null)
            bundle.putStringArray("video_captions", videoCaptions);

        if (videoThumbnails != null)
            bundle.putStringArray("video_thumbnails", videoThumbnails);

        if (imgViewXY != null)
            bundle.putIntArray("imageview_pos", imgViewXY);

        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        ViewGroup rootView = (ViewGroup)findViewById(R.id.layout_root);
        // Touches that reach the root, for example below the pager, go to onTouch.
        rootView.setOnTouchListener(this);

        mViewPager = (ViewPager)rootView.findViewById(R.id.pager);

        Intent intent = getIntent();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar title is shown only on tablets, though it is still set below.
        getActionBar().setDisplayShowTitleEnabled(Configuration.getInstance(this).isTablet());


        if (intent != null) {
            // Each extra is null when the matching newBundle argument was empty or null.
            mTitle = intent.getStringExtra("STRING_TITLE");

            getActionBar().setTitle(Util.getModifiedActionBarTitle(this, mTitle));
            mImgUrl = intent.getStringExtra("img_url");
            mGalleryUrls = intent.getStringArrayExtra("gallery_urls");
            mVideoIds = intent.getIntArrayExtra("video_ids");
            mGalleryCaptions = intent.getStringArrayExtra("gallery_captions");
            mVideoCaptions = intent.getStringArrayExtra("video_captions");
            mVideoThumbnails = intent.getStringArrayExtra("video_thumbnails");

            // Any of these arrays may be null. How the adapter maps them to pages is decided
            // inside GalleryAdapter.
            mAdapter = new GalleryAdapter(getFragmentManager(),
                    mImgUrl,
                    mGalleryUrls,
                    mGalleryCaptions,
                    mVideoIds,
                    mVideoCaptions,
                    mVideoThumbnails
            );
        }


        // The indicator is attached only when an adapter exists, because setViewPager needs a
        // pager with content.
        if (mAdapter != null) {
            mViewPager.setAdapter(mAdapter);
            final CirclePageIndicator indicator = (CirclePageIndicator)rootView.findViewById(R.id.titles);
            indicator.setViewPager(mViewPager);

        }

        // Item count is taken from the image URL and video id arrays. For example, 3 image URLs
        // and 2 video ids give 5, whether or not captions or thumbnails were passed.
        if (mVideoIds != null)
            mNumGalleryItems += mVideoIds.length;

        if (mGalleryUrls != null)
            mNumGalleryItems += mGalleryUrls.length;

        // The counter defaults to -1 when no value is stored. With a configured total of 3,
        // successive multi-item visits store 0, 1, 2, 3. After that the check fails and the value
        // stays at 3.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final int mTotalGalleryTutorialOccurences = getApplicationContext().getResources().getInteger(R.integer.total_gallery_tutorial_occurences);
        int tutorialCounter = prefs.getInt("galleryTutorial", -1);

        // Single-item galleries never advance the counter, since swiping has nothing to show.
        if (mNumGalleryItems > 1 && tutorialCounter < mTotalGalleryTutorialOccurences) {

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("galleryTutorial", ++tutorialCounter);
            // commit writes synchronously, so the new count is saved before the method goes on.
            editor.commit();

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow behaves like back, including the fade transition. The super call still runs
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Other actions, such as moves and cancels, return true and are consumed. On ACTION_DOWN the
     * result comes from onTouchDown, so a press inside the pager's bounds returns false and is not
     * claimed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        final int action = event.getAction();

        boolean ret = true;

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                ret = onTouchDown(event);
                break;

            case MotionEvent.ACTION_UP:
                ret = onTouchUp(event);
                break;
        }

        return ret;
    }

    /**
     * Claims the press when it lands below the pager's bottom edge, on any device. On tablets it
     * also claims presses to the left, right or above the pager. The bottom edge is computed as
     * getTop plus height, and the other edges from getX and getY.
     */
    private boolean onTouchDown(MotionEvent event) {
        return ((event.getY() > (mViewPager.getTop() + mViewPager.getHeight())) ||
                (Configuration.getInstance(this).isTablet() &&
                        (event.getX() < mViewPager.getX() ||
                                event.getX() > (mViewPager.getX() + mViewPager.getWidth()) ||
                                event.getY() < mViewPager.getY()
                        )
                )

        );
    }

    // A touch released outside the pager closes the gallery.
    private boolean onTouchUp(MotionEvent event) {
        // Below the pager counts on every device. For example, with the pager at top 100 and
        // height 800, a release at y 950 goes back.
        if (event.getY() > (mViewPager.getTop() + mViewPager.getHeight())) {
            this.onBackPressed();
        }

        // On tablets the pager does not fill the width, so the side and top margins also count as
        // outside.
        if (Configuration.getInstance(this).isTablet()) {

            if (event.getX() < mViewPager.getX())
                this.onBackPressed();

            if (event.getX() > (mViewPager.getX() + mViewPager.getWidth()))
                this.onBackPressed();

            if (event.getY() < mViewPager.getY())
                this.onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * One gallery page. It shows an image with a caption and a page label. When a video id is
     * given, it loads the video's details through RequestBuilder and receives the result in its
     * own onRequestSuccess or onRequestFailed.
     */
    public static class GalleryFragment extends ScreenFragment implements View.OnClickListener, IReqFailure, IReqSuccess<ArrayList<AxisVideoModel>> {

        private ImageView mImgView;
        private ImageView mImgVideoIndicator;
        private TextView mGalleryCaption;
        private TextView mPageIndicator;
        private TextView mTxtTitle;
        private AxisVideoModel mAxisVideo;

        /**
         * Stays -1 for image pages. Only a value above zero triggers a request.
         */
        private int mAxisVideoIdForRequest = -1;
        private int mTotalGalleryTutorialOccurences;

        private RelativeLayout mImageContainer;
        /**
         * True when no thumbnail argument was passed. The server's thumbnail is then loaded once
         * the video details arrive.
         */
        private boolean updateThumbnailFromServer = true;

        /**
         * Image page: no "video_id" is stored, so onViewCreated reads -1 and makes no request.
         */
        public static GalleryFragment newInstance(String imgUrl, String caption, int index, int total) {
            GalleryFragment fr = new GalleryFragment();
            Bundle args = new Bundle();

            args.putString("img_url", imgUrl);
            args.putString("gallery_caption", caption);
            args.putInt("gallery_index", index);
            args.putInt("gallery_total", total);

            fr.setArguments(args);

            return fr;
        }

        /**
         * Video page: no "img_url" is stored, so the image shown comes from the passed thumbnail
         * or, failing that, from the server.
         */
        public static GalleryFragment newInstance(int axisVideoId, String caption, int index, int total, String videoThumbnail) {
            GalleryFragment fr = new GalleryFragment();
            Bundle args = new Bundle();
            args.putInt("video_id", axisVideoId);
            args.putString("gallery_caption", caption);
            args.putInt("gallery_index", index);
            args.putInt("gallery_total", total);
            args.putString("gallery_thumbnail", videoThumbnail);

            fr.setArguments(args);
            return fr;
        }

        /**
         * Clears drawables so the destroyed views drop their images while the fragment itself may
         * be kept by the pager.
         */
        @Override
        public void onDestroyView() {
            super.onDestroyView();

            if (mImgView != null) {
                mImgView.setImageDrawable(null);
            }

            if (mImgVideoIndicator != null) {
                mImgVideoIndicator.setImageDrawable(null);
            }
        }

        @Override
        protected int onGetPullableChildId() {
            return -1;
        }

        @Override
        protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = null;
            // Tablets use a separate page layout. It must define every view id looked up below.
            if(Configuration.getInstance(getActivity()).isTablet()) {
                rootView = inflater.inflate(R.layout.fragment_gallery_tablet, null);
            }
            else {
                rootView = inflater.inflate(R.layout.fragment_gallery, null);
            }

            mImgView = (ImageView)findViewByID(rootView, R.id.img_view);
            mImgVideoIndicator = (ImageView)findViewByID(rootView, R.id.img_video_indicator);
            mGalleryCaption = (TextView)findViewByID(rootView, R.id.gallery_caption);
            mPageIndicator = (TextView)findViewByID(rootView, R.id.page_indicator);
            mTxtTitle = (TextView)findViewByID(rootView, R.id.txt_title);
            mImageContainer = (RelativeLayout)findViewByID(rootView, R.id.fragment_gallery_container);

            mTotalGalleryTutorialOccurences = getActivity().getResources().getInteger(R.integer.total_gallery_tutorial_occurences);
            return rootView;
        }

        @Override
        protected void onUnPackArguments() { }

        @Override
        public String getTitle() { return null; }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);


            // A missing caption reads as "", and a missing index or total reads as -1.
            String imgUrl = getStringArg("img_url", null);
            String caption = getStringArg("gallery_caption", "");
            int index = getIntArg("gallery_index", -1);
            int total = getIntArg("gallery_total", -1);
            String videoThumbnail = getStringArg("gallery_thumbnail",null);

            mAxisVideoIdForRequest = getIntArg("video_id", -1);
            mGalleryCaption.setText(Html.fromHtml(caption));
            // The format string receives index and total, for example 2 and 5 for the second of
            // five pages.
            mPageIndicator.setText(getResources().getString(R.string.gallery_page_indicator, index, total));

            String thumbnailUrl = "";
            updateThumbnailFromServer = videoThumbnail == null || videoThumbnail.isEmpty();

            // A passed thumbnail wins, then the image URL, else "". For a video page with no
            // thumbnail, "" is loaded first and the server thumbnail replaces it on success.
            if(!updateThumbnailFromServer)
                thumbnailUrl = videoThumbnail;
            else if(imgUrl != null)
                thumbnailUrl = imgUrl;

            // Hides any progress indicator first. It comes back only if a request is made.
            setProgressVisibility(ProgressVisibility.NONE, "");
            mImgVideoIndicator.setVisibility(View.GONE);

            Util.loadImage(getActivity(), mImgView, thumbnailUrl,
                    (int) getResources().getDimension(R.dimen.news_image_item_width));

            // The play indicator shows before the request ends. It changes to the locked icon only
            // after success, if the video needs sign-in.
            if (mAxisVideoIdForRequest > 0) {
                mImgVideoIndicator.setVisibility(View.VISIBLE);
                makeVideoRequest(mAxisVideoIdForRequest);
            }

        }

        private void makeVideoRequest(int videoId) {
            setProgressVisibility(ProgressVisibility.PROGRESS_BAR, "");
            // This fragment is passed as both the failure and the success callback.
            RequestBuilder.buildGetAxisVideoByIdRequest(videoId, getActivity(), this, this, true, false);
        }

        @Override
        public void onRequestFailed(ERequest ID, ERequestStatus STATUS) {
            // The reply can arrive after the fragment has left its activity. Without this check,
            // getString and the view updates would run on a detached fragment.
            if(isActivityAttached()) {
                // Shows a reload action. Tapping it repeats the same request with the stored id.
                setProgressVisibilityAction(getString(R.string.str_reload),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mAxisVideoIdForRequest > 0)
                                    makeVideoRequest(mAxisVideoIdForRequest);
                            }
                        }
                );
            }
        }

        @Override
        public void onRequestSuccess(ERequest ID, ArrayList<AxisVideoModel> data) {

            if(isActivityAttached()) {
                setProgressVisibility(ProgressVisibility.NONE, "");
                // Only the first model is used. A null or empty list leaves the image without a
                // click listener, so nothing plays.
                if (data != null && data.size() > 0) {
                    mAxisVideo = data.get(0);
                    // When a thumbnail was passed in, it is kept and the server's thumbnail is
                    // ignored.
                    if(updateThumbnailFromServer) {
                        Util.loadImage(getActivity(), mImgView, mAxisVideo.getThumbnailUrl(),
                                (int) getResources().getDimension(R.dimen.news_image_item_width));
                    }

                    mImgView.setFocusable(true);
                    mImgView.setClickable(true);
                    mImgView.setOnClickListener(this);

                    final String shortDesc = mAxisVideo.getName();
                    // The title view keeps its layout visibility unless the video has a non-empty
                    // name.
                    if (!TextUtils.isEmpty(shortDesc)) {
                        mTxtTitle.setVisibility(View.VISIBLE);
                        mTxtTitle.setText(shortDesc);
                    }

                    // Swaps in the locked play icon when the video needs authentication and the
                    // user is not signed in. The playback call in onClick is still made either
                    // way.
                    if (mAxisVideo.needsAuthentication() && !AuthenticationManager.getInstance().isAuthenticated()) {
                        Context context = getActivity().getApplicationContext();
                        // Context.getDrawable(int) exists from API 21 (Lollipop). Older versions
                        // go through Resources.getDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            mImgVideoIndicator.setImageDrawable(context.getDrawable(R.drawable.ic_play_button_locked));
                        else
                            mImgVideoIndicator.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_button_locked));
                    }

                }
            }
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.img_view:
                    // Acts only after a successful request has set mAxisVideo. It passes "Article"
                    // and the "adTag" extra from the hosting activity's intent.
                    if (mAxisVideo != null)
                        ActivityStarter.playAxisVideo(getActivity(), mAxisVideo, "Article", getActivity().getIntent().getExtras().getString("adTag"));
                    break;
            }
        }

        @Override
        public String buildAdTag() {
            return null;
        }

    }
}
