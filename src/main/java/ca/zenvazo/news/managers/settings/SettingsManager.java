/*
 * Reads and writes five boolean app settings in the shared preferences that the base class
 * supplies, each under its own fixed key with its own default. Each setter commits synchronously,
 * so a getter called right afterwards sees the new value. The Wi-Fi video setter also pushes the
 * inverse of its value into the video player's preferences.
 */
package ca.zenvazo.news.managers.settings;

import android.content.Context;
import android.content.SharedPreferences;

import ca.zenvazo.news.app.SharedPreferencesManager;
import ca.zenvazo.news.managers.VidiPlayerManager;

public class SettingsManager extends SharedPreferencesManager {
    //NOTIFICATION SETTING
    /* use to return breaking news settings */
    static public boolean getBreakingNewsSetting(final Context context) {
        SharedPreferences prefs = SettingsManager.getSharedPreferences(context);
        return prefs.getBoolean("BREAKING_NEWS_SETTING", true); // breaking news enabled by default
    }
    static public void setBreakingNewsSetting(final Context context, final boolean breakingNews) {
        SharedPreferences.Editor editor = SettingsManager.getEditor(context);
        editor.putBoolean("BREAKING_NEWS_SETTING", breakingNews);
        // commit() writes to storage on the calling thread and returns only when that write is
        // done, unlike apply(); its boolean result is ignored here.
        editor.commit();
    }

    static public boolean getWifiVideoSetting(final Context context) {
        SharedPreferences prefs = SettingsManager.getSharedPreferences(context);
        // Defaults to false, which corresponds to cellular being allowed in the player preferences
        // that the setter below keeps in step.
        return prefs.getBoolean("WIFI_VIDEO_SETTING", false);
    }

    static public void setWifiVideoSetting(final Context context, final boolean wifiOnly) {
        SharedPreferences.Editor editor = SettingsManager.getEditor(context);
        editor.putBoolean("WIFI_VIDEO_SETTING", wifiOnly);
        editor.commit();

        // The player stores the opposite flag, so wifiOnly true gives setCellularAllowed(false).
        // Only this setter syncs the two, so the player copy changes only when the setting is
        // changed through here.
        VidiPlayerManager.getInstance().getVideoPlayerPreferences().setCellularAllowed(!wifiOnly);
    }


    static public boolean getNotificationSetting(final Context context) {
        SharedPreferences prefs = SettingsManager.getSharedPreferences(context);
        // Like the breaking news setting, this defaults to true when the key has never been
        // written.
        return prefs.getBoolean("NOTIFICATION_SETTING", true);
    }
    static public void setNotificationSetting(final Context context, final boolean isEnabled) {
        SharedPreferences.Editor editor = SettingsManager.getEditor(context);
        editor.putBoolean("NOTIFICATION_SETTING", isEnabled);
        editor.commit();
    }

    static public boolean getDebugURLSetting(final Context context) {
        SharedPreferences prefs = SettingsManager.getSharedPreferences(context);
        // Both debug flags default to false when unset, so they stay off until a setter writes
        // true.
        return prefs.getBoolean("DEBUG_URL_SETTING", false);
    }
    static public void setDebugURLSetting(final Context context, final boolean isEnabled) {
        SharedPreferences.Editor editor = SettingsManager.getEditor(context);
        editor.putBoolean("DEBUG_URL_SETTING", isEnabled);
        editor.commit();
    }

    static public boolean getDebugSetting(final Context context) {
        SharedPreferences prefs = SettingsManager.getSharedPreferences(context);
        return prefs.getBoolean("DEBUG_SETTING", false);
    }
    static public void setDebugSetting(final Context context, final boolean isEnabled) {
        SharedPreferences.Editor editor = SettingsManager.getEditor(context);
        editor.putBoolean("DEBUG_SETTING", isEnabled);
        editor.commit();
    }
}
