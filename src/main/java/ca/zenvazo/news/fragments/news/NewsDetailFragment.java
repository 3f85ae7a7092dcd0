/*
 * Shows one news article: a header with the title, a time and author line, a main image and video
 * and picture count badges, then a body. On tablets the body goes into a WebView laid out beside a
 * side ad; on phones it is split across two TextViews under a box ad. onUnPackArguments supplies
 * the NewsModel and onAttachLayout binds the views. onViewCreated then either loads the body
 * already in the model, shows the teaser for a video with no body, or fetches the full article by
 * content id and loads its body when it arrives. An ad tag that arrives before the layout is
 * attached waits in mPendingAdTag and is applied once the body loads, and video lookups by id
 * return through onRequestSuccess, which makes the main image start playback.
 */
package ca.zenvazo.news.fragments.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.activities.base.GalleryActivity;
import ca.zenvazo.news.activities.phone.GalleryPhoneActivity;
import ca.zenvazo.news.activities.tablet.GalleryTabletActivity;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.BaseDetailFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.IDelegateAdLoad;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.TriangleHeaderDrawable;

import com.google.android.gms.ads.AdSize;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

/**
 * Serves as its own ad-load listener and as the success callback for video-by-id requests; the
 * news-by-id fetch uses a separate anonymous callback.
 */
@Instrumented
public class NewsDetailFragment extends BaseDetailFragment
        implements IDelegateAdLoad, IReqSuccess<ArrayList<AxisVideoModel>> {

    /**
     * Cached once in onAttachLayout, although setAdTag, onAdLoaded and updateFontSize ask
     * Configuration again.
     */
    private boolean mIsTablet;
    private ImageView mImgMain;
    private TextView mTxtInfo, mTxtBodyTop, mTxtBodyBottom, mTxtTitle, mTxtVidIndicator, mTxtPicIndicator;
    private ImageView mImgTriangleHeader, mImgVidIndicator, mImgPicIndicator, mImgVideoIndicatorLarge;
    private RelativeLayout mImagesContainer;
    private WebView mWebView;
    private ViewGroup mGalleryIndicatorLayout;
    private ScrollView mScrollerDetail;
    private NewsModel mNews;
    private ViewGroup mAdLayout;
    /**
     * Tag that setUpAd loads with; it stays null until setAdTag runs after layout attach, so no ad
     * loads before then.
     */
    private String mAdTag;
    private View mRootView;
    /**
     * Set true at the end of onAttachLayout and false in onDestroyView; while false, setAdTag only
     * stores the tag in mPendingAdTag.
     */
    private boolean isLayoutAttached = false;
    private String mPendingAdTag = null;
    /**
     * Tutorial show limit read from resources in onAttachLayout; it stays 0 until then.
     */
    private int mTotalNewsDetailTutorialOccurences;
    private int mCurrentFontSize;
    /**
     * Starts as TALL_BOX and is never reassigned here; it gives the width and height for the
     * tablet body layout and is the size onAdLoaded compares against.
     */
    private AdSize mCurrentAdLayoutInTablet = AdManager.TALL_BOX;
    /**
     * Kept so that a new fetch cancels the previous one and onDestroy can cancel the last one.
     */
    private Request mNewsRequest;
    /**
     * One-shot gate opened by incrementTutorialCounterifNeeded and closed after a counter run, so
     * the call from onUnPackArguments does nothing unless the gate was already open.
     */
    private boolean canIncrement = false;

    /**
     * isLayoutAttached is set only after every view is bound, so setAdTag calls made before this
     * method ends are deferred. The ad container id depends on the device type.
     */
    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        mIsTablet = Configuration.getInstance(context).isTablet();

        mRootView = inflater.inflate(R.layout.fragment_news_detail, container, false);
        mTxtInfo = (TextView) mRootView.findViewById(R.id.txt_info);
        mImgMain = (ImageView) mRootView.findViewById(R.id.img_news);
        mTxtBodyTop = (TextView) mRootView.findViewById(R.id.txt_body_top);
        mTxtBodyBottom = (TextView) mRootView.findViewById(R.id.txt_body_bottom);
        mTxtTitle = (TextView) mRootView.findViewById(R.id.txt_title);
        mTxtVidIndicator = (TextView) mRootView.findViewById(R.id.txt_vid_indicator);
        mTxtPicIndicator = (TextView) mRootView.findViewById(R.id.txt_pic_indicator);
        mImgTriangleHeader = (ImageView) mRootView.findViewById(R.id.img_triangle_header);
        mImgVidIndicator = (ImageView) mRootView.findViewById(R.id.img_vid_indicator);
        mImgPicIndicator = (ImageView) mRootView.findViewById(R.id.img_pic_indicator);
        mImgVideoIndicatorLarge = (ImageView) mRootView.findViewById(R.id.img_video_indicator);
        mWebView = (WebView) mRootView.findViewById(R.id.layout_web_view);
        mScrollerDetail = (ScrollView) mRootView.findViewById(R.id.scroller_detail_blog);
        mGalleryIndicatorLayout = (ViewGroup) mRootView.findViewById(R.id.gallery_indicator);
        mImagesContainer = (RelativeLayout) mRootView.findViewById(R.id.images_container);
        // Uses getActivity(), so the fragment must be attached to an activity when it inflates.
        mTotalNewsDetailTutorialOccurences = getActivity().getResources().getInteger(R.integer.total_news_detail_tutorial_occurences);

        if(mIsTablet) {
            mAdLayout = (ViewGroup) mRootView.findViewById(R.id.layout_ads_tablet);
        }
        else {
            mAdLayout = (ViewGroup) mRootView.findViewById(R.id.layout_ads);
        }

        isLayoutAttached = true;

        return mRootView;
    }

    /**
     * Header and font size come first, then one of three paths: a non-empty body loads directly; a
     * video with no body shows its teaser (tablet WebView layout at the TALL_BOX size, or the top
     * text on phones) and applies any pending ad tag; any other article is fetched by content id.
     * The progress bar shown first is set back to NONE in this class only by the news-by-id
     * callback.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, "");

        setupCommonUi();
        updateFontSize(false);

        // mNews must already be set by onUnPackArguments, since it is dereferenced here without a
        // null check.
        if(mNews.getBody() != null && !mNews.getBody().equals("")) {
            loadBodyContent();
        }
        else {
            // The content type comparison is case-sensitive and expects a non-null type.
            if(mNews.getContentType().equals("Video")) {

                if(mIsTablet) {
                    setupTabletUi(mNews.getTeaser(), mCurrentAdLayoutInTablet.getWidth(), mCurrentAdLayoutInTablet.getHeight());

                    if (mPendingAdTag != null) {
                        setAdTag(mPendingAdTag);
                    }
                }
                else {
                    if (mTxtBodyTop != null) {
                        mTxtBodyTop.setText(mNews.getTeaser());
                    }

                    if (mPendingAdTag != null) {
                        setAdTag(mPendingAdTag);
                    }
                }
            }
            else {
                createNewsByIdRequest(mNews.getContentId(), true);
            }
        }
    }

    /**
     * The info line prefers the modified time with time zone and falls back to the created time.
     * With an author, the author is styled, joined as "time | author" and parsed as HTML; without
     * one, the time is set as plain text.
     */
    private void setupCommonUi() {
        if(mNews != null && isActivityAttached()) {
            setUpTopHeader();

            final Resources resources = getResources();

            String time = Util.getNewsModifiedDatetimeTimeZone(mNews);

            if(time == null) {
                time = Util.getPolopolyNewsCreatedDatetime(mNews);
            }

            String author = Util.getAuthorText(mNews);

            String infoLine = "";

            infoLine = time;

            // Update top information about this article
            if(author != null && !author.isEmpty()) {
                if("BNN".equalsIgnoreCase("BNN")) {
                    // The author is replaced by the string Util.getStrongColorFontString builds
                    // with the blog author color, and the joined line goes through Html.fromHtml.
                    author = Util.getStrongColorFontString(resources.getColor(R.color.blogs_author_color), author);
                    infoLine = infoLine + " | " + author;
                    mTxtInfo.setText(Html.fromHtml(infoLine));
                }
                else {
                    infoLine = infoLine + " | " + author;
                    mTxtInfo.setText(Html.fromHtml(infoLine));
                }
            }
            else {
                mTxtInfo.setText(time);
            }

        }
    }

    /**
     * Sets the title, picks and sizes the main image, shows count badges and wires the main image
     * tap to the gallery or to a video lookup.
     */
    private void setUpTopHeader() {

        if (mNews != null) {

            // Image triangle
            if (mImgTriangleHeader != null) {
                TriangleHeaderDrawable drawable = new TriangleHeaderDrawable(getResources().getColor(R.color.white));
                mImgTriangleHeader.setImageDrawable(drawable);
            }

            // Title
            mTxtTitle.setText(Html.fromHtml(mNews.getHeadline()));

            // Main image
            String imgUrl = null;
            imgUrl = mNews.getDetailImageUrl();
            // Only a null detail URL falls back here; an empty one is caught by the missing-image
            // chain below.
            if (imgUrl == null) {
                imgUrl = mNews.getImageUrl();
            }

            // Fallback chain: first small thumbnail, else first medium one; the first large
            // thumbnail then replaces it if still missing or on tablets; then the first gallery
            // URL, else getImageUrl. For example, with small [a] and large [b], a phone shows a
            // and a tablet shows b.
            if (imgUrl == null || imgUrl.isEmpty()) {
                if (mNews.getSmallThumbnails() != null && mNews.getSmallThumbnails().length > 0) {
                    imgUrl = mNews.getSmallThumbnails()[0];
                } else if (mNews.getMediumThumbnails() != null && mNews.getMediumThumbnails().length > 0) {
                    imgUrl = mNews.getMediumThumbnails()[0];
                }

                if ((imgUrl == null || imgUrl.isEmpty() || mIsTablet)
                        && mNews.getLargeThumbnails() != null && mNews.getLargeThumbnails().length > 0) {
                    imgUrl = mNews.getLargeThumbnails()[0];
                }

                if (imgUrl == null || imgUrl.isEmpty()) {
                    if (mNews.getGalleryURLs() != null && mNews.getGalleryURLs().length > 0) {
                        imgUrl = mNews.getGalleryURLs()[0];
                    }
                    else {
                        imgUrl = mNews.getImageUrl();
                    }
                }
            }

            // Tablets keep this dimension as the image height; phones overwrite it below.
            int imageHeight = (int) getResources().getDimension(R.dimen.news_image_item_width);

            // On phones, size the image container to a 16:9 ratio of the screen width
            if(!mIsTablet) {
                int screenWidth = Util.getScreenWidth(mImgMain.getContext());
                double artboardRatio = 0.5625; //16:9 Ratio
                double imageSize = (artboardRatio * screenWidth);
                imageHeight = (int) imageSize;

                if(mImagesContainer.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, imageHeight);
                    mImagesContainer.setLayoutParams(params);
                }
                else if(mImagesContainer.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, imageHeight);
                    mImagesContainer.setLayoutParams(params);
                }
            }

            Util.loadImage(mImgMain.getContext(), mImgMain, imgUrl, imageHeight);

            // All badges are hidden first, so only those that apply to this article show.
            mImgVidIndicator.setVisibility(View.GONE);
            mTxtVidIndicator.setVisibility(View.GONE);

            mImgPicIndicator.setVisibility(View.GONE);
            mTxtPicIndicator.setVisibility(View.GONE);

            // The badge appears whenever the id array is non-null, but its number comes from
            // getAxisVideoCount, not from the array length.
            if (mNews.getVideoIds() != null) {
                mImgVidIndicator.setVisibility(View.VISIBLE);
                mTxtVidIndicator.setVisibility(View.VISIBLE);
                mTxtVidIndicator.setText(Integer.toString(mNews.getAxisVideoCount()));
            }

            // For example, three gallery URLs show "3" beside the picture badge.
            int picCount = (mNews.getGalleryURLs() == null) ? 0 : mNews.getGalleryURLs().length;

            if (picCount > 0) {
                mImgPicIndicator.setVisibility(View.VISIBLE);
                mTxtPicIndicator.setVisibility(View.VISIBLE);
                mTxtPicIndicator.setText(Integer.toString(picCount));
            }

            // Set on click listener that drives into the gallery with all available images
            int totalGalleryCount = mNews.getTotalGalleryCount();
            // The gallery takes precedence: with any gallery items the tap opens the gallery, and
            // only Video articles without one get a tap that looks up the video by axis id.
            if (totalGalleryCount > 0) {
                mImgMain.setFocusable(true);
                mImgMain.setClickable(true);
                mImgMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        launchGalleryScreen();
                    }
                });
            } else if (mNews.getContentType().equals("Video")) {
                mImgVidIndicator.setVisibility(View.VISIBLE);
                mImgVideoIndicatorLarge.setVisibility(View.VISIBLE);
                mImgMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The axis id must be numeric; Integer.parseInt throws
                        // NumberFormatException at tap time otherwise.
                        int axisVideoId = Integer.parseInt(mNews.getAxisId());
                        makeVideoRequest(axisVideoId);
                    }
                });

            }

            // With at least one video, the first id is requested at once so that onRequestSuccess
            // can wire playback; this needs getVideoIds non-null whenever the count is positive.
            // Non-video articles without videos hide the large play icon but keep its space
            // (INVISIBLE).
            if (mNews.getAxisVideoCount() > 0) {
                mImgVideoIndicatorLarge.setVisibility(View.VISIBLE);
                makeVideoRequest(mNews.getVideoIds()[0]);
            }
            else if(!mNews.getContentType().equals("Video")) {
                mImgVideoIndicatorLarge.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows progress and passes this fragment for two listener arguments; success arrives in
     * onRequestSuccess.
     */
    private void makeVideoRequest(int videoId) {
        setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, "");
        RequestBuilder.buildGetAxisVideoByIdRequest(videoId, getActivity(), this, this, true, false);
    }

    /**
     * Ad tags reach this fragment only through setAdTag, never through this builder.
     */
    @Override
    public String buildAdTag() {
        return null;
    }

    @Override
    public String getTitle() {
        return mNews.getHeadline();
    }

    /**
     * The model is read under "MODEL_NEWS" and must be present before onViewCreated runs.
     */
    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();
        mNews = (NewsModel) getParcelableArg("MODEL_NEWS");
        incrementTutorialCounter();
    }

    /**
     * Counts tutorial showings under the "tutorial" preference. Below the limit, and when the
     * article has more than one gallery item, the count goes up by one and is written with commit.
     * At or past the limit, the tutorial view is hidden. For example, with a limit of 3, a stored
     * 2 becomes 3, and the next run hides the view. Before onAttachLayout, mRootView is null, so
     * nothing is hidden then.
     */
    private void incrementTutorialCounter() {
        if (canIncrement && mNews != null) {

            ImageView tutorial = null;
            if (mRootView != null) {
                tutorial = (ImageView) mRootView.findViewById(R.id.news_detail_tutorial_id);
            }

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            int tutorialCounter = prefs.getInt("tutorial", 0);

            if (tutorialCounter < getActivity().getResources().getInteger(R.integer.total_news_detail_tutorial_occurences)
                    && mNews.getTotalGalleryCount() > 1) {
                SharedPreferences.Editor editor = prefs.edit();
                tutorialCounter = tutorialCounter + 1;
                editor.putInt("tutorial", tutorialCounter);
                editor.commit();
            } else if (tutorialCounter >= mTotalNewsDetailTutorialOccurences && tutorial != null) {
                tutorial.setVisibility(View.GONE);
            }
            // Reset only inside the non-null mNews branch, so a gate opened while the model was
            // missing stays open for onUnPackArguments.
            canIncrement = false;
        }
    }

    /**
     * The empty-container check keeps repeated calls from loadBodyContent, setAdTag and
     * onAdFailedToLoad from stacking ads. Sizes are stored in mAdSize, which the ad callbacks read
     * at PRIMARY_AD_SIZE.
     */
    private void setUpAd(AdSize... adSize) {
        if (mAdTag != null && mAdLayout != null && mAdLayout.getChildCount() == 0) {
            this.mAdSize = adSize;
            loadAdForLayout(mAdLayout, mAdTag, this, adSize);
        }
    }

    /**
     * Before attach, the tag is only parked. After attach, it is stored and an ad loads when an
     * activity is attached: tablets ask for TALL_BOX first with BOX as an alternative, phones ask
     * for BOX only.
     */
    public void setAdTag(String adTag) {
        if (isLayoutAttached) {
            mPendingAdTag = null;
            mAdTag = adTag;
            if (isActivityAttached()) {
                if(Configuration.getInstance(getActivity().getApplicationContext()).isTablet()) {
                    this.setUpAd(AdManager.TALL_BOX, AdManager.BOX);
                }
                else {
                    this.setUpAd(AdManager.BOX);
                }
            }
        } else {
            mPendingAdTag = adTag;
        }

    }

    /**
     * Opens the gate, then runs the counter once immediately.
     */
    public void incrementTutorialCounterifNeeded(Context context) {
        canIncrement = true;
        incrementTutorialCounter();
    }

    /**
     * Clearing these means tags arriving after the view is gone wait for the next layout attach
     * instead of loading into stale views.
     */
    @Override
    public void onDestroyView() {
        PreferenceManager.getDefaultSharedPreferences(getActivity());
        mPendingAdTag = null;
        isLayoutAttached = false;
        super.onDestroyView();
    }

    @Override
    public void onAdLoaded() {

        // On tablets, when the loaded primary size differs from the TALL_BOX layout, the body is
        // laid out again at that size. For example, after a TALL_BOX failure retries with BOX, BOX
        // is primary and the body is laid out at BOX's width and height.
        if (!areAdSizeEqual(mAdSize[PRIMARY_AD_SIZE], mCurrentAdLayoutInTablet) && isActivityAttached()) {
            if (Configuration.getInstance(getActivity().getApplicationContext()).isTablet()) {
                if (mAdSize[PRIMARY_AD_SIZE] == AdManager.BOX) {
                    setupTabletUi(mNews.getBody(), AdManager.BOX.getWidth(), AdManager.BOX.getHeight());
                }
                else if (mAdSize[PRIMARY_AD_SIZE] == AdManager.TALL_BOX) {
                    setupTabletUi(mNews.getBody(), AdManager.TALL_BOX.getWidth(), AdManager.TALL_BOX.getHeight());
                }
            }
        }
    }

    /**
     * Open, leave-application and close events need no reaction here.
     */
    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {

    }

    /**
     * The container is emptied so that setUpAd's empty check passes for a retry. A tablet whose
     * TALL_BOX failed retries with BOX alone; because mAdSize then holds only BOX, a second
     * failure takes the hide branch instead of looping.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {

        if (isActivityAttached()) {
            if (mAdLayout != null) {
                mAdLayout.removeAllViews();
            }

            if(mAdSize[PRIMARY_AD_SIZE] == AdManager.TALL_BOX && Configuration.getInstance(getActivity().getApplicationContext()).isTablet()) {
                setUpAd(AdManager.BOX);
            }
            else {
                mAdLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scrolls the detail view to the top, records the main image's screen coordinates and opens
     * the phone or tablet gallery with the article's images, captions, video ids, thumbnails
     * (large on tablets, small on phones) and ad tag.
     */
    private void launchGalleryScreen() {
        if (mScrollerDetail != null) {
            mScrollerDetail.smoothScrollTo(0, 0);
        }

        Class cls = (Configuration.getInstance(getActivity()).isTablet()) ? GalleryTabletActivity.class : GalleryPhoneActivity.class;

        int[] imgXY = new int[2];
        mImgMain.getLocationOnScreen(imgXY);

        Intent intent = new Intent(getActivity(), cls);

        intent.putExtras(GalleryActivity.newBundle(getTitle(), mNews.getImageUrl(), mNews.getGalleryURLs(), mNews.getGalleryCaptions(), mNews.getVideoIds(), mNews.getVideoCaptions(), mIsTablet ? mNews.getLargeThumbnails() : mNews.getSmallThumbnails(), imgXY));
        intent.putExtra("adTag", mAdTag);

        // Brand activities get a fade in and fade out transition; any other activity starts the
        // gallery with default animations.
        if (getActivity() instanceof BaseBrandActivity) {
            ((BaseBrandActivity) getActivity()).startActivity(intent, android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Font-size broadcasts re-style the body with refresh true; the base class obtains this
     * receiver through getOnFontSizeChangeReceiver.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateFontSize(true);
        }
    };

    @Override
    public BroadcastReceiver getOnFontSizeChangeReceiver() {
        return mMessageReceiver;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Tablets with a WebView style the WebView; otherwise both body TextViews are needed. The
     * resulting size is recorded in mCurrentFontSize either way.
     */
    private void updateFontSize(boolean refresh) {

        if (isActivityAttached()) {
            Context context = getActivity().getApplicationContext();
            Boolean isTablet = Configuration.getInstance(context).isTablet();

            if (isTablet && mWebView != null) {
                updateFontSizeInTablet(context, mWebView, refresh);
            }
            else if (mTxtBodyTop != null && mTxtBodyBottom != null) {
                updateFontSizeInSplittedBodyPhone(context, mTxtBodyTop, mTxtBodyBottom, refresh);
            }

            mCurrentFontSize = (int) getFontSize(context);
        }

    }

    /**
     * Only the first returned video is used, and a null or empty list leaves the UI unchanged.
     * With exactly one video and one gallery item, tapping the image plays the video. A Video
     * article with no video or gallery count plays at once, so the tap wired in setUpTopHeader
     * plays directly. Other combinations keep the earlier tap handler, for example the one that
     * opens the gallery.
     */
    @Override
    public void onRequestSuccess(ERequest ID, final ArrayList<AxisVideoModel> data) {
        if (isActivityAttached()) {
            if (data != null && data.size() > 0) {
                if (mImgVideoIndicatorLarge != null) {
                    mImgVideoIndicatorLarge.setVisibility(View.VISIBLE);
                }
                final AxisVideoModel axisVideo = data.get(0);
                mImgMain.setFocusable(true);
                mImgMain.setClickable(true);
                mImgVidIndicator.setVisibility(View.VISIBLE);
                if (mNews.getAxisVideoCount() == 1 && mNews.getTotalGalleryCount() == 1) {
                    mImgMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (axisVideo != null) {
                                ActivityStarter.playAxisVideo(getActivity(), axisVideo, getTitle(), "Article");
                            }
                        }
                    });
                }
                else if (mNews.getContentType().equals("Video") && mNews.getAxisVideoCount() == 0 && mNews.getTotalGalleryCount() == 0 ) {
                    ActivityStarter.playAxisVideo(getActivity(), axisVideo, getTitle(), "Article");
                }
            }
        }
    }

    /**
     * Any in-flight fetch is cancelled first, so only the latest response replaces the model. The
     * callback takes the first result, so the response must be non-empty. It loads the body but
     * does not rebuild the header, wires a video tap when the axis id is set and is not "0", and
     * hides the progress bar.
     */
    private void createNewsByIdRequest(String contentId, boolean refresh) {
        if (isActivityAttached()) {
            Context context = getActivity().getApplicationContext();
            setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);
            if (mNewsRequest != null) {
                mNewsRequest.cancel();
            }
            mNewsRequest = RequestBuilder.buildGetNewsByIdRequest(contentId, context, new IReqSuccess<ArrayList<NewsModel>>() {
                @Override
                public void onRequestSuccess(ERequest ID, ArrayList<NewsModel> data) {
                    mNews = data.get(0);
                    loadBodyContent();

                    if (mNews.getAxisId() != null && !mNews.getAxisId().equals("0") && !mNews.getAxisId().equals("")) {
                        mImgVidIndicator.setVisibility(View.VISIBLE);
                        mImgVideoIndicatorLarge.setVisibility(View.VISIBLE);
                        mImgMain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int axisVideoId = Integer.parseInt(mNews.getAxisId());
                                makeVideoRequest(axisVideoId);
                            }
                        });

                    } else {
                        mImgVidIndicator.setVisibility(View.GONE);
                        mImgVideoIndicatorLarge.setVisibility(View.GONE);
                    }

                    setProgressVisibility(ScreenFragment.ProgressVisibility.NONE, null);
                }
            }, this, true, refresh);
        }
    }

    /**
     * Tablets lay the body out at the TALL_BOX size and get their ad through setAdTag. Phones
     * request a BOX ad, which loads only once a tag is known, then split the body on the thread
     * pool when both TextViews exist and the body is not empty.
     */
    public void loadBodyContent() {
        if (mIsTablet) {
            setupTabletUi(mNews.getBody(), mCurrentAdLayoutInTablet.getWidth(), mCurrentAdLayoutInTablet.getHeight());
        }
        else {
            setUpAd(AdManager.BOX);

            if (!"".equals(mNews.getBody())) {
                if (mTxtBodyTop != null && mTxtBodyBottom != null) {
                    NewsDetailFragment.PhoneBodyLoader phoneBodyLoader = new PhoneBodyLoader(mTxtBodyTop, mTxtBodyBottom);
                    phoneBodyLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mNews);
                }
            }
        }

        // Apply an ad tag that arrived before the layout was attached
        if (mPendingAdTag != null) {
            setAdTag(mPendingAdTag);
        }
    }

    /**
     * Cancels and drops the news fetch so that it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        if (mNewsRequest != null) {
            mNewsRequest.cancel();
            mNewsRequest = null;
        }
        super.onDestroy();
    }
}
