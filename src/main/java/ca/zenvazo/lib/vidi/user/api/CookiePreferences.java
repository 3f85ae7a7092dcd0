package ca.zenvazo.lib.vidi.user.api;

import android.content.Context;

import ca.zenvazo.lib.shared.persistence.Preferences;

/**
 * CookiesPreferences uses Preferences to store Cookie
 */

public class CookiePreferences {
    private final Preferences preferences;
    public CookiePreferences(Context context) {
        preferences = new Preferences(context, CookiePreferences.class.getSimpleName());
    }

    /**
     * store cookie to Preferences
     */
    public void setCookie(String cookie) {
        preferences.putString("prefs_cookie",cookie);
    }

    /**
     * returns cookie from Preferences
     */
    public String getCookie() {
        return preferences.getString("prefs_cookie");
    }
}
