/*
 * Builds a screen's view, optionally wrapped in a pull-to-refresh container, and drives a shared
 * loader area (progress bar, message text, action button) found by fixed ids. In onCreateView, a
 * -1 from onGetPullableChildId keeps the subclass layout as is. Any other value inflates the
 * wrapper, adds the subclass content to it, and lets setPullToRefresh choose which children can be
 * pulled. Request failures and showError end any refresh and switch the loader to MESSAGE mode;
 * showError also posts a LoadFailedEvent on the bus taken in onAttach, so onAttach must run first.
 * loadInterstitial counts calls and creates an interstitial ad on every Nth call, with N read from
 * the brand configuration.
 */
package ca.zenvazo.news.fragments.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import ca.zenvazo.apprating.library.AppRatingManager;
import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.activities.base.BrandDrawerActivity;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.app.ZenvaZoNewsApplication;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.events.LoadFailedEvent;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.ViewGroupDelegate;
import ca.zenvazo.news.util.log.BMNewsLog;

import com.evrinor.actionbarpulltorefresh.ActionBarPullToRefresh;
import com.evrinor.actionbarpulltorefresh.PullToRefreshLayout;
import com.evrinor.actionbarpulltorefresh.listeners.OnRefreshListener;
import com.evrinor.actionbarpulltorefresh.viewdelegates.ViewDelegate;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.greenrobot.eventbus.EventBus;

/**
 * ScreenFragment: base class Fragment for screen views.
 */
public abstract class ScreenFragment extends BaseFragment implements ErrorableView, IReqFailure, OnRefreshListener {

    /**
     * Tag for every log line written by this class.
     */
    private static final String TAG = ScreenFragment.class.getSimpleName();

    /**
     * NONE hides both the progress bar and the message text, PROGRESS_BAR shows only the bar, and
     * MESSAGE shows only the text.
     */
    public enum ProgressVisibility {
        NONE, PROGRESS_BAR, MESSAGE
    }

    //================================================================================
    // Fields
    //================================================================================

    protected ViewGroup mProgressMainLayout;
    /**
     * Looked up inside mProgressMainLayout in onCreateView; every method that uses these views
     * checks them for null first.
     */
    protected ProgressBar mProgressBar;
    protected TextView mTxtMsg;
    protected Button mBtnAction;
    /**
     * Loaded from resources in onCreateView; nothing else in this class reads it.
     */
    protected String mNoNetworkErrorMsg;

    /**
     * Written only by setPullToRefresh; it is true only when exactly one of a pullable id or a
     * pullable view was supplied.
     */
    private boolean mPullToRefreshEnabled = false;
    /**
     * Stays null when onGetPullableChildId returns -1 and is cleared in onDestroy, which is why
     * stopRefreshProcess checks it.
     */
    protected PullToRefreshLayout mPullToRefreshLayout;

    /**
     * The interstitial most recently created by loadInterstitial; its listener is detached before
     * the next qualifying call proceeds.
     */
    protected PublisherInterstitialAd mInterstitialAd;
    /**
     * Counts qualifying loadInterstitial calls since the last ad was created and is reset to 0
     * when it reaches the trigger count.
     */
    protected int mInterstitialFlowCounter;
    /*
        For the work with GreenRobot EventBus. It is obtained from the application in onAttach.
     */
    protected EventBus eventBus;
    /**
     * Filled from the fragment arguments in onUnPackArguments; it stays null when the argument is
     * absent.
     */
    private String mAdTagSection;


    /**
     * Attach to context. In this case it is {@link Activity} in what current {@link ScreenFragment}
     * was embedded.
     *
     * @param activity Hosting the current {@link ScreenFragment} activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The application context must be a ZenvaZoNewsApplication, or this cast throws.
        ZenvaZoNewsApplication application = (ZenvaZoNewsApplication) activity.getApplicationContext();
        // Kept for showError, which posts on this bus without a null check.
        eventBus = application.getApplicationComponent().getEventBus();
    }

    @Override
    protected void onUnPackArguments() {
        final String ARG_AD_TAG_SECTION = "AD_TAG_SECTION";

        // Null is the default, so a missing argument leaves the section unset.
        mAdTagSection = getStringArg(ARG_AD_TAG_SECTION, null);
    }

    //================================================================================
    // Getters / Setters
    //================================================================================

    protected String getAdTagSection() {
        return mAdTagSection;
    }

    //================================================================================
    // Overridden methods
    //================================================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;
        mNoNetworkErrorMsg = getResources().getString(R.string.str_network_error_retry);

        // -1 is the sentinel for a screen without pull-to-refresh; the subclass layout becomes the
        // root view itself.
        if (onGetPullableChildId() == -1) {
            view = onAttachLayout(inflater, container, savedInstanceState);
            if (view == null) {
                // Only logs; the lookups below still run with the null view.
                BMNewsLog.d(TAG, "Your onAttachLayout shouldn't return null. Empty view will be displayed.");
            }

            mProgressMainLayout = (ViewGroup) findViewByID(view, R.id.layout_item_loader);
        } else {

            // The wrapper becomes the returned root, and the subclass content is added as its
            // child.
            view = inflater.inflate(R.layout.fragment_pullable_to_refresh, container, false);
            mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.layout_refreshable);
            View viewContent = onAttachLayout(inflater, container, savedInstanceState);

            if (viewContent == null) {
                BMNewsLog.d(TAG, "Your onAttachLayout shouldn't return null. Empty view will be displayed.");
            }

            // The content must be inside the wrapper before setPullToRefresh runs, because that
            // method finds the pullable child by id within the wrapper.
            mPullToRefreshLayout.addView(viewContent);
            setPullToRefresh(mPullToRefreshLayout);

            // The loader is searched for in the subclass content, not in the wrapper.
            mProgressMainLayout = (ViewGroup) findViewByID(viewContent, R.id.layout_item_loader);
        }

        // All three loader widgets are found inside the loader layout, so a screen without
        // layout_item_loader gets none of them.
        mProgressBar = (ProgressBar) findViewByID(mProgressMainLayout, R.id.progress);
        mTxtMsg = (TextView) findViewByID(mProgressMainLayout, R.id.txt_msg);
        mBtnAction = (Button) findViewByID(mProgressMainLayout, R.id.btn_action);

        return view;
    }

    /**
     * Enables pull to refresh view on screen.
     */
    private void setPullToRefresh(PullToRefreshLayout mPullToRefreshLayout) {

        // Returns before changing mPullToRefreshEnabled when no activity is attached, so the flag
        // keeps its prior value.
        if (!isActivityAttached() || mPullToRefreshLayout == null) return;

        final int childId = onGetPullableChildId();
        final View childPullableView = onGetPullableChildView();

        // Only a positive id counts; 0 or a negative value other than -1 reaches here but is
        // treated as "no id".
        int countIds = childId > 0 ? 1 : 0;
        int countViews = childPullableView != null ? 1 : 0;

        int[] childIds = new int[countIds];
        View[] childViews = new View[countViews];

        if (countIds == 1) {
            childIds[0] = childId;
        }

        if (countViews == 1) {
            childViews[0] = childPullableView;
        }

        ActionBarPullToRefresh.SetupWizard setup = ActionBarPullToRefresh
                .from(getActivity());

        // With both sources supplied the flag is set false and a message is logged; the setup
        // below still runs and registers both.
        if (countIds > 0 && countViews > 0) {
            mPullToRefreshEnabled = false;
            BMNewsLog
                    .d(TAG,
                            "You may be using both onGetPullableChildId() and onGetPullableChildView()" +
                            " to return pull-able view. You must use one.");
        } else if (countIds > 0 || countViews > 0) {
            mPullToRefreshEnabled = true;
        } else {
            mPullToRefreshEnabled = false;
        }

        if (countIds > 0) {

            // The id is resolved inside the wrapper and cast to ViewGroup, and its class is
            // registered with a generic ViewGroup delegate.
            ViewGroup scrollView = (ViewGroup) mPullToRefreshLayout.findViewById(childId);

            setup.useViewDelegate(scrollView.getClass(), new ViewGroupDelegate());

            // Scans only the direct children and stops at the first AbsListView, whether or not it
            // has an empty view.
            for (int i = 0; i < scrollView.getChildCount(); i++) {

                if (scrollView.getChildAt(i) instanceof AbsListView) {

                    final AbsListView listView = (AbsListView) scrollView.getChildAt(i);
                    View emptyView = listView.getEmptyView();
                    if (emptyView == null) break;

                    // if list view, this means we have id for both listview and emptyview
                    if (childIds.length == 1) {
                        childIds = new int[] { childId, emptyView.getId() };
                    }

                    // The delegate is keyed by the empty view's class and reports ready to pull
                    // only while the list has no child views laid out.
                    setup.useViewDelegate(emptyView.getClass(), new ViewDelegate() {
                        /**
                         * listView.getChildCount() == 0
                         * Means list view is empty.
                         *
                         * @param v View which we are using as pull-able child
                         * @param x X
                         * @param y Y
                         * @return is Ready for pull down
                         */
                        @Override
                        public boolean isReadyForPull(View v, float x, float y) {
                            return listView.getChildCount() == 0;
                        }
                    });
                    break;
                }
            }
        }

        if (countIds > 0) {
            setup.theseChildrenArePullable(childIds);
        }

        if (countViews > 0) {
            setup.theseChildrenArePullable(childViews);
        }

        // This fragment is the listener, so a user pull arrives in onRefreshStarted(View) and from
        // there in the overridable hook.
        setup.listener(this).setup(mPullToRefreshLayout);
    }

    //================================================================================
    // Public Interface methods
    //================================================================================

    protected abstract View onAttachLayout(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState);

    public abstract String getTitle();

    /**
     * Return -1 for no pull-to-refresh, or the positive id of the child that should be pullable.
     */
    protected abstract int onGetPullableChildId();

    /**
     * Consulted only when onGetPullableChildId does not return -1, since setPullToRefresh runs
     * only on that path.
     */
    protected View onGetPullableChildView() {
        return null;
    }

    protected boolean isPullToRefreshEnabled() {
        return mPullToRefreshEnabled;
    }

    public boolean onShouldShowRightDrawer() {
        return true;
    }

    public boolean onShouldShowTickerView() {
        return true;
    }

    @Override
    public void onRequestFailed(ERequest ID, ERequestStatus STATUS) {
        if (isActivityAttached()) {

            // Stays empty when the activity is gone or finishing, so the MESSAGE state then shows
            // an empty text.
            String msg = "";

            BaseBrandActivity activity = getBaseActivity();

            // ID must be non-null here because toString is called on it directly.
            BMNewsLog.i(TAG, "Request ( " + ID.toString() + ") Failed: " + STATUS.name());

            if (activity != null && !activity.isFinishing()) {
                msg = Util.getNetworkErrorMessage(STATUS, isPullToRefreshEnabled(), activity);
            }


            setProgressVisibility(ProgressVisibility.MESSAGE, msg, ID);
            stopRefreshProcess();
        }
    }

    @Override
    public final void onRefreshStarted(View view) {
        onRefreshStarted();
    }

    /**
     * Request pull to refresh for given view you have set by {@link #onGetPullableChildId()}.
     */
    public final void startRefreshProcess() {
        // Calls only the hook; it does not show the pull-to-refresh indicator.
        onRefreshStarted();
    }

    protected void onRefreshStarted() {
        // Applicable to override method for your need
    }

    /**
     * Completes the indicator when a wrapper exists, then calls onRefreshStopped in every case,
     * even without a wrapper.
     */
    protected final void stopRefreshProcess() {
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setRefreshComplete();
        }

        onRefreshStopped();
    }

    protected void onRefreshStopped() {
        // Applicable to override method for your need
    }

    /**
     * Display the progress bar and text message. Make sure you have added the button action
     * called "{@link R.id#btn_action}". You can set button action visibility via
     * {@link #setProgressVisibilityAction(String, View.OnClickListener)}
     *
     * @param progressVisibility progress visibility
     * @param msg
     * @param ID               Request ID that failed
     */
    public void setProgressVisibility(ProgressVisibility progressVisibility, String msg,
                                      ERequest ID) {
        // ID is not used by this overload; it forwards to the two-argument version so that
        // subclasses can override either one.
        setProgressVisibility(progressVisibility, msg);
    }

    @Override
    public void onDestroy() {
        mPullToRefreshLayout = null;
        super.onDestroy();
    }

    /**
     * Display the progress bar and text message. Make sure you have added the button action
     * called "{@link R.id#btn_action}". You can set button action visibility via
     * {@link #setProgressVisibilityAction(String, View.OnClickListener)}
     *
     * @param progressVisibility progress visibility
     * @param msg
     */
    public void setProgressVisibility(ProgressVisibility progressVisibility, String msg) {


        // Nothing changes when the screen layout has no loader layout.
        if (mProgressMainLayout != null) {

            // The action button is hidden on every call; callers show it again afterwards through
            // setProgressVisibilityAction.
            if (mBtnAction != null) {
                mBtnAction.setVisibility(View.GONE);
            }

            if (progressVisibility != ProgressVisibility.NONE) {
                mProgressMainLayout.setVisibility(View.VISIBLE);
            } else {
                mProgressMainLayout.setVisibility(View.GONE);
            }

            setProgressVisibility(mProgressBar, mTxtMsg, progressVisibility, msg);
        }
    }

    /**
     * Display the progress bar and text message. *Note: the progress text view must have
     * an ID called "{@link R.id#txt_msg}" and progress bar has ID called "{@link R.id#progress}"*
     *
     * @param progressContainer to locate progress bar and text view
     * @param progressVisibility progress visibility
     * @param msg
     */
    public void setProgressVisibility(ViewGroup progressContainer,
                                      ProgressVisibility progressVisibility,
                                      String msg) {

        if (progressContainer != null) {

            // Looks the widgets up in the given container instead of using the fields, and does
            // not touch any action button.
            ProgressBar progressBar = (ProgressBar) findViewByID(progressContainer, R.id.progress);
            TextView txtMsg = (TextView) findViewByID(progressContainer, R.id.txt_msg);

            if (progressVisibility != ProgressVisibility.NONE) {
                progressContainer.setVisibility(View.VISIBLE);
            } else {
                progressContainer.setVisibility(View.GONE);
            }

            setProgressVisibility(progressBar, txtMsg, progressVisibility, msg);
        }
    }

    /**
     * Display the progress bar and text message.
     *
     * @param progressBar progress
     * @param txtMsg text view displaying messages.
     * @param progressVisibility NONE, PROGRESS_BAR or MESSAGE
     * @param msg Message to display
     */
    public void setProgressVisibility(ProgressBar progressBar,
                                      TextView txtMsg,
                                      ProgressVisibility progressVisibility,
                                      String msg) {
        // If either widget is missing, nothing is changed here, although the caller may already
        // have set the container's visibility.
        if (progressBar != null && txtMsg != null) {

            // A null message keeps the previous text, while an empty string clears it.
            if (msg != null) {
                txtMsg.setText(msg);
            }

            if (progressVisibility == ProgressVisibility.PROGRESS_BAR) {
                progressBar.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden widget's space, so the loader keeps
                // its size when switching modes.
                txtMsg.setVisibility(View.INVISIBLE);
            } else if (progressVisibility == ProgressVisibility.MESSAGE) {
                progressBar.setVisibility(View.INVISIBLE);
                txtMsg.setVisibility(View.VISIBLE);
            } else if (progressVisibility == ProgressVisibility.NONE) {
                progressBar.setVisibility(View.INVISIBLE);
                txtMsg.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Set action name and action listener.
     *
     * @param actionText
     * @param clickListener
     */
    public void setProgressVisibilityAction(String actionText, View.OnClickListener clickListener) {
        if (mProgressMainLayout != null) {
            Button progressAction = (Button) findViewByID(mProgressMainLayout, R.id.btn_action);
            setProgressVisibilityAction(progressAction, actionText, clickListener);
        }
    }

    /**
     * Set action name and action listener.
     *
     * @param progressAction Button to set on
     * @param actionText
     * @param clickListener
     */
    public void setProgressVisibilityAction(Button progressAction,
                                            String actionText,
                                            View.OnClickListener clickListener) {
        // The button is shown even when both the text and the listener are missing; an empty text
        // keeps the current label.
        if (progressAction != null) {

            progressAction.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(actionText)) {
                progressAction.setText(actionText);
            }

            if (clickListener != null) {
                progressAction.setOnClickListener(clickListener);
            }
        }
    }

    @Deprecated
    @Override
    public final void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    protected boolean isRightDrawerOpen() {
        Activity activity = getActivity();
        BrandDrawerActivity brandDrawerActivity = null;

        if (activity != null && activity instanceof BrandDrawerActivity) {
            brandDrawerActivity = (BrandDrawerActivity) activity;
        }

        // Returns false when the host is not a BrandDrawerActivity or when no activity is
        // attached.
        return brandDrawerActivity != null ? brandDrawerActivity.isRightDrawerOpen() : false;
    }

    protected void loadInterstitial(Fragment fragment) {
        // The passed fragment supplies the ad tag, so the ad is built for the target screen rather
        // than for this one.
        if (fragment != null && fragment instanceof ScreenFragment && getActivity() != null && !getActivity().isFinishing()) {
            ScreenFragment fr = (ScreenFragment) fragment;


            // The listener is cast to AdManager, and this detach runs on every qualifying call,
            // even when no new ad is created.
            if (mInterstitialAd != null) {
                // Detach the previous interstitial ad from its ad manager
                ((AdManager) mInterstitialAd.getAdListener()).setInterstitialAd(null);
            }

            IBrandConfiguration appConfig = Configuration.getInstance(getActivity());
            int triggerCounter = appConfig.getInterstitialSectionTriggerCounter();

            // A trigger count of 0 or less turns interstitials off without touching the counter;
            // with 3, calls one and two only count, and the third creates an ad and resets the
            // counter to 0.
            if (triggerCounter > 0) {
                mInterstitialFlowCounter++;

                if (mInterstitialFlowCounter == triggerCounter) {


                    AdManager adManager = new AdManager();
                    String adTag = fr.buildAdTag();

                    mInterstitialAd = adManager.createGenericInterstitialAd(getActivity(), adTag, true);

                    mInterstitialFlowCounter = 0;
                }
            }
        }

    }

    @Override
    public void showError(Throwable t, String message) {
        // Skipped while the fragment is not added to an activity.
        if (isAdded()) {
            AppRatingManager appRatingManager = AppRatingManager.init(getActivity());

            // Each shown error resets both the app-launch and event counters used by the rating
            // prompt.
            appRatingManager.resetAppLaunchCount();
            appRatingManager.resetEventCount();

            eventBus.post(new LoadFailedEvent(t, message));

            // The refresh indicator is stopped before the loader switches to the error message.
            stopRefreshProcess();
            setProgressVisibility(ProgressVisibility.MESSAGE, message);
        }
    }
}
