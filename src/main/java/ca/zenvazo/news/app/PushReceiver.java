package ca.zenvazo.news.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import ca.zenvazo.news.activities.SplashActivity;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.constants.ConfigurationConstants;
import ca.zenvazo.news.util.log.BMNewsLog;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;

import java.util.List;

/**
 * This receiver receives a variety of different events broadcast by Urban Airship.
 */
public final class PushReceiver extends AirshipReceiver {
    /**
     * Log tag shared by every callback in this receiver.
     */
    public static final String TAG = LogUtils.makeLogTag(PushReceiver.class);

    /**
     * Called when a new push notification channel has been created.
     *
     * @param context
     *            The application context of the app.
     *
     * @param channelId
     *            The created channel ID.
     */
    @Override
    protected final void onChannelCreated(Context context, String channelId) {
        // Channel events are only logged; nothing is stored or forwarded.
        LogUtils.LOGD(TAG, "onChannelCreated: " + channelId);
        LogUtils.LOGD(TAG, "No action taken for onChannelCreated");
    }

    /**
     * Called when the current push notification channel has been updated.
     *
     * @param context
     *            The application context of the app.
     *
     * @param channelId
     *            The channel ID.
     */
    @Override
    protected final void onChannelUpdated(Context context, String channelId) {
        LogUtils.LOGD(TAG, "onChannelUpdated: " + channelId);
        LogUtils.LOGD(TAG, "No action taken for onChannelUpdated");
    }

    /**
     * Called when a channel registration failed.
     *
     * @param context
     *            The application context of the app.
     */
    @Override
    protected final void onChannelRegistrationFailed(Context context) {
        LogUtils.LOGD(TAG, "onChannelRegistrationFailed");
        LogUtils.LOGD(TAG, "No action taken for onChannelRegistrationFailed");
    }

    /**
     * Called when a push is received.
     *
     * @param context
     *            The application context of the app.
     *
     * @param message
     *            The received PushMessage.
     *
     * @param notificationPosted
     *            A boolean denoting if Urban Airship posted the notification.
     */
    @Override
    protected final void onPushReceived(Context context, PushMessage message, boolean notificationPosted) {
        // Only logged: opening the notification is handled in onNotificationOpened, not here.
        LogUtils.LOGD(TAG, "onPushReceived: " + message.getAlert());
        logExtras(message.getPushBundle());
        LogUtils.LOGD(TAG, "No action taken for onPushReceived");
    }

    /**
     * Called when a notification has been posted.
     *
     * @param context
     *            The application context of the app.
     *
     * @param notificationInfo
     *            A NotificationInfo object containing the information about the notification posted as a result of the
     *            push.
     */
    @Override
    protected final void onNotificationPosted(Context context, AirshipReceiver.NotificationInfo notificationInfo) {
        // The log label says onBackgroundPushReceived, so search for that text in logs for posted
        // notifications.
        LogUtils.LOGD(TAG, "onBackgroundPushReceived: " + notificationInfo.getMessage().getAlert());
        logExtras(notificationInfo.getMessage().getPushBundle());
        LogUtils.LOGD(TAG, "No action taken for onBackgroundPushReceived");
    }

    /**
     * Called when the user opens a notification.
     *
     * @param context
     *            The application context of the app.
     *
     * @param notificationInfo
     *            A NotificationInfo object containing the information about notification tapped by the user.
     * @return A boolean indicating if the intent got consumed or not.
     */
    @Override
    protected final boolean onNotificationOpened(Context context, AirshipReceiver.NotificationInfo notificationInfo) {
        // Returns false only when the push carries no section, no ID and no Airship actions extra;
        // every other path reports the open as consumed.
        LogUtils.LOGD(TAG, "onNotificationOpened: " + notificationInfo.getMessage().getAlert());

        LogUtils.LOGI(TAG, "User clicked notification. Message: " + notificationInfo.getMessage().getAlert());
        Bundle notificationExtras = notificationInfo.getMessage().getPushBundle();
        // Either extra may be absent (null); both are forwarded as-is, so receivers must accept a
        // null section or ID.
        String dl_control_target = notificationExtras.getString("dl_control_target");
        String dl_control_id = notificationExtras.getString("dl_control_id");
        logExtras(notificationExtras);

        String deepLinkAction = notificationExtras.getString("com.urbanairship.actions");
        boolean handled = true;

        // One of the two deep-link extras is enough to route the open; Airship actions are checked
        // only when both are missing.
        if (dl_control_target != null || dl_control_id != null) {
            // Foreground means the top activity of the most recent task belongs to this package.
            if (checkIfAnAppIsInTheForeground(context, context.getPackageName())) {
                // If our app is in foreground, just send a broadcast to notify the interested.
                Intent broadcastIntent= new Intent(ConfigurationConstants.NOTIFICATION_OPENED);
                broadcastIntent.putExtra("KEY_SECTION", dl_control_target);
                broadcastIntent.putExtra("STRING_ID", dl_control_id);
                // A local broadcast reaches only receivers registered in this process.
                LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
            } else {
                // If our app is in background, then launch our launcher activity.
                // Check the top running activity and if it's an instance of our activities, we should open that one instead of SplashActivity so that it's brand specific.
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                // SplashActivity is the fallback whenever no matching brand activity can be found.
                Class c = SplashActivity.class;

                // Takes the top activity of the first task in the list whose package matches; null
                // when none does.
                ComponentName topActivity = getBackgroundAppActivity(context, context.getPackageName());
                String className = null;
                if (topActivity != null) {
                    className = topActivity.getClassName();
                }

                if (!TextUtils.isEmpty(className)) {
                    try {
                        // Only BaseBrandActivity subclasses are reused, so a non-brand screen on
                        // top still routes through SplashActivity.
                        if (BaseBrandActivity.class.isAssignableFrom(Class.forName(className))) {
                            c = Class.forName(className);
                            // SINGLE_TOP without CLEAR_TOP resumes an existing instance on top of
                            // the stack, which then gets the extras through onNewIntent.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                        }
                    } catch (ClassNotFoundException e) {
                        // A class that cannot be loaded leaves the SplashActivity target and its
                        // flags unchanged.
                        e.printStackTrace();
                    }
                }

                Intent startActivityIntent = new Intent(context, c);
                startActivityIntent.addFlags(flags);
                startActivityIntent.putExtra("KEY_SECTION", dl_control_target);
                startActivityIntent.putExtra("STRING_ID", dl_control_id);
                // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK, which
                // both flag sets include.
                context.getApplicationContext().startActivity(startActivityIntent);
            }
        } else {
            if (deepLinkAction == null || deepLinkAction.isEmpty()) {
                // In case, we are broadcasting this event, but without section & ID AND without any deeplink information,
                // this shouldn't happen. Log it anyway.
                BMNewsLog.e(TAG, "Section & ID are null and also deep link action not specified - Unexpected push.");
                // False leaves the open unconsumed.
                handled = false;
            }
        }

        return handled;
    }

    /***
     * Called when the user clicks on a notification button.
     *
     * @param context Application context.
     * @param notificationInfo The NotificationInfo object.
     * @param actionButtonInfo The ActionButtonInfo object.
     *
     * @return A boolean indicating if the intent got consumed or not.
     */
    @Override
    protected final boolean onNotificationOpened(Context context, AirshipReceiver.NotificationInfo notificationInfo, AirshipReceiver.ActionButtonInfo actionButtonInfo) {
        // Button taps only log the extras and always report the intent as consumed; no deep-link
        // routing happens here.
        LogUtils.LOGD(TAG, "onNotificationActionOpened: " + notificationInfo.getMessage().getAlert());
        logExtras(notificationInfo.getMessage().getPushBundle());
        LogUtils.LOGD(TAG, "Consuming onNotificationActionOpened");
        return true;
    }

    /**
     * A null bundle logs nothing; null values print as an empty string.
     */
    private void logExtras(Bundle notificationExtras) {
        if (notificationExtras != null) {
            for (String key : notificationExtras.keySet()) {
                Object v = notificationExtras.get(key);
                LogUtils.LOGD(TAG, "Push Notification Extra: [" + key + " : " + (v != null ? v.toString() : "") + "]");
            }
        }
    }

    private boolean checkIfAnAppIsInTheForeground(Context context, String packageName) {
        boolean isRunning = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Only the most recent task is inspected.
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
            if (!runningTaskInfo.isEmpty()) {
                ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
                String topActivity = componentInfo.getPackageName();
                isRunning = packageName.equals(topActivity);
            }
        }
        return isRunning;
    }

    private ComponentName getBackgroundAppActivity(Context context, String packageName) {
        ComponentName backgroundActivity = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (manager != null) {
            // Asks for every running task; the loop stops at the first match, so the most recent
            // matching task is returned.
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(Integer.MAX_VALUE);

            for (int i = 0; i < tasks.size(); i++) {
                ComponentName topActivity = tasks.get(i).topActivity;
                // Package names are compared ignoring case, unlike the foreground check.
                if (topActivity.getPackageName().equalsIgnoreCase(packageName)) {
                    backgroundActivity = topActivity;
                    break;
                }
            }
        }

        return backgroundActivity;
    }
}
