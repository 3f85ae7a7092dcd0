package ca.zenvazo.news.fragments.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.Serializable;
import java.util.ArrayList;

import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.EDeviceType;
import ca.zenvazo.news.interfaces.IDelegateAdLoad;

/**
 * Base of the app's fragments: typed access to the arguments, which subclasses read in
 * onUnPackArguments, ads, page views, and the listener the hosting activity follows.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Tells the hosting activity that the fragment was attached and that its view exists.
     */
    public interface FragmentListener {
        void onFragmentAttached();

        void onFragmentViewCreated();
    }

    protected EDeviceType mDeviceForm = EDeviceType.UNKNOWN;
    protected AnalyticsParametersModel mAnalyticsParametersModel;
    private FragmentListener mFragmentListener;

    /**
     * The ad tag of the screen, e.g. "/news/top"; null for none.
     */
    public abstract String buildAdTag();

    /**
     * Reads the arguments; called from onCreate.
     */
    protected void onUnPackArguments() {
    }

    public void setFragmentListener(FragmentListener listener) {
        mFragmentListener = listener;
    }

    /**
     * Whether moving to this fragment from the given caller (an InterstitialCallerID) counts
     * towards an interstitial ad.
     */
    public boolean isInterstitialRequired(int from) {
        return true;
    }

    //region Lifecycle

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mDeviceForm = Configuration.getInstance(activity).isTablet() ? EDeviceType.TABLET : EDeviceType.PHONE;
        if (mFragmentListener != null) {
            mFragmentListener.onFragmentAttached();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onUnPackArguments();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mFragmentListener != null) {
            mFragmentListener.onFragmentViewCreated();
        }
    }

    //endregion

    //region Arguments

    protected String getStringArg(String key, String defaultValue) {
        Bundle args = getArguments();
        return args != null ? args.getString(key, defaultValue) : defaultValue;
    }

    protected int getIntArg(String key, int defaultValue) {
        Bundle args = getArguments();
        return args != null ? args.getInt(key, defaultValue) : defaultValue;
    }

    protected boolean getBooleanArg(String key, boolean defaultValue) {
        Bundle args = getArguments();
        return args != null ? args.getBoolean(key, defaultValue) : defaultValue;
    }

    protected Parcelable getParcelableArg(String key) {
        Bundle args = getArguments();
        return args != null ? args.getParcelable(key) : null;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Serializable> T getSerializableArg(String key) {
        Bundle args = getArguments();
        return args != null ? (T) args.getSerializable(key) : null;
    }

    protected <T extends Parcelable> ArrayList<T> getParcelableArrayListArg(String key) {
        Bundle args = getArguments();
        return args != null ? args.<T>getParcelableArrayList(key) : null;
    }

    //endregion

    //region Views and host

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewByID(View rootView, int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public boolean isActivityAttached() {
        return getActivity() != null && isAdded() && !getActivity().isFinishing();
    }

    public BaseBrandActivity getBaseActivity() {
        return (BaseBrandActivity) getActivity();
    }

    //endregion

    //region Analytics and ads

    protected void sendPageView(AnalyticsParametersModel parameters, Context context) {
        if (parameters != null) {
            AnalyticsManager.getInstance().PageView(parameters, context);
        }
    }

    /**
     * Shows a banner of one of the given sizes in the layout, in place of what it held; the
     * delegate, when given, hears the ad's events.
     */
    protected void loadAdForLayout(ViewGroup layout, String adTag, IDelegateAdLoad delegate, AdSize... sizes) {
        if (layout == null || !isActivityAttached()) {
            return;
        }
        AdManager adManager = new AdManager();
        adManager.setAdLoadDelegateListener(delegate);
        PublisherAdView adView = adManager.createAdView(getActivity(), adTag, sizes);
        layout.removeAllViews();
        layout.addView(adView);
    }

    //endregion
}
