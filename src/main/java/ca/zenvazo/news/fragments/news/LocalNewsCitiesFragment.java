package ca.zenvazo.news.fragments.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.adapters.CitySelectorAdapter;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.models.zenvazo.CityModel;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

/**
 * Displays a grid of available local news cities.
 * Clicking a city goes to that city's local news list.
 */
public class LocalNewsCitiesFragment extends NavigableFragment implements AdapterView.OnItemClickListener {

    private CitySelectorAdapter mAdapter;

    @Override
    public String buildAdTag() {
        return null;
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_city_selector_tablet, container, false);

        GridView citiesGridView = (GridView) rootView.findViewById(R.id.cities_grid_view);

        Configuration config = Configuration.getInstance(inflater.getContext());
        ArrayList<CityModel> localSections = config.getLocalSectionCities();
        mAdapter = new CitySelectorAdapter(inflater.getContext(), localSections);

        citiesGridView.setAdapter(mAdapter);
        citiesGridView.setDrawSelectorOnTop(false);
        // Clicks come back to onItemClick below, which relies on mAdapter already being set.
        citiesGridView.setOnItemClickListener(this);

        // The grid is still built when offline because the city list comes from the local
        // configuration; only an error message is added.
        if (!Util.isNetworkAvailable(getActivity())) {

            BaseBrandActivity baseActivity = getBaseActivity();
            // The message goes through the host activity, so it is skipped when there is none or
            // it is already finishing.
            if (baseActivity != null && !baseActivity.isFinishing()) {
                Util.getNetworkErrorMessage(ERequestStatus.NO_NETWORK, false, getBaseActivity());
            }

        }

        return rootView;

    }

    /**
     * Handles a click on a <code>CityModel</code> item in the grid by opening the local news
     * list for the selected city.
     *
     * @param parent   the AdapterView where the click happened.
     * @param view     the view within the AdapterView that was clicked.
     * @param position the position of the view in the adapter.
     * @param id       the row id of the item that was clicked.
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cast holds because the adapter was built from the configuration's CityModel list,
        // and this fragment is the grid's only click listener.
        CityModel selectedCity = (CityModel) mAdapter.getItem(position);

        ActivityStarter.startLocalNewsList(getActivity(), selectedCity);

    }
}
