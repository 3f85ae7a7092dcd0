/*
 * Stores the weather city catalogue in shared preferences under WEATHER_CITIES, as a JSON array
 * whose elements are JSON strings, one per city, and looks cities up in it by identifier or by
 * code. readWeatherCities starts loading by running a task through TaskHelper, setWeatherCities
 * writes the catalogue, and getWeatherCityList parses it. Both of those last two methods throw
 * IllegalArgumentException for an Activity context, and the lookup methods pass
 * getApplicationContext() to meet that rule. A lazily created singleton also exposes a top-city
 * graphic id kept in a static field.
 */
package ca.zenvazo.news.managers.weather;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import ca.zenvazo.news.app.SharedPreferencesManager;
import ca.zenvazo.news.models.weather.WeatherCityModel;
import ca.zenvazo.news.network.TaskHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class WeatherManager extends SharedPreferencesManager {
    /**
     * Created on the first getInstance call, with no synchronisation.
     */
    private static WeatherManager _instance = null;
    /**
     * Static, so the value is shared by every caller; it is 0 until set.
     */
    private static int mTopWeatherGraphic = 0;

    private WeatherManager() {
    }

    public static WeatherManager getInstance() {
        if (_instance==null)
            _instance = new WeatherManager();
        return _instance;
    }

    public void readWeatherCities(Context context) {
        AsyncWeatherCityConfigManager task = new AsyncWeatherCityConfigManager(context);
        TaskHelper.Execute(task);
    }

    public void setWeatherCities(ArrayList<WeatherCityModel> weatherCityList, Context ctx) {
        // Only Activity is rejected; any other Context subclass passes this check.
        if (ctx instanceof Activity)
            throw new IllegalArgumentException("Not Application Context");

        JSONArray jsonArray = new JSONArray();
        WeatherCityModel model = null;
        int i=0, numCities = weatherCityList.size();
        while (i<numCities) {
            model = weatherCityList.get(i);
            // Each element is the model's JSON text stored as a string, not a nested object.
            // getWeatherCityList reverses this by reading each element with getString and parsing
            // it again.
            jsonArray.put(model.toJSONString());
            i++;
        }

        SharedPreferences.Editor editor = SharedPreferencesManager.getEditor(ctx);
        editor.putString("WEATHER_CITIES", JSONArrayInstrumentation.toString(jsonArray));
        editor.commit();
    }

    public static List<WeatherCityModel> getWeatherCityList(Context ctx) {
        if (ctx instanceof Activity)
            throw new IllegalArgumentException("Not Application Context");

        SharedPreferences prefs = SharedPreferencesManager.getSharedPreferences(ctx);
        String stringCities = null;
        List<WeatherCityModel> cityList = null;

        // cityList is created before parsing starts, so a JSONException part way through returns
        // the cities parsed so far, or an empty list, rather than null.
        try {
            stringCities = prefs.getString("WEATHER_CITIES",  null);
            cityList = new ArrayList<>();

            if (stringCities != null) {
                JSONArray arrayCities = JSONArrayInstrumentation.init(stringCities);
                JSONObject obj;
                WeatherCityModel model;
                int i=0, numCities = arrayCities.length();
                while (i<numCities) {
                    obj = JSONObjectInstrumentation.init(arrayCities.getString(i));
                    model = new WeatherCityModel();
                    // getString throws when cityName, province or cityCode is missing, which stops
                    // the loop at that city.
                    model.setCityName(obj.getString("cityName"));
                    model.setCityProvince(obj.getString("province"));
                    model.setCityCode(obj.getString("cityCode"));
                    cityList.add(model);
                    i++;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return(cityList);
    }

    public String getCityName(String cityIdentifer, Context ctx) {
        // Matches on the unique identifier and returns the full name; returns null when no city
        // matches or the list is empty.
        List<WeatherCityModel> list = getWeatherCityList(ctx.getApplicationContext());
        String cityName = null;

        if (list != null && list.size()!=0) {
            for (WeatherCityModel city : list) {
                if (city.getCityUniqueIdentifier().equals(cityIdentifer)) {
                    cityName = city.getFullName();
                    break;
                }
            } //for-loop
        } //if
        return (cityName);
    } //getCityName

    public static String getCityNameByCode(String cityCode, Context ctx) {
        // Matches on the city code and returns the plain city name; returns null when the code is
        // not found.
        List<WeatherCityModel> list = getWeatherCityList(ctx.getApplicationContext());
        String cityName = null;

        if (list != null && list.size()!=0) {
            for (WeatherCityModel city : list) {
                if (city.getCityCode().equals(cityCode)) {
                    cityName = city.getCityName();
                    break;
                }
            } //for-loop
        } //if
        return (cityName);
    } //getCityNameByCode

    // Turns each stored city code into "cityCode:cityName"
    public static ArrayList<String> convertOldData(ArrayList<String> dataToConvert, Context ctx) {
        // Rewrites the list in place and returns the same object. A code X with no matching city
        // becomes "X:null", because string concatenation turns a null name into the text null.
        for(int i = 0; i < dataToConvert.size(); i++) {
            String newDataItem = dataToConvert.get(i) + ":" + getCityNameByCode(dataToConvert.get(i),ctx);
            dataToConvert.set(i, newDataItem);
        }
    return dataToConvert;
    } //convertOldData

    public void setTopCityGraphic(int wGraphic) {
        mTopWeatherGraphic = wGraphic;
    } //setTopCityGraphic

    public int getTopCityGraphic() {
        return(mTopWeatherGraphic);
    } //getTopCityGraphic

} //WeatherManager
