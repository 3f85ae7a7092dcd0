/*
 * Turns the results of a VideoMetadataProvider into playback: errors become dialog callbacks, live
 * content may first need a location-permission check, and loaded metadata is either sent to a
 * connected cast device or opened in a player activity or in a player fragment. When the player
 * fragment becomes known, through the fragment's attach callback or an activity-lifecycle callback
 * on the player activity's resume, the handler rebinds the request to that fragment's activity and
 * rebuilds its plugins. Plugin results and player errors come back through VidiPluginCallback and
 * VideoPlayerErrorsListenerImpl. Blackout results and player error code 3 lead to a constraints
 * refetch that returns in onCapiConstraints. The metadata field is shared by these paths and must
 * be set by onVideoMetadataLoaded before constraints or a fragment arrive. release() must run to
 * free the plugins and unregister the lifecycle callback.
 */
package ca.zenvazo.lib.vidi;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import ca.zenvazo.lib.shared.axis.capi.packages.CapiContentPackage;
import ca.zenvazo.lib.shared.messaging.DialogMessage;
import ca.zenvazo.lib.shared.messaging.SimpleDialogMessage;
import ca.zenvazo.lib.shared.permission.RuntimePermissionManager;
import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.vidi.config.PlayRequest;
import ca.zenvazo.lib.vidi.config.bean.AppConfiguration;
import ca.zenvazo.lib.vidi.player.MobileVideoPlayerFragment;
import ca.zenvazo.lib.vidi.player.VideoPlayerError;
import ca.zenvazo.lib.vidi.player.VideoPlayerErrorListener;
import ca.zenvazo.lib.vidi.player.activity.AbstractVideoPlayerActivity;
import ca.zenvazo.lib.vidi.player.activity.VideoPlayerFragment;
import ca.zenvazo.lib.vidi.player.cast.CastManager;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.utils.AuthValidator;
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil;
import ca.zenvazo.lib.vidi.plugin.BlackoutVidiPlugin;
import ca.zenvazo.lib.vidi.plugin.ConcurrencyVidiPlugin;
import ca.zenvazo.lib.vidi.plugin.RecoVidiPlugin;
import ca.zenvazo.lib.vidi.plugin.UpNextVidiPlugin;
import ca.zenvazo.lib.vidi.plugin.VidiPlugin;
import ca.zenvazo.lib.vidi.util.PlayerActivityUtil;
import ca.zenvazo.lib.vidi.util.VideoStreamMessaging;
import ca.zenvazo.lib.vidi.video.AxisVideoMetadata;
import ca.zenvazo.lib.vidi.video.PlayVideoCallback;
import ca.zenvazo.lib.vidi.video.VideoMetadataProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;

/**
 * this class handle different callbacks triggered by MetadataProvider vendor
 * it may live during config change
 */

public class MetadataCallbackHandler implements VideoMetadataProvider.VideoMetadataCallback {

    private final Log log;
    private final VideoStreamMessaging messaging;
    private final Vidi vidiInstance;
    private final PlayVideoCallback callback;
    private final VideoMetadataProvider metadataProvider;
    private final VideoPlayerErrorListener errorListener;
    /**
     * Set by onVideoMetadataLoaded, even when the activity is gone, and read by onCapiConstraints
     * and setVideoPlayerFragment.
     */
    private VideoMetadata metadata;
    /**
     * Computed once in the constructor; it decides whether live content must pass the
     * play-services and location-permission checks.
     */
    private boolean isLocationEnabled;
    private Application application;
    /**
     * Replaced together with application and playRequest whenever savePlayRequest runs, so it can
     * switch to the player fragment's activity.
     */
    private Activity activity;
    private PlayRequest playRequest;
    private Application.ActivityLifecycleCallbacks activityCallback;
    /**
     * Held weakly so this handler does not keep a destroyed player fragment alive; readers must
     * handle get() returning null.
     */
    private WeakReference<VideoPlayerFragment> videoPlayerFragment;
    /**
     * True from construction until release(); the lifecycle callback ignores events once it is
     * false.
     */
    private boolean isInitialized;
    /**
     * The four plugin fields are rebuilt on each setVideoPlayerFragment call after the previous
     * instances are released.
     */
    private VidiPlugin recoPlugin;
    private VidiPlugin blackoutPlugin;
    private VidiPlugin concurrencyPlugin;
    private VidiPlugin upNextPlugin;
    private VidiPlugin.Callback pluginCallback;
    private Vidi.Configuration configuration;
    private boolean isUpnextEnabled;
    private long upNextStartTime;
    private String recoUrl;

    MetadataCallbackHandler(Vidi vidiInstance, PlayRequest request, HashMap<String, String> auth, AppConfiguration config,
                            VideoMetadataProvider videoMetadataProvider) {
        log = Vidi.newLogInstance();
        this.vidiInstance = vidiInstance;
        // Must run before isLocationEnabled, which reads the application field that
        // savePlayRequest fills in.
        savePlayRequest(request);
        this.isLocationEnabled = isLocationEnabled(auth, config);
        this.callback = request.callback;
        this.messaging = new VideoStreamMessaging(config);
        this.metadataProvider = videoMetadataProvider;
        this.errorListener = new VideoPlayerErrorsListenerImpl(videoMetadataProvider, this);
        this.configuration = vidiInstance.getConfiguration();
        this.recoUrl = configuration.reco_url;
        pluginCallback = new VidiPluginCallback(videoMetadataProvider);
        // With a null config, up next is disabled and its start time falls back to 0.
        this.isUpnextEnabled = config != null && config.getSystemAdminConfig().isUpNextEnabled();
        this.upNextStartTime = config != null ? config.getApplicationConfig().getUpNextStartTime() : 0;
        this.isInitialized = true;
    }

    /**
     * request.activity must be non-null, because its application is read straight away.
     */
    private void savePlayRequest(PlayRequest request) {
        this.playRequest = request;
        this.activity = request.activity;
        this.application = activity.getApplication();
    }

    /**
     * True only on a non-television device whose auth map has no "jwt" key (whatever its value)
     * and whose product-owner config enables location. A null config counts as enabled, so a phone
     * with no jwt and no config gives true.
     */
    private boolean isLocationEnabled(HashMap<String, String> auth, AppConfiguration config) {
        return !ApplicationUtil.isTelevision(application)
                && !auth.containsKey("jwt")
                && (config != null ? config.getProductOwnerConfig().isLocationEnabled() : true);
    }

    /**
     * Called on each player load; unregistering the previous instance first keeps a single
     * lifecycle callback registered at a time.
     */
    private void handleActivityLifecycle() {
        if (activityCallback != null) {
            // Replace any previously registered lifecycle callback
            application.unregisterActivityLifecycleCallbacks(activityCallback);
        }
        activityCallback = new VideoPlayerActivityCallback();
        application.registerActivityLifecycleCallbacks(activityCallback);
    }

    /**
     * Called from VideoMetadataProvider when a video metadata has been loaded.
     *
     * @param videoMetadata video metadata
     */
    @Override
    public void onVideoMetadataLoaded(VideoMetadata videoMetadata) {

        this.metadata = videoMetadata;
        if (ApplicationUtil.isActivityRunning(activity)) {
            // A null result is reported through doLoadError with the code "??" instead of starting
            // playback.
            if (videoMetadata == null) {
                // If the video metadata is null, an error occurred
                doLoadError("??", "Error in metadata loading");
            } else if (isLocationEnabled && videoMetadata.isLive()) {
                // Live content with location enabled needs play services before the permission
                // check; without them, the error goes through the normal error path with code
                // 500.54, which reaches doLoadError as "500.54".
                if (PlayerUtil.isPlayServicesConnected(activity)) {
                    checkPermission(videoMetadata);
                } else {
                    // Play services are not available
                    onVideoMetadataLoadError(500.54, "Play services missing");
                }

            } else {
                // location is not enabled or video is not live mean geolocation is not applicable
                doLoadSuccess(videoMetadata);
            }
        }

    }

    /**
     * Called from VideoMetadataProvider involved in video metadata loading, if an error occurred.
     *
     * @param errorCode code for the error
     * @param message   related message
     */
    @Override
    public void onVideoMetadataLoadError(double errorCode, String message) {

        // Errors arriving after the activity stopped running are dropped silently.
        if (ApplicationUtil.isActivityRunning(activity)) {
            // Exact double comparison: only 401.0 asks the app for authentication, and only if a
            // callback exists. Every other code is mapped to a user message by
            // VideoStreamMessaging.
            if (errorCode == 401.0 && callback != null) {
                // If the error is an authentication exception, raise the authentication required
                // callback
                callback.onVideoAuthenticationRequired();
            } else if (messaging != null) {
                doLoadError(String.valueOf(errorCode), messaging.getMessage(errorCode, message));
            }
        }
    }

    /**
     * Called when capi constraint is available
     *
     * @param constraints capi constraints
     */
    @Override
    public void onCapiConstraints(CapiContentPackage.Constraints constraints) {
        // Acts only when the blackout state in the constraints differs from the current metadata.
        // For example, metadata allowing playback and constraints with isAllowed false lead to
        // handleBlackout(false, imageUrl) on the live fragment.
        if (constraints != null && constraints.blackout != null && metadata.isBlackoutAllowed() != constraints.blackout.isAllowed) {
            boolean isBlackoutAllowed = constraints.blackout.isAllowed;
            String imageUrl = constraints.blackout.blackoutImage == null ? null : constraints.blackout.blackoutImage.url;
            // Stores the new constraints on Axis metadata so the metadata carries them from now
            // on.
            if(metadata instanceof AxisVideoMetadata) {
                ((AxisVideoMetadata) metadata).setCapiConstraints(constraints);
            }

            // The fragment may already be collected or not yet attached; the blackout update is
            // then skipped.
            VideoPlayerFragment fragment = videoPlayerFragment != null ? videoPlayerFragment.get() : null;
            if (fragment != null) {
                fragment.handleBlackout(isBlackoutAllowed, imageUrl);
            }
        }
    }

    /**
     * Called when auth params are updated; refreshes the reco plugin with the new JWT token
     */
    public void onAuthUpdate(HashMap<String, String> authParams) {
        // Only the reco plugin is refreshed. If the map has no "jwt" key, a null token is put into
        // the bundle.
        if (recoPlugin != null && authParams != null) {
            Bundle data = new Bundle();
            data.putString("jwt", authParams.get("jwt"));
            recoPlugin.refresh(data);
        }
    }

    private void checkPermission(final VideoMetadata videoMetadata) {
        if (ApplicationUtil.isActivityRunning(activity)) {
            // Permission checks run only through a manager delivered asynchronously in ready(); an
            // already granted permission goes straight to doLoadSuccess.
            RuntimePermissionManager.createInstance(activity, new RuntimePermissionManager.OnManagerReady() {
                @Override
                public void ready(RuntimePermissionManager manager) {
                    if (manager.checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        doLoadSuccess(videoMetadata);
                    } else {
                        RuntimePermissionManager.RequestCallback callback = new RuntimePermissionManager.RequestCallback() {
                            @Override
                            public void onRequestPermissionResult(final Set<String> permissionsResult) {
                                // The permission result is handled on the UI thread before
                                // playback starts or denial is reported.
                                ApplicationUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An empty, non-null result set counts as success. A null
                                        // or non-empty set reports the denial.
                                        if (permissionsResult != null && permissionsResult.isEmpty()) {
                                            doLoadSuccess(videoMetadata);
                                            return;
                                        }
                                        // Qualified with the outer class because the local
                                        // RequestCallback variable named callback shadows the
                                        // handler's PlayVideoCallback field.
                                        MetadataCallbackHandler.this.callback.onLocationPermissionDenied();
                                    }
                                });
                            }
                        };
                        manager.requestUnclearPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                                activity.getString(R.string.location_permission_popup_title),
                                activity.getString(R.string.location_permission_popup_message),
                                callback);
                    }

                }
            });
        }
    }

    /**
     * Calls the error callback for a video loading error.
     *
     * @param errorCode    code for the error
     * @param errorMessage related message
     */
    private void doLoadError(final String errorCode, final String errorMessage) {
        log.e("Error loading video metadata.");

        if (callback != null) {
            // Wraps the code and message as a DialogMessage so the app can show its own error
            // dialog for the requested content id.
            DialogMessage messageObject = new SimpleDialogMessage() {
                @Override
                public String getCode() {
                    return errorCode;
                }

                @Override
                public String getMessage() {
                    return errorMessage;
                }
            };
            callback.onVideoPlaybackLoadError(playRequest.contentId, errorCode, messageObject);
        }
    }

    /**
     * Called when a video metadata has been successfully loaded.
     *
     * @param videoMetadata video metadata related to the video
     */
    private void doLoadSuccess(final VideoMetadata videoMetadata) {
        log.v("Video meta data loaded: " + videoMetadata.getId());

        // Posts startVideo to the UI thread, since it starts activities and commits fragment
        // transactions and may be reached from the permission callback.
        ApplicationUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startVideo(videoMetadata);
            }
        });
    }

    private void setVideoPlayerFragment(VideoPlayerFragment fragment) {
        // Computed from the current metadata before any state changes; it controls both reco
        // creation and up-next suppression below.
        boolean isDownloaded = isDownloaded(metadata);
        if (videoPlayerFragment != null) {
            videoPlayerFragment.clear();
        }

        this.videoPlayerFragment = new WeakReference<>(fragment);

        final Activity playerActivity;
        if (fragment != null) {
            // Implementations of VideoPlayerFragment are expected to be android.app.Fragment
            // instances for this cast. A null fragment keeps the original activity.
            playerActivity = ((Fragment) fragment).getActivity();
        } else {
            playerActivity = activity;
        }
        if (ApplicationUtil.isActivityRunning(playerActivity)) {
            // Rebuilds the request around the player activity so later playback and the up-next
            // plugin use the activity that hosts the player.
            PlayRequest newRequest = playRequest.buildUpon().setActivity(playerActivity).build();
            savePlayRequest(newRequest);
        }

        // Releases the previous plugin set before new ones are created, so repeated attaches or
        // resumes do not leave old plugins running.
        releasePlugins();
        blackoutPlugin = new BlackoutVidiPlugin(playerActivity);
        blackoutPlugin.setCallback(pluginCallback);
        blackoutPlugin.initialize();

        String jwToken = AuthValidator.getJwtToken(metadata);
        Bundle bundle = metadata.getExtras();
        // Reco runs when a JWT and a non-empty reco URL are both present, or for any downloaded
        // content, even without a token. Its data source depends on whether the metadata has a key
        // set id.
        if ((jwToken != null && !TextUtils.isEmpty(recoUrl)) || isDownloaded) {
            recoPlugin = new RecoVidiPlugin(
                    jwToken,
                    recoUrl,
                    bundle != null ? bundle.getString("destination", "") : "",
                    PlayerUtil.getDataSource(activity, metadata.getKeySetId() != null)
            );
            recoPlugin.setCallback(pluginCallback);
            recoPlugin.initialize();
        }
        //concurrency check
        log.d("concurrencyPlugin enabled: " + metadata.isLocked());
        // Only locked content gets a concurrency plugin; it receives no plugin callback, so its
        // results never reach VidiPluginCallback.
        if (metadata.isLocked()) {
            concurrencyPlugin = new ConcurrencyVidiPlugin(playerActivity, metadata,
                    videoPlayerFragment.get(), configuration);
            concurrencyPlugin.initialize();
        }
        //up next apply
        log.d("upnextPlugin enabled: " + isUpnextEnabled);
        // Up next needs the admin flag and is skipped for downloaded content.
        if (isUpnextEnabled && !isDownloaded) {
            upNextPlugin = new UpNextVidiPlugin(
                    this.vidiInstance, this.playRequest,
                    videoPlayerFragment.get(),
                    metadataProvider, upNextStartTime
            );

            upNextPlugin.setCallback(pluginCallback);
            upNextPlugin.initialize();
        }
    }


    /**
     * Loads video to player or chromecast.
     *
     * @param videoMetadata video meta data
     */
    private void startVideo(final VideoMetadata videoMetadata) {
        if (callback != null) {
            // Locked content plays only when authenticated; otherwise the app is asked to
            // authenticate and nothing is loaded.
            if (videoMetadata.isLocked()) {
                if (AuthValidator.isAuthenticated(videoMetadata)) {
                    callback.onVideoPlaybackStart(playRequest.contentId);
                } else {
                    callback.onVideoAuthenticationRequired();
                    return;
                }
            } else {
                callback.onVideoPlaybackStart(playRequest.contentId);
            }
        }
        // Load video to cast or play in player.
        final CastManager castManager = CastManager.getInstance(activity);
        final String loadingMessage = "load video on: %s";
        // Used only for the log line; the actual choice below also excludes downloaded content
        // from casting.
        String loadingTarget = "activity";
        if (castManager != null && castManager.isCastConnected()) {
            loadingTarget = "cast";
        } else if (playRequest.videoPlayerContainer != null) {
            loadingTarget = "fragment";
        }
        log.d(String.format(loadingMessage, loadingTarget));
        // if content is downloaded should not play on chromecast
        if (castManager != null && castManager.isCastConnected() && !isDownloaded(videoMetadata)) {
            log.d("Launching video on cast receiver");
            castManager.load(videoMetadata, playRequest.lastPlaybackPosition);
        } else {
            log.d("Launching video player activity");
            loadVideoPlayer(activity, videoMetadata,
                    playRequest.videoPlayerContainer, errorListener);
        }
    }

    /**
     * Loads the video on the built-in video player.
     *
     * @param activity            Activity reference
     * @param videoMetadata       video metadata for the video to load
     * @param videoPlaceHolder    ViewGroup container for a video player fragment. If null, will be played on activity
     * @param playerErrorListener video player errors listener to be added in fragment
     */
    private void loadVideoPlayer(Activity activity,
                                 VideoMetadata videoMetadata,
                                 ViewGroup videoPlaceHolder,
                                 VideoPlayerErrorListener playerErrorListener) {

        if (ApplicationUtil.isActivityRunning(activity)) {
            // Registers the lifecycle callback before the player starts, so the player activity's
            // resume is observed and the plugins get bound.
            handleActivityLifecycle();
            // Without a container, the player runs in its own activity, which receives the
            // metadata and forced DRM level as intent extras.
            if (videoPlaceHolder == null) {
                Intent videoIntent = new Intent(activity,
                        PlayerActivityUtil.getPlayerActivity(activity));
                videoIntent.putExtra("forced_drm_level", configuration.forced_drm_level);
                if (videoMetadata != null) {
                    videoIntent.putExtra("video_metadata", videoMetadata);
                }
                activity.startActivity(videoIntent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("video_metadata", videoMetadata);
                bundle.putString("forced_drm_level", configuration.forced_drm_level);
                MobileVideoPlayerFragment playerFragment = new MobileVideoPlayerFragment();
                playerFragment.setArguments(bundle);
                playerFragment.setPlayerErrorListener(playerErrorListener);
                // Retained across configuration changes; attaching the fragment triggers
                // setVideoPlayerFragment, which builds the plugins.
                playerFragment.setRetainInstance(true);
                playerFragment.setCallback(new VideoPlayerFragment.Callback() {
                    @Override
                    public void onAttach() {
                        setVideoPlayerFragment(playerFragment);
                    }
                });
                // The tag used here is the same one onActivityResumed searches for to find the
                // player fragment.
                activity.getFragmentManager().beginTransaction().
                        replace(videoPlaceHolder.getId(),
                                playerFragment, VideoPlayerFragment.class.getSimpleName()).commit();
            }
        }
    }

    /**
     * Clearing isInitialized first stops the lifecycle callback from rebinding plugins while they
     * are being released.
     */
    void release() {
        isInitialized = false;
        releasePlugins();
        if (application != null && activityCallback != null) {
            application.unregisterActivityLifecycleCallbacks(activityCallback);
        }
    }

    private void releasePlugins() {

        if (recoPlugin != null) {
            recoPlugin.release();
        }

        if (blackoutPlugin != null) {
            blackoutPlugin.release();
        }

        if (concurrencyPlugin != null) {
            concurrencyPlugin.release();
        }

        if (upNextPlugin != null) {
            upNextPlugin.release();
        }
    }

    /**
     * Content counts as downloaded when its metadata carries an offline key set id; null metadata
     * counts as not downloaded.
     */
    private boolean isDownloaded(VideoMetadata metadata) {
        return metadata != null && metadata.getKeySetId() != null;
    }

    /**
     * Private class for handling basic activity lifecycle callbacks.
     */
    private class VideoPlayerActivityCallback implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            log.e("onActivityCreated");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            //Nothing to do here
        }

        @Override
        public void onActivityResumed(Activity activity) {

            // Covers the activity-launch path: on each resume of a running player activity, the
            // tagged fragment is found and the plugins are rebuilt for it.
            if (activity instanceof AbstractVideoPlayerActivity
                    && ApplicationUtil.isActivityRunning(activity) && isInitialized) {

                final String TAG = VideoPlayerFragment.class.getSimpleName();
                Fragment fragment = ((AbstractVideoPlayerActivity) activity).
                        getFragmentManager().findFragmentByTag(TAG);

                if (fragment != null && fragment instanceof VideoPlayerFragment) {
                    setVideoPlayerFragment((VideoPlayerFragment) fragment);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

            //Nothing to do here
        }

        @Override
        public void onActivityStopped(Activity activity) {
            //Nothing to do here
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            //Nothing to do here
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Destroying any player activity while the handler is initialized releases everything
            // this handler holds.
            if (activity instanceof AbstractVideoPlayerActivity && isInitialized) {
                release();

                if (application != null && activityCallback != null) {

                    application.unregisterActivityLifecycleCallbacks(activityCallback);
                }
            }
        }
    }

    /**
     * Video Player error handler implementation
     */
    static class VideoPlayerErrorsListenerImpl implements VideoPlayerErrorListener {

        VideoMetadataProvider videoMetadataProvider;
        VideoMetadataProvider.VideoMetadataCallback callback;

        public VideoPlayerErrorsListenerImpl(VideoMetadataProvider provider,
                                             VideoMetadataProvider.VideoMetadataCallback callback) {
            this.videoMetadataProvider = provider;
            this.callback = callback;
        }

        /**
         * Only error code 3 leads to a constraints refetch, whose result returns to the handler's
         * onCapiConstraints. Other codes are ignored here.
         */
        @Override
        public void onPlayerError(VideoPlayerError error) {
            // On player error code 3, request fresh constraints
            if (error.getCode() == 3 && videoMetadataProvider != null) {
                videoMetadataProvider.getConstraints(callback);
            }
        }
    }

    /**
     * plugin result callback
     */
    private class VidiPluginCallback implements VidiPlugin.Callback {

        private VideoMetadataProvider provider;

        VidiPluginCallback(VideoMetadataProvider provider) {
            this.provider = provider;
        }

        /**
         * Synchronized so concurrent plugin results are handled one at a time; the plugin's
         * concrete type decides the action.
         */
        @Override
        public synchronized void onResult(Bundle result, VidiPlugin plugin) {
            if (plugin instanceof BlackoutVidiPlugin) {
                if (provider != null) {
                    // A blackout plugin result only triggers a constraints refetch; the blackout
                    // change itself is applied in onCapiConstraints.
                    provider.getConstraints(MetadataCallbackHandler.this);
                }
            } else if (plugin instanceof RecoVidiPlugin) {
                // A missing error key reads as -1, so only an explicit 401 from reco asks for
                // authentication.
                if (result != null && result.getInt("video_player_error", -1) == 401
                        && callback != null) {
                    // If the error is an authentication exception, raise the authentication required callback
                    callback.onVideoAuthenticationRequired();
                }
            } else if (plugin instanceof UpNextVidiPlugin) {
                // Up-next content goes to the fragment only while it is still reachable; otherwise
                // the result is dropped.
                VideoPlayerFragment fragment = videoPlayerFragment != null ? videoPlayerFragment.get() : null;
                if (result != null && fragment != null) {
                    fragment.handleUpNextContent(result);
                }
            }
        }
    }

}
