/*
 * Persists first-run setup state in shared preferences: the list of cities the user picked, stored
 * as one JSON array string, and a flag for whether city selection is still pending. All four
 * static methods go through the inherited getSharedPreferences and getEditor helpers, so every
 * read and write hits the same preferences store. The city getter, the city setter and the
 * first-run getter reject an Activity context. setSelectedCities writes the string that
 * getSelectedCities later parses back into models.
 */
package ca.zenvazo.news.managers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import ca.zenvazo.news.app.SharedPreferencesManager;
import ca.zenvazo.news.models.zenvazo.CityModel;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class FTUManager extends SharedPreferencesManager {

    /**
     * Rebuilds the city list from the stored string. An absent key yields an empty list, and each
     * array entry must itself be a JSON object string holding city, imageUrl, weatherCityId and
     * weatherCityName.
     */
    public static ArrayList<CityModel> getSelectedCities(final Context context) {
        if (context instanceof Activity) {
            throw new IllegalArgumentException("Not Application Context");
        }
        final SharedPreferences mSharedPreferences = getSharedPreferences(context);
        ArrayList<CityModel> cities = null;
        try {
            final String citiesSelected = mSharedPreferences.getString("CITIES_SELECTED", null);
            // The list is created before parsing, so a JSONException partway through returns the
            // cities parsed so far rather than null; a failure on the third entry, for example,
            // returns the first two.
            cities = new ArrayList<>();
            if (citiesSelected == null) {
                return cities;
            }
            final JSONArray arrayCities = new JSONArray(citiesSelected);
            final int numCities = arrayCities.length();
            for (int i = 0; i < numCities; i++) {
                // Entries are stored as strings rather than nested objects, so each one is parsed
                // a second time here.
                final JSONObject obj = new JSONObject(arrayCities.getString(i));
                final CityModel model = new CityModel();
                final String cityName = obj.getString("city");
                final String imageUrl = obj.getString("imageUrl");
                final String weatherCityId = obj.getString("weatherCityId");
                final String weatherCityName = obj.getString("weatherCityName");
                model.setCityName(cityName);
                model.setImageUrl(imageUrl);
                model.setWeatherCityId(weatherCityId);
                model.setWeatherCityName(weatherCityName);
                cities.add(model);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * Overwrites the whole stored list; an empty list stores "[]", which reads back as an empty
     * list.
     */
    public static void setSelectedCities(final Context context, final ArrayList<CityModel> selectedCities) {
        if (context instanceof Activity) {
            throw new IllegalArgumentException("Not Application Context");
        }
        final JSONArray jsonArray = new JSONArray();
        final int numCities = selectedCities.size();
        for (int i = 0; i < numCities; i++) {
            final CityModel model = selectedCities.get(i);
            // Each model's toString result becomes one string element of the array, and
            // getSelectedCities must be able to parse it as a JSON object.
            final String city = model.toString();
            jsonArray.put(city);
        }

        SharedPreferences.Editor mEditor = getEditor(context);
        mEditor.putString("CITIES_SELECTED", jsonArray.toString());
        // commit blocks until the write finishes, so the new list is in place when this method
        // returns.
        mEditor.commit();
    }

    public static boolean isFirstRun(final Context context) {
        if (context instanceof Activity) {
            throw new IllegalArgumentException("Not Application Context");
        }
        final SharedPreferences mSharedPreferences = getSharedPreferences(context);
        // Defaults to true when the key has never been written, so a fresh install reports a first
        // run until setFirstRun(context, false) is called.
        return mSharedPreferences.getBoolean("CITY_SELECTED_COMPLETED", true);
    }

    public static void setFirstRun(final Context context, final boolean value) {
        SharedPreferences.Editor mEditor = getEditor(context);
        mEditor.putBoolean("CITY_SELECTED_COMPLETED", value);
        mEditor.commit();
    }
}
