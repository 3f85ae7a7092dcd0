/*
 * Runs the main drawer screen. It sets up the content container, a scrolling stock ticker fed by a
 * repeating network request, and a breaking-news alert area, then coordinates a right pane drawer
 * with separate stock-detail and weather-detail drawers. Menu actions store the right-pane page to
 * show in mShouldLoad and then call openRightDrawer, which loads that page and resets the flag to
 * NONE. The drawer open and close callbacks pause or resume the ticker, swap the action bar title
 * with mLastFragmentTitle, and lock or unlock drawers. The detail drawers show whatever pending
 * model openStockDetailDrawer or openWeatherDetailDrawer last stored.
 */
package ca.zenvazo.news.activities.base;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import ca.zenvazo.apprating.library.AppRatingManager;
import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.widgets.PinnedStocksAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.app.Session;
import ca.zenvazo.news.constants.WeatherConstants;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.BaseFragment;
import ca.zenvazo.news.fragments.drawer.RightPaneDrawerFragment;
import ca.zenvazo.news.fragments.drawer.stocks.RightPaneStockFragment;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.interfaces.drawer.IRightDrawerStockListener;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.managers.weather.WeatherManager;
import ca.zenvazo.news.models.stocks.SimpleStockModel;
import ca.zenvazo.news.models.stocks.StockQuoteModel;
import ca.zenvazo.news.models.weather.WeatherCityModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.BreakingNewsAlertHelper;
import ca.zenvazo.news.util.FragmentFinder;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.ticker.TickerView;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for the main application drawer activity.
 * This class encapsulates all the brand_drawer specific logic.
 */
@Instrumented
public abstract class BrandDrawerActivity extends BaseDrawerActivity implements
                                                                    BaseFragment.FragmentListener,
                                                                    RightPaneDrawerFragment.OnPageChangeListener,
                                                                    IRightDrawerStockListener {

    /**
     * Debug tag, for logging
     */
    private final static String TAG = BrandDrawerActivity.class.getSimpleName();
    /**
     * Tracks the currently open drawer page index
     */
    private int mCurrentlyOpenDrawerPageIndex = 0;
    /**
     * Tracks the currently opened drawer
     */
    private boolean mRightPaneDrawerCurrentlyOpen = false;

    /**
     * Names the right-pane page that openRightDrawer should load on its next call; NONE means no
     * page switch is pending and the drawer just opens on its current page.
     */
    private enum ShouldLoad {
        PINNED_STOCKS,
        STOCK_LOOK_UP,
        TWITTER,
        TV_SCHEDULE,
        TRAFFIC,
        WEATHER,
        LIVE_TV,
        MY_NEWS,
        NONE
    }

    /**
     * Written by the menu handlers and openStockLookup just before they call openRightDrawer, and
     * reset to NONE only after the right drawer fragment was found and told to load the page.
     */
    private ShouldLoad mShouldLoad = ShouldLoad.NONE;

    /**
     * Holds the NewsAlerts layout to display Breaking News Alerts
     */
    private ViewGroup mNewsAlerts;

    /**
     * The Breaking News Alerts logic holder
     */
    protected BreakingNewsAlertHelper mNewsAlertHelper;

    /**
     * The stock model
     */
    private SimpleStockModel mPendingStockModelForConsumption = null;

    /**
     * The weather model
     */
    private WeatherCityModel mPendingWeatherCityModelForConsumption = null;

    /**
     * Hold reference to last fragment title
     */
    protected String mLastFragmentTitle;

    /**
     * The Global Menu
     */
    protected Menu mMenu;

    /**
     * Stock Menu Item, tablet layout
     */
    protected MenuItem mMenuItemStock;

    /**
     * Twitter Menu Item, tablet layout
     */
    protected MenuItem mMenuItemTwitter;

    /**
     * TV Menu Item, tablet layout
     */
    protected MenuItem mMenuItemTv;

    /**
     * My News Menu Item, tablet layout
     */
    protected MenuItem mMenuItemMyNews;

    /**
     * Live TV Menu Item, tablet layout
     */
    protected MenuItem mMenuItemLiveTv;

    /**
     * Traffic Menu Item, tablet layout
     */
    protected MenuItem mMenuItemTraffic;

    /**
     * Weather Menu Item, tablet layout
     */
    protected MenuItem mMenuItemWeather;

    /**
     * The width of the weather icon in the menu
     */
    private int mDefaultWeatherIconWidth;

    /**
     * The height of the weather icon in the menu
     */
    private int mDefaultWeatherIconHeight;

    /**
     * The ticker view for stocks
     */
    private TickerView mTickerView;

    /**
     * The stock adapter to drive stocks to TSX60
     */
    protected PinnedStocksAdapter mPinnedStocksAdapter;

    /**
     * The Request, retrieving tsx60 stocks
     */
    private Request mTickerStocksRequest;

    /**
     * Interstitial ad
     */
    protected PublisherInterstitialAd mInterstitialAd;

    /**
     * Counter to track interstitial section changes
     */
    protected int mInterstitialFlowCounter;



    /**
     * Wires up the screen in a fixed order: the base class first, then the container layout, then
     * the views that live inside it. The ticker starts hidden and becomes visible only when a
     * ticker request succeeds.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // Initialize App Rating Manager
        AppRatingManager.init(this);

        setContainerLayout(R.layout.activity_container);

        // Restores the title that onSaveInstanceState stored under the same key, so closing the
        // right drawer after a configuration change still puts back the content fragment's title.
        if (bundle != null) {
            mLastFragmentTitle = bundle.getString("STATE_LAST_TITLE");
        }

        // Disable full-screen content view for left drawer
        setFullScreenLeft(false);

        // Phones give the right drawer full-screen content; tablets keep it as a side panel next
        // to the content.
        final IBrandConfiguration config = Configuration.getInstance(getApplicationContext());
        if (!config.isTablet()) {
            // Enable full-screen content view for right drawer
            setFullScreenRight(true);
        } else {
            setFullScreenRight(false);
        }

        // Prepare News Alerts
        mNewsAlerts = (ViewGroup) findViewByID(R.id.layout_news_alerts);
        mTickerView = (TickerView) findViewByID(R.id.ticker_stocks);
        mTickerView.setVisibility(View.GONE);

        // The helper is only constructed here; it gets its alerts layout in onPostCreate, once the
        // whole view setup has run.
        mNewsAlertHelper = new BreakingNewsAlertHelper(this);

        // The activity passes itself as the listener, so taps on ticker entries come back through
        // onStockClick.
        mPinnedStocksAdapter = new PinnedStocksAdapter(this, true, this);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The ticker is configured and fetched only when the subclass enables it; otherwise it
        // stays hidden for the whole activity lifetime.
        if (mTickerView != null && isTickerEnabled()) {
            mTickerView.setTouchScrollEnabled(true);
            mTickerView.setAutoScrollDirection(TickerView.AutoScrollDirection.LEFT);

            IBrandConfiguration config = Configuration.getInstance(getApplicationContext());
            // Tablets get a slower scroll (0.8) and a lower touch threshold (0.5) than phones (1.3
            // and 1.0); the values go to TickerView unchanged.
            if (config.isTablet()) {
                mTickerView.setSpeedMultiplier(0.8f);
                mTickerView.setTouchMovementThreshold(0.5f);
            } else {
                mTickerView.setSpeedMultiplier(1.3f);
                mTickerView.setTouchMovementThreshold(1.0f);
            }

            // The adapter is attached before the request starts, so the success callback only has
            // to replace the adapter's data and notify it.
            mTickerView.setAdapter(mPinnedStocksAdapter);

            // fetch the data
            makeTsx60Request();
        }

        // Initialised after super.onPostCreate, by which point onCreate has already looked up
        // mNewsAlerts.
        if (mNewsAlertHelper != null) {
            mNewsAlertHelper.onInitialize(mNewsAlerts);
        }
    }

    /**
     * Replaces whatever is in the content container with the new fragment under the given tag.
     * When a back-stack entry is added, it has no name, so the back button just undoes the last
     * replace.
     */
    @Override
    protected void switchContentFragment(final Fragment fragment,
            final boolean addToBackStack, final String fragTag) {
        final FragmentTransaction fragTransaction = beginNewFragmentTransaction();
        fragTransaction.replace(R.id.content_container, fragment, fragTag);
        if (addToBackStack) {
            fragTransaction.addToBackStack(null);
        }
        // Calling invalidateOptionsMenu makes onCreateOptionsMenu run again against the new title.
        // For example, a phone whose title is now "Markets" gets the market menu added.
        fragTransaction.commit();

        // refresh live and current menu item visibility
        invalidateOptionsMenu();
    }

    /**
     * Resumes the ticker and the alert helper, which onPause paused; both are null-checked because
     * onCreate may not have finished.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mTickerView != null) {
            mTickerView.resume();
        }

        if (mNewsAlertHelper != null) {
            mNewsAlertHelper.onResume();
        }
    }

    /**
     * The ticker and alert helper are paused before super.onPause, the reverse of the order used
     * in onResume.
     */
    @Override
    protected void onPause() {

        if (mTickerView != null) {
            mTickerView.pause();
        }

        if (mNewsAlertHelper != null) {
            mNewsAlertHelper.onPause();
        }

        super.onPause();
    }

    /**
     * Reuses the drawer fragment the base class already has, for example one restored after a
     * configuration change, and creates a new RightPaneDrawerFragment only when there is none.
     */
    @Override
    protected Fragment onSetRightDrawer(Fragment mRightDrawerFragment) {
        RightPaneDrawerFragment mRightPaneDrawer = null;
        if (mRightDrawerFragment != null) {
            mRightPaneDrawer = (RightPaneDrawerFragment) mRightDrawerFragment;
        } else {
            mRightPaneDrawer = new RightPaneDrawerFragment();
        }

        return mRightPaneDrawer;
    }

    /**
     * Cancels the pending ticker request and clears the field. The failure callback checks this
     * field before it retries, so a failure that arrives later does not start another request.
     */
    @Override
    protected void onDestroy() {
        if (mTickerStocksRequest != null) {
            mTickerStocksRequest.cancel();
            mTickerStocksRequest = null;
        }

        if (mNewsAlertHelper != null) {
            mNewsAlertHelper.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Opens the right drawer on the page named by mShouldLoad. The drawer fragment is found by the
     * "right_drawer" tag. If it is missing, nothing opens and the pending page stays stored for
     * the next call.
     */
    @Override
    public void openRightDrawer() {

        if (mShouldLoad == null) {
            super.openRightDrawer();
        } else {
            RightPaneDrawerFragment mRightPaneDrawer = (RightPaneDrawerFragment) findFragmentByTag("right_drawer");
            if (mRightPaneDrawer != null) {
                switch (mShouldLoad) {
                    case STOCK_LOOK_UP:
                        mRightPaneDrawer.loadStockLookup();

                        // On phones the lookup page is followed by an explicit onResume on the
                        // drawer fragment, as onRightDrawerOpened also does for phones.
                        if (!Configuration.getInstance(this).isTablet()) {
                            mRightPaneDrawer.onResume();
                        }
                        break;
                    case PINNED_STOCKS:
                        mRightPaneDrawer.loadPinnedStock();
                        break;
                    case TWITTER:
                        mRightPaneDrawer.loadTwitter();
                        break;
                    case TV_SCHEDULE:
                        mRightPaneDrawer.loadTvSchedule();
                        break;
                    case TRAFFIC:
                        mRightPaneDrawer.loadTraffic();
                        break;
                    case WEATHER:
                        mRightPaneDrawer.loadWeather();
                        break;
                    case LIVE_TV:
                        mRightPaneDrawer.loadLiveTv();
                        break;
                    case MY_NEWS:
                        mRightPaneDrawer.loadMyNews();
                        break;
                    default:
                        break;
                }

                // Every successful open through this path counts one app-rating event, even when
                // mShouldLoad was NONE. Resetting the flag here means a later plain open does not
                // reload the same page.
                AppRatingManager.getInstance().incrementEventCount();
                mShouldLoad = ShouldLoad.NONE;
                super.openRightDrawer();
            }
        }
    }

    /**
     * Marks the drawer open first, so the icon refresh right after can show the current page's
     * icon as selected.
     */
    @Override
    protected void onRightDrawerOpened(View drawerView) {
        mRightPaneDrawerCurrentlyOpen = true;
        setRightPaneDrawerActionIcons();

        final ActionBar actionBar = getActionBar();
        // Saves the content fragment's title before the drawer's title replaces it;
        // onRightDrawerClosed puts it back.
        mLastFragmentTitle = actionBar.getTitle().toString();

        if (getTickerView() != null) {
            getTickerView().pause();
        }

        // On phones the drawer fragment is resumed explicitly each time the drawer opens, and
        // onRightDrawerClosed pauses it to match.
        final RightPaneDrawerFragment mRightPaneDrawer = (RightPaneDrawerFragment) findFragmentByTag("right_drawer");
        if (!Configuration.getInstance(this).isTablet()) {
            mRightPaneDrawer.onResume();
        }

        // When the drawer is showing its first page and that page is the stock screen, the stock
        // fragment is asked to open the keyboard, for its search field.
        if (mRightPaneDrawer.mViewPager.getCurrentItem() == 0 &&
                mRightPaneDrawer.getScreenFragmentByIndex(0) instanceof RightPaneStockFragment) {
            final RightPaneStockFragment rightPaneStockFragment = (RightPaneStockFragment) mRightPaneDrawer.getScreenFragmentByIndex(0);
            rightPaneStockFragment.shouldOpenKeyboard();
        }

        setTitle(actionBar, mRightPaneDrawer.getTitle());

        // If the drawer's title matches its first page's title, the drawer can be swiped shut; on
        // any other page it is locked open. onPageChanged applies the same rule by page index.
        if (mRightPaneDrawer.getTitle().equals(mRightPaneDrawer.getScreenFragmentByIndex(0).getTitle())) {
            mDrawerLayout.setDrawerLockMode(mDrawerLayout.LOCK_MODE_UNLOCKED, findViewById(R.id.right_drawer));
        } else {
            mDrawerLayout.setDrawerLockMode(mDrawerLayout.LOCK_MODE_LOCKED_OPEN, findViewById(R.id.right_drawer));
        }

        // On phones the left drawer is locked closed while the right one is open, so the two
        // cannot overlap; onRightDrawerClosed unlocks it.
        final View leftDrawer = findViewById(R.id.left_drawer);
        if (!Configuration.getInstance(getApplicationContext()).isTablet() && leftDrawer != null) {
            mDrawerLayout.setDrawerLockMode(mDrawerLayout.LOCK_MODE_LOCKED_CLOSED, leftDrawer);
        }
    }

    /**
     * Clears the open flag before refreshing icons, so no right-pane icon stays in its selected
     * state.
     */
    @Override
    protected void onRightDrawerClosed(View drawerView) {
        mRightPaneDrawerCurrentlyOpen = false;
        setRightPaneDrawerActionIcons();

        final RightPaneDrawerFragment mRightPaneDrawer = (RightPaneDrawerFragment) findFragmentByTag("right_drawer");
        // Pauses the drawer fragment, matching the onResume calls made when the drawer opened.
        mRightPaneDrawer.onPause();

        // The ticker resumes only when the stock drawer is also closed, because the stock drawer
        // pauses the ticker as well.
        if (getTickerView() != null && !isStockDrawerOpen()) {
            getTickerView().resume();
        }

        final ActionBar actionBar = getActionBar();
        // Restores the title saved in onRightDrawerOpened, or the one restored from the saved
        // state.
        setTitle(actionBar, mLastFragmentTitle);

        // Hide the keyboard
        final InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getRootView().getWindowToken(), 0);
        }

        final View leftDrawer = findViewById(R.id.left_drawer);
        if (!Configuration.getInstance(getApplicationContext()).isTablet() && leftDrawer != null) {
            mDrawerLayout.setDrawerLockMode(mDrawerLayout.LOCK_MODE_UNLOCKED, leftDrawer);
        }

        // Always unlocks the right drawer, undoing any locked-open mode set while a later page was
        // showing.
        mDrawerLayout.setDrawerLockMode(mDrawerLayout.LOCK_MODE_UNLOCKED, findViewById(R.id.right_drawer));
    }

    /**
     * Pauses the ticker and, when a stock is pending, builds a fresh stock-detail fragment with
     * that model under "MODEL_SIMPLE_STOCK" and puts it in the stock drawer.
     */
    @Override
    protected void onStockDrawerOpened(View drawerView) {
        if (getTickerView() != null) {
            getTickerView().pause();
        }

        // openStockDetailDrawer also calls this method directly when the drawer is already open,
        // to replace its content. The pending model is never cleared, so reopening the drawer
        // shows the last stock again.
        if (mPendingStockModelForConsumption != null) {
            final Fragment fr = FragmentFinder.findByType(drawerView.getContext(), EFragmentType.FR_STOCK_DETAIL);

            final Bundle fragArgs = new Bundle();
            fragArgs.putParcelable("MODEL_SIMPLE_STOCK", this.mPendingStockModelForConsumption);
            fr.setArguments(fragArgs);

            switchStockDrawerFragment(fr);
        }
    }

    /**
     * The ticker resumes only when the right drawer is also closed. A right drawer that is still
     * open is resumed again, because it becomes the visible panel once more.
     */
    @Override
    protected void onStockDrawerClosed(View drawerView) {
        if (getTickerView() != null && !isRightDrawerOpen()) {
            getTickerView().resume();
        }

        if (isRightDrawerOpen()) {
            final RightPaneDrawerFragment rightDrawer = (RightPaneDrawerFragment) findFragmentByTag("right_drawer");
            if (rightDrawer != null) {
                rightDrawer.onResume();
            }
        }

        // Removes the detail fragment so that the next open builds a new one from the current
        // pending model.
        final Fragment fr = findFragmentByTag("stock_drawer");
        if(fr != null) {
            final FragmentTransaction tr = beginNewFragmentTransaction();
            tr.remove(fr);
            tr.commit();
        }
    }

    /**
     * Weather counterpart of onStockDrawerOpened: builds a weather-detail fragment from the
     * pending city under "MODEL_WEATHER_CITY". It does not touch the ticker.
     */
    @Override
    protected void onWeatherDrawerOpened(View drawerView) {
        if (mPendingWeatherCityModelForConsumption != null) {
            final Fragment fr = FragmentFinder.findByType(drawerView.getContext(), EFragmentType.FR_WEATHER_DETAIL);

            final Bundle fragArgs = new Bundle();
            fragArgs.putParcelable("MODEL_WEATHER_CITY", mPendingWeatherCityModelForConsumption);
            fr.setArguments(fragArgs);

            switchWeatherDrawerFragment(fr);
        }
    }

    /**
     * Resumes a right drawer that is still open and removes the weather-detail fragment so the
     * next open starts from a fresh fragment.
     */
    @Override
    protected void onWeatherDrawerClosed(View drawerView) {
        if (isRightDrawerOpen()) {
            final RightPaneDrawerFragment rightDrawer = (RightPaneDrawerFragment) findFragmentByTag("right_drawer");
            if (rightDrawer != null) {
                rightDrawer.onResume();
            }
        }

        final Fragment fr = findFragmentByTag("weather_drawer");
        if (fr != null) {
            final FragmentTransaction tr = beginNewFragmentTransaction();
            tr.remove(fr);
            tr.commit();
        }
    }

    /**
     * Subclasses decide whether onPostCreate configures the stock ticker and starts fetching data
     * for it.
     */
    protected abstract boolean isTickerEnabled();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate reads back, so the title survives recreation of the
        // activity.
        outState.putString("STATE_LAST_TITLE", mLastFragmentTitle);
    }

    /**
     * Tablets inflate the global tablet menu only while the stock drawer is closed, so the bar is
     * empty while stock details are shown. Phones always get the global phone menu, plus refresh
     * while the right drawer is open and the market menu when the title is exactly "Markets".
     */
    @Override
     public boolean onCreateOptionsMenu(Menu menu) {
        final ActionBar actionBar = getActionBar();
        // A null action bar title becomes an empty string, so the "Markets" comparison cannot fail
        // on null.
        String title = "";
        if (actionBar.getTitle() != null) {
            title = actionBar.getTitle().toString();
        }

        if (Configuration.getInstance(getApplicationContext()).isTablet()) {
            if (!isStockDrawerOpen()) {
                getMenuInflater().inflate(R.menu.menu_global_tablet, menu);

                mMenuItemStock = menu.findItem(R.id.action_stock);
                mMenuItemTwitter = menu.findItem(R.id.action_twitter);
                mMenuItemTv = menu.findItem(R.id.action_tv);
                mMenuItemMyNews = menu.findItem(R.id.action_mynews);
                mMenuItemTraffic = menu.findItem(R.id.action_traffic);
                mMenuItemWeather = menu.findItem(R.id.action_weather);
                mMenuItemLiveTv = menu.findItem(R.id.action_live);

                // Set the default weather menu icon
                if(mMenuItemWeather != null) {
                    // The default icon's intrinsic size is recorded before
                    // setRightPaneDrawerActionIcons runs, because that call reaches
                    // updateTabletWeatherIcon, which scales the live weather graphic to these
                    // dimensions.
                    mDefaultWeatherIconWidth = mMenuItemWeather.getIcon().getIntrinsicWidth();
                    mDefaultWeatherIconHeight = mMenuItemWeather.getIcon().getIntrinsicHeight();
                }

                // Load menu icons
                setRightPaneDrawerActionIcons();
            }
        } else {
            getMenuInflater().inflate(R.menu.menu_global_phone, menu);

            if (isRightDrawerOpen()) {
                getMenuInflater().inflate(R.menu.menu_refresh, menu);
            }
            if (title.equals("Markets")) {
                getMenuInflater().inflate(R.menu.menu_market, menu);
            }
        }
        return true;
    }

    /**
     * Set the menu's action icons for the Right Pane Drawer.
     */
    private void setRightPaneDrawerActionIcons() {
        // Gives each cached menu item its selected or plain icon through
        // getRightPaneDrawerActionDrawable. Weather is the exception and gets the live weather
        // graphic. Items that are null are skipped, and a null drawable leaves the current icon in
        // place.
        Drawable icon = null;

        if (mMenuItemStock != null) {
            icon = getRightPaneDrawerActionDrawable(mMenuItemStock);
            if (icon != null) mMenuItemStock.setIcon(icon);
        }

        if (mMenuItemTwitter != null) {
            icon = getRightPaneDrawerActionDrawable(mMenuItemTwitter);
            if (icon != null) mMenuItemTwitter.setIcon(icon);
        }

        if (mMenuItemTv != null) {
            icon = getRightPaneDrawerActionDrawable(mMenuItemTv);
            if (icon != null) mMenuItemTv.setIcon(icon);
        }

        if (mMenuItemTraffic != null) {
            icon = getRightPaneDrawerActionDrawable(mMenuItemTraffic);
            if (icon != null) mMenuItemTraffic.setIcon(icon);
        }

        if (mMenuItemMyNews != null) {
            icon = getRightPaneDrawerActionDrawable(mMenuItemMyNews);
            if (icon != null) mMenuItemMyNews.setIcon(icon);
        }

        if (mMenuItemWeather != null) {
            updateTabletWeatherIcon();
        }

        if (mMenuItemLiveTv != null) {
            icon = getRightPaneDrawerActionDrawable(mMenuItemLiveTv);
            if (icon != null) mMenuItemLiveTv.setIcon(icon);
        }
    }

    /**
     * Helper to retreive the right pane drawer icons.
     */
    private Drawable getRightPaneDrawerActionDrawable(MenuItem menuItem) {
        // Picks the icon variant for one menu item. Page indexes 0, 1 and 2 map to stock, twitter
        // and tv; any other index stays -1, which matches no item. For example, with page 1
        // showing and the drawer open, twitter gets its selected icon and stock gets its plain
        // one. An item id not listed below returns null.
        Drawable icon = null;
        // Instantiate selected menu item id
        int selectedMenuItemId = -1;
        // Prepare selected menu item id
        switch(mCurrentlyOpenDrawerPageIndex){
            case 0:
                selectedMenuItemId = R.id.action_stock;
                break;
            case 1:
                selectedMenuItemId = R.id.action_twitter;
                break;
            case 2:
                selectedMenuItemId = R.id.action_tv;
                break;
        }

        switch (menuItem.getItemId()) {
            case R.id.action_stock:
                // Determine which icon to use on the menu item
                if (selectedMenuItemId == R.id.action_stock && mRightPaneDrawerCurrentlyOpen) {
                    icon = getResources().getDrawable(R.drawable.ic_action_stocks_selected);
                } else {
                    icon = getResources().getDrawable(R.drawable.ic_action_stocks);
                }
                break;

            case R.id.action_twitter:
                // Determine which icon to use on the menu item
                if (selectedMenuItemId == R.id.action_twitter && mRightPaneDrawerCurrentlyOpen) {
                    icon = getResources().getDrawable(R.drawable.ic_action_twitter_selected);
                } else {
                    icon = getResources().getDrawable(R.drawable.ic_action_twitter);
                }
                break;

            case R.id.action_tv:
                // Determine which icon to use on the menu item
                if (selectedMenuItemId == R.id.action_tv && mRightPaneDrawerCurrentlyOpen) {
                    icon = getResources().getDrawable(R.drawable.ic_action_tv_selected);
                } else {
                    icon = getResources().getDrawable(R.drawable.ic_action_tv);
                }
                break;

            case R.id.action_traffic:
                // Determine which icon to use on the menu item
                if (selectedMenuItemId == R.id.action_traffic && mRightPaneDrawerCurrentlyOpen) {
                    icon = getResources().getDrawable(R.drawable.ic_traffic_down);
                } else {
                    icon = getResources().getDrawable(R.drawable.ic_traffic);
                }
                break;

            case R.id.action_weather:
                // Determine which icon to use on the menu item
                if (selectedMenuItemId == R.id.action_weather && mRightPaneDrawerCurrentlyOpen) {
                    icon = getResources().getDrawable(R.drawable.ic_weather_down);
                } else {
                    icon = getResources().getDrawable(R.drawable.ic_weather);
                }
                break;

            case R.id.action_mynews:
                // Determine which icon to use on the menu item
                if (selectedMenuItemId == R.id.action_mynews && mRightPaneDrawerCurrentlyOpen) {
                    icon = getResources().getDrawable(R.drawable.ic_mynews_down);
                } else {
                    icon = getResources().getDrawable(R.drawable.ic_mynews);
                }
                break;

            case R.id.action_live:
                // Determine which icon to use on the menu item
                if (selectedMenuItemId == R.id.action_live && mRightPaneDrawerCurrentlyOpen) {
                    icon = getResources().getDrawable(R.drawable.ic_live_down);
                } else {
                    icon = getResources().getDrawable(R.drawable.ic_live);
                }
                break;
        }

        return icon;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home hides the keyboard before toggling the left drawer, so an open search field does
        // not keep it up. Each right-pane action sets its page, closes the stock and weather
        // drawers, and opens the right drawer. Ids not handled here go to super; handled ones
        // return true.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Hide the keyboard
                final InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(this.getRootView().getWindowToken(), 0);
                }

                toggleLeftDrawer();
                break;
            case R.id.action_stock:
                mShouldLoad = ShouldLoad.PINNED_STOCKS;
                closeStockDrawer();
                closeWeatherDrawer();
                openRightDrawer();
                break;

            case R.id.action_twitter:
                mShouldLoad = ShouldLoad.TWITTER;
                closeStockDrawer();
                closeWeatherDrawer();
                openRightDrawer();
                break;

            case R.id.action_traffic:
                mShouldLoad = ShouldLoad.TRAFFIC;
                closeStockDrawer();
                closeWeatherDrawer();
                openRightDrawer();
                break;

            case R.id.action_weather:
                mShouldLoad = ShouldLoad.WEATHER;
                closeStockDrawer();
                closeWeatherDrawer();
                openRightDrawer();
                break;

            case R.id.action_tv:
                mShouldLoad = ShouldLoad.TV_SCHEDULE;
                closeStockDrawer();
                closeWeatherDrawer();
                openRightDrawer();
                break;

            case R.id.action_mynews:
                mShouldLoad = ShouldLoad.MY_NEWS;
                closeStockDrawer();
                closeWeatherDrawer();
                openRightDrawer();
                break;

            case R.id.action_live:
                mShouldLoad = ShouldLoad.LIVE_TV;
                closeStockDrawer();
                closeWeatherDrawer();
                openRightDrawer();
                break;

            case R.id.action_right_toggle:
                toggleRightDrawer();
                break;

            // Refresh acts only while the right drawer is open and its fragment has the expected
            // type; otherwise the tap is consumed and nothing happens.
            case R.id.action_refresh:
                // Refresh fragment if necessary
                if (isRightDrawerOpen()) {
                    final Fragment rightDrawerFragment = findFragmentByTag("right_drawer");
                    if (rightDrawerFragment instanceof RightPaneDrawerFragment) {
                        ((RightPaneDrawerFragment)rightDrawerFragment).refreshCurrentItem();
                    }
                }
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Stores the city at the given position as pending. The position must be a valid index and the
     * element must be a WeatherCityModel. If the drawer is already open, its open callback is run
     * again to swap the detail in place; otherwise the drawer opens when enabled and the city is
     * not null. A null list does nothing.
     */
    public void openWeatherDetailDrawer(ArrayList dataList, int position) {
        if (dataList != null) {
            final WeatherCityModel weather = (WeatherCityModel) dataList.get(position);
            mPendingWeatherCityModelForConsumption = weather;
            if (shouldWeatherDrawerBeEnabled() && isWeatherDrawerOpen()) {
                final View weatherDrawer = findViewById(R.id.weather_drawer);
                this.onWeatherDrawerOpened(weatherDrawer);
            } else {
                if (shouldWeatherDrawerBeEnabled() && weather != null) {
                    openWeatherDrawer();
                }
            }
        }
    }

    /**
     * Stores the page index before refreshing icons, since icon selection reads it.
     */
    @Override
    public void onPageChanged(int pageIndex, String fragmentTitle) {
        // Set icons
        mCurrentlyOpenDrawerPageIndex = pageIndex;
        setRightPaneDrawerActionIcons();

        // Set pane drawer title.
        if (fragmentTitle != null && isRightDrawerOpen()) {
            final ActionBar actionBar = getActionBar();

            // lock the drawer depending on whether the stock page is open or not
            setTitle(actionBar, fragmentTitle);
            if (pageIndex == 0) {
                mDrawerLayout.setDrawerLockMode(mDrawerLayout.LOCK_MODE_UNLOCKED, findViewById(R.id.right_drawer));
            } else {
                mDrawerLayout.setDrawerLockMode(mDrawerLayout.LOCK_MODE_LOCKED_OPEN, findViewById(R.id.right_drawer));
            }
        }
    }

    /**
     * Used to open the right drawer straight on the stock lookup page from outside the menu.
     */
    public void openStockLookup() {
        // Loads the stock lookup page, with its search field.
        mShouldLoad = ShouldLoad.STOCK_LOOK_UP;
        openRightDrawer();
    }

    @Override
    protected boolean shouldDrawerBeFocusableInTouchMode() {
        return true;
    }

    /**
     * Ticks off the timer for TSX60 stocks to be loaded from network
     */
    protected void makeTsx60Request() {
        // Starts the ticker request and cancels any previous one, so only one request is ever
        // active. On success the ticker is shown and the adapter's data is replaced, unless the
        // activity is finishing. On failure the same request object is executed again while the
        // field is still set.
        final Context c = getApplicationContext();
        if (mTickerStocksRequest != null) {
            mTickerStocksRequest.cancel();
        }

        mTickerStocksRequest = RequestBuilder.buildGetReutersTsx60Request(c, new IReqSuccess<ArrayList<StockQuoteModel>>() {

            @Override
            public void onRequestSuccess(final ERequest id, final ArrayList<StockQuoteModel> data) {
                // The finishing check stops a late response from updating the views of an activity
                // that is going away.
                if (!isFinishing()) {
                    BrandDrawerActivity.this.getTickerView().setVisibility(View.VISIBLE);
                    mPinnedStocksAdapter.setDataList(data);
                    mPinnedStocksAdapter.notifyDataSetChanged();

                }
            }
        }, new IReqFailure() {

            @Override
            public void onRequestFailed(ERequest id, ERequestStatus status) {
                // retry making the request
                if (mTickerStocksRequest != null) {
                    mTickerStocksRequest.execute(60000);
                }
            }
        }, false);
        mTickerStocksRequest.execute();
        Session.getInstance();
    }

    @Override
    public void onFragmentAttached() {
    }

    @Override
    public void onFragmentViewCreated() {

    }

    /**
     * A tap on a ticker entry starts the stock detail screen as its own activity, with the full
     * list and the tapped position, instead of using the stock drawer.
     */
    @Override
    public void onStockClick(ArrayList dataList, int position) {
        ActivityStarter.startStockDetail(this, dataList, position);
    }

    /**
     * Converts the raw list with Util.getStocksFromArrayList and stores the stock at the given
     * position as pending. The position must be within range. An open drawer is refreshed in place
     * through onStockDrawerOpened; a closed one is opened when it is enabled and the stock is not
     * null.
     */
    public void openStockDetailDrawer(List dataList, int position) {
        if (dataList != null) {
            final List<SimpleStockModel> stocks = Util.getStocksFromArrayList(dataList);
            final SimpleStockModel stock = stocks.get(position);
            mPendingStockModelForConsumption = stock;
            if (shouldStockDrawerBeEnabled() && isStockDrawerOpen()) {
                final View stockDrawer = findViewById(R.id.stock_drawer);
                this.onStockDrawerOpened(stockDrawer);
            } else {
                if (shouldStockDrawerBeEnabled() && stock != null) {
                    openStockDrawer();
                }
            }
        }
    }

    @Override
    public void openStockDrawer() {
        // Opens only when the base layout is a DrawerLayout; otherwise the call does nothing. The
        // instanceof check also rules out null.
        final View drawerLayout = getDrawerLayout();
        if (drawerLayout != null && drawerLayout instanceof DrawerLayout) {
            ((DrawerLayout) drawerLayout).openDrawer(findViewById(R.id.stock_drawer));
        }
    }

    @Override
    public void openWeatherDrawer() {
        // Same guard as openStockDrawer, but the target is the weather drawer view.
        final View drawerLayout = getDrawerLayout();
        if (drawerLayout != null && drawerLayout instanceof DrawerLayout) {
            ((DrawerLayout) drawerLayout).openDrawer(findViewById(R.id.weather_drawer));
        }
    }

    /**
     * Callers null-check the result, since onCreate may not have set the field yet.
     */
    public TickerView getTickerView() {
        return mTickerView;
    }

    /**
     * Closes the right drawer on back if it is open.
     */
    @Override
    public void onBackPressed() {
        // Back closes an open right drawer first; only when it is closed does back go on to the
        // base class behaviour.
        if (isRightDrawerOpen()) {
            closeRightDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Load Interstitial
     * @param newFragment The fragment to load.
     */
    protected void loadInterstitial(final BaseFragment newFragment) {

        // Detach any existing ad from its listener
        if (mInterstitialAd != null) {
            ((AdManager)mInterstitialAd.getAdListener()).setInterstitialAd(null);
        }

        // Counts section changes toward an interstitial ad. Before anything else, any previous ad
        // is cut off from its listener, which is cast to AdManager. Only sections that build a
        // non-null ad tag count, and only when the configured trigger is positive.
        final Context context =  getApplicationContext();
        final IBrandConfiguration config = Configuration.getInstance(context);

        final int triggerCounter = config.getInterstitialSectionTriggerCounter();
        final String adTag = newFragment.buildAdTag();

        if (triggerCounter > 0 && adTag != null) {
            mInterstitialFlowCounter++;

            // An ad is created only when the counter reaches the trigger exactly, and the counter
            // then goes back to zero. For example, with a trigger of 3, the third counting section
            // creates an ad and the fourth starts a new count at 1. A trigger of 0 or less never
            // creates one.
            if (mInterstitialFlowCounter == triggerCounter) {
                final AdManager adManager = new AdManager();
                mInterstitialAd = adManager.createGenericInterstitialAd(this, adTag, true);
                mInterstitialFlowCounter = 0;
            }
        }
    }

    /**
     * This method is meant to be run for any runtime changes needed to update the menu titles
     */
    protected void updateMenuTitles() {
        // Does nothing until mMenu holds a menu. The sign-in item is shown only when
        // authentication is enabled, and its title switches between sign in and sign out based on
        // the current authentication state.
        if (mMenu != null) {
            MenuItem item = null;

            item = mMenu.findItem(R.id.action_signin);

            if(item != null) {
                item.setVisible(Configuration.getInstance(BrandDrawerActivity.this).isAuthEnabled());

                final int stringId =
                        AuthenticationManager.getInstance().isAuthenticated() ?
                                R.string.title_drawer_sign_out : R.string.title_drawer_sign_in;

                item.setTitle(getResources().getString(stringId));
            }
        }
    }

    /**
     * Helper to update the tablet menu weather icon.
     */
    public void updateTabletWeatherIcon() {
        // Decodes the image for the top city's weather graphic and scales it to the size recorded
        // in onCreateOptionsMenu, so it fits where the default icon was. If decoding returns null,
        // the existing icon is kept.
        if(mMenuItemWeather != null) {
            // Prepare the default weather icon for the menu item
            final Bitmap weatherStatus = BitmapFactoryInstrumentation.decodeResource(getApplicationContext().getResources(),
                    WeatherConstants.getImageResource(WeatherManager.getInstance().getTopCityGraphic()));

            if (weatherStatus != null) {
                // Prepare the resizable icon
                final Drawable dr = new BitmapDrawable(this.getResources(),
                        Bitmap.createScaledBitmap(
                                weatherStatus,
                                mDefaultWeatherIconWidth,
                                mDefaultWeatherIconHeight,
                                true));

                // Set menu item icon
                mMenuItemWeather.setIcon(dr);
            }
        }
    }


    /**
     * Tells the rating manager the activity is in the foreground and turns on reset when the app
     * goes to the background; onStop reports the matching stop.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Notify the App Rating Manager that this activity has
        // started.
        AppRatingManager.getInstance().setResetOnBackground(true);
        AppRatingManager.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        // The stop is reported after super.onStop, mirroring onStart, which reports its start
        // after super.onStart.
        super.onStop();

        // Notify the App Rating Manager that this activity is
        // about to stop.
        AppRatingManager.getInstance().activityStopped();
    }
}
