/*
 * Shows a detailed weather screen for one city: current conditions, today's high and low,
 * humidity, wind and pressure, optional day-part forecasts and a list of the week's forecast.
 * onUnPackArguments takes the city model from the fragment arguments and pulls its forecast.
 * onCreate loads the shared bold typeface, and onAttachLayout inflates the layout, fills the
 * forecast list, sizes it to its rows and hands the rest to setupUi. Every temperature passes
 * through getTemperatureText, which converts from Celsius when the user's preference is not
 * Celsius and appends the sign picked by a TemperatureDisplay value. The content panel starts
 * invisible and is made visible when its fade-in animation ends.
 */
package ca.zenvazo.news.fragments.drawer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.constants.WeatherConstants;
import ca.zenvazo.news.enums.ETempUnit;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.managers.weather.WeatherManager;
import ca.zenvazo.news.managers.weather.WeatherPrefsManager;
import ca.zenvazo.news.models.weather.DayPartModel;
import ca.zenvazo.news.models.weather.ForecastModel;
import ca.zenvazo.news.models.weather.WeatherCityModel;
import ca.zenvazo.news.models.weather.WeatherModel;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the city weather detail pane; the city model must be in the arguments, because the
 * layout code reads weatherModel without a null check.
 */
@Instrumented
public class RightPaneWeatherDetailFragment extends ScreenFragment {

	/**
	 * Picks what getTemperatureText appends after the number: nothing, the degree sign string
	 * only, or the degree plus the Celsius or Fahrenheit string matching the current preference.
	 */
	public enum TemperatureDisplay {
		NO_SIGNS,
		DEGREE_ONLY, DEGREE_AND_UNIT
	}
	

	
	private Context mContext;
	private boolean mIsTablet;
    private ViewAnimator viewAnimator;
	private View mWeatherContentLayout;
	private ListView mList;
	private Typeface mWeatherFont;
	/**
	 * Both display modes are only set here, so day parts and today's high and low always show
	 * degree and unit.
	 */
	private TemperatureDisplay mDayPartsDisplay = TemperatureDisplay.DEGREE_AND_UNIT;
	private TemperatureDisplay mDayHiLoDisplay = TemperatureDisplay.DEGREE_AND_UNIT;
	private TextView tvCityName;
	private TextView tvDescription;
	private TextView tvCurrentTemp;
	private TextView tvTempHi;
	private TextView tvTempLo;
	private TextView tvHumidity;
	private TextView tvBarometer;
	private TextView tvWind;
	private ImageView ivExit;

	WeatherCityModel weatherCity;
	WeatherModel weatherModel;

	@Override
	protected int onGetPullableChildId() {
		return -1;
	}

	public RightPaneWeatherDetailFragment() {
	}

	@Override
	protected void onUnPackArguments() {
		weatherCity = (WeatherCityModel) getParcelableArg("MODEL_WEATHER_CITY");
	    // onAttachLayout and setupUi both read weatherModel, so the city model must be unpacked
	    // before the layout is built.
	    weatherModel = weatherCity.getCityForecast();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Analytics is told the screen started before the font is loaded; mDeviceForm is inherited
		// from the base fragment.
		AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);

		// Load the weather font
		mWeatherFont = Typeface.createFromAsset(getActivity()
				.getApplicationContext().getAssets(),
				"Roboto-Bold.ttf");
	}

	@Override
	public View onAttachLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = inflater.getContext();
		mIsTablet = Configuration.getInstance(
				getBaseActivity().getApplicationContext()).isTablet();
		View rootView = inflater.inflate(
				R.layout.fragment_right_pane_weather, null);
	
		//find the emptyview that is the loader graphic that is inflated within the root layout
		View progressBar = findViewByID(rootView, R.id.layout_item_loader); 
		// On phones the activity's action bar is hidden so the pane fills the screen; tablets keep
		// it.
		if (!mIsTablet) {
			getBaseActivity().getActionBar().hide();
		}

	
		mList = (ListView)rootView.findViewById(R.id.listWeatherForecast);
	 	
		// While the adapter has no rows the ListView shows the loader view in its place, and it
		// hides the loader once rows exist.
		mList.setEmptyView(progressBar);		
	 
		 WeatherWidgetAdapter msa = new  WeatherWidgetAdapter(mContext, weatherModel.getWeekForecast());
		 mList.setAdapter(msa);
		 // Runs right after the adapter is set, so the list is sized to show every forecast row at
		 // once instead of its own scroll height.
		 setListViewHeightBasedOnChildren(mList);
		

		 //setup the animator
		 viewAnimator = (ViewAnimator) rootView.findViewById(R.id.weather_animator);
		
		// Setup UI event handling
		setupUi(inflater, rootView);
		return rootView;
	}
	
	/**** Sets the height of the ListView to the total height of its items. ****/
	public void setListViewHeightBasedOnChildren(ListView listView) {
	    ListAdapter listAdapter = listView.getAdapter(); 
	    if (listAdapter == null) {
	        return;
	    }
	    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
	    int totalHeight = 0;
	    View view = null;
	    for (int i = 0; i < listAdapter.getCount(); i++) {
	        view = listAdapter.getView(i, view, listView);
	        if (i == 0){
	            view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
	        }
	        // Passing 0 for both specs measures each row with UNSPECIFIED bounds, so each row
	        // reports its natural height.
	        view.measure(0,0);
	        totalHeight += view.getMeasuredHeight();
	       
	    }
	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    // Row heights plus one divider between each pair of rows; for example 7 rows of 100 px
	    // with a 2 px divider give 700 + 2 × 6 = 712 px.
	    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	    listView.setLayoutParams(params);
	    listView.requestLayout();
	}

	private void setupUi(LayoutInflater inflater, View view) {
		mWeatherContentLayout = view.findViewById(R.id.weatherScreenContent);
		mWeatherContentLayout.setVisibility(View.INVISIBLE);
	
		View v = view.getRootView().findViewById(R.id.weatherScreenContent);
		if (v != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at a quarter of the width and height, a sixteenth of the pixels; a 1080×1920
			// image becomes 270×480, which keeps the background's memory small.
			options.inSampleSize = 4;
			Bitmap bm = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.weather_bg_clear_day,
					options);
			v.setBackgroundDrawable(new BitmapDrawable(bm));
        	
		}
		// Set the background image
		if (v != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 4;
			// The background follows the model's graphic code through WeatherConstants and
			// replaces the clear-day image set just above.
			Bitmap bm = BitmapFactoryInstrumentation.decodeResource(getResources(),
					WeatherConstants
							.getBackgroundResource(weatherModel.getGraphic()),
					options);
			v.setBackgroundDrawable(new BitmapDrawable(bm));
		}
		
		((TextView) view.findViewById(R.id.weather_date)).setText(weatherModel
				.getDateLive());
		// The displayed city name comes from WeatherManager by the city's unique identifier, not
		// from the forecast model.
		final String cityName = WeatherManager.getInstance().getCityName(
				weatherCity.getCityUniqueIdentifier(),
				inflater.getContext());
		
		ivExit = (ImageView) view.findViewById(R.id.weather_detail_exit);
		ivExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the pane behaves exactly like the system back button.
				getBaseActivity().onBackPressed();
			}
		});

		tvCityName = (TextView) view.findViewById(R.id.weatherCityName);
		tvDescription = (TextView) view.findViewById(R.id.weatherDescription);
		tvCurrentTemp = (TextView) view.findViewById(R.id.weatherTemp);
		tvTempHi = (TextView) view.findViewById(R.id.dayTempHi);
		tvTempLo = (TextView) view.findViewById(R.id.dayTempLo);

		tvCityName.setText(cityName);
		((ImageView) view.findViewById(R.id.weatherIcon))
				.setImageResource(WeatherConstants.getImageResource(weatherModel.getGraphic()));
		tvDescription.setText(weatherModel.getDescription());
		
		tvCurrentTemp.setText(getTemperatureText(
				weatherModel.getTemperatureValue(), TemperatureDisplay.DEGREE_AND_UNIT));

		tvCityName.setTypeface(mWeatherFont);
		tvDescription.setTypeface(mWeatherFont);
		tvCurrentTemp.setTypeface(mWeatherFont);
		tvTempHi.setTypeface(mWeatherFont);
		tvTempLo.setTypeface(mWeatherFont);
		
		tvHumidity = (TextView) view.findViewById(R.id.humidity_value);
		tvWind = (TextView) view.findViewById(R.id.wind_value);
		tvBarometer = (TextView) view.findViewById(R.id.barometer_value);
		
		tvHumidity.setText(getHumidityText(weatherModel));
		tvWind.setText(getWindText(weatherModel));
		tvBarometer.setText(getPressureText(weatherModel));
		
		List<ForecastModel> forecast = weatherModel.getWeekForecast();
		// The first week-forecast entry supplies today's high and low; an empty list makes get(0)
		// throw IndexOutOfBoundsException.
		ForecastModel forecastOne = forecast.get(0);
		tvTempHi.setText(getTemperatureText(forecastOne.getValueHigh(), mDayHiLoDisplay));
		tvTempLo.setText(getTemperatureText(forecastOne.getValueLow(), mDayHiLoDisplay));
		
		// setup animator

		mWeatherContentLayout.clearAnimation();
		Animation anim = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in);
		if (anim != null) {
			anim.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					mWeatherContentLayout.setVisibility(View.VISIBLE);
				}
			});
		}
		// The panel was set INVISIBLE at the top of setupUi, so on a normal pass the fade-in
		// starts and its end listener then reveals the content.
		if (mWeatherContentLayout.getVisibility() == View.INVISIBLE && anim != null) {
			mWeatherContentLayout.startAnimation(anim);
		}

		List<DayPartModel> dayPartsList = weatherModel.getDayParts();
		if (dayPartsList != null && dayPartsList.size() > 0) {
			// Iterate over existing layout items
			LinearLayout forecastLayout = (LinearLayout) view
					.findViewById(R.id.dayDetailForecastLayout);
			int numParts = dayPartsList.size();
			for (int part = 0; part < numParts; part++) {
				DayPartModel dayPartElement = dayPartsList.get(part);

				// A part whose temperature equals -99 gets no element, and the else branch hides
				// the whole day-part container, so one such part hides any parts already added
				// too.
				if (dayPartElement.getTemperature() != -99) {
					// Create day part element
					LinearLayout elementRoot = (LinearLayout) View
							.inflate(getActivity(),
									R.layout.fragment_right_pane_forecast_element,
									null);
					LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(
							0, ViewGroup.LayoutParams.WRAP_CONTENT);
					// Width 0 plus a weight lets the parent LinearLayout share its space by
					// weight; every part gets the same .5, so the parts get equal shares.
					linLayoutParam.weight = .5f;
					elementRoot.setOrientation(LinearLayout.VERTICAL);
					elementRoot.setGravity(Gravity.CENTER);
					elementRoot.setPadding(10, 0, 0, 0);
					elementRoot.setLayoutParams(linLayoutParam);

					// Set text
					TextView tvTitle = (TextView) elementRoot
							.findViewById(R.id.forecast_title);
					TextView tvTemp = (TextView) elementRoot
							.findViewById(R.id.forecast_temp);

					// Set typeface
					tvTitle.setTypeface(mWeatherFont);
					tvTemp.setTypeface(mWeatherFont);

					// Set text and graphic
					tvTitle.setText(dayPartElement.getPartName());
					tvTemp.setText(getTemperatureText(dayPartElement.getTemperature(), mDayPartsDisplay));
					((ImageView) elementRoot.findViewById(R.id.forecast_image)).setImageResource(
							WeatherConstants.getImageResource(dayPartElement.getGraphic()));

					// Add to layout
					forecastLayout.addView(elementRoot);
				} else {
					view.findViewById(R.id.dayDetailForecastLayout)
							.setVisibility(View.GONE);
				}
			}
		} else {
			// With no day parts, null or empty, the container is removed from layout instead of
			// showing blank space.
			view.findViewById(R.id.dayDetailForecastLayout).setVisibility(
					View.GONE);
		}
	}

	private String getHumidityText(WeatherModel weatherModel) {
		// Value and unit are joined with no space, unlike the wind and pressure texts, which use
		// spaces.
		return weatherModel.getHumidityValue() + weatherModel.getHumidityUnit();
	}
	
	private String getPressureText(WeatherModel weatherModel) {
		// Two decimals in the default locale, so 101.3 becomes "101.30", and the separator may be
		// a comma in some locales.
		return String.format("%.2f", weatherModel.getBarometerValue()) + " " + weatherModel.getBarometerUnit();
	}
	
	private String getWindText(WeatherModel weatherModel) {
		// Value, unit and direction joined by single spaces, each taken as the model holds it.
		return weatherModel.getWindValue() + " " + weatherModel.getWindUnit() + " " + weatherModel.getWindDirection();
	}
	
	/**
	 * Reads the unit preference on every call, so each label follows the setting in force when the
	 * screen is built.
	 */
	private String getTemperatureText(int value, TemperatureDisplay showUnit) {
		Resources res = getResources();
		ETempUnit tempUnit = WeatherPrefsManager.getWeatherUnit(mContext);
		int degrees;
		if (tempUnit == ETempUnit.CELSIUS) {
			// Keep the value from the model: it's in celsius
			degrees = value;
		} else {
			// Convert to fahrenheit
			degrees = 9 * value / 5 + 32;
		}
		switch (showUnit) {
		case DEGREE_ONLY:
			return degrees + res.getString(R.string.weather_degree);
		case DEGREE_AND_UNIT:
			return degrees + ((tempUnit == ETempUnit.CELSIUS) ? res
					.getString(R.string.weather_degree_celsius) : res
					.getString(R.string.weather_degree_fahrenheit));
		case NO_SIGNS:
		default:
			return String.valueOf(degrees);
		}
	}

	/**
	 * Row adapter for the week forecast; each row shows the day name, a graphic, the high and low
	 * and a description, and uses the fragment's typeface and temperature formatting.
	 */
	public class WeatherWidgetAdapter extends ArrayAdapter<ForecastModel> {

		private final Context context;
		private final ArrayList<ForecastModel> values;

		public WeatherWidgetAdapter(Context context,
				ArrayList<ForecastModel> values) {
			super(context, R.layout.item_forecast, values);
			this.context = context;
			this.values = values;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call and convertView is not reused, so every row
			// starts from the layout's default state.
			View rootView = inflater.inflate(R.layout.item_forecast, parent,
					false);

			
			ForecastModel fm = values.get(position);
			TextView tvDayName = (TextView) rootView
					.findViewById(R.id.tv_day_name);
			ImageView ivDayGraphic = (ImageView) rootView
					.findViewById(R.id.iv_weather_graphic);
			TextView tvTempLo = (TextView) rootView
					.findViewById(R.id.tv_temp_hi_low);
			TextView tvDescription = (TextView) rootView
					.findViewById(R.id.tv_description);

			tvDayName.setTypeface(mWeatherFont);
			tvTempLo.setTypeface(mWeatherFont);

			tvDayName.setText(fm.getDayName());
			// The one text view shows the high, then " | ", then the low, both with degree and
			// unit.
			tvTempLo.setText(
					getTemperatureText(fm.getValueHigh(), TemperatureDisplay.DEGREE_AND_UNIT) +
					" | " +
					getTemperatureText(fm.getValueLow(), TemperatureDisplay.DEGREE_AND_UNIT));
			ivDayGraphic.setImageResource(WeatherConstants
					.getImageResource(fm.getGraphic()));
			tvDescription.setText(fm.getDescription());
			return rootView;
		}
	}


	@Override
	public String getTitle() {
		// The title is fixed and does not include the city name.
		return "Weather";
	}

	@Override
	public String buildAdTag() {
		return null;
	}

}
