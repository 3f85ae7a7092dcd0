/*
 * Runs TV-provider sign-in and sign-out inside a dialog fragment. newInstance stores a mode and an
 * origin. onCreateView either shows the signed-in provider with a sign-out button (mode 1) or
 * loads the configured sign-in page with JavaScript and the bridge (any other mode). The bridge
 * calls onAuthStateChanged or onClose on its own thread, and both repost to the main handler. A
 * signed-in report leads to pullCredentials, which fetches the credentials, hands them to
 * AuthenticationManager and the player, starts the users service login, notifies the listener and
 * then dismisses. mPulling holds overlapping reports to a single pull until a failure resets it.
 */
package ca.zenvazo.news.activities;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.lib.shared.axis.capi.CapiAuthInfo;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.concurrency.ConcurrencyHelper;
import ca.zenvazo.news.managers.VidiPlayerManager;
import ca.zenvazo.news.util.log.BMNewsLog;

import com.evrinor.mobile.akamaihelperlibrary.manager.AkamaiHelper;
import com.evrinor.mobile.akamaihelperlibrary.manager.AkamaiWebAppInterface;
import com.evrinor.mobile.akamaihelperlibrary.manager.AkamaiWebViewCallback;
import com.evrinor.mobile.akamaihelperlibrary.tasks.AkamaiCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TV-provider sign-in. Mode 0 shows the provider's sign-in page, whose script reports through the
 * Akamai bridge; once the page reports a sign-in, the credentials are pulled from the Akamai
 * identity service into AuthenticationManager and the users service login runs. Mode 1 (signed in)
 * offers sign-out.
 */
public class WebAuthDialog extends DialogFragment implements AkamaiWebViewCallback {

    private static final String TAG = WebAuthDialog.class.getSimpleName();
    /**
     * Argument keys read back in onCreateView and analyticsParameters; the origin only feeds the
     * analytics parameters.
     */
    private static final String ARG_MODE = "ARG_MODE";
    private static final String ARG_ORIGIN = "ARG_ORIGIN";
    /** Name under which the sign-in page finds the Akamai bridge. */
    private static final String JS_BRIDGE_NAME = "AkamaiWebAppInterface";

    public interface CancelledListener {
        void cancelled();
    }

    public interface AuthenticationListener {
        enum AuthenticationAction {
            LOGIN, LOGOUT, UNKNOWN
        }

        void onAuthenticationUpdated(AuthenticationAction action);
    }

    /**
     * Bridge callbacks are posted here so that views and fragment state are touched only on the
     * main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private CancelledListener mCancelListener;
    private AuthenticationListener mAuthenticationListener;
    private TextView mMessage;
    /**
     * Set when a pull starts and cleared only on failure, so after a successful pull no later
     * report starts another one on this instance.
     */
    private boolean mPulling;

    /**
     * Mode 1 means already signed in; any other value, for example 0 or 2, gives the sign-in page.
     */
    public static WebAuthDialog newInstance(int mode, String origin) {
        WebAuthDialog dialog = new WebAuthDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        args.putString(ARG_ORIGIN, origin);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCancelListener(CancelledListener listener) {
        mCancelListener = listener;
    }

    public void setAuthenticationListener(AuthenticationListener listener) {
        mAuthenticationListener = listener;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_web_auth, container, false);
        mMessage = (TextView) view.findViewById(R.id.txt_auth_message);
        Button signOut = (Button) view.findViewById(R.id.btn_auth_sign_out);
        WebView webView = (WebView) view.findViewById(R.id.web_auth);
        AuthenticationManager authManager = AuthenticationManager.getInstance();

        if (getArguments().getInt(ARG_MODE) == 1) {
            mMessage.setText(getString(R.string.auth_signed_in_with, authManager.getBDUName()));
            webView.setVisibility(View.GONE);
            signOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signOut();
                }
            });
        } else {
            signOut.setVisibility(View.GONE);
            // JavaScript and the bridge must be in place before loadUrl, or the page's script
            // can't find the bridge under JS_BRIDGE_NAME.
            webView.getSettings().setJavaScriptEnabled(true);
            // With a WebViewClient set, links the page follows load inside this WebView instead of
            // being handed to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.addJavascriptInterface(new AkamaiWebAppInterface(getActivity().getApplicationContext(), this), JS_BRIDGE_NAME);
            webView.loadUrl(Configuration.getInstance(getActivity()).getWebviewV2URL());
            // Logged only on the sign-in path, tagged with the origin passed to newInstance.
            AnalyticsManager.getInstance().UserOpensLoginView(analyticsParameters());
        }
        return view;
    }

    private AnalyticsParametersModel analyticsParameters() {
        AnalyticsParametersModel parameters = new AnalyticsParametersModel(getActivity().getApplicationContext());
        parameters.setLoginOrigin(getArguments().getString(ARG_ORIGIN));
        return parameters;
    }

    /**
     * AuthenticationManager.signOut already tells its own listeners; the player then drops its
     * tokens and postal code before this dialog's listener hears LOGOUT. The state-loss dismiss
     * still works after the activity saved its state.
     */
    private void signOut() {
        AnalyticsManager.getInstance().UserSignsOut(analyticsParameters());
        AuthenticationManager.getInstance().signOut();
        VidiPlayerManager.getInstance().clearCapiInfo();
        VidiPlayerManager.getInstance().setPostalCode(null);
        notifyListener(AuthenticationListener.AuthenticationAction.LOGOUT);
        dismissAllowingStateLoss();
    }

    /**
     * Back press or outside tap; the same listener is also told when the page closes without a
     * sign-in.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.cancelled();
        }
    }

    // ================== Akamai bridge (called on the bridge's thread) ==================

    @Override
    public void onAuthStateChanged(final boolean authN) {
        // authN false is ignored here; only onClose turns a signed-out report into a cancel.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (authN) {
                    pullCredentials();
                }
            }
        });
    }

    @Override
    public void onClose(final boolean authN, boolean isCancelled) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (authN) {
                    pullCredentials();
                } else if (isAdded()) {
                    dismissAllowingStateLoss();
                    if (mCancelListener != null) {
                        mCancelListener.cancelled();
                    }
                }
            }
        });
    }

    private void pullCredentials() {
        // Both callbacks can report a sign-in, so the flag drops the second. A detached fragment
        // returns early because the activity and views below may be gone.
        if (mPulling || !isAdded()) {
            return;
        }
        mPulling = true;
        mMessage.setText(R.string.auth_signing_in);

        final Context context = getActivity().getApplicationContext();
        Configuration config = Configuration.getInstance(context);
        // The helper is initialised on every pull with the app's ids and the same sign-in page
        // URL, then the pull waits up to the configured JSON request timeout.
        AkamaiHelper.initialize(context.getString(R.string.concurrency_id), "android", config.getWebviewV2URL(),
                context.getString(R.string.auth_resource_access), context.getString(R.string.auth_urn), null);
        AkamaiHelper.pullAkamaiCredentials(config.getJsonRequestTimeout(), new AkamaiCallbackListener() {
            @Override
            public void onAkamaiSuccess(JSONObject init, JSONObject identity, JSONObject resourceAccess) {
                AuthenticationManager authManager = AuthenticationManager.getInstance();
                try {
                    // A response that fails to parse goes through the failure path, which resets
                    // mPulling so that a later report can retry.
                    authManager.setCredentials(init, identity, resourceAccess);
                } catch (JSONException e) {
                    onAkamaiFailure(null, e.toString());
                    return;
                }
                // The player takes the new tokens before the listener replays a locked video.
                VidiPlayerManager.getInstance().setCapiInfo(new CapiAuthInfo(authManager.getAiToken(), authManager.getAzToken()));
                VidiPlayerManager.getInstance().setPostalCode(authManager.getPostalCode());
                AnalyticsManager.getInstance().setAuthenticatedOnPage(PreferenceManager.getDefaultSharedPreferences(context));
                // Starts the users service login with the identity JSON that setCredentials just
                // stored.
                ConcurrencyHelper.newInstance().performUserLogin(authManager.getAuthIdentityJson());
                // setCredentials has already notified AuthenticationManager's listeners; this
                // tells only the listener set on the dialog.
                notifyListener(AuthenticationListener.AuthenticationAction.LOGIN);
                // The pull may finish after the dialog was closed, so it is dismissed only while
                // still attached.
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onAkamaiFailure(JSONObject response, String error) {
                BMNewsLog.e(TAG, "Sign-in failed: " + error);
                // Cleared before the text update so a retry is allowed even when the dialog is no
                // longer attached.
                mPulling = false;
                if (isAdded()) {
                    mMessage.setText(R.string.auth_failed);
                }
            }
        });
    }

    /**
     * The listener is optional; without one, the LOGIN and LOGOUT notices from this dialog are
     * dropped.
     */
    private void notifyListener(AuthenticationListener.AuthenticationAction action) {
        if (mAuthenticationListener != null) {
            mAuthenticationListener.onAuthenticationUpdated(action);
        }
    }
}
