package ca.zenvazo.lib.shared.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v13.app.FragmentCompat;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.util.AppCompatUtil;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.gestures.GestureObserver;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Headless fragment responsible to request for runtime permissions.
 *
 * In API < Marshmellow, the treatment for permissions is an all or nothing because the user must
 * interact on installation time.
 * In API >= Marshmellow, a runtimer treatment is possible and in our case mandatory.
 *
 * This fragment will help to manage runtime permissions.
 *
 * To use it, you need to get an instance using the static method: {@link
 * RuntimePermissionManager#createInstance(Activity, OnManagerReady)} that will receive your
 * Activity and an OnManagerReady interface implementation. The manager is added as headless
 * fragment to the passed Activity. Warning: remember to commit the current Activity's transaction
 * (if any) for a synchronous execution.
 *
 * Once the manager is ready, use it to do any of next:
 *
 * - Checking for permissions need: {@link RuntimePermissionManager#checkPermissions(String...)} -
 * Asking for permissions: {@link RuntimePermissionManager#requestUnclearPermission(String, String,
 * String, RequestCallback)}
 *
 * ASUMPTION: you must use the param passed in the OnManagerReady callback to do the calls to
 * checkPermissions and requestUnclearPermissions methods. Always ask for permissions to the latest
 * instance.
 *
 * EXAMPLE 1 (Asking for Phone permission):
 *
 * RuntimePermissionManager.createInstance(getActivity(), new
 * RuntimePermissionManager.OnManagerReady() {
 *
 * @Override public void ready(RuntimePermissionManager runtimePermissionManager) { try {
 * if(!runtimePermissionManager.checkPermissions(Manifest.permission.READ_PHONE_STATE)) {
 * runtimePermissionManager.requestUnclearPermission(Manifest.permission.READ_PHONE_STATE, "App permission",
 * "App needs telephony service to normal behaviour", new RuntimePermissionManager.RequestCallback() {
 * @Override public void onRequestPermissionResult(Set<String> notGrantedPermissions) { if
 * (notGrantedPermissions.isEmpty()){ // Do something } } }); } else { // Do something } } catch
 * (BMNullArgumentException e) { e.printStackTrace(); } } });
 *
 * EXAMPLE 2 (Asking for Camera permission): RuntimePermissionManager.createInstance(getActivity(),
 * new RuntimePermissionManager.OnManagerReady() {
 *
 * @Override public void ready(RuntimePermissionManager runtimePermissionManager) { try { if
 * (runtimePermissionManager.checkPermissions(Manifest.permission.CAMERA)){ //Permission granted
 * doSomething(); } else {
 * runtimePermissionManager.requestUnclearPermission(Manifest.permission.CAMERA, "App permission",
 * "App needs access to Camera service to normal behaviour", new RuntimePermissionManager.RequestCallback() {
 * @Override public void onRequestPermissionResult(Set<String> notGrantedPermissions) { if
 * (notGrantedPermissions.isEmpty()){ doSomething(); } else {
 * doOnNoPermissionGrantedResponse(notGrantedPermissions); } }
 *
 * private void doOnNoPermissionGrantedResponse(Set<String> notGrantedPermissions) { if
 * (notGrantedPermissions.contains(Manifest.permission.CAMERA)){ showInfoMessage();
 *
 * } } }); }
 *
 * } catch (BMNullArgumentException e) { e.printStackTrace(); } } });
 *
 */
@Instrumented
public class RuntimePermissionManager extends Fragment implements TraceFieldInterface {

    public Trace _nr_trace;

    public void _nr_setTrace(Trace trace) {
        try {
            this._nr_trace = trace;
        } catch (Exception e) {
        }
    }
    private RequestCallback requestCallback = null;
    private OnManagerReady onManagerReady = null;
    /**
     * 0 means no request is pending. Generated codes are always 1 to 32000.
     */
    private int requestCode = 0;

    /**
     * Adds a new instance of {@link RuntimePermissionManager} to the given Activity. The manager is
     * added as Headless fragment to the passed activity.
     *
     * The {@link OnManagerReady} interface will receive the reference to the created {@link
     * RuntimePermissionManager}
     * instance.
     *
     * @param activity The activity where the manager must be added.
     * @param onManagerReady interface that will receive the reference to the manager once is ready.
     */
    public static RuntimePermissionManager createInstance(Activity activity,
        RuntimePermissionManager.OnManagerReady onManagerReady) {
        // The random UUID tag makes every call add a separate fragment, even to an activity that
        // already has one. The commit is asynchronous, so onManagerReady runs when the fragment
        // attaches, after this method has returned.
        RuntimePermissionManager fragment = new RuntimePermissionManager();
        fragment.onManagerReady = onManagerReady;
        activity.getFragmentManager()
            .beginTransaction()
            .add(fragment, UUID.randomUUID().toString())
            .commit();
        return fragment;
    }

    /**
     * Only API 23 and later call this overload.
     */
    @Override @TargetApi(Build.VERSION_CODES.M) public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 both onAttach overloads can run for one attach. This check limits the
        // activity overload to older versions. onAttachToContext also clears the listener, so
        // ready fires at most once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    private void onAttachToContext(Context context) {
        if (onManagerReady != null) {
            onManagerReady.ready(this);
            onManagerReady = null;
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results carrying any other request code are ignored.
        if (this.requestCode == requestCode) {
            // An empty result means the request was interrupted. The callback then gets null
            // rather than an empty set.
            if (grantResults.length == 0) {
                sendResultWithCallback(null);
            } else {
                Set<String> deniedPermissions = AppCompatUtil.createSet();
                // permissions and grantResults are parallel arrays, so index i refers to the same
                // permission in both.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
                sendResultWithCallback(deniedPermissions);
            }
        }
    }

    /**
     * Checks for the permissions needed to the app. It will be marked as not granted if any
     * permission is missed.
     * For API < M it will mark them as all granted by default (maintaining the old all or nothing
     * behavior) and for >= M it will check for the list of permissions needed by the app.
     *
     * @param permissions list of permissions needed. A null or empty list returns true.
     * @return boolean value. True if permission granted, False otherwise.
     */
    public boolean checkPermissions(String... permissions) throws ActivityNotReadyException {
        // Evaluation stops at the first true term. Below M, or for a null or empty list, it
        // returns true without touching the activity, so ActivityNotReadyException can only come
        // from a non-empty check on M or later.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            || permissions == null
            || permissions.length == 0
            || (getPermissionsToGrant(permissions).isEmpty());
    }

    /**
     * Request a permission with an additional message to the user explaining why is needed that
     * permission. It will be marked as all granted by default if user has already ALL the
     * permissions needed by the app. For API < M it will mark them as all granted by default
     * (maintaining the old all or nothing behavior) and for >= M it will check for the list of
     * permissions needed by the app.
     *
     * @param permission permission to check and ask for
     * @param infoDialogTitle Title displayed in the information dialog presented to the user
     * informing that some or all the necessary permissions are missed.
     * @param infoDialogMessage Summary info message displayed to the user when there is any denied
     * permission.
     * @param requestCallback Callback triggered after the permission dialog is show and the user
     * result is reported.
     */
    public void requestUnclearPermission(String permission,
        String infoDialogTitle, String infoDialogMessage,
        RequestCallback requestCallback)
        throws ActivityNotReadyException, BMNullArgumentException {
        // Both arguments are validated before any state changes, so a rejected call leaves a
        // pending request untouched.
        if (requestCallback == null) {
            throw new BMNullArgumentException("The 'requestCallback' param is mandatory");
        }

        if (TextUtils.isEmpty(permission)) {
            throw new BMNullArgumentException(
                "At least one valid 'permission' is mandatory");
        }

        // The callback must be stored before the branches below, because sendResultWithCallback
        // calls it without a null check.
        this.requestCallback = requestCallback;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkPermissions(permission)) {
            // When a rationale is due, the info dialog replaces the system prompt and no request
            // code is set. Its buttons call the callback directly, so the manager state is not
            // reset on this path.
            if (FragmentCompat.shouldShowRequestPermissionRationale(this, permission)) {
                Set<String> deniedPermissions = new HashSet<>();
                if (!AppCompatUtil.checkPermission(getActivity(), permission)) {
                    deniedPermissions.add(permission);
                }
                showInfoDialog(infoDialogTitle, infoDialogMessage, requestCallback,
                    deniedPermissions);
            } else {
                // A fresh code for each request ties the result delivered to
                // onRequestPermissionsResult back to this call.
                requestCode = generateRequestCode();
                FragmentCompat.requestPermissions(this, new String[] { permission }, requestCode);
            }
        } else {
            // Reached below M, or when the permission is already granted. The callback then gets
            // an empty set.
            sendAllGrantedResultWithCallback();
        }
    }

    /**
     * The dialog cannot be dismissed, so one of the two buttons always reports deniedPermissions.
     * The settings button also opens the app's details screen.
     */
    private void showInfoDialog(String infoDialogTitle, String infoDialogMessage,
        final RequestCallback requestCallback,
        final Set<String> deniedPermissions) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity()).setTitle(
            infoDialogTitle)
            .setMessage(infoDialogMessage)
            .setCancelable(false)
            .setPositiveButton(R.string.bmlib_common_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (requestCallback != null) {
                        requestCallback.onRequestPermissionResult(deniedPermissions);
                    }
                }
            })
            .setNegativeButton(R.string.bmlib_common_settings,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dia, int id) {
                        if (requestCallback != null) {
                            requestCallback.onRequestPermissionResult(deniedPermissions);
                        }
                        // Open the app's details screen so the user can manage its permissions
                        Intent intent = new Intent();
                        // This is the same action string as
                        // Settings.ACTION_APPLICATION_DETAILS_SETTINGS. The data URI has the form
                        // package:<app package name>.
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
        alertDialogBuilder.create().show();
    }

    private List<String> getPermissionsToGrant(String... permissions)
        throws ActivityNotReadyException {
        // getActivity is null before attach and after detach. The exception tells callers the
        // manager is not ready yet.
        Context context = getActivity();
        if (context == null) {
            throw new ActivityNotReadyException();
        }
        // Keeps the input order and any duplicates. Only permissions that are not yet granted are
        // collected.
        List<String> permissionsToGrant = new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            if (!AppCompatUtil.checkPermission(context, permission)) {
                permissionsToGrant.add(permission);
            }
        }
        return permissionsToGrant;
    }

    private int generateRequestCode() {
        // Math.random() is in [0, 1). For example, 0.99999 * 32000 = 31999.68, which casts to
        // 31999 and becomes 32000 after adding 1. 0.0 becomes 1.
        return ((int) (Math.random() * 32000.0) + 1); // 1 - 32000
    }

    private void sendAllGrantedResultWithCallback() {
        sendResultWithCallback(AppCompatUtil.createSet());
    }

    private void sendResultWithCallback(Set<String> deniedPermissions) {
        // The reset runs before the callback is called, so a new request started inside the
        // callback keeps its own callback and code.
        RequestCallback callback = requestCallback;
        resetManagerStatus();
        callback.onRequestPermissionResult(deniedPermissions);
    }

    private void resetManagerStatus() {
        this.requestCallback = null;
        this.onManagerReady = null;
        this.requestCode = 0;
    }

    @Override public void onStart() {
        super.onStart();
        // Lets the gesture observer track this fragment for as long as it is started.
        GestureObserver.getInstance().onActivityOrFragmentStarted(this);
    }

    @Override public void onStop() {
        super.onStop();
        GestureObserver.getInstance().onActivityOrFragmentStopped(this);
    }

    /**
     * Callback to inform about the result for the request of permissions
     */
    public interface RequestCallback {

        /**
         * Callback launched when the result of the permission request is received
         *
         * @param deniedPermissions set of Permissions denied by the user, empty if none or null if
         * no result was received.
         */
        void onRequestPermissionResult(Set<String> deniedPermissions);
    }

    /**
     * Callback to know when the fragment is ready and added to the Activity
     */
    public interface OnManagerReady {
        void ready(RuntimePermissionManager runtimePermissionManager);
    }
}
