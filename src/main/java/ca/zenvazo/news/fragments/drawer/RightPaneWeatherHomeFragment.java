/*
 * Shows the right pane's weather list and lets the user edit which cities it holds. On view
 * creation, on each pull refresh and on leaving edit mode, it builds city models from the edit
 * adapter's stored identifiers. A background task then fetches each city's current conditions and
 * forecast, and hands the list to the widget adapter and to mCities. A ViewFlipper switches
 * between the widget list (child 0) and the drag-sort edit list (child 1). The first city's
 * conditions also set the shared WeatherManager's top-city graphic and the right drawer's icon.
 */
package ca.zenvazo.news.fragments.drawer;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewFlipper;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.widgets.weather.WeatherCitiesEditListAdapter;
import ca.zenvazo.news.adapters.widgets.weather.WeatherWidgetListAdapter;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.managers.weather.WeatherManager;
import ca.zenvazo.news.models.weather.WeatherCityModel;
import ca.zenvazo.news.models.weather.WeatherModel;
import ca.zenvazo.news.network.TaskHelper;
import ca.zenvazo.news.parsers.CurrentWeatherParser;
import ca.zenvazo.news.parsers.TabForecastWeatherParser;
import ca.zenvazo.news.util.ActivityStarter;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Weather page of the right pane: the chosen cities with their current conditions, fetched from the
 * weather service (the weather_service_url setting). Edit mode shows the same cities in a drag-sort
 * list to reorder or remove them, and to add a city of the weather city configuration that it lacks;
 * a tap on a city opens its detail.
 */
public class RightPaneWeatherHomeFragment extends ScreenFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ViewFlipper mViewFlipper;
    private Button mEditButton;
    private Button mAddCityButton;
    private WeatherWidgetListAdapter mWidgetAdapter;
    private WeatherCitiesEditListAdapter mEditAdapter;
    /**
     * The last fetched list; it and the widget adapter are set from the same list in
     * onWeatherLoaded, so a row's position indexes this list.
     */
    private ArrayList<WeatherCityModel> mCities = new ArrayList<>();
    /**
     * The fetch in progress, or null; kept so a newer fetch or the view's destruction can cancel
     * it.
     */
    private WeatherTask mWeatherTask;
    private boolean mIsEditMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mDeviceForm is already set here, since onAttach runs before onCreate.
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
        // The city names that the rows show come from the weather city configuration.
        WeatherManager.getInstance().readWeatherCities(getActivity().getApplicationContext());
    }

    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_right_pane_weather_home, container, false);

        mViewFlipper = findViewByID(rootView, R.id.view_flipper);

        mWidgetAdapter = new WeatherWidgetListAdapter(inflater.getContext());
        ListView widgetList = findViewByID(rootView, R.id.list_weather_cities);
        widgetList.setAdapter(mWidgetAdapter);
        widgetList.setOnItemClickListener(this);

        // The edit list holds the stored city identifiers and saves each reorder or removal.
        mEditAdapter = new WeatherCitiesEditListAdapter(inflater.getContext());
        DragSortListView editList = findViewByID(rootView, R.id.list_weather_edit);
        editList.setAdapter(mEditAdapter);
        // The adapter also hears the drops, so it reorders its own identifiers.
        editList.setDragSortListener(mEditAdapter);
        DragSortController controller = new DragSortController(editList);
        controller.setDragHandleId(R.id.drag_handle);
        // Swipe removal is off; rows move only by their drag handle.
        controller.setRemoveEnabled(false);
        controller.setDragInitMode(DragSortController.ON_DOWN);
        editList.setFloatViewManager(controller);
        editList.setOnTouchListener(controller);
        editList.setDragEnabled(true);

        mEditButton = findViewByID(rootView, R.id.btn_edit);
        mEditButton.setOnClickListener(this);
        mAddCityButton = findViewByID(rootView, R.id.btn_add_city);
        mAddCityButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts here, not in onCreate, because it reads mEditAdapter, which
        // onAttachLayout creates.
        loadWeather();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWeatherTask != null) {
            // cancel(false) lets the request finish, but AsyncTask then skips onPostExecute, so
            // onWeatherLoaded never touches views that are gone.
            mWeatherTask.cancel(false);
            mWeatherTask = null;
        }
    }

    @Override
    public void onRefreshStarted() {
        loadWeather();
    }

    /**
     * Fetches the conditions of the cities in the order of the edit list.
     */
    private void loadWeather() {
        if (mWeatherTask != null) {
            // As with onDestroyView, a cancelled older fetch can't overwrite the result of this
            // newer one.
            mWeatherTask.cancel(false);
        }
        setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);

        // Fresh models each call, so the task fills objects that the widget list isn't showing
        // yet.
        ArrayList<WeatherCityModel> cities = new ArrayList<>();
        for (int i = 0; i < mEditAdapter.getCount(); i++) {
            String cityIdentifier = (String) mEditAdapter.getItem(i);
            WeatherCityModel city = new WeatherCityModel();
            city.setCityCode(WeatherCityModel.getCityCodeFromUniqueIdentifier(cityIdentifier));
            city.setCityName(WeatherCityModel.getCityNameFromUniqueIdentifier(cityIdentifier));
            cities.add(city);
        }

        // The base address gets "current/" or "forecast/", the city code and ".xml" appended per
        // request, e.g. base + "current/" + code + ".xml".
        mWeatherTask = new WeatherTask(getString(R.string.weather_service_url));
        TaskHelper.Execute(mWeatherTask, cities.toArray(new WeatherCityModel[cities.size()]));
    }

    private void setEditMode(boolean editMode) {
        mIsEditMode = editMode;
        mEditAdapter.setDragEnabled(editMode);
        mEditAdapter.notifyDataSetChanged();
        // The Done and Edit labels are shared with the stock lookup screen.
        mEditButton.setText(getString(editMode ? R.string.str_stock_lookup_msg_done : R.string.str_stock_lookup_msg_edit));
        mAddCityButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Child 1 is the drag-sort edit list, child 0 the widget list.
        mViewFlipper.setDisplayedChild(editMode ? 1 : 0);
        // Leaving edit mode shows the cities in their new order, without the removed ones.
        if (!editMode) {
            loadWeather();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_edit) {
            setEditMode(!mIsEditMode);
        } else if (view.getId() == R.id.btn_add_city) {
            showAddCity();
        }
    }

    /**
     * Offers the cities of the weather city configuration that the edit list doesn't hold yet; the
     * chosen one is added to the list, which saves it.
     */
    private void showAddCity() {
        final ArrayList<String> identifiers = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (WeatherCityModel city : WeatherManager.getWeatherCityList(getActivity().getApplicationContext())) {
            // Cities already listed are left out, so the same city can't be added twice.
            if (!mEditAdapter.hasCity(city.getCityUniqueIdentifier())) {
                identifiers.add(city.getCityUniqueIdentifier());
                names.add(city.getFullName());
            }
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.weather_add_city);
        // When every configured city is already listed, the dialog has only a message and no
        // items.
        if (names.isEmpty()) {
            dialog.setMessage(R.string.weather_no_city_to_add);
        } else {
            // names and identifiers grow in the same loop, so the tapped index selects the
            // matching identifier.
            dialog.setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Nothing is fetched here; the widget list catches up when edit mode ends, and
                    // the add button is visible only in edit mode.
                    mEditAdapter.add(identifiers.get(which));
                }
            });
        }
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The detail needs the conditions and the forecast, which a failed fetch leaves out.
        if (mCities.get(position).getCityForecast() != null) {
            ActivityStarter.startWeatherDetail(getActivity(), mCities, position);
        }
    }

    private void onWeatherLoaded(ArrayList<WeatherCityModel> cities) {
        mCities = cities;
        mWidgetAdapter.setDataList(cities);
        mWidgetAdapter.notifyDataSetChanged();
        stopRefreshProcess();

        // An empty list means the edit list held no cities.
        if (cities.isEmpty()) {
            setProgressVisibility(ProgressVisibility.MESSAGE, getString(R.string.str_no_data_msg));
        } else {
            setProgressVisibility(ProgressVisibility.NONE, null);
        }

        // The first city's conditions give the weather icon of the right pane bar and menu.
        WeatherModel topWeather = cities.isEmpty() ? null : cities.get(0).getCityForecast();
        if (topWeather != null) {
            WeatherManager.getInstance().setTopCityGraphic(topWeather.getGraphic());
            // Rebuilds the options menu so it can show the new graphic.
            getActivity().invalidateOptionsMenu();
            Fragment rightPane = getFragmentManager().findFragmentByTag("right_drawer");
            // The instanceof check also covers a missing fragment, since findFragmentByTag returns
            // null then.
            if (rightPane instanceof RightPaneDrawerFragment) {
                ((RightPaneDrawerFragment) rightPane).updatePhoneWeatherIcon();
            }
        }
    }

    /**
     * Reads each city's current conditions, then its forecast, into the city's weather model. A
     * city whose fetch fails is kept without conditions.
     */
    private class WeatherTask extends AsyncTask<WeatherCityModel, Void, ArrayList<WeatherCityModel>> {
        private final String mServiceUrl;

        WeatherTask(String serviceUrl) {
            mServiceUrl = serviceUrl;
        }

        @Override
        protected ArrayList<WeatherCityModel> doInBackground(WeatherCityModel... cities) {
            ArrayList<WeatherCityModel> result = new ArrayList<>();
            for (WeatherCityModel city : cities) {
                try {
                    // A null stream is treated like a failed parse: the city gets no forecast
                    // request.
                    InputStream in = TaskHelper.getHttpStream(mServiceUrl + "current/" + city.getCityCode() + ".xml", TaskHelper.ENABLE_HTTP_CACHING);
                    // The parser sets the conditions on the city itself.
                    WeatherModel weather = (in == null) ? null : new CurrentWeatherParser().parseWeather(in, city);
                    // The forecast is fetched only after the current conditions parsed, and the
                    // forecast parser fills that same weather model.
                    if (weather != null) {
                        in = TaskHelper.getHttpStream(mServiceUrl + "forecast/" + city.getCityCode() + ".xml", TaskHelper.ENABLE_HTTP_CACHING);
                        // A missing or unparsable forecast also clears the conditions, so the city
                        // counts as failed and a tap on it does nothing.
                        if (in == null || new TabForecastWeatherParser().parseWeather(in, weather) == null) {
                            city.setCityForecast(null);
                        }
                    }
                } catch (Exception e) {
                    Log.e("RightPaneWeatherHome", "Weather not loaded for " + city.getCityCode() + ": " + e);
                    city.setCityForecast(null);
                }
                // Failed cities are still added, so the result keeps the count and order of the
                // input, and positions keep matching the edit list.
                result.add(city);
            }
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<WeatherCityModel> cities) {
            // The fragment may have been detached while the fetch ran; onWeatherLoaded calls
            // getActivity and getFragmentManager.
            if (isAdded()) {
                onWeatherLoaded(cities);
            }
        }
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @Override
    protected void onUnPackArguments() {

    }

    @Override
    public String getTitle() {
        return "Weather";
    }

    @Override
    public String buildAdTag() {
        return null;
    }
}
