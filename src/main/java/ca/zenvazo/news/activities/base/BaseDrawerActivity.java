/*
 * Hosts up to four drawers (left, right, stock and weather) around a content area that subclasses
 * fill. onCreate inflates activity_drawer and caches the container and the DrawerLayout.
 * onPostCreate then runs onPrepareDrawer, which asks the abstract hooks for drawer fragments,
 * removes the views of drawers that have no fragment or are disabled, sizes the rest, and installs
 * an ActionBarDrawerToggle that routes open and close events to per-drawer hooks by view id.
 * Drawer fragments are found again by the tags "left_drawer", "right_drawer", "stock_drawer" and
 * "weather_drawer". The open, close and query helpers do nothing, or report false, when no
 * fragment holds that tag.
 */
package ca.zenvazo.news.activities.base;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.views.CustomDrawerLayout;

/**
 *
 * Base activity for an Activity to contain a drawer.
 *
 */
public abstract class BaseDrawerActivity extends BaseBrandActivity {

    /**
     * Read only inside onPrepareDrawer, so setFullScreenLeft has an effect only if it is called
     * before onPostCreate.
     */
    private boolean mIsFullScreenLeft;
    private boolean mIsFullScreenRight;

    /**
     * Refers to the same drawer_layout view that mDrawerLayout holds, typed as a plain View.
     */
    private View mRootView;
    private ViewGroup mContainerLayout;

    /**
     * Assigned in onCreate, so every helper that uses it must run after onCreate.
     */
    protected CustomDrawerLayout mDrawerLayout;
    /**
     * Stays null until onPrepareDrawer runs, which is why onConfigurationChanged checks it before
     * use.
     */
    private ActionBarDrawerToggle mActionbarToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the lookups below, or findViewById returns null.
        setContentView(R.layout.activity_drawer);

        mRootView = findViewById(R.id.drawer_layout);

        // Subclass content from setContainerLayout and switchContentFragment both goes into this
        // container.
        mContainerLayout = (ViewGroup) mRootView.findViewById(R.id.layout_container);
        mDrawerLayout = (CustomDrawerLayout) findViewById(R.id.drawer_layout);
    }

    /**
     * Method to allow Derived Activities to set the layout that gets inflated
     * as content for the current Activity.
     * @param layout : The Resource ID for the Layout to set.
     */
    protected void setContainerLayout(int layout) {
        // Resource ids are positive, so zero or a negative value is rejected. A valid layout is
        // inflated and attached directly to the container.
        if (layout > 0) {
            LayoutInflater.from(this).inflate(layout, mContainerLayout);
        } else {
            throw new IllegalArgumentException("layout resource is incorrect.");
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The drawers and the toggle are prepared before the superclass post-create step runs, so
        // they already exist when that step runs.
        onPrepareDrawer();
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Method in which our derived activities should setup their
     * drawer layouts and all of their listeners.
     */
    protected void onPrepareDrawer() {
        // The views are captured before any removal. The locals are set to null later when a
        // drawer is removed, so the width and touch steps skip it. The weather drawer view is not
        // kept, so it is never resized or passed on for touch handling.
        View rightDrawer = findViewById(R.id.right_drawer);
        View leftDrawer = findViewById(R.id.left_drawer);
        View stockDrawer = findViewById(R.id.stock_drawer);
        findViewById(R.id.weather_drawer);

        // The left fragment is set up before the right one. A null result from either hook removes
        // that drawer's view further down.
        Fragment leftDrawerFragment = addLeftDrawerFragment();
        Fragment rightDrawerFragment =  addRightDrawerFragment();

        mActionbarToggle = new ActionBarDrawerToggle(
                this, /* host Activity */
                mDrawerLayout, /* DrawerLayout object */
                R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
                R.string.navigation_drawer_open, /* "open drawer" description for accessibility */
                R.string.navigation_drawer_close /* "close drawer" description for accessibility */
        ) {
            // Rebuilds the options menu, then calls the hook that matches the drawer's view id. A
            // view with any other id only causes the menu rebuild.
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                invalidateOptionsMenu();
                if (drawerView.getId() == R.id.left_drawer) {
                    onLeftDrawerOpened(drawerView);
                } else if (drawerView.getId() == R.id.right_drawer) {
                    onRightDrawerOpened(drawerView);
                } else if (drawerView.getId() == R.id.stock_drawer) {
                    onStockDrawerOpened(drawerView);
                } else if (drawerView.getId() ==  R.id.weather_drawer) {
                    onWeatherDrawerOpened(drawerView);
                }
            }

            // Mirrors onDrawerOpened: the menu is invalidated and the matching close hook runs.
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                invalidateOptionsMenu();
                if (drawerView.getId() == R.id.left_drawer) {
                    onLeftDrawerClosed(drawerView);
                } else if (drawerView.getId() == R.id.right_drawer) {
                    onRightDrawerClosed(drawerView);
                } else if (drawerView.getId() == R.id.stock_drawer) {
                    onStockDrawerClosed(drawerView);
                } else if (drawerView.getId() ==  R.id.weather_drawer) {
                    onWeatherDrawerClosed(drawerView);
                }
            }
        };

        mDrawerLayout.setFocusableInTouchMode(shouldDrawerBeFocusableInTouchMode());
        mDrawerLayout.setDrawerListener(mActionbarToggle);

        // A side drawer with no fragment is taken out of the layout entirely, so it cannot be
        // swiped open while empty.
        if ( leftDrawerFragment == null) {
            mDrawerLayout.removeView(findViewById(R.id.left_drawer));
            leftDrawer = null;
        }

        if ( rightDrawerFragment == null ) {
            mDrawerLayout.removeView(findViewById(R.id.right_drawer));
            rightDrawer = null;
        }

        // The stock and weather drawers are kept only when their subclass flags allow it. No
        // fragment is placed in them here; that happens later through switchStockDrawerFragment or
        // switchWeatherDrawerFragment.
        if ( shouldStockDrawerBeEnabled() == false ) {
            mDrawerLayout.removeView(findViewById(R.id.stock_drawer));
            stockDrawer = null;
        }

        if ( shouldWeatherDrawerBeEnabled() == false ) {
            mDrawerLayout.removeView(findViewById(R.id.weather_drawer));
        }

        // Either argument may be null here if that drawer was removed above.
        mDrawerLayout.setDrawerViewsWithoutTouchInterception(stockDrawer, rightDrawer);

        // The display width in pixels is the basis for the full-screen and stock drawer widths
        // below.
        Display mDisplay = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        mDisplay.getSize(size);
        int width = size.x;

        //check for extras
        if ( mIsFullScreenRight && rightDrawer != null ) {
            DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) rightDrawer.getLayoutParams();
            params.width = width;
            rightDrawer.setLayoutParams(params);
        }

        if ( mIsFullScreenLeft && leftDrawer != null) {
            DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) leftDrawer.getLayoutParams();
            params.width = width;
            leftDrawer.setLayoutParams(params);
        }

        if ( stockDrawer != null) {
            DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) stockDrawer.getLayoutParams();
            // The stock drawer shrinks to two thirds of the display only when the display is wider
            // than its declared width. The division happens before the multiplication, so a width
            // of 1000 gives 333 * 2 = 666.
            if (width > params.width) {
                params.width = width / 3 * 2;
                stockDrawer.setLayoutParams(params);
            }
        }

        ActionBar actionBar = getActionBar();
        // The toggle is synced and the home button enabled only when a left drawer exists.
        // onSetupActionBar is still called either way and may receive a null action bar.
        if ( leftDrawerFragment != null ) {
            /*
             * ActionBarDrawerToggle provides convenient helpers for tying together the
             * prescribed interactions between a top-level sliding drawer and the action bar.
             */
            mActionbarToggle.syncState();
            if ( actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
        }

        onSetupActionBar(actionBar);
    }

    public void setFullScreenLeft(boolean isFullScreenLeft) {
        mIsFullScreenLeft = isFullScreenLeft;
    }

    public void setFullScreenRight(boolean isFullScreenRight) {
        mIsFullScreenRight = isFullScreenRight;
    }

    /**
     * If a fragment already holds the tag (for example, one restored by the FragmentManager), the
     * hook is called with it, its return value is ignored and the existing fragment is returned.
     * Otherwise the hook is called with null, and a non-null result is committed into right_drawer
     * under the tag.
     */
    private Fragment addRightDrawerFragment() {
        Fragment rightDrawerFragment = findFragmentByTag("right_drawer");
        if ( rightDrawerFragment == null) {
            rightDrawerFragment = onSetRightDrawer(rightDrawerFragment);
            if ( rightDrawerFragment != null ) {
                FragmentTransaction tr = beginNewFragmentTransaction();
                tr.replace(R.id.right_drawer,
                        rightDrawerFragment, "right_drawer");
                tr.commit();
            }

        } else {
            onSetRightDrawer(rightDrawerFragment);
        }

        return rightDrawerFragment;
    }

    /**
     * Same flow as addRightDrawerFragment, applied to the left_drawer container and tag.
     */
    private Fragment addLeftDrawerFragment() {
        Fragment leftDrawerFragment = findFragmentByTag("left_drawer");
        if ( leftDrawerFragment == null) {
            leftDrawerFragment = onSetLeftDrawer(leftDrawerFragment);
            if ( leftDrawerFragment != null ) {
                FragmentTransaction tr = beginNewFragmentTransaction();
                tr.replace(R.id.left_drawer,
                        leftDrawerFragment, "left_drawer");
                tr.commit();
            }

        } else {
            onSetLeftDrawer(leftDrawerFragment);
        }

        return leftDrawerFragment;
    }

    /**
     * Method that supports Fragment transactions for replacing the Fragment
     * being displayed as the content for this activity. This will replace whatever was previously
     * being displayed.
     * @param contentFragment : The new Fragment to display.
     * @param addToBackstack : A boolean indicating whether the new Fragment should be added
     *                       to this Activity's FragmentManager backstack.
     * @param tag : A string indicating a tag for the new Fragment, to allow retrieval of it later
     *            through {@link FragmentManager#findFragmentByTag(String)}.
     */
    protected void switchContentFragment(Fragment contentFragment, boolean addToBackstack, String tag) {
        FragmentTransaction tr = beginNewFragmentTransaction();
        // Replacing removes whatever fragment currently sits in layout_container. When a back
        // stack entry is added, it is unnamed.
        tr.replace(R.id.layout_container, contentFragment, tag);
        if (addToBackstack) {
            tr.addToBackStack(null);
        }
        tr.commit();
    }

    /**
     * Method to allow for the changing of the third drawer, usually the stock drawer with
     * a different fragment.
     * @param fragment : The new Fragment that will go on this drawer.
     */
    protected void switchStockDrawerFragment(Fragment fragment) {
        FragmentTransaction tr = beginNewFragmentTransaction();
        // This tag is what the stock drawer open, close and query helpers look up, so those
        // helpers do nothing until this method has been called.
        tr.replace(R.id.stock_drawer,
                fragment, "stock_drawer");
        tr.commit();
    }

    /**
     * Method to allow for the changing of the weather drawer with
     * a different fragment.
     * @param fragment : The new Fragment that will go on this drawer.
     */
    protected void switchWeatherDrawerFragment(Fragment fragment) {
        FragmentTransaction tr = beginNewFragmentTransaction();
        // Registers the fragment under "weather_drawer", the tag that openWeatherDrawer,
        // closeWeatherDrawer and isWeatherDrawerOpen require.
        tr.replace(R.id.weather_drawer, fragment, "weather_drawer");
        tr.commit();
    }

    /**
     * Returns false when there is no left fragment or no drawer layout. Because commit() is
     * asynchronous, a fragment added just before may not yet be found by its tag.
     */
    public boolean isLeftDrawerOpen() {
        boolean isOpen = false;
        Fragment leftDrawerFragment = findFragmentByTag("left_drawer");
        if (leftDrawerFragment != null && mDrawerLayout != null) {
            isOpen = mDrawerLayout.isDrawerOpen(findViewById(R.id.left_drawer));
        }

        return isOpen;
    }

    public boolean isRightDrawerOpen() {
        boolean isOpen = false;
        Fragment rightDrawerFragment = findFragmentByTag("right_drawer");
        if (rightDrawerFragment != null && mDrawerLayout != null) {
            isOpen = mDrawerLayout.isDrawerOpen(findViewById(R.id.right_drawer));
        }

        return isOpen;
    }

    public boolean isStockDrawerOpen() {
        boolean isOpen = false;
        Fragment stockDrawerFragment = findFragmentByTag("stock_drawer");
        if (stockDrawerFragment != null && mDrawerLayout != null) {
            isOpen = mDrawerLayout.isDrawerOpen(findViewById(R.id.stock_drawer));
        }

        return isOpen;
    }

    public boolean isWeatherDrawerOpen() {
        boolean isOpen = false;
        Fragment stockDrawerFragment = findFragmentByTag("weather_drawer");
        if (stockDrawerFragment != null && mDrawerLayout != null) {
            isOpen = mDrawerLayout.isDrawerOpen(findViewById(R.id.weather_drawer));
        }

        return isOpen;
    }

    public void closeLeftDrawer() {
        Fragment leftDrawerFragment = findFragmentByTag("left_drawer");
        if (leftDrawerFragment != null && mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(findViewById(R.id.left_drawer));
        }
    }

    public void closeRightDrawer() {
        Fragment rightDrawerFragment = findFragmentByTag("right_drawer");
        if (rightDrawerFragment != null && mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(findViewById(R.id.right_drawer));
        }
    }

    public void closeStockDrawer() {
        Fragment tickerDrawerFragment = findFragmentByTag("stock_drawer");
        if (tickerDrawerFragment != null && mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(findViewById(R.id.stock_drawer));
        }
    }

    public void closeWeatherDrawer() {
        Fragment tickerDrawerFragment = findFragmentByTag("weather_drawer");
        if (tickerDrawerFragment != null && mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(findViewById(R.id.weather_drawer));
        }
    }

    /**
     * The right drawer is closed first, so the two side drawers are never open together. The stock
     * and weather drawers are left as they are.
     */
    public void openLeftDrawer() {
        Fragment leftDrawerFragment = findFragmentByTag("left_drawer");
        if (leftDrawerFragment != null && mDrawerLayout != null) {
            if (isRightDrawerOpen()) {
                closeRightDrawer();
            }
            mDrawerLayout.openDrawer(findViewById(R.id.left_drawer));
        }
    }

    /**
     * Symmetric to openLeftDrawer: an open left drawer is closed before the right one opens.
     */
    public void openRightDrawer() {
        Fragment rightDrawerFragment = findFragmentByTag("right_drawer");
        if (rightDrawerFragment != null && mDrawerLayout != null) {
            if (isLeftDrawerOpen()) {
                closeLeftDrawer();
            }
            mDrawerLayout.openDrawer(findViewById(R.id.right_drawer));
        }
    }

    /**
     * Unlike the side drawers, this opens without closing any other drawer.
     */
    public void openStockDrawer() {
        Fragment stockDrawerFragment = findFragmentByTag("stock_drawer");
        if (stockDrawerFragment != null && mDrawerLayout != null ) {
            mDrawerLayout.openDrawer(findViewById(R.id.stock_drawer));
        }
    }

    public void openWeatherDrawer() {
        Fragment weatherDrawerFragment = findFragmentByTag("weather_drawer");
        if (weatherDrawerFragment != null && mDrawerLayout != null ) {
            mDrawerLayout.openDrawer(findViewById(R.id.weather_drawer));
        }
    }

    /**
     * Does nothing when no left fragment is registered. Otherwise it flips the drawer through the
     * open and close helpers.
     */
    public void toggleLeftDrawer() {
        Fragment leftDrawerFragment = findFragmentByTag("left_drawer");
        if (leftDrawerFragment != null) {
            if (isLeftDrawerOpen()) {
                closeLeftDrawer();
            } else {
                openLeftDrawer();
            }
        }
    }

    public void toggleRightDrawer() {
        Fragment rightDrawerFragment = findFragmentByTag("right_drawer");
        if (rightDrawerFragment != null ) {
            if (isRightDrawerOpen()) {
                closeRightDrawer();
            } else {
                openRightDrawer();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        if ( mActionbarToggle != null ) {
            // The toggle must see configuration changes, such as rotation, to keep its indicator
            // in step.
            mActionbarToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up should open or close the drawer.
        Fragment leftDrawerFragment = findFragmentByTag("left_drawer");
        // Since && binds tighter than ||, the toggle is consulted only when a left fragment
        // exists. If the toggle does not handle the item, the superclass gets it.
        return leftDrawerFragment != null && mActionbarToggle.onOptionsItemSelected(item)
                || super.onOptionsItemSelected(item);
    }

    protected FragmentTransaction beginNewFragmentTransaction() {
        // Uses the framework FragmentManager, the same one findFragmentByTag queries, so tags
        // committed here can be found there.
        FragmentManager mgr = getFragmentManager();
        return mgr.beginTransaction();
    }

    protected Fragment findFragmentByTag(String tag) {
        FragmentManager mgr = getFragmentManager();
        return  mgr.findFragmentByTag(tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public View getRootView() {

        // The same view object as getDrawerLayout returns, typed as View.
        return mRootView;
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    /**
     * Called with null on first setup, or with the existing tagged fragment. In the null case,
     * returning null removes the right drawer.
     */
    protected abstract Fragment onSetRightDrawer(Fragment rightFragment);
    protected abstract Fragment onSetLeftDrawer(Fragment leftFragment);
    /**
     * Applied to the drawer layout before the toggle is installed as its listener.
     */
    protected abstract boolean shouldDrawerBeFocusableInTouchMode();
    /**
     * Returning false removes the stock drawer view during onPrepareDrawer.
     */
    protected abstract boolean shouldStockDrawerBeEnabled();
    protected abstract boolean shouldWeatherDrawerBeEnabled();

    /**
     * Method to provide an opportunity to customize ActionBar layout decisions within Derivatives.
     */
    protected abstract void onSetupActionBar(ActionBar actionBar);

    /**
     * These hooks are called from the toggle listener, chosen by the drawer view's id.
     */
    protected abstract void onStockDrawerClosed(View drawerView);
    protected abstract void onStockDrawerOpened(View drawerView);
    protected abstract void onWeatherDrawerClosed(View drawerView);
    protected abstract void onWeatherDrawerOpened(View drawerView);
    protected abstract void onLeftDrawerOpened(View drawerView);
    protected abstract void onLeftDrawerClosed(View drawerView);
    protected abstract void onRightDrawerOpened(View drawerView);
    protected abstract void onRightDrawerClosed(View drawerView);
}
