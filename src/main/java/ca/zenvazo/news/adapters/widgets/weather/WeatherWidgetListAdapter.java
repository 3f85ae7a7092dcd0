/*
 * Binds WeatherCityModel rows to the item_weather_widget layout through a row holder that the base
 * ViewTypeAdapter asks for via getNewViewHolder. The holder finds its views once in onFindViews,
 * then onSetData fills them with the city name and, when a forecast is attached, the current
 * conditions, the first forecast day's high and low, an icon and a background picked from the same
 * graphic code. Temperatures are taken as Celsius and converted when the stored unit preference is
 * Fahrenheit. changeTempUnit only flips that preference; rows read it each time they are bound, so
 * the new unit appears on the next bind.
 */
package ca.zenvazo.news.adapters.widgets.weather;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.constants.WeatherConstants;
import ca.zenvazo.news.enums.ETempUnit;
import ca.zenvazo.news.managers.weather.WeatherManager;
import ca.zenvazo.news.managers.weather.WeatherPrefsManager;
import ca.zenvazo.news.models.weather.ForecastModel;
import ca.zenvazo.news.models.weather.WeatherCityModel;
import ca.zenvazo.news.models.weather.WeatherModel;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

public class WeatherWidgetListAdapter extends ViewTypeAdapter {

    /**
     * TemperatureDisplay
     */
    public enum TemperatureDisplay {
        /**
         * NO_SIGNS gives the bare number, DEGREE_ONLY adds the degree string, and DEGREE_AND_UNIT
         * adds the Celsius or Fahrenheit suffix, as chosen in getTemperatureText.
         */
        NO_SIGNS, DEGREE_ONLY, DEGREE_AND_UNIT
    }

    /**
     * Day parts temperature display
     */
    private TemperatureDisplay mDayPartsDisplay;

    /**
     * HI/LO temperature display
     */
    private TemperatureDisplay mDayHiLoDisplay;


    /**
     * Both display modes start with the full degree-and-unit suffix.
     */
    public WeatherWidgetListAdapter(Context context) {
        super(context);
        mDayPartsDisplay = TemperatureDisplay.DEGREE_AND_UNIT;
        mDayHiLoDisplay = TemperatureDisplay.DEGREE_AND_UNIT;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * rowData is not consulted; every row gets a fresh holder typed for WeatherCityModel.
     */
    @Override
    protected AdapterViewHolder getNewViewHolder(Object rowData) {
        return new WidgetRowViewHolder();
    }

    /**
     * Change the temperature unit
     */
    public void changeTempUnit() {
        // get the current units
        ETempUnit tempUnit = WeatherPrefsManager.getWeatherUnit(mContext.getApplicationContext());

        // invert the unit and set the preference
        WeatherPrefsManager.setWeatherUnit(mContext.getApplicationContext(),
                (tempUnit == ETempUnit.CELSIUS) ? ETempUnit.FAHRENHEIT : ETempUnit.CELSIUS);
    }

    @Instrumented
    private class WidgetRowViewHolder extends AdapterViewHolder<WeatherCityModel> {

        private TextView tvCityName;
        private TextView tvDescription;
        private TextView tvCurrentTemp;
        private TextView tvTempHi;
        private TextView tvTempLo;
        private ImageView ivGraphic;
        private TextView tvHumidity;
        private TextView tvWind;
        private TextView tvBarometer;
        /**
         * May be null if the layout has no relativeLayout id, so both background updates check it
         * first.
         */
        private RelativeLayout relativeLayout;

        @Override
        public int getLayoutResource(Context ctx, WeatherCityModel data) {
            return R.layout.item_weather_widget;
        }

        @Override
        public void onFindViews(Context ctx, View rootView) {

            relativeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout);

            if (relativeLayout != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 4 decodes the bitmap at a quarter of its width and height, one
                // sixteenth of the pixels, which keeps the full-row background cheap in memory.
                options.inSampleSize = 4;
                // The clear-day image is the background until onSetData binds a row that has a
                // forecast.
                Bitmap b = BitmapFactoryInstrumentation.decodeResource(ctx.getResources(), R.drawable.weather_bg_clear_day, options);
                BitmapDrawable drawable = new BitmapDrawable(b);
                relativeLayout.setBackgroundDrawable(drawable);
            }

            // load the typeface
            Typeface weatherFont = Typeface.createFromAsset(ctx.getAssets(), "Roboto-Bold.ttf");

            // These lookups run once per inflated row; onSetData reuses the stored references on
            // every bind.
            tvCityName = (TextView) rootView.findViewById(R.id.weatherCityName);
            tvDescription = (TextView) rootView.findViewById(R.id.weatherDescription);
            tvCurrentTemp = (TextView) rootView.findViewById(R.id.weatherTemp);
            ivGraphic = (ImageView) rootView.findViewById(R.id.weatherIcon);
            tvTempHi = (TextView) rootView.findViewById(R.id.dayTempHi);
            tvTempLo = (TextView) rootView.findViewById(R.id.dayTempLo);
            // set typeface
            tvCityName.setTypeface(weatherFont);
            tvDescription.setTypeface(weatherFont);
            tvCurrentTemp.setTypeface(weatherFont);
            tvTempHi.setTypeface(weatherFont);
            tvTempLo.setTypeface(weatherFont);

            // ImportantDetails
            tvHumidity = (TextView) rootView.findViewById(R.id.humidity_value);
            // Humidity, wind and barometer keep the layout's font; only the five views above get
            // the bold typeface.
            tvWind = (TextView) rootView.findViewById(R.id.wind_value);
            tvBarometer = (TextView) rootView.findViewById(R.id.barometer_value);
        }

        @Override
        public void onSetData(Context ctx, WeatherCityModel data, int position) {
            // get the city name from the unique city code
            String cityName = WeatherManager.getInstance().getCityName(data.getCityUniqueIdentifier(), ctx);

            tvCityName.setText(cityName);

            // Without a forecast only the city name is set, and every other view keeps whatever
            // content it already had.
            WeatherModel wm = data.getCityForecast();
            if (wm != null) {

                // get the first value of the forecast
                ForecastModel forecastOne = wm.getWeekForecast().get(0);

                // set temperature HI
                tvTempHi.setText(getTemperatureText(forecastOne.getValueHigh(), mDayHiLoDisplay));

                // set temperature LO
                tvTempLo.setText(getTemperatureText(forecastOne.getValueLow(), mDayHiLoDisplay));

                // set weather description
                tvDescription.setText(wm.getDescription());

                // set important data
                tvHumidity.setText(wm.getHumidityValue() + wm.getHumidityUnit());
                // Parts are joined with single spaces, for example 15, "km/h" and "NW" give "15
                // km/h NW".
                tvWind.setText(wm.getWindValue() + " " + wm.getWindUnit() + " " + wm.getWindDirection());
                // The pressure is formatted with two decimals in the default locale, so 1013.2
                // shows as "1013.20" followed by its unit.
                tvBarometer.setText(String.format("%.2f", wm.getBarometerValue()) + " " + wm.getBarometerUnit());

                // set current temperature
                tvCurrentTemp.setText(getTemperatureText(wm.getTemperatureValue(),
                        TemperatureDisplay.DEGREE_AND_UNIT));

                // set image for graphic
                ivGraphic.setImageResource(WeatherConstants.getImageResource(wm.getGraphic()));

                if (relativeLayout != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 4;
                    // The background is chosen from the same graphic code as the icon and decoded
                    // at quarter scale, as in onFindViews.
                    Bitmap b = BitmapFactoryInstrumentation.decodeResource(ctx.getResources(), WeatherConstants.getHomeScreenResource(wm.getGraphic()), options);
                    BitmapDrawable drawable = new BitmapDrawable(b);
                    relativeLayout.setBackgroundDrawable(drawable);
                }

            }
        }

        /**
         * The value is treated as Celsius and converted with integer arithmetic that truncates
         * toward zero: 21 gives 21*9/5 = 37, plus 32 = 69; -3 gives -27/5 = -5, plus 32 = 27. The
         * unit preference is read on every call.
         */
        private String getTemperatureText(int value, TemperatureDisplay showUnit) {
            String s;

            // get the resources
            Resources res = mContext.getResources();

            // get the current unit
            ETempUnit tempUnit = WeatherPrefsManager.getWeatherUnit(mContext);

            // calculate the temperature
            int degrees = (tempUnit == ETempUnit.CELSIUS) ? value : ((value * 9 / 5) + 32);

            switch (showUnit) {
                case DEGREE_ONLY:
                    s = (degrees + res.getString(R.string.weather_degree));
                    break;
                case DEGREE_AND_UNIT:
                    // The suffix follows the same unit used for the conversion above, so the
                    // number and the label always agree.
                    s = (degrees + ((tempUnit == ETempUnit.CELSIUS) ?
                            res.getString(R.string.weather_degree_celsius) :
                            res.getString(R.string.weather_degree_fahrenheit)));
                    break;
                // NO_SIGNS and any unmatched value fall back to the bare number.
                case NO_SIGNS:
                default:
                    s = String.valueOf(degrees);
                    break;
            }

            return s;
        }
    }
}
