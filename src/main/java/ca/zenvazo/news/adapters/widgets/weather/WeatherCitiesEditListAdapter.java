package ca.zenvazo.news.adapters.widgets.weather;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.managers.FTUManager;
import ca.zenvazo.news.managers.weather.WeatherManager;
import ca.zenvazo.news.managers.weather.WeatherPrefsManager;
import ca.zenvazo.news.models.zenvazo.CityModel;
import ca.zenvazo.news.models.weather.WeatherCityModel;

import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Backs a drag-sort list of weather city identifiers. Every reorder, removal or addition is
 * written back to preferences right away, so the stored order always matches the list.
 */
public class WeatherCitiesEditListAdapter extends BaseAdapter implements DragSortListView.DragSortListener {
    /**
     * Cities List
     */
    private ArrayList<String> mCitiesList = null;

    /**
     * Drag enabled state
     */
    private boolean mDragEnabled;

    /**
     * Item index
     */
    private int mItemIndex = -1;

    private Context mContext;

    public WeatherCitiesEditListAdapter(Context context) {
        ArrayList<String> cityList = WeatherPrefsManager.getWeatherCities(context.getApplicationContext());
        ArrayList<CityModel> selectedCities = FTUManager.getSelectedCities(context.getApplicationContext());

        // Seeding runs only when the stored list is empty. This includes after the user has
        // removed every city, so defaults come back on the next construction.
        if (cityList.size() == 0) {
            ArrayList<WeatherCityModel> defaultCities = Configuration.getInstance(context).getDefaultWeatherCities();

            // add the default cites
            for (WeatherCityModel wcm : defaultCities) {
                cityList.add(wcm.getCityUniqueIdentifier());
            }

            // add the selected cities from the first tab over into this
            for (CityModel city : selectedCities) {
                // Wraps the selected city in a WeatherCityModel so its identifier has the same
                // form as the defaults, which lets contains() catch duplicates.
                WeatherCityModel weatherCity = new WeatherCityModel();
                weatherCity.setCityCode(city.getWeatherCityId());
                weatherCity.setCityName(city.getWeatherCityName());
                // Skips cities already present and cities whose weather id or name is an empty
                // string.
                if (!cityList.contains(weatherCity.getCityUniqueIdentifier())
                        && !city.getWeatherCityId().equals("")
                        && !city.getWeatherCityName().equals(""))
                    cityList.add(weatherCity.getCityUniqueIdentifier());
            }

            // set this list into prefs
            WeatherPrefsManager.setWeatherCities(context.getApplicationContext(), cityList);
        }

        // set this list
        mCitiesList = cityList;

        // notify the adapter to display changes
        notifyDataSetChanged();

        // set the drag enabled state
        mDragEnabled = false;

        // get the context
        mContext = context;
    }

    @Override
    public int getCount() {
        return (mCitiesList == null) ? 0 : mCitiesList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end yields "" instead of throwing.
        return (position >= mCitiesList.size()) ? "" : mCitiesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes after a drop or remove.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.weather_edit_cities_view, null);
        }

        // get the text view
        TextView tv = (TextView) convertView.findViewById(R.id.cityName);

        // get the key stored in preferences
        String cityName = (String) getItem(position);

        // get the name of the city from code stored in database
        cityName = WeatherManager.getInstance().getCityName(cityName, inflater.getContext());

        // set the text
        tv.setText(cityName);

        // highlighted if currently editing
        if (mItemIndex == position) {
            tv.setTextColor(Color.DKGRAY);
        } else {
            tv.setTextColor(Color.BLACK);
        }

        // If either handle view is absent, the exception is logged and the row is still returned
        // with its name set.
        try {
            // get the handlers
            View dragHandle = convertView.findViewById(R.id.drag_handle);
            View deleteHandle = convertView.findViewById(R.id.click_remove);

            // INVISIBLE keeps the handles' space, so the text does not shift when drag mode is
            // toggled.
            if (!mDragEnabled) {
                // hide handler
                dragHandle.setVisibility(View.INVISIBLE);
                deleteHandle.setVisibility(View.INVISIBLE);
            } else {
                // show handler
                dragHandle.setVisibility(View.VISIBLE);
                deleteHandle.setVisibility(View.VISIBLE);
                deleteHandle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position from this bind. Every change calls
                        // notifyDataSetChanged, which rebinds the rows, so the position stays
                        // current.
                        WeatherCitiesEditListAdapter.this.remove(position);
                    }
                });
            }
        } catch (Exception e) {
            Log.e("WeatherCitiesAdapter", e.getMessage());
        }

        return convertView;
    }

    @Override
    public void drag(int from, int to) {
        // do nothing, use drop for update
    }

    /**
     * Moves the item at from to to through adjacent swaps, shifting the items in between by one.
     * For example, [A,B,C,D] with drop(3,1) becomes [A,D,B,C].
     */
    @Override
    public void drop(int from, int to) {
        // Dropping in place skips the save and the refresh.
        if (from != to) {
            if (from > to) {
                for (int i = from; i > to; i--) {
                    // swap forward
                    Collections.swap(mCitiesList, i, i - 1);
                }
            } else {
                for (int i = from; i < to; i++) {
                    // swap backward
                    Collections.swap(mCitiesList, i, i + 1);
                }
            }

            // save array
            WeatherPrefsManager.setWeatherCities(mContext.getApplicationContext(), mCitiesList);

            // update the display
            notifyDataSetChanged();
        }
    }

    @Override
    public void remove(int which) {
        // remove the index
        mCitiesList.remove(which);

        // save array
        WeatherPrefsManager.setWeatherCities(mContext.getApplicationContext(), mCitiesList);

        // update the display
        notifyDataSetChanged();
    }

    /**
     * Add a city to the list and preferences
     *
     * @param city City code to add
     */
    public void add(String city) {
        // add the city
        mCitiesList.add(city);

        // save array
        WeatherPrefsManager.setWeatherCities(mContext.getApplicationContext(), mCitiesList);

        // update the display
        notifyDataSetChanged();
    }

    /**
     * Set if drag is enabled
     *
     * @param enabled True to enable drag, false otherwise
     */
    public void setDragEnabled(boolean enabled) {
        // Does not refresh the list. The handles change only when rows are next bound.
        mDragEnabled = enabled;
    }

    /**
     * Exact string match on stored identifiers. add() does not check for duplicates, so callers
     * test here first.
     */
    public boolean hasCity(String cityCode) {
        for (String code : mCitiesList) {
            if (code.equals(cityCode)) {
                return true;
            }
        }

        return false;
    }
}
