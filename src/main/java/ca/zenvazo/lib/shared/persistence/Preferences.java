/*
 * Wraps one SharedPreferences file opened by name. Each put commits a single key through apply,
 * which returns before the write reaches disk. Each get returns false or null when the key is
 * absent.
 */
package ca.zenvazo.lib.shared.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file.
 */
public class Preferences {

    private final SharedPreferences sharedPreferences;

    public Preferences(Context context, String name) {
        // MODE_PRIVATE restricts the file to the calling app's user id.
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }
}
