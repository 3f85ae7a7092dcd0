/*
 * Shows one place on a map. Arguments supply a position, a title and an analytics model. When the
 * child map is ready, the camera zooms to the position at level 12 and a titled marker is added.
 * The options menu offers opening the same position in an external map app, but only when Util
 * reports Google Maps installed. A page view is sent each time the layout is built, with the
 * analytics model's third subsection defaulted to "Map".
 */
package ca.zenvazo.news.fragments.stocks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.Util;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * This class displays a Company Information Fragment,
 * which is basically an implementation of a Google Map
 * containing information about the stock as a marker.
 */
public class CompanyMapFragment extends NavigableFragment {

    private GoogleMap mMap;
    private LatLng mLatLng;
    private String mTitle;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics start is recorded on every onCreate, using mDeviceForm from the base class.
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
    }

    @Override
    protected void onUnPackArguments() {
        // A missing position leaves mLatLng null, which later skips the camera move and marker.
        mLatLng = (LatLng) getParcelableArg("MODEL_LAT_LNG");
        mTitle = getStringArg("STRING_TITLE", null);
        mAnalyticsParametersModel = (AnalyticsParametersModel) getParcelableArg("ANALYTICS_PARAMETER_MODEL");
    }

    @Override
    protected View onAttachLayout(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_map, container, false);

        // The map lives in a child fragment, so it is looked up through the child fragment manager
        // by R.id.map.
        final MapFragment mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // With no such child fragment, the map is never set up and mMap stays null.
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap googleMap) {
                    mMap = googleMap;
                    // Without a position the map is left at its default view with no marker.
                    if (mLatLng != null) {
                        // 12 is the zoom level passed to CameraUpdateFactory, and the camera
                        // animates to it.
                        final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mLatLng, 12);
                        mMap.animateCamera(cameraUpdate);
                        mMap.addMarker(new MarkerOptions()
                                .position(mLatLng)
                                .title(mTitle));
                    }
                }
            });
        }

        // Runs on each layout build, so every view recreation sends another page view.
        sendPageView(buildAnalyticsModel(), getActivity());
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * isActivityAttached is tested before getActivity is used, so a detached fragment adds no map
     * action.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        //If we have Google Maps - we should be able to open the map in the app.
        if (isActivityAttached() && Util.isGoogleMapInstalled(getActivity().getApplicationContext()))
            inflater.inflate(R.menu.menu_map, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_map:
                // Passes the stored position and title unchanged, including a null position if the
                // arguments had none.
                ActivityStarter.startExternalMap(getActivity(), mLatLng, mTitle);
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public AnalyticsParametersModel buildAnalyticsModel() {
        // Fills subsection three only when a model exists and has none, so a value set by the
        // caller is kept; a null model is returned as is.
        if (mAnalyticsParametersModel != null && mAnalyticsParametersModel.getSubSection3() == null)
            mAnalyticsParametersModel.setSubSection3("Map");
        return mAnalyticsParametersModel;
    }

    @Override
    public String buildAdTag() {
        return null;
    }
}
