package ca.zenvazo.news.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BrandDrawerActivity;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.BreakingNewsManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.app.Session;
import ca.zenvazo.news.constants.BrandConfigurationConstants;
import ca.zenvazo.news.enums.EFeedFormat;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.managers.AutoRefreshManager;
import ca.zenvazo.news.models.zenvazo.AllBreakingNews;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.BreakingNewsModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.log.BMNewsLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Breaking news alert helper class.  Handles the breaking news request and update/hide of the bottom
 * breaking news alerts
 */
public class BreakingNewsAlertHelper {
	
	private static final String TAG = BreakingNewsAlertHelper.class.getSimpleName();
	
	/**
	 * Held weakly so that pending requests and timer tasks do not keep the activity alive. Every
	 * entry point checks get() and isFinishing() before touching it.
	 */
	private WeakReference<BrandDrawerActivity> mActivity;
	private Request mBreakingNewsRequest;
	private boolean mIsTablet;
	private int slideInAnim;
	private int slideOutAnim;

	// the background parent that this view sits on top of
	private RelativeLayout mNewsAlerts;
	// the alerts txtview title
	private TextView mNewsAlertTitle;
	// the alerts description textview
	private TextView mNewsAlertDescription;
	// cancel button
	private ImageButton mNewsAlertCancel;
	// all breaking news 
	private String mNewsAlertsContentId;
	private String mNewsAlertsLinkedContentID;
	private String mNewsAlertsUrl;
	private String mBreakingNewsAlertsContentType;

	private Timer mNextNewsAlerts;
	private BreakingNewsModel mNewsModel;
	
	/**
	 * The first matching type wins. The url is used only when no linked type matches. The type
	 * checks call equals on mBreakingNewsAlertsContentType, which is set only in showNewsAlert.
	 */
	private View.OnClickListener onClickNewsAlertListener = new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {			
			AnalyticsParametersModel analyticsParametersModel = new AnalyticsParametersModel(v.getContext());
			
			if (isLinkedContentTypeArticle()) {
				analyticsParametersModel.setSiteSection("Breaking");
				// JSON feeds use the content id as is. Other formats convert the linked id, e.g.
				// "123456.1.456" to "123456_1".
				if (BrandConfigurationConstants.BREAKING_NEWS_FORMAT == EFeedFormat.JSON) {
					if (mNewsAlertsContentId != null && !mNewsAlertsContentId.equals("")) {
						// Start Article
						ActivityStarter.startNewsDetail((Activity)v.getContext(), mNewsAlertsContentId, analyticsParametersModel, false);
					}
				} else {
					String articleId = mNewsAlertsLinkedContentID != null ? getArticleLinkIDFromLink(mNewsAlertsLinkedContentID) : null;
					if (articleId != null) {
						// Start Article
						ActivityStarter.startNewsDetail((Activity)v.getContext(), articleId, analyticsParametersModel, false);
					}
				}
				slideNewsAlertsOut();
			} else if (isLinkedContentTypeBlog()) 	{
				analyticsParametersModel.setSiteSection("Blog");
				// Start blog
				ActivityStarter.startBlogDetail((Activity)v.getContext(), mNewsAlertsContentId, analyticsParametersModel);
				slideNewsAlertsOut();

			} else if (isLinkedContentTypeVideo()) {
				// Copied so the callbacks use the id of the clicked alert even if a later alert
				// replaces the field.
				final String contentId = mNewsAlertsLinkedContentID;
				// Start Video
				analyticsParametersModel.setSiteSection("Videos");
				// The linked id must be numeric, or parseInt throws NumberFormatException.
				RequestBuilder.buildGetAxisVideoByIdRequest(Integer.parseInt(contentId), v.getContext(), new IReqSuccess<ArrayList<AxisVideoModel>>() {
					
					@Override
					public void onRequestSuccess(ERequest iMethod, ArrayList<AxisVideoModel> response) {
						if (response != null && response.size() >= 1) {
							// play the video
							ActivityStarter.playAxisVideo((Activity)v.getContext(), response.get(0), contentId, v.getContext().getResources().getString(R.string.str_adunit_breaking_news_videos));
						}
						// Slides out whether or not a video came back.
						slideNewsAlertsOut();
					}
				}, new IReqFailure() {
					
					@Override
					public void onRequestFailed(ERequest iMethod, ERequestStatus error) {
						BMNewsLog.e(BreakingNewsAlertHelper.class.getSimpleName(), "Failed to fetch content information from axis for id " + contentId);
						slideNewsAlertsOut();
					}
				}, true, false);

			} else if (isLinkedContentTypeSymbol()) {
				// Start stock detail activity
				ArrayList<String> symbolWrapper = new ArrayList<String>();
				symbolWrapper.add(mNewsAlertsLinkedContentID);
				ActivityStarter.startStockDetail((Activity)v.getContext(), symbolWrapper, 0);
				slideNewsAlertsOut();
			} else if (isLinkedContentTypePlaylist()) {
				final String contentId = getPlaylistIdFromLink(mNewsAlertsLinkedContentID);
				// Start video playlist activity
				analyticsParametersModel.setSiteSection("Breaking News");
				RequestBuilder.buildGetPlaylistByIdFromPolopolyRequest(contentId, (Activity)v.getContext(), new IReqSuccess<ArrayList<AxisVideoModel>> () {

					@Override
					public void onRequestSuccess(ERequest iMethod, ArrayList<AxisVideoModel> response) {
						// Don't start the activity if we don't have any videos
						if (response != null && response.size() >= 1) {
							ActivityStarter.startPlaylist((Activity)v.getContext(), response.get(0));
							// Only a non-empty response slides out. An empty one leaves the alert
							// showing, while a failure slides it out.
							slideNewsAlertsOut();
						}
					}
				}, new IReqFailure() {
					
					@Override
					public void onRequestFailed(ERequest iMethod, ERequestStatus error) {
						BMNewsLog.e(BreakingNewsAlertHelper.class.getSimpleName(), "Failed to fetch content information from axis for id " + contentId);
						slideNewsAlertsOut();
					}
				}, true, false);

			} else if (mNewsAlertsUrl != null && !mNewsAlertsUrl.equals("")){
				// open the url in a web view
				ActivityStarter.startWebView((Activity)v.getContext(), mNewsAlertsUrl, null);
				slideNewsAlertsOut();
			} else if (isLinkedContentTypeDismissible()) {
				slideNewsAlertsOut();
			}
		}
	};
	
	private View.OnClickListener onClickNewsAlertCancelListener = new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {	
			slideNewsAlertsOut();
		}
	};
	 
	/**
	 * Chained hide: on end it shows mNewsModel. showNewsAlert returns early on null, so
	 * hideNewsAlert(null) just leaves the alert hidden.
	 */
	private Animation.AnimationListener slideOutSlideInAnimation = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			mNewsAlerts.setVisibility(View.GONE);
			
			showNewsAlert(mNewsModel);
		}
	};
	 
	private Animation.AnimationListener mNewsAlertSlideOutAnimation = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			mNewsAlerts.setVisibility(View.GONE);
		}
	};
	
	private Animation.AnimationListener slideInAnimation = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			mNewsAlerts.setVisibility(View.VISIBLE);
		}
	};

	public BreakingNewsAlertHelper(BrandDrawerActivity activity) {
		this.mActivity = new WeakReference<BrandDrawerActivity>(activity);
		mIsTablet = Configuration.getInstance(activity).isTablet();
	}

	/**
	 * Method that initializes the elements from the UI
	 * @param rootView rootView that contains the breaking news alerts elements
	 */
	public void onInitialize(final View rootView) {
		// Must run before any alert is shown. With a null rootView the view fields stay unset.
		if (rootView != null) {
			mNewsAlerts = (RelativeLayout)rootView.findViewById(R.id.layout_news_alerts);
			mNewsAlertTitle = (TextView)rootView.findViewById(R.id.txt_news_alerts_title);
			mNewsAlertDescription = (TextView)rootView.findViewById(R.id.txt_news_alerts_description);
			mNewsAlertCancel = (ImageButton)rootView.findViewById(R.id.btn_news_alerts_cancel);

			// add click listeners
			mNewsAlerts.setOnClickListener(onClickNewsAlertListener);
			mNewsAlertCancel.setOnClickListener(onClickNewsAlertCancelListener);
			
			if (mIsTablet) {
				slideInAnim = R.anim.slide_in_news_alerts_tablet;
				slideOutAnim = R.anim.slide_out_news_alerts_tablet;
			} else {
				slideInAnim = R.anim.slide_in_news_alerts;
				slideOutAnim = R.anim.slide_out_news_alerts;
			}
		}
	}

	private class BreakingNewsModelIReqSuccess implements IReqSuccess<AllBreakingNews> {
		
		private Context mContext;

		public BreakingNewsModelIReqSuccess(Context context) {
			mContext = context;
		}

		@Override
		public void onRequestSuccess(ERequest iMethod, AllBreakingNews response) {
			// Stop the previous cycle first so only one ShowNewsAlertsTimer walks a list at a
			// time.
			cancelShowNextNewsAlertsTimer();
			setUpShowNextNewsAlertsTimer(mContext, response.getNewsModels());
		}
	}

	/**
	 * Timer class that hides and shows news alert
	 */
	public static class ShowNewsAlertsTimer extends TimerTask {
		private Context mContext;
		private WeakReference<BreakingNewsAlertHelper> mNewsAlertHelper;
		private ArrayList<BreakingNewsModel> mNewsModels;
		private int mCurrentNewsIndex;

		public ShowNewsAlertsTimer(Context context, BreakingNewsAlertHelper newsAlertHelper, ArrayList<BreakingNewsModel> newsModels) {
			mContext = context;
			mNewsAlertHelper = new WeakReference<BreakingNewsAlertHelper>(newsAlertHelper);
			mNewsModels = newsModels;
			mCurrentNewsIndex = 0;
		}

		@Override
		public void run() {
			BreakingNewsAlertHelper breakingNewsAlertHelper = mNewsAlertHelper.get();
			if (breakingNewsAlertHelper != null) {
				WeakReference<BrandDrawerActivity> wr = breakingNewsAlertHelper.mActivity;
				if (wr != null) {
					Activity activity = wr.get();
					if (activity != null && !activity.isFinishing()) {
						Session.getInstance();
						// The black list holds ids already shown, and showNewsAlert adds to it.
						// Because mCurrentNewsIndex is not advanced after showing, the next run
						// rescans from the same index and skips that id. Example: A, B, C with B
						// listed: run 1 shows A, run 2 skips A and B and shows C, run 3 finds
						// none.
						Set<String> blackList = BreakingNewsManager.getBreakingNewsBlackList(mContext);
						// Added this so we can skip over already known news
						int indexForNextNews = -1;
						if (mNewsModels != null) {
							// Find next news that hasn't been shown recently
							for (int i = mCurrentNewsIndex; i < mNewsModels.size(); i++) {
								String contentId = mNewsModels.get(i).getContentId();
								if (!blackList.contains(contentId)) {
									// Not in history
									indexForNextNews = i;
									break;

								}
							}
							// Nothing left to show, so the alert is hidden with no follow-up model
							// and this task stops for good.
							if (indexForNextNews == -1) {
								// reached the end of all news, hide and cancel this task and don't increment
								// the position
								breakingNewsAlertHelper.hideNewsAlert(null);
								cancel();
								return;
								
							} else {
								mCurrentNewsIndex = indexForNextNews;
							}
							breakingNewsAlertHelper.showNextNewsAlerts(mNewsModels.get(mCurrentNewsIndex));
						}
					}
				}
			}
		}
	}

	/**
	 * Makes a request to get all breaking news
	 * When the news alerts are successfully gotten, the listener will automatically set up a timer
	 * to show the news.
	 */
	private void makeBreakingNewsRequest() {
		Activity activity = mActivity.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		// The application context is given to the long-lived callbacks instead of the activity.
		Context appCtx = activity.getApplicationContext();
		if (mBreakingNewsRequest != null) {
			// Cancel the old request
			mBreakingNewsRequest.cancel();
		}
		Session session = Session.getInstance();
		mBreakingNewsRequest = RequestBuilder.buildGetBreakingNewsRequest(appCtx, new BreakingNewsModelIReqSuccess(appCtx), null, true);
		// onPause removes this request from the auto-refresh manager.
		session.getAutoRefreshManager(appCtx).addRequest(mBreakingNewsRequest, false);
	}

	/**
	 * Show next news alert if current news alert has been closed. Otherwise, hide the current show and show the new one
	 * @param newsModel Breaking news that is going to replace the old news. Null if no news to replace
	 */
	public void showNextNewsAlerts(BreakingNewsModel newsModel) {
		if (newsModel != null) {
			// GONE means nothing is on screen, so show directly. Otherwise slide the current alert
			// out and let the animation end show the new one.
			if (mNewsAlerts.getVisibility() == View.GONE) {
				showNewsAlert(newsModel);
			} else {
				hideNewsAlert(newsModel);
			}
		}
	}

	/**
	 * Adds a breaking news id to the black list if it is not already added
	 * @param context
	 * @param id
	 * @return true if the news hasn't already been shown, false if it has been shown already
	 */
	public boolean canAddToBlackList(Context context, String id) {
		Set<String> blackList = BreakingNewsManager.getBreakingNewsBlackList(context);
		if (blackList.contains(id)) {
			return false;
		}
		blackList.add(id);
		BreakingNewsManager.setBreakingNewsBlackList(context, blackList);
		return true;
	}

	/**
	 * Show the first breaking news alert that has not been shown yet. If it has already been shown, we
	 * skip the news.
	 * Set up a timer to show a new news every 15 second
	 * This method should be called after makeBreakingNewsRequest so the breaking news models are up to date
	 * @param context The application context
	 */
	private void setUpShowNextNewsAlertsTimer(Context context, ArrayList<BreakingNewsModel> newsModels) {
		mNextNewsAlerts = new Timer();
		// A delay of 0 shows the first alert at once, then one runs every 15000 ms (15 s). A
		// cancelled Timer cannot be rescheduled, so each list gets a new Timer.
		mNextNewsAlerts.scheduleAtFixedRate(new ShowNewsAlertsTimer(context, this, newsModels), 0, 15000);
	}

	/**
	 * Cancels all pending show of next news
	 */
	private void cancelShowNextNewsAlertsTimer() {
		if (mNextNewsAlerts != null) {
			mNextNewsAlerts.cancel();
		}
	}

	private boolean isLinkedContentTypePlaylist() {
		return mBreakingNewsAlertsContentType.equals("playlist");
	}

	private boolean isLinkedContentTypeArticle() {
		return mBreakingNewsAlertsContentType.equals("article");
	}

	private boolean isLinkedContentTypeVideo() {
		return mBreakingNewsAlertsContentType.equals("video");
	}

	private boolean isLinkedContentTypeBlog() {
		// Blog and symbol also need a linked id other than "-1". Otherwise the click falls through
		// to the url or dismissible branches.
		return mBreakingNewsAlertsContentType.equals("blog") && mNewsAlertsLinkedContentID != null && !mNewsAlertsLinkedContentID.equals("-1");
	}

	private boolean isLinkedContentTypeSymbol() {
		return mBreakingNewsAlertsContentType.equals("symbol") && mNewsAlertsLinkedContentID != null && !mNewsAlertsLinkedContentID.equals("-1");
	}

	private boolean isLinkedContentTypeDismissible() {
		return mBreakingNewsAlertsContentType.equals("dismissible");
	}

	private void slideNewsAlertsOut() {
		Activity activity = mActivity.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		// start the 'slide to bottom' animation
		Context appCtx = activity.getApplicationContext();
		Animation newsAlertSlideOutAnim = AnimationUtils.loadAnimation(appCtx, slideOutAnim);
		newsAlertSlideOutAnim.setAnimationListener(mNewsAlertSlideOutAnimation);
		if (mNewsAlerts != null) {
			mNewsAlerts.startAnimation(newsAlertSlideOutAnim);
		}
	}

	/**
	 * Gets a breaking news model and shows the news alert
	 * @param newsModel The model containing the breaking news details
	 */
	public void showNewsAlert(final BreakingNewsModel newsModel) {
		if (newsModel == null) {
			return;
		}
		Activity activity = mActivity.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		final Context appCtx = activity.getApplicationContext();
		// The id is recorded before the UI update runs, and an id already listed is never
		// displayed again.
		if (canAddToBlackList(appCtx, newsModel.getContentId())) {
			// This can be reached from the Timer thread, so all view changes are posted to the UI
			// thread.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mNewsAlerts.setBackgroundColor(newsModel.getBackgroundColor());
					mNewsAlertsContentId = newsModel.getContentId();
					mNewsAlertsUrl = newsModel.getUrl();
					mNewsAlertsLinkedContentID = newsModel.getLinkedContentId();
					mNewsAlertTitle.setText(newsModel.getTitle());
					mNewsAlertTitle.setTextColor(newsModel.getFontColor());
					mNewsAlertDescription.setText(newsModel.getDescription());
					mNewsAlertDescription.setTextColor(newsModel.getFontColor());
					// Stored together with the other fields so a click dispatches on the alert
					// currently on screen.
					mBreakingNewsAlertsContentType = newsModel.getLinkedContentType();
					Animation newsAlertSlideInAnim = AnimationUtils.loadAnimation(appCtx, slideInAnim);
					newsAlertSlideInAnim.setAnimationListener(slideInAnimation);
					mNewsAlerts.startAnimation(newsAlertSlideInAnim);
					// Visible at once so the slide-in is drawn and showNextNewsAlerts treats the
					// alert as showing.
					mNewsAlerts.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * Hide the news alerts. Once the news alert is no longer visible, show the new news if newsModel is not null
	 * @param newsModel News to be shown after the current one is hidden. Can be null if it is the end of the news
	 */
	public void hideNewsAlert(final BreakingNewsModel newsModel) {
		Activity activity = mActivity.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		final Context appCtx = activity.getApplicationContext();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Already hidden, so there is nothing to slide out, and the passed model is not
				// shown from here.
				if (mNewsAlerts.getVisibility() == View.GONE) {
					return;
				}
				Animation newsAlertSlideOutAnim = AnimationUtils.loadAnimation(appCtx, slideOutAnim);
				newsAlertSlideOutAnim.setAnimationListener(slideOutSlideInAnimation);
				// Must be set before the animation starts, because the end listener reads it.
				mNewsModel = newsModel;
				mNewsAlerts.startAnimation(newsAlertSlideOutAnim);
			}
		});
	}

	public void onDestroy() {
		if (mBreakingNewsRequest != null) {
			mBreakingNewsRequest.cancel();
		}
		cancelShowNextNewsAlertsTimer();
	}

	/**
	 * Starts make breaking news request
	 */
	public void onResume() {
		makeBreakingNewsRequest();
	}

	/**
	 * Cancels all requests and timers
	 */
	public void onPause() {
		// Stops the request, timer and auto-refresh. onResume starts a fresh request, which
		// restarts the cycle.
		if (mBreakingNewsRequest != null) {
			mBreakingNewsRequest.cancel();
		}
		cancelShowNextNewsAlertsTimer();
		Session session = Session.getInstance();
		AutoRefreshManager autoRefreshManager = session.getAutoRefreshNonNullSafeManager();
		if (autoRefreshManager != null) {
			autoRefreshManager.removeRequest(mBreakingNewsRequest);
		}
	}

	/**
	 * Takes an linked content ID of the form 123456.1.456 and returns 123456_1
	 * @param linkedContentId A linked contentId of the form 123456.1.456
	 * @return the articleId of the form 123456_1, or null if the id has fewer than 3 parts
	 */
	public static String getArticleLinkIDFromLink(String linkedContentId) {
		// The regex needs an escaped dot to split on literal periods. Fewer than three parts
		// returns null.
		String[] split = linkedContentId.split("\\.");
		if (split.length < 3) {
			return null;
		} else {
			// there was 3 elements set article id
			return split[0] + "_" + split[1];
		}
	}

	/**
	 * Takes an linked content ID of the form 123456.1.456 and returns 123456.1
	 * @param linkedContentId A linked contentId of the form 123456.1.456
	 * @return the playlistId of the form 123456.1
	 */
	public static String getPlaylistIdFromLink(String linkedContentId) {
		// Example: "123456.1.456" gives "123456.1".
		String[] split = linkedContentId.split("\\.");
		if (split.length < 3) {
			return null;
		} else {
			// there was 3 elements set playlist id
			return split[0] + "." + split[1];
		}
	}
}
