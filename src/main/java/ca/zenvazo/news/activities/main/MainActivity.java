/*
 * Hosts the main news screen: a drawer-based activity whose left drawer switches content, whose
 * right drawer can refresh its current item, and which shows a pinned stock ticker fed by an
 * injected presenter. Dagger fills the presenter and a fragment injector in onCreate, and
 * fragments get their own injection through fragmentInjector. The presenter pushes ticker lists
 * back through loadData and reports failures through showError. Back presses close whichever
 * drawer is open first, and a flag decides whether a later back press reopens the left drawer or
 * falls through to the default back handling.
 */
package ca.zenvazo.news.activities.main;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import ca.zenvazo.apprating.library.AppRatingManager;
import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BrandNavigableActivity;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.fragments.drawer.NavigationDrawerFragment;
import ca.zenvazo.news.fragments.drawer.RightPaneDrawerFragment;
import ca.zenvazo.news.interfaces.INavSwitchListener;
import ca.zenvazo.news.models.app.navigation.NavModel;
import ca.zenvazo.news.ticker.model.StockTickerViewModel;
import ca.zenvazo.news.util.log.BMNewsLog;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MainActivity extends BrandNavigableActivity implements MainActivityContract.View,
        INavSwitchListener, HasFragmentInjector {
    public static final String TAG = LogUtils.makeLogTag(MainActivity.class);
    /**
     * Set true only when a back press closed the left drawer; closing any other drawer by back
     * resets it to false.
     */
    private boolean mCloseDrawerOnBackPressHandled = false;

    @Inject DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    @Inject MainActivityContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, the order dagger-android expects, so the injected
        // fields are set before the base setup runs and any restored fragments attach.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // Refresh only reaches the right drawer's fragment while that drawer is open, but
                // the item counts as handled either way, so the base class never sees it.
                if (isRightDrawerOpen()) {
                    Fragment fragment = findFragmentByTag("right_drawer");
                    if (fragment instanceof RightPaneDrawerFragment) {
                        ((RightPaneDrawerFragment) fragment).refreshCurrentItem();
                    }
                }
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected boolean shouldStockDrawerBeEnabled() {
        return false;
    }

    @Override
    protected boolean shouldWeatherDrawerBeEnabled() {
        return true;
    }

    @Override
    protected Fragment onSetLeftDrawer(Fragment fragment) {
        NavigationDrawerFragment navDrawer;
        // A fragment passed in is reused and cast to NavigationDrawerFragment; with null, a new
        // drawer is built with HOME selected.
        if (fragment != null) {
            navDrawer = (NavigationDrawerFragment) fragment;
        } else {
            navDrawer = NavigationDrawerFragment.newInstance(ENavigationItem.HOME);
        }
        return navDrawer;
    }

    @Override
    protected void onLeftDrawerOpened(View drawerView) {
        // Not needed.
    }

    @Override
    protected boolean shouldDrawerBeFocusableInTouchMode() {
        return false;
    }

    @Override
    protected void onLeftDrawerClosed(View drawerView) {
        // The drawer is found by the "left_drawer" tag and asked to check its state after closing;
        // the cast and call assume that fragment exists.
        NavigationDrawerFragment navigationDrawerFragment =
                (NavigationDrawerFragment) findFragmentByTag("left_drawer");
        navigationDrawerFragment.onValidateCorrectState();
    }

    @Override
    public boolean onNavItemSelected(NavModel navModel) {
        return switchContentByNavItem(this, navModel);
    }

    @Override
    protected boolean switchContentByNavItem(Activity activity, NavModel navModel) {
        // The base class switches content first, then the left drawer closes whether or not the
        // switch happened.
        boolean switchedContent = super.switchContentByNavItem(activity, navModel);
        closeLeftDrawer();
        return switchedContent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Trace from a fresh activity with no drawer open: the first back opens the left drawer
        // because the flag is false; the second back, if the drawer fragment does not consume it,
        // closes the drawer and sets the flag; the third back finds no drawer open and the flag
        // set, so the default back handling runs.
        if (isStockDrawerOpen()) {
            closeStockDrawer();
            mCloseDrawerOnBackPressHandled = false;
        } else if (isWeatherDrawerOpen()) {
            closeWeatherDrawer();
            mCloseDrawerOnBackPressHandled = false;
        } else if (isRightDrawerOpen()) {
            closeRightDrawer();
            mCloseDrawerOnBackPressHandled = false;
        } else if (isLeftDrawerOpen()) {
            NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment)
                    findFragmentByTag("left_drawer");
            // The drawer fragment gets the first chance at back; only when it declines does the
            // drawer close and the flag get set.
            boolean handled = drawerFragment.onBackPressed();
            if (!handled) {
                closeLeftDrawer();
                mCloseDrawerOnBackPressHandled = true;
            }
        } else {
            if (!mCloseDrawerOnBackPressHandled) {
                openLeftDrawer();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void loadData(List<StockTickerViewModel> stocks) {
        // The ticker is made visible when data arrives, then the adapter's list is replaced with
        // the new one and redrawn.
        getTickerView().setVisibility(View.VISIBLE);
        mPinnedStocksAdapter.setDataList(stocks);
        mPinnedStocksAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable throwable, String message) {
        // A failure resets the rating manager's launch and event counts before logging the error
        // with its message.
        AppRatingManager appRatingManager = AppRatingManager.init(this);
        appRatingManager.resetAppLaunchCount();
        appRatingManager.resetEventCount();
        BMNewsLog.e(TAG, message, throwable);
    }

    @Override
    protected void makeTsx60Request() {
        // The global auto-refresh setting is cast to int and passed with MILLISECONDS as the
        // ticker delay; the ticker symbol itself is fixed in the presenter.
        presenter.loadStockTicker((int) Configuration.getInstance(this).getGlobalAutoRefresh(),
                TimeUnit.MILLISECONDS);
    }

    @Override
    public AndroidInjector<Fragment> fragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }
}
