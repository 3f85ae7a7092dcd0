package ca.zenvazo.news.fragments.blogs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.constants.BrandConfigurationConstants;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.BaseDetailFragment;
import ca.zenvazo.news.interfaces.IDelegateAdLoad;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.LogUtils;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;

import com.google.android.gms.ads.AdSize;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

/**
 * Shows one blog post. The headline, date and author come from the model passed in the arguments,
 * and the body comes from a fresh request by content id. On tablets the body is laid out around
 * the ad size. On phones it is split into a top and a bottom text view.
 */
@Instrumented
public class BlogDetailFragment extends BaseDetailFragment
        implements IDelegateAdLoad, IReqSuccess<ArrayList<BlogModel>> {

    public static String TAG = BlogDetailFragment.class.getSimpleName();

    private TextView mTxtTitle;
    private TextView mTxtInfo;
    private TextView mTxtBodyTop;
    private TextView mTxtBodyBottom;
    private WebView mWebView;

    private int mCurrentFontSize;
    private ViewGroup mAdLayout;
    private AdSize mCurrentAdLayoutInTablet = AdManager.TALL_BOX; // This is the default ads layout for
    // tablets.
    private String mAdTag;
    private String mAnalyticKey;
    private BlogModel mBlog;
    private Request mBlogsRequest;
    private boolean mBodyLoaded;

    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_blogs_detail, container, false);
        mTxtTitle = (TextView) v.findViewById(R.id.txt_top_post_title);
        mTxtInfo = (TextView) v.findViewById(R.id.txt_info);
        mTxtBodyTop = (TextView) v.findViewById(R.id.txt_body_top);
        mTxtBodyBottom = (TextView) v.findViewById(R.id.txt_body_bottom);
        mWebView = (WebView) v.findViewById(R.id.layout_web_view);
        if (Configuration.getInstance(inflater.getContext()).isTablet())
            mAdLayout = (ViewGroup) v.findViewById(R.id.layout_ads_tablet);
        else
            mAdLayout = (ViewGroup) v.findViewById(R.id.layout_ads);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setProgressVisibility(ProgressVisibility.PROGRESS_BAR, "");
        setUpCommonUi();
        updateFontSize(false);
        // Needs mBlog from the arguments, since its content id drives the request. The request
        // skips the cache, so the body always comes from the fetched copy rather than the passed
        // model.
        createBlogsByIdRequest(mBlog.getContentId(), true);
    }

    /**
     * Sets up the common UI elements for this view either if it is a tablet or phone.
     * <p/>
     */
    private void setUpCommonUi() {
        // Views and resources need an attached activity, so nothing is set up before that.
        if (!isActivityAttached())
            return;

        if (mBlog != null) {
            if (!isActivityAttached())
                return;
            mTxtTitle.setText(Html.fromHtml(mBlog.getHeadline()));
            // Set time and author
            DateTime time = mBlog.getCreatedDate();
            time.setOutputFormat(BrandConfigurationConstants.TIME_FORMAT_USED_IN_BLOGS_WITH_HOURS);
            // A created time of -1 means no date is known, and "No Date" is shown in place of a
            // formatted time.
            String timeString = mBlog.getCreatedDate().getTimeInMillis() != -1 ? time.toString() : "No Date";
            mTxtInfo.setText(Html.fromHtml(timeString + " | " + Util.getStrongColorFontString(getResources().getColor
                    (R.color.blogs_author_color), mBlog.getAuthorName())));
        }
        // Setting up the Ad.
        if (Configuration.getInstance(getActivity().getApplicationContext()).isTablet()) {
            setUpAd(AdManager.TALL_BOX);
        } else {
            setUpAd(AdManager.BOX);
        }
    }

    @Override
    public String getTitle() {
        return mBlog.getHeadline();
    }

    public AnalyticsParametersModel buildAnalyticsModel() {
        return null;
    }

    @Override
    public String buildAdTag() {
        return null;
    }

    @Override
    protected void onUnPackArguments() {
        mBlog = (BlogModel) getParcelableArg("MODEL_BLOG");
        mAnalyticKey = getStringArg("ANALYTICS_KEY", null);
        // A page view is sent only when the caller passed an analytics key.
        if (mAnalyticKey != null)
            sendPageView(buildAnalyticsModel(), getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // mCurrentFontSize holds the last applied size, so a change made while this fragment was
        // paused is applied when it resumes.
        if (newFontSizeAvailable(mCurrentFontSize)) {
            updateFontSize(true);
        }
    }

    @Override
    public BroadcastReceiver getOnFontSizeChangeReceiver() {
        return mMessageReceiver;
    }

    /**
     * Applies a font size change broadcast while visible, with animation.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateFontSize(true);
        }
    };

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Sets up the new font size on the views, it takes in consideration if the device is a tablet or not and
     * depending on that it update in a different way.
     * <p/>
     */
    private void updateFontSize(boolean isAnimationDesired) {
        if (!isActivityAttached())
            return;
        Context context = getActivity().getApplicationContext();
        Boolean isTablet = Configuration.getInstance(context).isTablet();
        if (isTablet && mWebView != null) {
            updateFontSizeInTablet(context, mWebView, isAnimationDesired);
        } else {
            updateFontSizeInSplittedBodyPhone(context, mTxtBodyTop, mTxtBodyBottom, isAnimationDesired);
        }
        // Update the current font size.
        mCurrentFontSize = (int) getFontSize(context);
    }

    /**
     * Sets the ad tag and after that it loads an ad associated to that tag.
     * <p/>
     *
     * @param key A String with the ad tag that the object that uses this fragment wants to use
     *            when loading the ad.
     */
    public void setAdTag(String key) {
        mAdTag = key;
        // Before attach the tag is only stored, and setUpCommonUi loads the ad once the view is
        // created.
        if (isActivityAttached()) {
            if (Configuration.getInstance(getActivity().getApplicationContext()).isTablet()) {
                setUpAd(AdManager.TALL_BOX);
            } else {
                setUpAd(AdManager.BOX);
            }
        }
    }

    /**
     * Loads the ad with the given size.
     *
     * @param size The ad size that is to be loaded (either the tablet or the phone size)
     */
    private void setUpAd(AdSize size) {
        // Does nothing without a tag or a layout. The empty-layout check keeps repeated calls,
        // from setUpCommonUi and setAdTag, from stacking ads.
        if (mAdTag != null && mAdLayout != null) {
            // Only load when no ad is in the layout yet.
            if (mAdLayout.getChildCount() == 0) {
                loadAdForLayout(mAdLayout, mAdTag, this, new AdSize[]{size});
            }
        }
    }

    /**
     * On tablets, sets up the body text laid out for the size of the loaded ad.
     */
    @Override
    public void onAdLoaded() {
        // Only lay out again when the loaded ad size differs from the current tablet ad layout.
        if ((mAdSize == null || mAdSize.length < 1 || !areAdSizeEqual(mAdSize[PRIMARY_AD_SIZE], mCurrentAdLayoutInTablet)) && isActivityAttached() &&
                Configuration.getInstance(getActivity().getApplicationContext()).isTablet()) {
            // Sizes are compared by reference. Only BOX and TALL_BOX trigger a new layout, and any
            // other size leaves the body as it is.
            if (mAdSize != null && mAdSize[PRIMARY_AD_SIZE] == AdManager.BOX) {
                mCurrentAdLayoutInTablet = AdManager.BOX;
                if (mBodyLoaded)
                    setupTabletUi(mBlog.getBody(), AdManager.BOX.getWidth(), AdManager.BOX.getHeight());
            } else if (mAdSize != null && mAdSize[PRIMARY_AD_SIZE] == AdManager.TALL_BOX) {
                mCurrentAdLayoutInTablet = AdManager.TALL_BOX;
                if (mBodyLoaded)
                    setupTabletUi(mBlog.getBody(), AdManager.TALL_BOX.getWidth(), AdManager.TALL_BOX.getHeight());
            }
        }
    }

    @Override
    public void onAdOpened() {
        // Nothing to do here.
    }

    @Override
    public void onAdLeftApplication() {
        // Nothing to do here.
    }

    @Override
    public void onAdClosed() {
        // Nothing to do here.
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // If the size is tall box and it is running in a tablet device it has to load it in a box size.
        if (isActivityAttached()) {
            if (mAdLayout != null) {
                // Emptying the layout lets the empty check in setUpAd pass for the retry.
                mAdLayout.removeAllViews();
            }
            // A tablet that fails on TALL_BOX retries once with BOX. A failed BOX hides the ad
            // area.
            if (mAdSize[PRIMARY_AD_SIZE] == AdManager.TALL_BOX && Configuration.getInstance(getActivity().getApplicationContext()).isTablet()) {
                setUpAd(AdManager.BOX);
            } else {
                mAdLayout.setVisibility(View.GONE);
            }
        }
    }

    private void createBlogsByIdRequest(String contentId,boolean skipcache) {
        if (!isActivityAttached())
            return;
        Context con = getActivity().getApplicationContext();
        setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);
        // Cancels the earlier request so only the latest one delivers.
        if (mBlogsRequest != null)
            mBlogsRequest.cancel();
        mBlogsRequest = RequestBuilder.buildGetBlogsByIdRequest(contentId, con, this,this,true, skipcache);
    }

    @Override
    public void onRequestSuccess(ERequest ID, ArrayList<BlogModel> data) {
        // Replaces the passed model with the fetched one when the response has at least one blog.
        if (!data.isEmpty())
            mBlog = data.get(0);
        mBodyLoaded = true;
        if (getActivity() != null) {
            if (Configuration.getInstance(getActivity()).isTablet()) {
                // Lays out for mCurrentAdLayoutInTablet (TALL_BOX by default) before any ad is
                // known. onAdLoaded lays out again if the loaded size differs.
                setupTabletUi(mBlog.getBody(), mCurrentAdLayoutInTablet.getWidth(), mCurrentAdLayoutInTablet.getHeight());
            } else {
                PhoneBodyLoader loader = new PhoneBodyLoader(mTxtBodyTop, mTxtBodyBottom);
                // The phone body is built off the main thread on the shared pool, through the New
                // Relic wrapper so it is traced.
                AsyncTaskInstrumentation.executeOnExecutor(loader, AsyncTask.THREAD_POOL_EXECUTOR, mBlog);
            }
           setProgressVisibility(ProgressVisibility.NONE, null);
        } else {
            LogUtils.LOGD(TAG, "Context returns null, Activity must be destroyed");
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request so no result arrives after destroy.
        if (mBlogsRequest != null) {
            mBlogsRequest.cancel();
        }
        mBlogsRequest = null;
        super.onDestroy();
    }
}
