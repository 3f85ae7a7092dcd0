/*
 * Shows a company profile for one stock symbol: title, market cap, earnings per share, business
 * summary, headquarters address with a small map, and a list of officers. The symbol and analytics
 * model come from the fragment arguments and go to the injected presenter, which reports back
 * through showLoading, showData and showError. showData geocodes the address synchronously; when
 * both a position and a ready map exist it centres and marks the map, otherwise it hides the map
 * view. The options menu offers pin or unpin depending on whether the symbol is already pinned,
 * and the fragment forwards its lifecycle calls to the MapView.
 */
package ca.zenvazo.news.fragments.stocks.company;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.zenvazo.apprating.library.AppRatingManager;
import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.domain.pinned.PinnedStocksProvider;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.models.company.CompanyInfoViewModel;
import ca.zenvazo.news.models.stocks.SimpleStockModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.log.BMNewsLog;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import dagger.android.AndroidInjection;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class CompanyInfoFragment extends ScreenFragment implements CompanyInfoFragmentContract.View {

    /**
     * Log tag used by showError.
     */
    private static final String TAG = CompanyInfoFragment.class.getSimpleName();

    /**
     * Set by AndroidInjection in onAttach, so it is in place before onUnPackArguments and
     * onAttachLayout call into it.
     */
    @Inject
    CompanyInfoFragmentContract.Presenter presenter;

    /**
     * getPinnedStockIndex returns -1 for a symbol that is not pinned; the menu code relies on that
     * value.
     */
    @Inject
    PinnedStocksProvider<SimpleStockModel> pinnedStocksManager;

    private View mRootView;

    private TextView txtTitle;
    private TextView txtMarketCap;
    private TextView txtEps;
    private TextView txtBusinessSummary;
    private TextView txtHeadquarter;
    /**
     * map stays null until getMapAsync delivers it, and showData checks for that before using it.
     */
    MapView mapView;
    GoogleMap map;
    LinearLayout  layoutOfficers;
    /**
     * Kept from onAttachLayout so that showData can inflate officer rows later.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Cancelled and cleared in onDestroyView whenever it is set.
     */
    private Request mCompanyInfoRequest;
    /**
     * Last geocoded headquarters position. Each showData overwrites it, possibly with null, and
     * the map click handler opens the full map only while it is non-null.
     */
    private LatLng mLatLng;

    /**
     * showLoading toggles these two views. The content is made INVISIBLE rather than GONE, so it
     * keeps its layout space while the loader shows.
     */
    private View mProgress;
    private View mContentLayout;

    @Override
    public void onAttach(Activity activity) {
        // Injects presenter and pinnedStocksManager before the base attach continues.
        AndroidInjection.inject(this);
        super.onAttach(activity);
    }

    @Override
    protected void onUnPackArguments() {
        // A missing symbol argument leaves the symbol null, so getTitle would then return "null -
        // Company Info".
        presenter.setSymbol(getStringArg("STRING_STOCK_SYMBOL", null));
        mAnalyticsParametersModel = (AnalyticsParametersModel) getParcelableArg("ANALYTICS_PARAMETER_MODEL");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Goes through makeCompanyInfoRequest, which asks the presenter to load only while the
        // fragment is added.
        makeCompanyInfoRequest();
    }

    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {

        mLayoutInflater = inflater;

        mRootView = inflater.inflate(R.layout.fragment_company_info, container, false);

        // Both views are looked up once here so showLoading can switch between them.
        mContentLayout = findViewByID(mRootView, R.id.layout_content);
        mProgress = findViewByID(mRootView, R.id.layout_item_loader);

        initViews();

        if ("BNN".equals("BNN")) {
            tintIcons(mRootView, R.color.theme_blue_bloomberg);
        }

        // Company Info Map
        mapView = (MapView) mRootView.findViewById(R.id.mapview);
        // MapView needs the saved state and the lifecycle calls forwarded by hand, starting with
        // onCreate before the map is requested.
        mapView.onCreate(savedInstanceState);
        // The map arrives later through this callback; until then map is null and showData hides
        // the map view instead.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                if (map != null) {
                    // Scroll and zoom are turned off so the map acts as a static preview, and a
                    // tap is its only interaction.
                    map.getUiSettings().setScrollGesturesEnabled(false);
                    map.getUiSettings().setZoomGesturesEnabled(false);
                    map.getUiSettings().setZoomControlsEnabled(false);

                    map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            Context context = mRootView.getContext();
                            // A tap opens the full map only after an address has been geocoded,
                            // passing the position, the cached company name and the analytics
                            // model.
                            if (mLatLng != null && context != null) {
                                ActivityStarter.startCompanyMap(getActivity(), mLatLng, presenter.getCompanyName(), buildAnalyticsModel());
                            }
                        }
                    });
                    // Initialises the Maps API so that CameraUpdateFactory can be used when
                    // showData moves the camera.
                    MapsInitializer.initialize(getActivity());
                }
            }
        });

        // One page view is sent each time the layout is built; the model passed may be null.
        sendPageView(buildAnalyticsModel(), getActivity());

        // Without this, onCreateOptionsMenu is not called and the pin actions never appear.
        setHasOptionsMenu(true);
        presenter.loadData();

        return mRootView;
    }

    private void initViews() {
        txtTitle = (TextView) mRootView.findViewById(R.id.txt_title);
        txtMarketCap = (TextView) mRootView.findViewById(R.id.txt_market_cap);
        txtEps = (TextView) mRootView.findViewById(R.id.txt_eps);
        txtBusinessSummary = (TextView) mRootView.findViewById(R.id.txt_business_summary);
        txtHeadquarter = (TextView) mRootView.findViewById(R.id.txt_headquarter);
        layoutOfficers = (LinearLayout) mRootView.findViewById(R.id.layout_officers);

    }

    /**
     * Resolves the colour resource and applies it as a colour filter on the marker image. The
     * parameter shadows the field of the same name.
     */
    private void tintIcons(View mRootView, int theme_blue_bloomberg) {

        ImageView markerView = (ImageView) findViewByID(mRootView, R.id.marker_image_view);

        int colorFilter = getResources().getColor(theme_blue_bloomberg);

        markerView.setColorFilter(colorFilter);
    }

    @Override
    public void onResume() {
        // The MapView is resumed before the fragment's own resume.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Any pending request is cancelled before the map is destroyed, and the field is cleared
        // so a second call does nothing.
        if (mCompanyInfoRequest != null) {
            mCompanyInfoRequest.cancel();
            mCompanyInfoRequest = null;
        }
        // Release the map's resources
        mapView.onDestroy();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected int onGetPullableChildId() {
        // Returns -1 when the activity is detached or the device is a tablet, and the root layout
        // id on phones.
        int childId = -1;

        if (isActivityAttached()) {
            boolean isTablet = Configuration.getInstance(getActivity().getApplicationContext()).isTablet();
            if (!isTablet) {
                childId = R.id.layout_root;
            }
        }
        return childId;
    }

    @Override
    protected void onRefreshStarted() {
        // A pull to refresh uses the same guarded load path as the first load.
        makeCompanyInfoRequest();
    }

    @Override
    public String getTitle() {
        return presenter.getTitle();
    }

    /**
     * Returns null when no model came in the arguments. Otherwise it sets SubSection2 to "Company
     * Info" only if it is unset, and returns that same object, so a value the caller supplied is
     * kept and the stored model is changed in place.
     */
    public AnalyticsParametersModel buildAnalyticsModel() {
        AnalyticsParametersModel mModel = null;
        if (mAnalyticsParametersModel != null) {
            if (mAnalyticsParametersModel.getSubSection2() == null) {
                mAnalyticsParametersModel.setSubSection2("Company Info");
            }
            mModel = mAnalyticsParametersModel;
        }
        return mModel;
    }

    @Override
    public String buildAdTag() {
        return null;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (isActivityAttached()) {
            inflater.inflate(R.menu.menu_company_info, menu);

            MenuItem actionPin = menu.findItem(R.id.action_pin);
            MenuItem actionUnPin = menu.findItem(R.id.action_unpin);

            // Both items are hidden first, then exactly one is shown. For example, an index of -1
            // (not pinned) shows pin, and any other index shows unpin.
            if (null != actionPin) {
                actionPin.setVisible(false);
            }
            if (null != actionUnPin) {
                actionUnPin.setVisible(false);
            }

            if (pinnedStocksManager.getPinnedStockIndex(presenter.getSymbol()) == -1) {
                if (null != actionPin) {
                    actionPin.setVisible(true);
                }
                if (null != actionUnPin) {
                    actionUnPin.setVisible(false);
                }
            } else {
                if (null != actionPin) {
                    actionPin.setVisible(false);
                }
                if (null != actionUnPin) {
                    actionUnPin.setVisible(true);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // Both actions call pinSingleStock with the symbol and the cached company name, which
            // is null until a load succeeds. invalidateOptionsMenu then rebuilds the menu so its
            // visibility reflects the new pinned state.
            case R.id.action_pin:
            case R.id.action_unpin:
                if (isActivityAttached()) {
                    pinnedStocksManager.pinSingleStock(new SimpleStockModel(presenter.getSymbol(), presenter.getCompanyName()));
                    getActivity().invalidateOptionsMenu();
                }
                break;
            default:
                // Any other item is left to the base class, which decides the returned flag.
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    private void makeCompanyInfoRequest() {
        if (isAdded()) {
            presenter.loadData();
        }
    }

    // company info map marker
    private LatLng getLatLngFromAddress(String address) {
        // Asks for up to 5 matches and uses only the first. An IOException is printed and leads to
        // a null result, and so does an empty or null list.
        Geocoder mGeocoder = new Geocoder(this.getActivity());
        LatLng mLatLng = null;
        List<Address> addressList = null;
        try {
            addressList = mGeocoder.getFromLocationName(address, 5);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addressList != null && addressList.size() != 0) {
            Address addressTemp = addressList.get(0);
            mLatLng = new LatLng(addressTemp.getLatitude(),
                    addressTemp.getLongitude());
        }
        return mLatLng;
    }

    @Override
    public void showData(CompanyInfoViewModel companyInfoViewModel) {
        // Results that arrive after the fragment is detached are ignored.
        if (isAdded()) {
            txtTitle.setText(companyInfoViewModel.getCompanyName());
            txtMarketCap.setText(companyInfoViewModel.getMarketCap());
            txtEps.setText(companyInfoViewModel.getEarningsPerShare());
            txtBusinessSummary.setText(companyInfoViewModel.getDescription());
            txtHeadquarter.setText(companyInfoViewModel.getCompanyAddress());

            // The address is geocoded again on every load, so a failed lookup replaces an earlier
            // good position with null.
            mLatLng = getLatLngFromAddress(companyInfoViewModel.getCompanyAddress());
            if (mLatLng != null && map != null) {
                // The camera animates to the headquarters at zoom level 12, and a marker is placed
                // there.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mLatLng, 12);
                map.animateCamera(cameraUpdate);
                map.addMarker(new MarkerOptions().position(mLatLng));
            } else {
                mapView.setVisibility(View.GONE);
            }

            // Drop officers from an earlier load before adding the current ones
            layoutOfficers.removeAllViews();

            // An empty officer list gives a single row that holds the private-info text; its
            // description view keeps the layout default.
            if (companyInfoViewModel.getOfficers().size() == 0) {
                View mView = mLayoutInflater.inflate(R.layout.item_officer, null);
                TextView txtName = (TextView) mView.findViewById(R.id.txt_name);
                txtName.setText(getString(R.string.str_private_info));
                layoutOfficers.addView(mView);

            }else{
                for (int i = 0; i < companyInfoViewModel.getOfficers().size(); i++) {
                    // Rows are inflated without a parent and attached by addView, one per officer,
                    // in list order.
                    View mView = mLayoutInflater.inflate(R.layout.item_officer, null);

                    TextView txtName = (TextView) mView.findViewById(R.id.txt_name);
                    TextView txtDescription = (TextView) mView.findViewById(R.id.txt_description);

                    CompanyInfoViewModel.OfficerModel model = companyInfoViewModel.getOfficers().get(i);

                    txtName.setText(model.getName());
                    txtDescription.setText(model.getTitle());

                    layoutOfficers.addView(mView);
                }
            }
        }

    }

    @Override
    public void showLoading(boolean show) {
        // Passing true hides the content and shows the loader; passing false also ends any
        // pull-to-refresh in progress.
        if (show) {
            mContentLayout.setVisibility(View.INVISIBLE);
            mProgress.setVisibility(View.VISIBLE);
        } else {
            stopRefreshProcess();
            mContentLayout.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showError(Throwable throwable, String message) {
        if (isAdded()) {
            // Every load error resets the app rating launch and event counters.
            AppRatingManager appRatingManager = AppRatingManager.init(getActivity());
            appRatingManager.resetAppLaunchCount();
            appRatingManager.resetEventCount();

            // Logs with the throwable when there is one, and with the message alone otherwise.
            if (throwable != null) {
                BMNewsLog.e(TAG, message, throwable);
            } else {
                BMNewsLog.e(TAG, message);
            }

            stopRefreshProcess();
            // Replaces the screen with the error message through the base class progress view.
            setProgressVisibility(ProgressVisibility.MESSAGE, message);
        }
    }
}
