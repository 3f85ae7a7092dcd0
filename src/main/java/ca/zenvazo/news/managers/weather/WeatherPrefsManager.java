/*
 * Keeps the user's chosen weather cities in shared preferences as one comma-separated string with
 * a format version number, and keeps the temperature unit as an enum name. Reading the cities
 * migrates version 0 data through WeatherManager.convertOldData and saves it back as version 1,
 * while setWeatherCities always writes version 1.
 */
package ca.zenvazo.news.managers.weather;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ca.zenvazo.news.app.SharedPreferencesManager;
import ca.zenvazo.news.enums.ETempUnit;

import java.util.ArrayList;
import java.util.Arrays;

public class WeatherPrefsManager extends SharedPreferencesManager {
    public static ArrayList<String> getWeatherCities(Context ctx) {
        if (ctx instanceof Activity)
            throw new IllegalArgumentException("Not Application Context");

        ArrayList<String> list;
        SharedPreferences prefs = SharedPreferencesManager.getSharedPreferences(ctx);
        // The empty default marks "nothing stored". The split is skipped in that case because
        // splitting an empty string on commas yields one empty element.
        String storedValue = prefs.getString("WEATHER_CITIES_LIST", "");
        int dataNeedsToBeUpdated = prefs.getInt("WEATHER_CITIES_LIST_VERSION", 0);

        if (!storedValue.isEmpty()) {
            // The asList view is copied into a new ArrayList so that callers get a list they can
            // grow and shrink.
            list = new ArrayList<String>(Arrays.asList(storedValue.split(",")));

            // Version 0 lists hold bare city codes; migrate them to the current format
            if(dataNeedsToBeUpdated == 0) {
                // Example: the stored value "A,B" at version 0 becomes "A:nameA,B:nameB" and is
                // saved with version 1, so this conversion runs once.
                list = WeatherManager.convertOldData(list,ctx);

                SharedPreferences.Editor editor = SharedPreferencesManager.getEditor(ctx);
                editor.putString("WEATHER_CITIES_LIST", TextUtils.join(",", list));
                editor.putInt("WEATHER_CITIES_LIST_VERSION", 1);
                editor.commit();
            } //if
        } else {
            list = new ArrayList<>();
        }

        return list;
    }

    public static void setWeatherCities(Context ctx, ArrayList<String> cities) {
        if (ctx instanceof Activity)
            throw new IllegalArgumentException("Not Application Context");

        SharedPreferences.Editor editor = SharedPreferencesManager.getEditor(ctx);
        // Always marks the data as version 1, so entries passed in must already be in code:name
        // form; otherwise they are never migrated later.
        editor.putString("WEATHER_CITIES_LIST", TextUtils.join(",", cities));
        editor.putInt("WEATHER_CITIES_LIST_VERSION", 1);
        editor.commit();
    }

    public static ETempUnit getWeatherUnit(Context ctx) {
        SharedPreferences prefs = SharedPreferencesManager.getSharedPreferences(ctx);
        String storedValue = prefs.getString("WEATHER_UNIT", "");
        // An unset unit falls back to CELSIUS. A stored string that is not an enum constant name
        // makes valueOf throw IllegalArgumentException.
        return !storedValue.isEmpty() ? ETempUnit.valueOf(storedValue) : ETempUnit.CELSIUS;
    }

    public static void setWeatherUnit(Context ctx, ETempUnit unit) {
        // Only the setter rejects an Activity context; getWeatherUnit accepts any Context.
        if (ctx instanceof Activity)
            throw new IllegalArgumentException("Not Application Context");

        SharedPreferences.Editor editor = SharedPreferencesManager.getEditor(ctx);
        editor.putString("WEATHER_UNIT", unit.toString());
        editor.commit();
    }
}
