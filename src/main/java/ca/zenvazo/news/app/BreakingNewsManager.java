package ca.zenvazo.news.app;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the ids of the breaking news already shown, so an alert is shown once.
 */
public class BreakingNewsManager extends SharedPreferencesManager {

    /** A copy the caller may change and hand back to setBreakingNewsBlackList. */
    public static Set<String> getBreakingNewsBlackList(Context context) {
        return new HashSet<>(getSharedPreferences(context).getStringSet("BREAKING_NEWS_BLACK_LIST", new HashSet<String>()));
    }

    public static void setBreakingNewsBlackList(Context context, Set<String> blackList) {
        getEditor(context).putStringSet("BREAKING_NEWS_BLACK_LIST", new HashSet<>(blackList)).apply();
    }
}
