/*
 * Subclasses read and write string and long values through these protected static helpers. Each
 * call opens the same private preferences file by name, so a value set through one subclass is
 * seen by every other that uses the same key.
 */
package ca.zenvazo.optinlibrary.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static get/set of the library's values, all kept in one SharedPreferences file.
 */
public abstract class AbsPreferenceHelper {

    private static final String PREFERENCES_NAME = "ca.zenvazo.optinlibrary";

    private static SharedPreferences getPreferences(final Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    protected static void setPreference(final Context context, final String key, final String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get right after already returns the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    protected static void setPreference(final Context context, final String key, final long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    protected static String getPreference(final Context context, final String key, final String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    protected static long getPreference(final Context context, final String key, final long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }
}
