package ca.zenvazo.news.managers.weather;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.models.weather.WeatherCityModel;
import ca.zenvazo.news.network.TaskHelper;
import ca.zenvazo.news.parsers.WeatherConfigParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the weather-city configuration XML, parses it with WeatherConfigParser and stores the
 * cities through WeatherManager. A failed fetch or parse keeps the cities stored before.
 */
public class AsyncWeatherCityConfigManager extends AsyncTask<Void, Void, List<WeatherCityModel>> {

    private final Context mContext;
    private final String mCitiesUrl;

    public AsyncWeatherCityConfigManager(Context context) {
        mContext = context.getApplicationContext();
        // The city list lies under the weather service, which the setting names.
        mCitiesUrl = mContext.getString(R.string.weather_service_url) + "config/cities.xml";
    }

    @Override
    protected List<WeatherCityModel> doInBackground(Void... params) {
        InputStream in = null;
        try {
            in = TaskHelper.getHttpStream(mCitiesUrl, TaskHelper.ENABLE_HTTP_CACHING);
            return in == null ? null : new WeatherConfigParser().parseConfig(in);
        } catch (Exception e) {
            Log.e("AsyncWeatherCityConfig", "Weather cities not loaded: " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onPostExecute(List<WeatherCityModel> cities) {
        if (cities != null && !cities.isEmpty())
            WeatherManager.getInstance().setWeatherCities(new ArrayList<>(cities), mContext);
    }
}
