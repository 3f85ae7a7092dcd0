/*
 * Shows a single screen fragment, chosen by the fragment type in the launching intent, inside the
 * branded drawer layout. onCreate injects, reads the drawer, ticker and propagation flags,
 * rewrites view intents into stock-detail requests, then builds the fragment and installs it under
 * the tag fragment_detail. Later drawer, options-menu and action-bar callbacks look that fragment
 * up by tag to decide on the right drawer and the title. When propagation is on, startActivity
 * copies the three flags onto each outgoing intent so later screens inherit them.
 */
package ca.zenvazo.news.activities.phone;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import ca.zenvazo.apprating.library.AppRatingManager;
import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BrandDrawerActivity;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.fragments.base.BaseFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.models.stocks.SimpleStockModel;
import ca.zenvazo.news.util.FragmentFinder;
import ca.zenvazo.news.util.InterstitialCallerID;
import ca.zenvazo.news.util.StringUtil;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;

import java.util.ArrayList;

import javax.inject.Inject;

public class SecondaryActivity extends BrandDrawerActivity implements HasFragmentInjector {

    //region Attributes
    private final static String TAG = SecondaryActivity.class.getSimpleName();
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;
    private boolean mForceDisableDrawer = false;
    /**
     * The ticker flag defaults to true both here and when the intent lacks the extra.
     */
    private boolean mForceDisableTicker = true;
    /**
     * When true, startActivity forwards all three flags to each activity this one starts.
     */
    private boolean mForceDisableProceedingActivities = false;
    //endregion

    //region Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();

        // Read the drawer, ticker and propagation flags passed by the launching activity.
        mForceDisableDrawer = intent.getBooleanExtra("FORCE_DISABLE_DRAWER", false);
        mForceDisableTicker = intent.getBooleanExtra("FORCE_DISABLE_TICKER", true);
        mForceDisableProceedingActivities = intent.getBooleanExtra("FORCE_DISABLE_PROCEEDING_ACTIVITIES", false);
        String action = intent.getAction();
        // Only view intents carry their stock in the data string. Other intents must already hold
        // the fragment type extra.
        if (Intent.ACTION_VIEW.equals(action)) {
            intent = parseActionView(intent);
        }

        showFragmentByType(getApplicationContext(), intent);

        // increment the event counter of the app rating manager
        final AppRatingManager appRatingManager = AppRatingManager.init(this);
        appRatingManager.incrementEventCountAndPrompt(getFragmentManager());
    }

    protected Intent parseActionView(Intent intent) {
        // Turns the data string of a view intent into a stock detail fragment type and its arguments.
        String stock = intent.getDataString();
        // Without a data string the intent is returned unchanged, and showFragmentByType then
        // throws unless the type extra is already present.
        if (stock != null) {
            intent.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_STOCK_DETAIL);
            Bundle fragBundle = new Bundle();
            IBrandConfiguration appConfig = Configuration.getInstance(getApplicationContext());
            boolean isTablet = appConfig.isTablet();
            SimpleStockModel stockModel = new SimpleStockModel();
            stockModel.setSymbol(StringUtil.extractTheStockString(getApplicationContext(), stock));

            if (isTablet) {
                // if tablet, the arguments are built as a list holding only this one stock
                ArrayList<SimpleStockModel> stockWrapper = new ArrayList<SimpleStockModel>();
                stockWrapper.add(stockModel);
                // pass on the List key with its corresponding list
                fragBundle.putSerializable("KEY_FRAGMENT_TYPE_LIST", EFragmentType.FR_STOCK_SUB_LIST);
                fragBundle.putSerializable("KEY_FRAGMENT_TYPE_DETAIL", EFragmentType.FR_STOCK_SUB_DETAIL);
                fragBundle.putParcelableArrayList("LIST_MODEL_SIMPLE_STOCK", stockWrapper);
                // Index 0 selects the only entry in the list, so the detail pane opens on this
                // stock.
                fragBundle.putInt("INT_SELECTED_INDEX", 0);
            } else {
                // if phone, then we simply pass the model through the arguments
                fragBundle.putParcelable("MODEL_SIMPLE_STOCK", stockModel);
            }
            // assign the new Bundle to the intent
            intent.putExtra("KEY_FRAGMENT_ARGUMENTS", fragBundle);
        }

        return intent;
    }

    /**
     * Only the weather drawer is enabled on this screen, and the stock drawer stays off.
     */
    @Override
    protected boolean shouldStockDrawerBeEnabled() {
        return false;
    }

    @Override
    protected boolean shouldWeatherDrawerBeEnabled() {
        return true;
    }

    @Override
    protected boolean isTickerEnabled() {
        // The ticker is always disabled here.
        return !mForceDisableTicker ? false : false;
    }

    /**
     * Builds the fragment for the intent's type and installs it as the content under
     * fragment_detail. A missing type throws NullPointerException. A type with no fragment, or a
     * fragment that is not a ScreenFragment, throws IllegalArgumentException. A null intent does
     * nothing.
     */
    protected void showFragmentByType(Context context, Intent intent) {
        if (intent != null) {
            Bundle fragArgs = intent.getBundleExtra("KEY_FRAGMENT_ARGUMENTS");
            EFragmentType currentFragmentType = (EFragmentType) intent.getSerializableExtra("KEY_FRAGMENT_TYPE");
            if (currentFragmentType == null) {
                String notNullString = "EFragmentType argument can not be null. Use key Arg.DETAIL_FRAGMENT_KEY to pass EFragmentType.";
                throw new NullPointerException(notNullString);
            }


            BaseFragment fragment = currentFragmentType != null ? FragmentFinder.findByType(context, currentFragmentType) : null;
            if (fragment == null) {
                String notFoundString = "No Fragment found for EFragmentType: " + currentFragmentType.toString() + ". FragmentFinder may not be implementing this type.";
                throw new IllegalArgumentException(notFoundString);
            } else if (!(fragment instanceof ScreenFragment)) {
                String wrongTypeString = "The found fragment: " + fragment.getClass().getName() + " is not of type PScreenFragment.";
                throw new IllegalArgumentException(wrongTypeString);
            }

            if (fragment != null) {
                // When there is no separate arguments bundle, the whole extras bundle becomes the
                // fragment's arguments, so the fragment reads its keys straight from the intent.
                if (fragArgs == null)
                    fragArgs = intent.getExtras();
                fragment.setFragmentListener(this);
                fragment.setArguments(fragArgs);
                // The type is recorded before the switch. The fixed tag is what the drawer, menu
                // and action-bar code search for later.
                setCurrentFragmentType(currentFragmentType);
                switchContentFragment(fragment, false, "fragment_detail");
            }
        }
    }

    @Override
    protected Fragment onSetRightDrawer(Fragment rightDrawerFragment) {
        // Returning null leaves the right drawer unset when it should not show.
        return shouldShowRightDrawer() ? super.onSetRightDrawer(rightDrawerFragment) : null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When the right drawer is hidden, returning true without calling super skips the base
        // menu setup.
        return !shouldShowRightDrawer() ? true : super.onCreateOptionsMenu(menu);
    }

    /**
     * The drawer shows only if it is not force-disabled and the fragment under fragment_detail is
     * a ScreenFragment that asks for it. Before that fragment exists, the answer is false.
     */
    protected boolean shouldShowRightDrawer() {
        boolean shouldShow = false;
        if (!mForceDisableDrawer) {
            Fragment fragment = findFragmentByTag("fragment_detail");
            if (fragment != null && fragment instanceof ScreenFragment) {
                ScreenFragment screenFragment = (ScreenFragment) fragment;
                if (screenFragment != null && screenFragment.onShouldShowRightDrawer()) {
                    shouldShow = true;
                }
            }
        }
        return shouldShow;
    }

    @Override
    protected Fragment onSetLeftDrawer(Fragment leftDrawerFragment) {
        // The left drawer is never set on this screen.
        return null;
    }

    @Override
    protected void onLeftDrawerOpened(View drawerView) {

    }

    @Override
    protected void onLeftDrawerClosed(View drawerView) {

    }

    @Override
    protected void onRightDrawerOpened(View drawerView) {
        super.onRightDrawerOpened(drawerView);
    }

    @Override
    public void onSetupActionBar(ActionBar actionBar) {
        // The up arrow is always shown, and the home item is routed to onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);

        ScreenFragment screenFragment = null;

        Fragment fragment = this.findFragmentByTag("fragment_detail");
        if (fragment != null && fragment instanceof ScreenFragment) {
            screenFragment = (ScreenFragment) fragment;
        }

        // The title comes from the screen fragment once it is attached; otherwise the title is
        // left as it was.
        if (screenFragment != null) {
            setTitle(actionBar, screenFragment.getTitle());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent i) {
        // The extras are written into the caller's intent object before it is started.
        if (mForceDisableProceedingActivities) {
            i.putExtra("FORCE_DISABLE_PROCEEDING_ACTIVITIES", true);
            i.putExtra("FORCE_DISABLE_TICKER", mForceDisableTicker);
            i.putExtra("FORCE_DISABLE_DRAWER", mForceDisableDrawer);
        }
        super.startActivity(i);
    }

    @Override
    protected boolean shouldDrawerBeFocusableInTouchMode() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever drawer is open, checking stock before weather, and leaves
        // the activity only when neither is open.
        if (isStockDrawerOpen()) {
            closeStockDrawer();
        } else if (isWeatherDrawerOpen()) {
            closeWeatherDrawer();
        } else {
            super.onBackPressed();
            if (!Configuration.getInstance(getApplicationContext()).isTablet()) {
                // On phones the exit slides out to the right; tablets keep the default transition.
                overridePendingTransition(R.anim.slide_activity_in_right, R.anim.slide_activity_out_right);
            }
        }
    }

    @Override
    public void onFragmentViewCreated() {
        Fragment fragment = this.findFragmentByTag("fragment_detail");
        if (fragment != null && fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            // This runs once the fragment's view exists. An interstitial loads only if that
            // fragment asks for one for this activity.
            if (baseFragment.isInterstitialRequired(InterstitialCallerID.FOR_SECONDARY_ACTIVITY)) {
                loadInterstitial(baseFragment);
            }
        }
    }
    //endregion

    @Override
    public AndroidInjector<Fragment> fragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }
}
