package ca.zenvazo.optinlibrary;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import ca.zenvazo.optinlibrary.common.async.HandlerHelper;
import ca.zenvazo.optinlibrary.common.async.Holder;
import ca.zenvazo.optinlibrary.common.async.LoadingTask;
import ca.zenvazo.optinlibrary.common.network.NetworkRequestManager;
import ca.zenvazo.optinlibrary.common.network.requests.JsonRequest;
import ca.zenvazo.optinlibrary.common.network.requests.XmlRequest;
import ca.zenvazo.optinlibrary.common.utils.DeviceUtils;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;
import ca.zenvazo.optinlibrary.common.utils.NetworkUtils;
import ca.zenvazo.optinlibrary.config.OptInConfig;
import ca.zenvazo.optinlibrary.exceptions.InvalidDecisionStateException;
import ca.zenvazo.optinlibrary.helpers.PreferenceHelper;
import ca.zenvazo.optinlibrary.network.NetworkRequestBuilder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton class that interacts with the OPT-IN BISP Gateway to determine if a user has opted into sharing
 * their information for advertising purposes.
 *
 */
public final class OptIn {

    /**
     * log utils tag
     */
    private static final String TAG = LogUtils.makeLogTag(OptIn.class);

    /**
     * OPT-IN configuration parameters
     */
    private OptInConfig mConfig;

    /**
     * Lets a caller wait for the loading task to finish.
     */
    private CountDownLatch mWaitForLoadingTaskCountDownLatch;

    /**
     * Request for obtaining subId via BISP Gateway call
     */
    private XmlRequest mGetBispRequest;

    /**
     * Request for obtaining decision state via /GET call
     */
    private JsonRequest mGetDecisionStateRequest;

    /**
     * Callback of the network request currently held for the process binding, or null
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    /**
     * Starts and falls back to NOT_APPROPRIATE: onTaskError writes it again, so any failed,
     * cancelled-for-error or timed-out load leaves this value.
     */
    Holder<DecisionState> mDecisionStateHolder = new Holder<>(DecisionState.NOT_APPROPRIATE);

    /**
     * Holds the mdn found during the current load, or null. It is cleared at the start of each
     * load, and postDecisionStateToRemote later reads it.
     */
    private final Holder<String> mPhoneNumberHolder = new Holder<>(null);

    /**
     * onTaskStarted blocks on network latches and posts onTaskError through
     * HandlerHelper.runOnUiThread. Each failed check cancels the task first, so the later
     * isCancelled() checks skip the remaining steps.
     */
    private final LoadingTask.LoadingTaskListener mLoadingTaskListener = new LoadingTask.LoadingTaskListener() {
        @Override
        public final Void onTaskStarted(final LoadingTask task) {
            LogUtils.LOGD(TAG, "onTaskStarted() called with: task = [" + task + "]");
            //do not create a call if we are not on the network
            if (!NetworkUtils.haveNetworkConnection(task.getApplication())) {
                // Cancel before posting the error so the isCancelled() check below stops the
                // config and subId work in this same call.
                task.cancel(true);
                HandlerHelper.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        onTaskError(task, new IllegalStateException("No network connection"));
                    }
                });
            }
            if (!task.isCancelled()) {
                // Every later step dereferences mConfig, so a null config must cancel before any
                // of them runs.
                if (mConfig == null) {
                    task.cancel(true);
                    HandlerHelper.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            onTaskError(task, new IllegalStateException("Config is null"));
                        }
                    });
                }
                if (!task.isCancelled()) {
                    // Clear the mdn from an earlier load so a stale number is never sent with this
                    // run's request.
                    mPhoneNumberHolder.set(null);
                    String subId = PreferenceHelper.getSubId(task.getApplication());

                    // A cached subId wins. Otherwise, on WiFi, try the device's own number, and
                    // only if that is null ask the BISP gateway, which may switch the process to
                    // cellular.
                    if (subId == null) {
                        if (NetworkUtils.isWifiConnectionActive(task.getApplication())) {
                            mPhoneNumberHolder.set(DeviceUtils.getPhoneNumber(task.getApplication()));
                        }

                        if (mPhoneNumberHolder.get() == null) {
                            subId = getSubIdFromRemoteBisp(task.getApplication());
                        }
                    }

                    // The /GET call needs one identifier, mdn or subId; with neither there is
                    // nothing to query.
                    if (mPhoneNumberHolder.get() == null && subId == null) {
                        task.cancel(true);
                        HandlerHelper.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                onTaskError(task, new IllegalStateException(
                                        "Do not have a valid subId or mdn # needed to make /GET call to "
                                                + "determine decision state."));
                            }
                        });
                    }

                    if (!task.isCancelled()) {
                        // Stores this run's subId. It is null when the mdn path was used, because
                        // the BISP call is skipped then.
                        PreferenceHelper.setSubId(task.getApplication(), subId);

                        //reset the cached decision state once it is older than the expiry period
                        //convert our days to ms time
                        long nowTimestampMs = System.currentTimeMillis();
                        long lastTimestampMs = PreferenceHelper.getLastDecisionStateTimestamp(task.getApplication());
                        long deltaTimestampMs = nowTimestampMs - lastTimestampMs;

                        // The 24L literal makes the product long. Example: 30 days gives 30 *
                        // 86,400,000 = 2,592,000,000 ms, which is past the int maximum of
                        // 2,147,483,647.
                        long expiryDaysMs = mConfig.getDecisionStateExpiryDays() * 24L * 60 * 60 * 1000;
                        // Uses >=, so an expiry of 0 days resets the cached decision on every
                        // load.
                        if (deltaTimestampMs >= expiryDaysMs) {
                            LogUtils.LOGD(TAG, "onTaskStarted: deltaTimestamp[" + deltaTimestampMs + "] "
                                    + "> expiryDaysMs[" + expiryDaysMs + "]");
                            //decision state is too old
                            PreferenceHelper.resetLastDecisionState(task.getApplication());
                        }

                        DecisionState decisionState = PreferenceHelper.getLastDecisionState(task.getApplication());
                        // Only UNDECIDED triggers a network fetch; any other cached state is
                        // reused as is.
                        if (decisionState == DecisionState.UNDECIDED) {
                            //no decision known yet, so fetch the decision state
                            mDecisionStateHolder.set(
                                    getDecisionStateFromRemoteInternal(task.getApplication(), mPhoneNumberHolder.get(),
                                            subId));
                        } else {
                            //otherwise, reuse the old decision state from preference file
                            mDecisionStateHolder.set(decisionState);
                        }

                        LogUtils.LOGD(TAG, "onTaskStarted: mDecisionStateHolder set to = ["
                                + mDecisionStateHolder.get() + "]");
                    }
                }
            }

            return null;
        }

        // Releases a caller waiting on the latch after a normal finish. onTaskError releases it on
        // failure.
        @Override
        public final void onTaskFinished(LoadingTask task) {
            LogUtils.LOGD(TAG, "onTaskFinished() called with: task = [" + task + "]");

            //Move along, all threads are finished
            if (mWaitForLoadingTaskCountDownLatch != null) {
                mWaitForLoadingTaskCountDownLatch.countDown();
            }
        }

        @Override
        public final void onTaskError(LoadingTask task, Throwable reason) {
            LogUtils.LOGE(TAG, "onTaskError() called with: task = [" + task + "], reason = [" + reason + "]");

            // Any error makes the visible result NOT_APPROPRIATE, whatever a fetch may have set
            // before.
            mDecisionStateHolder.set(DecisionState.NOT_APPROPRIATE);

            //Move along, all threads are finished
            if (mWaitForLoadingTaskCountDownLatch != null) {
                mWaitForLoadingTaskCountDownLatch.countDown();
            }
        }

        @Override
        public final void onTaskTimedOut(LoadingTask task) {
            // A timeout is handled exactly like an error, so the state becomes NOT_APPROPRIATE and
            // the latch is released.
            onTaskError(task, new Throwable("Timed out"));
        }
    };

    /**
     * Private constructor for singleton class
     */
    private OptIn() {
    }

    /**
     * Gets the subId from the BISP gateway, switching to cellular data while on WiFi.
     *
     * @param application Used for the network checks and the network switch
     *
     * @return the subId string or null if error
     */
    private String getSubIdFromRemoteBisp(Application application) {
        LogUtils.LOGD(TAG, "getSubIdFromRemoteBisp() called with: application = [" + application + "]");

        String subId = null;
        // Records whether this call changed the process network, so only a switch made here is
        // undone below.
        boolean isSwitchedToCellular = false;
        if (NetworkUtils.isWifiConnectionActive(application)) {
            // Binding the process to a specific network needs API 21, so on older devices a
            // WiFi-connected phone cannot reach the gateway over cellular.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                LogUtils.LOGD(TAG, "getSubIdFromRemoteBisp: Failed to switch to cellular data connection; "
                        + "Device version does not allow switching.");
                return subId;
            } else if (!DeviceUtils.isSimCardReady(application)) {
                LogUtils.LOGE(TAG, "getSubIdFromRemoteBisp: Cannot request to switch when device's SIM card is not "
                        + "ready.");
                return subId;
            } else if (!NetworkUtils.isCellularDataConnectionEnabled(application)) {
                LogUtils.LOGE(TAG, "getSubIdFromRemoteBisp: Cannot request to switch when cellular data connection is "
                        + "not enabled.");
                return subId;
            } else {
                isSwitchedToCellular = switchNetworkTransportType(application, NetworkCapabilities.TRANSPORT_CELLULAR);
                if (!isSwitchedToCellular) {
                    LogUtils.LOGD(TAG, "getSubIdFromRemoteBisp: Failed to switch to cellular data connection");
                    return subId;
                }
            }
        } else if (!NetworkUtils.isCellularConnectionActive(application)) {
            LogUtils.LOGE(TAG, "getSubIdFromRemoteBisp: Cellular data connection is not active network connection.");
            return subId;
        }

        // Waits for exactly one of the two listeners. The await has no timeout, so this thread
        // blocks until the request reports success or error.
        final CountDownLatch waitForNetworkResponse = new CountDownLatch(1);
        final Holder<String> subIdHolder = new Holder<>(null);

        NetworkRequestManager.addRequests(new Request[]{
                mGetBispRequest = NetworkRequestBuilder.getBispRequest(mConfig.getBispUrl(),
                        new Response.Listener<String>() {
                            @Override
                            public final void onResponse(String bispResult) {
                                LogUtils.LOGD(TAG, "getSubIdFromRemoteBisp: Request went successfully. "
                                        + "Response = [" + bispResult + "]");

                                // The response body is used as the subId unchanged. An error
                                // response leaves the holder at null.
                                subIdHolder.set(bispResult);
                                waitForNetworkResponse.countDown();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        LogUtils.LOGD(TAG, "getSubIdFromRemoteBisp: Error response from server = ["
                                + error.getMessage() + "]", error);

                        waitForNetworkResponse.countDown();
                    }
                })
        });

        try {
            // If interrupted, execution continues, and subId is whatever the holder has (possibly
            // null).
            waitForNetworkResponse.await();
        } catch (InterruptedException e) {
            LogUtils.LOGE(TAG, "getSubIdFromRemoteBisp: Interrupted while waiting for network call "
                    + "to complete", e);
        }

        // Undo the cellular binding only if this call made it, so the rest of the process returns
        // to WiFi.
        if (isSwitchedToCellular && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean switchBack = switchNetworkTransportType(application, NetworkCapabilities.TRANSPORT_WIFI);
            releaseNetworkCallback(application);
            LogUtils.LOGD(TAG, "getSubIdFromRemoteBisp: Switching back to wifi = [" + switchBack + "]");
        }

        subId = subIdHolder.get();

        LogUtils.LOGD(TAG, "getSubIdFromRemoteBisp: Returning = [" + subId + "]");
        return subId;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on first getInstance(), with class
     * initialisation guaranteeing a single instance across threads.
     */
    private static final class LazyLoader {
        private static final OptIn INSTANCE = new OptIn();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void releaseNetworkCallback(Application application) {
        if (mNetworkCallback != null) {
            ((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
    }

    /**
     * Requests a network with INTERNET capability on the given transport and binds the whole
     * process to it. It blocks until onAvailable runs or the connection timeout passes. Returns false
     * when permission is missing, binding fails, the network is not available in time, or an exception
     * is caught.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean switchNetworkTransportType(final Application application, int transportType) {
        LogUtils.LOGD(TAG, "switchNetworkTransportType() called with: application = [" + application + "], "
                + "transportType = [" + transportType + "]");

        //A mutable Boolean object that will be returned via the network callback
        final Holder<Boolean> isSwitchedHolder = new Holder<>(false);

        //Released once the network callback has run or the switch is skipped
        final CountDownLatch waitForSwitch = new CountDownLatch(1);

        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context
                    .CONNECTIVITY_SERVICE);

            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(transportType)
                    .build();

            releaseNetworkCallback(application);

            // requestNetwork needs CHANGE_NETWORK_STATE; without it the request is skipped and
            // false is returned.
            if (ContextCompat.checkSelfPermission(application, Manifest.permission.CHANGE_NETWORK_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public final void onAvailable(Network network) {
                        LogUtils.LOGD(TAG, "onAvailable() called with: network = [" + network + "]");

                        try {
                            boolean isSwitched = false;
                            // bindProcessToNetwork exists from API 23; setProcessDefaultNetwork is
                            // the API 21–22 equivalent. Either one routes all of the process's
                            // sockets over the network.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                LogUtils.LOGD(TAG, "switchNetworkTransportType: Calling bindProcessToNetwork()");
                                isSwitched = connectivityManager.bindProcessToNetwork(network);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                LogUtils.LOGD(TAG, "switchNetworkTransportType: Calling setProcessDefaultNetwork()");
                                isSwitched = ConnectivityManager.setProcessDefaultNetwork(network);
                            } else {
                                LogUtils.LOGW(TAG, "switchNetworkTransportType: Cannot switch network transport type");
                            }

                            // Written on the callback thread and read after waitForSwitch.await(),
                            // which orders the write before the read.
                            isSwitchedHolder.set(isSwitched);
                        } catch (IllegalStateException e) {
                            LogUtils.LOGE(TAG, "switchNetworkTransportType: " + e.getMessage(), e);
                            isSwitchedHolder.set(false);
                        }

                        //Network has been switched, continue execution
                        waitForSwitch.countDown();
                    }
                };
                connectivityManager.requestNetwork(networkRequest, networkCallback);
                mNetworkCallback = networkCallback;
            } else {
                //Permission to change network settings not granted, continue execution
                waitForSwitch.countDown();
            }

            if (!waitForSwitch.await(mConfig.getConnectionTimeoutMs(), TimeUnit.MILLISECONDS)) {
                LogUtils.LOGW(TAG, "switchNetworkTransportType: Network [" + transportType + "] not available in time");
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            LogUtils.LOGE(TAG, "switchNetworkTransportType: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            LogUtils.LOGE(TAG, "switchNetworkTransportType: Interrupted while waiting for network switch "
                    + "to [" + transportType + "] to complete", e);
        }

        // Stays false if the callback never set it or an exception skipped it.
        boolean returnValue = isSwitchedHolder.get();
        if (!returnValue) {
            releaseNetworkCallback(application);
        }
        LogUtils.LOGI(TAG, "switchNetworkTransportType: Returning = [" + returnValue + "]");
        return returnValue;
    }

    private DecisionState getDecisionStateFromRemoteInternal(Application application, String mdn,
            String subId) {
        LogUtils.LOGD(TAG, "getDecisionStateFromRemote() called with: application = [" + application + "]");

        // The mdn takes precedence; subId2 is sent only when mdn is null. Example:
        // base?userUUID=<id>&mdn=<mdn>.
        String url = mConfig.getDecisionStateUrl()
                + "?userUUID=" + DeviceUtils.getUniqueDeviceId(application)
                + ((mdn != null) ? "&mdn=" + mdn : "&subId2=" + subId);

        LogUtils.LOGD(TAG, "getDecisionStateFromRemote: url = [" + url + "]");

        final CountDownLatch waitForNetworkResponse = new CountDownLatch(1);
        // Error and interrupt paths leave NOT_APPROPRIATE as the result.
        final Holder<DecisionState> decisionStateHolder = new Holder<>(DecisionState.NOT_APPROPRIATE);

        NetworkRequestManager.addRequests(new Request[]{
                mGetDecisionStateRequest = NetworkRequestBuilder.getDecisionStateRequest(url, mConfig.getAuthToken(),
                        new Response.Listener<DecisionState>() {
                            @Override
                            public final void onResponse(DecisionState decisionState) {
                                LogUtils.LOGD(TAG, "getDecisionStateFromRemote: Request went successfully. "
                                        + "Response = [" + decisionState + "]");
                                decisionStateHolder.set(decisionState);

                                //flowType=FREE -> treat anything but OPTED_IN as UNDECIDED
                                if ((mConfig.getFlowType() == OptInConfig.FlowType.FREE)
                                        && (decisionState != DecisionState.OPTED_IN)) {
                                    LogUtils.LOGD(TAG, "getDecisionStateFromRemote: flowType = ["
                                            + OptInConfig.FlowType.FREE + "] and "
                                            + "decisionState = [" + decisionState + "]; "
                                            + "switching decisionState = [" + DecisionState.UNDECIDED + "]");
                                    decisionStateHolder.set(DecisionState.UNDECIDED);
                                } else if (decisionState == DecisionState.OPTED_IN
                                        || decisionState == DecisionState.OPTED_OUT) {
                                    PreferenceHelper.setLastDecisionState(application, decisionState);
                                }
                                waitForNetworkResponse.countDown();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        LogUtils.LOGD(TAG, "getDecisionStateFromRemote: Error response from server = ["
                                + error.getMessage() + "]", error);

                        waitForNetworkResponse.countDown();
                    }
                })
        });

        try {
            waitForNetworkResponse.await();
        } catch (InterruptedException e) {
            LogUtils.LOGE(TAG, "getDecisionStateFromRemote: Interrupted while waiting for network call "
                    + "to complete", e);
        }

        DecisionState returnValue = decisionStateHolder.get();
        LogUtils.LOGD(TAG, "getDecisionStateFromRemote: Returning = [" + returnValue + "]");
        return returnValue;
    }

    /**
     * Posts the user's decision state to the decision state service.
     *
     * @param context       current context
     * @param mdn           mdn string or null if using subid
     * @param decisionState decision state to post
     *
     * @return true on success
     */
    private boolean postDecisionStateToRemoteInternal(final Context context, final String mdn,
            final DecisionState decisionState) {
        final String url = mConfig.getDecisionStateUrl();
        final String authToken = mConfig.getAuthToken();
        final boolean isFreeFlow = (mConfig.getFlowType() == OptInConfig.FlowType.FREE);
        // Read from preferences because the body falls back to subId2 when no mdn is known.
        final String subId = PreferenceHelper.getSubId(context);
        final AtomicBoolean postResult = new AtomicBoolean(false);

        JsonObject postBodyJsonObject = new JsonObject();
        postBodyJsonObject.addProperty("userUUID", DeviceUtils.getUniqueDeviceId(context));
        if (mdn != null) {
            postBodyJsonObject.addProperty("mdn", mdn);
        } else {
            postBodyJsonObject.addProperty("subId2", subId);
        }
        // toString() gives the wire string, e.g. "OPTED_IN".
        postBodyJsonObject.addProperty("decisionState", decisionState.toString());

        final String postBody = postBodyJsonObject.toString();

        LogUtils.LOGD(TAG, "postDecisionStateToRemote: url = [" + url + "], body = [" + postBody + "]");

        //try sending the decision state to the network max 3 times
        for (int currentRetry = 1; currentRetry <= 3; currentRetry++) {
            //set on an error response, so another post is tried
            final AtomicBoolean attemptRetry = new AtomicBoolean(false);

            // Only an error response sets attemptRetry. An interrupt with no response leaves it
            // false, so the loop stops and false is returned.
            LogUtils.LOGW(TAG, "postDecisionStateToRemote: Attempting " + currentRetry + " of 3");
            final CountDownLatch waitForNetworkResponse = new CountDownLatch(1);

            NetworkRequestManager.addRequests(new Request[]{
                    NetworkRequestBuilder.postDecisionStateRequest(url, postBody, authToken,
                            new Response.Listener<Void>() {
                                @Override
                                public void onResponse(Void response) {
                                    LogUtils.LOGD(TAG, "postDecisionStateToRemote: Request went successfully");
                                    //post call success so mark it
                                    PreferenceHelper.setLastDecisionState(context, decisionState);
                                    postResult.set(true);
                                    waitForNetworkResponse.countDown();
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public final void onErrorResponse(VolleyError error) {
                            LogUtils.LOGD(TAG,
                                    "postDecisionStateToRemote: Error response from server = [" + error.getMessage()
                                            + "]", error);
                            attemptRetry.set(true);
                            waitForNetworkResponse.countDown();
                        }
                    })
            });

            try {
                waitForNetworkResponse.await();
            } catch (InterruptedException e) {
                LogUtils.LOGE(TAG, "getDecisionStateFromRemote: Interrupted while waiting for network call "
                        + "to complete", e);
            }

            //no errors, don't retry.
            if (!attemptRetry.get()) {
                // This branch also runs after an interrupt without any response, so it does not
                // prove success; postResult does.
                LogUtils.LOGD(TAG, "postDecisionStateToRemote: Post call succeeded; breaking out of attempt loop");
                break;
            } else if (currentRetry == 3) {
                LogUtils.LOGW(TAG, "postDecisionStateToRemote: Max attempts of 3 reached!");
                //max attempts
                //free flow keeps the decision so the /GET call is skipped later; otherwise reset it
                if (isFreeFlow) {
                    // After three failures, FREE flow still caches the decision so the later /GET
                    // is skipped. Other flows reset it so the next load fetches again.
                    PreferenceHelper.setLastDecisionState(context, decisionState);
                } else {
                    PreferenceHelper.resetLastDecisionState(context);
                }
            }
            //try posting again
        }

        LogUtils.LOGW(TAG, "postDecisionStateToRemote: Returning = [" + postResult.get() + "]");
        // True only if the success listener ran in one of the attempts.
        return postResult.get();
    }

    /**
     * Posts the user's decision state to the remote service
     *
     * @param context       app context
     * @param decisionState decision state to post
     *
     * @return true is success posting new decision state
     */
    public final boolean postDecisionStateToRemote(final Context context, final DecisionState decisionState) {
        LogUtils.LOGD(TAG, "postDecisionStateToRemote() called with: context = [" + context + "], "
                + "decisionState = [" + decisionState + "]");

        //init connection handler
        NetworkRequestManager.init(context, mConfig.getConnectionTimeoutMs());

        // Uses the mdn found by the last load; if that was null, the post falls back to the stored
        // subId.
        return postDecisionStateToRemoteInternal(context, mPhoneNumberHolder.get(), decisionState);
    }

    /**
     * Finds the user's decision state with the given configuration and reports it to the listener on
     * the UI thread; NOT_APPROPRIATE when it cannot be found.
     */
    public final void getDecisionState(final Application application, final OptInConfig config,
            final OptInListener listener) {
        mConfig = config;
        NetworkRequestManager.init(application, config.getConnectionTimeoutMs());
        final CountDownLatch waitForLoadingTask = mWaitForLoadingTaskCountDownLatch = new CountDownLatch(1);
        // The load makes at most two calls, BISP then /GET, each within the connection timeout.
        new LoadingTask(application, 2 * config.getConnectionTimeoutMs(), mLoadingTaskListener).start();
        HandlerHelper.runOnBackgroundThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    waitForLoadingTask.await();
                } catch (InterruptedException e) {
                    LogUtils.LOGE(TAG, "getDecisionState: Interrupted while waiting for the loading task", e);
                }
                HandlerHelper.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onDecisionStateResponse(mDecisionStateHolder.get());
                    }
                });
            }
        });
    }

    /**
     * Provides access to the mdn
     *
     * @return the user's mdn or null if not set.
     */
    public String getPhoneNumber() {
        return mPhoneNumberHolder.get();
    }

    /**
     * Lazy-loads singleton instance of OptIn
     *
     * @return singleton instance
     */
    public static OptIn getInstance() {
        return LazyLoader.INSTANCE;
    }

    /**
     * Callback interface for determining if user has whether they opted-in or opted-out
     */
    public interface OptInListener {
        /**
         * Callback for determining if user has whether they opted-in or opted-out
         *
         * @param decisionState the decision that the user has made
         */
        void onDecisionStateResponse(DecisionState decisionState);
    }

    /**
     * OPT-IN decision states
     */
    public enum DecisionState {
        /**
         * User has opted-in
         */
        OPTED_IN("OPTED_IN"),

        /**
         * User has opted-out
         */
        OPTED_OUT("OPTED_OUT"),

        /**
         * User is not appropriate for an OPT-IN call
         */
        NOT_APPROPRIATE("NOT_APPROPRIATE"),

        /**
         * User has not opted-in or opted-out, or the user hasn't reported back to the server
         */
        UNDECIDED("UNDECIDED");

        /**
         * OPT-IN decision state string
         */
        final String mDecisionState;

        /**
         * Constructor with required parameters
         *
         * @param decisionState String representing the decision state
         */
        DecisionState(String decisionState) {
            mDecisionState = decisionState;
        }

        /**
         * Returns the decision state string
         *
         * @return decision state string
         */
        @Override
        public final String toString() {
            return mDecisionState;
        }

        /**
         * Converts a string into a decision state
         *
         * @return the matching decision state
         */
        public static DecisionState from(String decisionState) throws InvalidDecisionStateException {
            // Matching ignores case. A null or unknown string matches nothing and throws
            // InvalidDecisionStateException.
            for (DecisionState state : DecisionState.values()) {
                if (state.mDecisionState.equalsIgnoreCase(decisionState)) {
                    return state;
                }
            }
            throw new InvalidDecisionStateException(
                    "Failed to convert string value \"" + decisionState + "\" to a suitable DecisionState");
        }
    }
}
