/*
 * Gives subclasses static access to the app's default shared preferences and to a new editor on
 * them. Writes made through the editor persist only once it is committed or applied.
 */
package ca.zenvazo.news.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesManager {
    protected static SharedPreferences getSharedPreferences(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    protected static SharedPreferences.Editor getEditor(Context mContext) {
        return getSharedPreferences(mContext).edit();
    }
}
