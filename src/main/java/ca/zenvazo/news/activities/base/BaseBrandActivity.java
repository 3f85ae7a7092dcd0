/*
 * Routes push-notification and deep-link payloads, each a section plus an id, to detail screens or
 * to full-screen video playback, and adds shared lifecycle behaviour for brand activities.
 * Payloads arrive three ways: the launch intent, replayed one second after creation through run();
 * onNewIntent; and a local broadcast that is only received between onResume and onPause. Video
 * playback sends two concurrent requests, one for metadata and one for the stream URL, and stores
 * each result in shared fields. Whichever request finishes second starts the player and dismisses
 * the loading dialog, while one shared failure listener shows an alert. On phones, startActivity
 * also applies a slide transition.
 */
package ca.zenvazo.news.activities.base;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.DeepLinkActivity;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.constants.ConfigurationConstants;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.requestors.axis.video.AxisVideoUrlByIdRequest;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.ErrorCrouton;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.log.BMNewsLog;

import com.comscore.Analytics;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

import net.hockeyapp.android.CrashManager;

/**
 * Implements Runnable so the instance itself can be posted to mPostPushNotificationHandler; run()
 * is the delayed replay of the launch payload.
 */
public abstract class BaseBrandActivity extends BaseActivity implements Runnable {
    private static final String TAG = BaseBrandActivity.class.getSimpleName();
	
    /**
     * Only stored and returned by the accessor pair below; nothing in this class reads it.
     */
    private EFragmentType mCurrentFragmentType;
    /**
     * Set only in onPostCreate when the launch intent carries a section, and read by run(), which
     * is only posted in that same case.
     */
    private PushData mPushData;
    
    /**
     * Held so that onDestroy and the failure listener can cancel the requests while they are in
     * flight.
     */
    protected Request mRequestVideo;
    protected Request mRequestVideoInfo;
    /**
     * Results of the two video requests; playVideo clears both so that values from a previous
     * playback cannot pair with a new one.
     */
    protected String mAxisVideoUrl;
    protected AxisVideoModel mAxisVideoModel;
	/**
	 * Loading dialog shown by playVideo and dismissed on a successful launch or on failure.
	 */
	protected Dialog mFullScreenDialog;
    
    private final Handler mPostPushNotificationHandler = new Handler();
    private ErrorCrouton mErrorCrouton;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that makeSuppressableErrorCrouton, which does nothing while this is
        // null, works from onCreate onward.
        mErrorCrouton = new ErrorCrouton();
        checkForUpdates();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        
        Intent incomingIntent = getIntent();
        // A null savedInstanceState limits this to a fresh launch, so an activity recreated from
        // saved state does not replay the same push payload.
        if(incomingIntent != null && savedInstanceState == null){
	        String section = incomingIntent.getStringExtra("KEY_SECTION");
	        String id = incomingIntent.getStringExtra("STRING_ID");
	
	        if (section != null) {
	            mPushData = new PushData();
	            mPushData.section = section;
	            mPushData.id = id;
	
	            // Posts this activity's run() one second later instead of navigating at once; if
	            // the activity is finishing by then, run() skips the navigation.
	            mPostPushNotificationHandler.postDelayed(this, 1000L);
	        }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkForCrashes();

        // comScore
        Analytics.notifyEnterForeground();
        
        // Registered here and unregistered in onPause, so notification-opened broadcasts are only
        // acted on while this activity is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter(ConfigurationConstants.NOTIFICATION_OPENED));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

        // comScore
        Analytics.notifyExitForeground();
        
        super.onPause();

    }
    
   @Override
   protected void onDestroy() {
		// Croutons are cleared, and both video requests are cancelled when they exist, because
		// their callbacks start activities and show dialogs on this activity.
		Crouton.cancelAllCroutons();
		if (mRequestVideo != null) {
			mRequestVideo.cancel();
		}
		if(mRequestVideoInfo != null) {
			mRequestVideoInfo.cancel();
		}
		super.onDestroy();
    }
   
   	@Override
   	protected void onNewIntent(Intent intent) {
   		super.onNewIntent(intent);
   		
   		// A new intent is routed at once, without the delay used at launch; a null section is only
   		// logged by the router.
   		if(intent != null){
	        String section = intent.getStringExtra("KEY_SECTION");
	        String id = intent.getStringExtra("STRING_ID");
	        
	        startSecondaryActivityBySectionAndId(section, id);
	    }
   	}
    
    @Override
    public void run() {
        // mPushData is non-null here because run() is only posted after onPostCreate has filled it
        // in.
        if (!isFinishing()) {
            startSecondaryActivityBySectionAndId(mPushData.section, mPushData.id);
        }
    }

    public EFragmentType getCurrentFragmentType() {
        return mCurrentFragmentType;
    }

    public void setCurrentFragmentType(EFragmentType currentFragmentType) {
        this.mCurrentFragmentType = currentFragmentType;
    }

    /******************
     * Protected methods
     ******************/

    protected void startSecondaryActivityBySectionAndId(String section, String id) {
        // Each branch compares the section against a string resource, and the id is read according
        // to the branch: article id, video content id, playlist id, blog id or stock symbol.
        if (section == null) {
            Log.e(TAG, "Secondary activity not going to start due to null section variable");
        } else if (section.equals(getString(R.string.payload_value_new))) {
            AnalyticsParametersModel apm = new AnalyticsParametersModel(this);
            apm.setSiteSection("News");
            apm.setSubSection("Push");
            
            boolean triggeredByDeepLink = true;
            if("BNN".equalsIgnoreCase("BNN")){
            	triggeredByDeepLink = false;
            }
            
            ActivityStarter.startNewsDetail(this, id, apm, triggeredByDeepLink);
        } else if (section.equals(getString(R.string.payload_value_video))) {
        	// Non-digits are stripped before parsing: "vid-1234" becomes "1234" and plays video
        	// 1234, while "abc" becomes "", fails to parse, and the method logs and returns.
        	String formattedId = id.replaceAll("\\D+","");
        	int contentId;
        	try {
        		contentId = Integer.parseInt(formattedId);
        	} catch (NumberFormatException e) {
        		Log.e(TAG, "Cannot start secondary activity with push dl_control_id: Not an integer.");
        		return;
        	}
        	playVideo(contentId);
        } else if (section.equals(getString(R.string.payload_value_playlist))
        		&& ("BNN".equalsIgnoreCase("CTVNews") || "BNN".equalsIgnoreCase("CP24"))) {
            openPlaylist(id);
        } else if (section.equals(getString(R.string.payload_value_blog)) && "BNN".equalsIgnoreCase("BNN")) {
        	AnalyticsParametersModel apm = new AnalyticsParametersModel(this);
			apm.setSiteSection("Columns");
			apm.setSubSection("Push");
			
			ActivityStarter.startBlogDetail(this, id, apm);
        } else if (section.equals(getString(R.string.payload_value_stock)) && "BNN".equalsIgnoreCase("BNN")) {
        	// The stock screen takes a list of symbols and a start index; a one-item list with
        	// index 0 opens that single symbol.
        	ArrayList<String> symbolWrapper = new ArrayList<String>();
			symbolWrapper.add(id);
			ActivityStarter.startStockDetail(this, symbolWrapper, 0);
        } else {
            Log.e(TAG, "Cannot start secondary activity with push dl_control_target: Unexpected section received.");
        }
    }

    public void openPlaylist(final String id) {
    	if (!isFinishing()) {
			RequestBuilder.buildGetPlaylistByIdFromPolopolyRequest(id, getApplicationContext(),
					new IReqSuccess<ArrayList<AxisVideoModel>>() {
						@Override
						public void onRequestSuccess(ERequest ID, ArrayList<AxisVideoModel> PARAM) {
							// Only the first returned video starts the playlist, and an empty or
							// null list does nothing; the boolean tells the playlist whether this
							// activity is a DeepLinkActivity or a subclass of it.
							if (PARAM != null && PARAM.size() >= 1) {
								ActivityStarter.startPlaylist(BaseBrandActivity.this, PARAM.get(0), DeepLinkActivity.class
										.isAssignableFrom(BaseBrandActivity.this.getClass()));
							}
						}
					}, new IReqFailure() {
						@Override
						public void onRequestFailed(ERequest ID, ERequestStatus STATUS) {
							// A failure is only logged; no dialog or message is shown to the user.
							BMNewsLog.e(BaseBrandActivity.class.getSimpleName(), "Failed to fetch content information from axis for id " + id);
						}
					}, true, false);
		}
    }
    
    public void makeSuppressableErrorCrouton(final String message, final Style style) {
        if (mErrorCrouton != null) {
            // Posting through runOnUiThread lets callers on any thread show the crouton.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mErrorCrouton.showError(BaseBrandActivity.this, message, style);
                }
            });
        }
    }

    /******************
     * Private methods
     ******************/


    private void checkForCrashes() {
        final String HOCKEYAPP_ID = Configuration.getInstance(getApplicationContext()).getHockeyAppId();
        CrashManager.register(this, HOCKEYAPP_ID);
    }

    private void checkForUpdates() {
        Configuration.getInstance(getApplicationContext());
    }

    /******************
     * Defines
     ******************/

    private class PushData {
        public String section;
        public String id;
    }

    /******************
     * Broadcast receiver
     ******************/

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String section = intent.getStringExtra("KEY_SECTION");
            String id = intent.getStringExtra("STRING_ID");
            startSecondaryActivityBySectionAndId(section, id);
        }
    };
    
    /**
     * Launch full-screen video player
     * 
     * @param video
     *            Content id of the video
     */
    protected void playVideo(int video) {
		// Ids of zero or below are ignored, as is a call made while finishing. Both requests go
		// out together, and their results meet in the two success handlers below.
		if (!isFinishing() && video > 0) {
			mFullScreenDialog = new Dialog(this, R.style.AppTheme_Fullscreen_Dialog);
			mFullScreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mFullScreenDialog.setCancelable(true);
			mFullScreenDialog.setContentView(R.layout.item_loader);
			mFullScreenDialog.show();
			// For Axis Contents
			mAxisVideoModel = null;
			mAxisVideoUrl = null;
			makeVideoInfoByContentIdRequest(video);
			makeVideoByContentIdRequest(video);
		}
	}
    
    protected void makeVideoInfoByContentIdRequest(final int videoContentId) {
		mRequestVideoInfo = RequestBuilder.buildGetAxisVideoByIdRequest(videoContentId, this,
				new IReqSuccess<ArrayList<AxisVideoModel>>() {
					@Override
					public void onRequestSuccess(ERequest ID, ArrayList<AxisVideoModel> PARAM) {
						onVideoInfoByContentIdRequestSuccess(ID, PARAM, videoContentId);
					}
				}, mVideoRequestFailureListener, true, false);
	}

	protected void makeVideoByContentIdRequest(final int videoContentId) {
		mRequestVideo = RequestBuilder.buildGetAxisVideoUrlByIdRequest(videoContentId, this, new IReqSuccess() {
			@Override
			public void onRequestSuccess(ERequest ID, Object PARAM) {
				onVideoByContentIdRequestSuccess(ID, PARAM, videoContentId);
			}
		}, mVideoRequestFailureListener, true, false);
	}
	
	protected void onVideoInfoByContentIdRequestSuccess(ERequest ID, ArrayList<AxisVideoModel> PARAM,
			int videoContentId) {
		// Stores the metadata, then plays only if the URL request has already filled
		// mAxisVideoUrl; otherwise it waits for onVideoByContentIdRequestSuccess to start
		// playback. Failure is reported here only when no metadata arrived.
		if (PARAM != null && PARAM.size() > 0) {
			mAxisVideoModel = PARAM.get(0);
		}
		if (mAxisVideoModel != null && !TextUtils.isEmpty(mAxisVideoUrl)) {
			mAxisVideoModel.setAxisVideoUrl(mAxisVideoUrl);
			ActivityStarter.playAxisVideo(this, mAxisVideoModel, "deeplink:" + videoContentId, "deeplink");
			if (mFullScreenDialog != null) {
				mFullScreenDialog.dismiss();
			}
		} else {
			if (mAxisVideoModel == null) {
				mVideoRequestFailureListener.onRequestFailed(ID, ERequestStatus.RESPONSE_NULL);
			}
		}
	}
	
	protected void onVideoByContentIdRequestSuccess(ERequest ID, Object PARAM, int videoContentId) {
		// The package id may come back as a String or an Integer: "5678" is parsed to 5678, and a
		// null result becomes package id 0.
		if (PARAM instanceof String) {
			PARAM = Integer.parseInt((String) PARAM);
		}
		int videoContentPackageId;
		if (PARAM == null) {
			videoContentPackageId = 0;
		} else {
			videoContentPackageId = (Integer) PARAM;
		}
		// The URL is derived from both the content id and the package id by the URL request class.
		mAxisVideoUrl = AxisVideoUrlByIdRequest.convertContentPackageIdToAxisVideoUrl(videoContentId,
				videoContentPackageId);
		// Mirrors the metadata handler: it plays only if the metadata has already arrived and
		// otherwise waits. The package id is copied onto the model only on this path, and failure
		// is reported only when no URL could be built.
		if (mAxisVideoModel != null && !TextUtils.isEmpty(mAxisVideoUrl)) {
			mAxisVideoModel.setAxisVideoUrl(mAxisVideoUrl);
			mAxisVideoModel.setAxisContentId(videoContentPackageId);
			ActivityStarter.playAxisVideo(this, mAxisVideoModel, "deeplink:" + videoContentId, "deeplink");
			if (mFullScreenDialog != null) {
				mFullScreenDialog.dismiss();
			}
		} else {
			if (TextUtils.isEmpty(mAxisVideoUrl)) {
				mVideoRequestFailureListener.onRequestFailed(ID, ERequestStatus.RESPONSE_NULL);
			}
		}
	}
	
	private IReqFailure mVideoRequestFailureListener = new IReqFailure() {
		@Override
		public void onRequestFailed(ERequest ID, ERequestStatus STATUS) {
			// Only the URL request is cancelled here, and the loader is dismissed before the alert
			// is built so it does not stay on screen behind it.
			if (mRequestVideo != null) {
				mRequestVideo.cancel();
			}
			
			// Remove progress dialog
			if (mFullScreenDialog != null) {
				mFullScreenDialog.dismiss();
			}

			// Show alert
			String message = getString(R.string.str_default_msg2);
			// Starts from the generic message; RESPONSE_NULL, NO_NETWORK and TIMEDOUT get specific
			// text, and any other status keeps the generic one.
			switch (STATUS) {
			case RESPONSE_NULL:
				message = getString(R.string.str_no_content_msg);
				break;
			case NO_NETWORK:
				message = getString(R.string.str_network_error_later);
				break;
			case TIMEDOUT:
				message = getString(R.string.str_timeout_error_later);
				break;
			default:
				break;
			}
			AlertDialog.Builder dBuilder = new AlertDialog.Builder(BaseBrandActivity.this);
			// The alert cannot be cancelled, so the only way out is the OK button, which goes
			// through the overridable hook below.
			dBuilder.setCancelable(false);
			dBuilder.setNeutralButton(getString(R.string.str_dialog_ok),
					new AlertDialog.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							onVideoRequestFailureDialogOkClicked(dialog);
						}
					});
			dBuilder.setTitle(getString(R.string.str_default_error_short));
			dBuilder.setMessage(message);
			dBuilder.show();
			
		}
	};

	/**
	 * Hook for subclasses to react when the video error alert is acknowledged; the base class only
	 * dismisses the alert.
	 */
	protected void onVideoRequestFailureDialogOkClicked(DialogInterface dialogInterface) {
		dialogInterface.dismiss();
	}
	
	
    /* Shows the modified action bar title */
	protected void setTitle(ActionBar actionBar, String title)
	{
		// A null action bar is ignored; otherwise the title is shown after passing through
		// Util.getModifiedActionBarTitle.
		if(actionBar != null)
		actionBar.setTitle(Util.getModifiedActionBarTitle(BaseBrandActivity.this, title));
	}
	
	@Override
  	public void startActivity(final Intent intent) {
		super.startActivity(intent);

		// On phones, every launch through this override uses the left slide transition; tablets
		// keep the system default.
		if(!Configuration.getInstance(getApplicationContext()).isTablet())
		{
			overridePendingTransition(R.anim.slide_activity_in_left, R.anim.slide_activity_out_left);
		}
	}
	
	public void startActivity(Intent intent, boolean defAnimation) {
		// true calls the superclass directly and skips the phone slide transition; false goes
		// through the override above.
		if (defAnimation) {
			super.startActivity(intent);
		} else {
			startActivity(intent);
		}
	}
	
	public void startActivity(Intent intent, int animIn, int animOut) {
		// Applies the caller's animations whether or not the device is a tablet.
		super.startActivity(intent);
		overridePendingTransition(animIn, animOut);
	}
}
