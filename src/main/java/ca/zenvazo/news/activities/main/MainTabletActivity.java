/*
 * Runs the tablet main screen. Top-level navigation items become radio buttons in a custom action
 * bar view. Picking one either swaps the content fragment or fills a second navigation bar
 * fragment with that item's children. Button ids double as child positions, and onCheckedChanged,
 * the swipe handlers and onFragmentViewCreated all walk the same group by index. While content
 * switches, the buttons and their listener are disabled; onFragmentViewCreated re-enables them and
 * checks and bolds the matching button. A local broadcast of swipe directions moves the selection,
 * and the injected presenter feeds the stock ticker.
 */
package ca.zenvazo.news.activities.main;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ca.zenvazo.apprating.library.AppRatingManager;
import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.WebAuthDialog;
import ca.zenvazo.news.activities.base.BrandNavigableActivity;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.EDrawerId;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.fragments.TabletNavBarFragment;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.drawer.RightPaneDrawerFragment;
import ca.zenvazo.news.models.app.navigation.NavModel;
import ca.zenvazo.news.models.app.navigation.RequestNavModel;
import ca.zenvazo.news.ticker.model.StockTickerViewModel;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.log.BMNewsLog;
import ca.zenvazo.news.views.TypefaceRadioButton;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Tablet variant of the main activity, with the navigation items shown as radio buttons in the action bar
 * and an optional second navigation bar.
 */
public class MainTabletActivity extends BrandNavigableActivity implements RadioGroup.OnCheckedChangeListener,
                                                                          WebAuthDialog.AuthenticationListener, MainActivityContract.View, HasFragmentInjector {

  private final static String TAG = MainTabletActivity.class.getSimpleName();
  /**
   * Set by onNavItemClick and cleared by every onRightDrawerClosed, so only the first right-drawer
   * close after a navigation click may also close the stock and weather drawers.
   */
  private boolean mShouldCloseDrawer;
  @Inject
  MainActivityContract.Presenter presenter;
  @Inject
  DispatchingAndroidInjector<Fragment>
      fragmentDispatchingAndroidInjector;

  /**
   * Handles swipe events sent on the local broadcast action registered in onResume. The extra
   * holds 0 for the next section and 1 for the previous one; the -1 default and any other value
   * are ignored.
   */
  private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intentReceived) {

      int direction = intentReceived.getIntExtra("KEY_BUNDLE_FLING_EVENT", -1);
      if (direction == 0) {
        selectNextSection();
      } else if (direction == 1) {
        selectPreviousSection();
      }
    }
  };
  private View mActionBarCustomView;
  private RadioGroup mRdgNavItemsContainer;
  private View mNavigationView;
  /**
   * Nav model of the last checked top-level button. It is saved in onSaveInstanceState, so a
   * restored activity does not auto-select the first item.
   */
  private NavModel mCurrentNavModel;
  /**
   * Button remembered by onCheckedChanged so that onFragmentViewCreated can check and bold it once
   * the new content view exists.
   */
  private RadioButton mCurrRadioButtonToUpdate;
  /**
   * Hidden extra button appended after the real items, taking the next free id.
   */
  private RadioButton mDummySettingRadioButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so the presenter and the fragment injector are set
    // before the base class runs.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);

    NavModel navModelTree = ENavigationItem.getMainNavDrawer(this, true);
    // Looked up before the nav bar is built because addingTheNavItems only auto-checks the first
    // item when this container exists. Without it, onNavItemClick does nothing.
    mNavigationView = findViewById(R.id.sec_nav_bar_container);
    boolean autoSelectFirstItem = true;
    // A restored nav model means the selection comes back from saved state, so the first item is
    // not auto-checked.
    if (savedInstanceState != null && savedInstanceState.containsKey("KEY_BUNDLE_CURRENT_NAV_ITEM")) {
      mCurrentNavModel = (NavModel) savedInstanceState.get("KEY_BUNDLE_CURRENT_NAV_ITEM");
      autoSelectFirstItem = false;
    }
    setUpTheTabletNavBar(this, this.getActionBar(), navModelTree, autoSelectFirstItem);
  }

  private void setUpTheTabletNavBar(Context context, ActionBar actionBar, NavModel navModel, boolean autoSelectFirstItem) {
    mActionBarCustomView = LayoutInflater.from(context).inflate(R.layout.navigation_bar, null);

    mRdgNavItemsContainer = (RadioGroup) mActionBarCustomView.findViewById(R.id.rdo_items_bar);
    ArrayList<NavModel> navItems = navModel.getSubItems();
    // The listener is attached before items are added, so auto-checking the first item in
    // addingTheNavItems fires onCheckedChanged and loads its content.
    mRdgNavItemsContainer.setOnCheckedChangeListener(this);
    addingTheNavItems(context, navItems, mRdgNavItemsContainer, autoSelectFirstItem);

    actionBar.setDisplayShowCustomEnabled(true);
    actionBar.setCustomView(mActionBarCustomView);
  }

  @Override
  protected boolean shouldStockDrawerBeEnabled() {
    return true;
  }

  @Override
  protected boolean shouldWeatherDrawerBeEnabled() {
    return true;
  }

  private void addingTheNavItems(Context context, List<NavModel> navItems, RadioGroup radioGroupContainer, boolean
      autoSelectFirstItem) {
    int i = 0; //need to keep the edition item id < setting item id

    LayoutInflater inflater = LayoutInflater.from(context);
    RadioButton firstItem = null;
    for (NavModel item : navItems) {

      // Separators are not shown in the tablet nav bar
      if (item.mNavInfo != ENavigationItem.SEPARATOR) {
        // inflate attaches into the group and returns the group. findViewById finds the new button
        // only because every earlier one was already renumbered by setId; without that, the lookup
        // would keep returning the first button.
        TypefaceRadioButton rdbNavItem = (TypefaceRadioButton) inflater.inflate(R.layout.item_nav_tablet, radioGroupContainer)
            .findViewById(R.id.rdb_nav_item);
        this.setUpTheNavViewItem(context, item, rdbNavItem);
        // Ids run 0, 1, 2 in add order with separators skipped, matching child positions;
        // onCheckedChanged relies on this when it uses the checked id as an index. Example: items
        // A, separator, B give A id 0 and B id 1.
        rdbNavItem.setId(i);
        if (i == 0) {
          firstItem = rdbNavItem;
        }
        i++;
      }
    }

    // The hidden button gets the id after the last real one, for example 2 when there are two real
    // items. It carries no nav-item tag, so if it becomes checked, onCheckedChanged ignores it.
    mDummySettingRadioButton = (RadioButton) inflater.inflate(R.layout.item_nav_tablet, radioGroupContainer)
        .findViewById(R.id.rdb_nav_item);
    mDummySettingRadioButton.setId(i);
    mDummySettingRadioButton.setVisibility(View.GONE);

    if (firstItem != null && mNavigationView != null && autoSelectFirstItem) {
      firstItem.setChecked(true);
    }
  }

  private void setUpTheNavViewItem(Context context, NavModel item, RadioButton rdbNavItem) {
    String title = item.getTitle(context);
    // A null title leaves the layout's default text.
    if (title != null) {
      rdbNavItem.setText(Util.getModifiedActionBarTitle(context, title));
    }
    // The fragment tag is matched by prefix in onFragmentViewCreated, and the nav model is read
    // back in onCheckedChanged.
    rdbNavItem.setTag(R.id.tablet_navbar_fr_tag_key, getFragmentTagByNavModel(item));
    rdbNavItem.setTag(R.id.tablet_navbar_nav_item_key, item);

    // Padding is captured first because setting a background resource can replace the view's
    // padding with the drawable's own; it is put back after the background is chosen.
    int top = rdbNavItem.getPaddingTop();
    int bottom = rdbNavItem.getPaddingBottom();
    int left = rdbNavItem.getPaddingLeft();
    int right = rdbNavItem.getPaddingRight();

    if ("BNN".equalsIgnoreCase("CTVNews")) {
      rdbNavItem.setBackgroundResource(R.drawable.sel_indicator_background_ctvnews);
    } else if (item.hasChildren()) {
      // Items with children, which open the second bar, get the black indicator; leaf items get
      // the gray one.
      rdbNavItem.setBackgroundResource(R.drawable.sel_indicator_background_black);
    } else {
      rdbNavItem.setBackgroundResource(R.drawable.sel_indicator_background_gray);
    }
    rdbNavItem.setPadding(left, top, right, bottom);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // mMenu is stored before updateMenuTitles, which runs on every prepare.
    mMenu = menu;
    updateMenuTitles();
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    // Nothing is added while the stock drawer is open, leaving only what the base class put in the
    // menu.
    if (!this.isStockDrawerOpen()) {
      MenuInflater menuInflater = this.getMenuInflater();
      menuInflater.inflate(R.menu.menu_overflow_tablet, menu);

      //      special treatment for Overflow menu
      MenuItem actionOverflow = menu.findItem(R.id.action_overflow);
      SubMenu subMenu = actionOverflow.getSubMenu();

      // The submenu is emptied before inflating, so its contents come only from
      // submenu_overflow_tablet.
      subMenu.clear();
      menuInflater.inflate(R.menu.submenu_overflow_tablet, subMenu);

      if (!Configuration.getInstance(getApplicationContext()).isAuthEnabled()) {
        MenuItem itemAuth = menu.findItem(R.id.action_signin);
        if (itemAuth != null) {
          itemAuth.setVisible(false);
        }
      }
      // Refresh is hidden while the settings content is shown.
      if ((mCurrContentFragmentTag != null) && mCurrContentFragmentTag.equalsIgnoreCase("mainContentSettings")) {
        MenuItem itemRefresh = menu.findItem(R.id.action_refresh);
        if (itemRefresh != null) {
          itemRefresh.setVisible(false);
        }
      }
    }
    return true;
  }

  @Override
  protected void onRightDrawerClosed(final View drawerView) {
    super.onRightDrawerClosed(drawerView);

    // Only acts when both side drawers are still open after a navigation click has closed the
    // right one. They are closed after 100 ms, unless the activity is finishing by then.
    if (this.isStockDrawerOpen() && this.isWeatherDrawerOpen() && !this.isRightDrawerOpen() && mShouldCloseDrawer) {
      mDrawerLayout.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (!MainTabletActivity.this.isFinishing()) {
            MainTabletActivity.this.closeWeatherDrawer();
            MainTabletActivity.this.closeStockDrawer();
          }
        }
      }, 100);
    }
    mShouldCloseDrawer = false;
  }

  private void enableRadioButtons(boolean enable) {
    if (mRdgNavItemsContainer != null) {
      // With the listener removed, checking buttons while they are disabled does not trigger
      // navigation.
      mRdgNavItemsContainer.setOnCheckedChangeListener(enable ? this : null);

      int childrenCount = mRdgNavItemsContainer.getChildCount();
      // Every child is cast to RadioButton, the hidden one included, so the group must hold only
      // radio buttons.
      for (int i = 0; i < childrenCount; i++) {
        RadioButton rdoButton = (RadioButton) mRdgNavItemsContainer.getChildAt(i);
        rdoButton.setEnabled(enable);
      }

      //Also enable all second level nav items
      TabletNavBarFragment secNavFragment = (TabletNavBarFragment) findFragmentByTag("sec_nav_bar_fragment");
      if (secNavFragment != null) {
        secNavFragment.enable(enable);
      }
    }
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int index) {
    // The checked id is used as a child index, which works because addingTheNavItems numbers
    // buttons by position. Only a checked button carrying a nav model navigates.
    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(index);
    Object object = radioButton.getTag(R.id.tablet_navbar_nav_item_key);
    if (object instanceof NavModel && radioButton.isChecked()) {
      // Store the current radio button selected to update
      // the right fragment on onFragmentViewCreated event
      mCurrRadioButtonToUpdate = radioButton;
      mCurrentNavModel = (NavModel) object;
      // Bold is cleared from every button here and restored on the new one in
      // onFragmentViewCreated.
      this.removeBoldOnNavRadioButton();
      this.onNavItemClick((NavModel) object, true);
    }
  }

  @Override
  public void onNavItemClick(NavModel navItem, boolean isRootItem) {
    // Does nothing when the second bar container is absent, including after onDestroy has nulled
    // it.
    if (mNavigationView != null) {
      // Hide the soft keyboard if it is showing
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(this.getRootView().getWindowToken(), 0);
      }
      mShouldCloseDrawer = true;
      if (this.isWeatherDrawerOpen()) {
        this.closeWeatherDrawer();
      }
      if (this.isStockDrawerOpen()) {
        this.closeStockDrawer();
      }
      if (this.isRightDrawerOpen()) {
        this.closeRightDrawer();
      }

      if (isRootItem) {
        BMNewsLog.i(TAG, "On Root item clicked:" + navItem.getTitle(this));
        // A root leaf that is not a request type swaps content directly and hides the second bar.
        // A root with children, or a request type, fills the second bar instead and does not
        // switch content here.
        if (!navItem.hasChildren() && navItem.getDrawerType() != EDrawerId.NAV_SUB_REQUEST_TYPE) {
          this.switchContentByNavItem(this, navItem);
          mNavigationView.setVisibility(View.GONE);
        } else {
          updateSecondNavigationBar(navItem);
        }
      } else {
        BMNewsLog.i(TAG, "On Secondary bar item clicked:" + navItem.getTitle(this));
        this.switchContentByNavItem(this, navItem);
      }
    }
  }

  @Override
  protected boolean switchContentByNavItem(Activity activity, NavModel navItem) {
    // Buttons stay disabled while the new content loads and are re-enabled in
    // onFragmentViewCreated. If the base class did not consume the item, no new view comes, so
    // they are re-enabled at once.
    this.enableRadioButtons(false);
    boolean consumed = super.switchContentByNavItem(activity, navItem);
    if (!consumed) {
      enableRadioButtons(true);
    }
    return consumed;
  }

  @Override
  public void onFragmentViewCreated() {
    super.onFragmentViewCreated();
    enableRadioButtons(true);

    // Determine the correct radio button to check base on which
    // view created to show the right menu checked for tabs
    String currFragmentTag = this.getCurrContentFragmentTag();
    // A null or empty tag leaves the selection untouched. Matching is a case-insensitive prefix
    // test, so a button tagged news matches a current tag NewsDetail; the first matching child
    // wins.
    if (currFragmentTag != null && !currFragmentTag.isEmpty()) {
      int radioButtonCount = mRdgNavItemsContainer.getChildCount();
      for (int i = 0; i < radioButtonCount; i++) {
        RadioButton crrButton = (RadioButton) mRdgNavItemsContainer.getChildAt(i);
        String buttonFrTag = (String) crrButton.getTag(R.id.tablet_navbar_fr_tag_key);
        // When a match is found, the button checked is the one stored by onCheckedChanged, or the
        // loop's button if none was stored. The listener is off around check() so that it does not
        // navigate again.
        if (buttonFrTag != null && currFragmentTag.toLowerCase().startsWith(buttonFrTag.toLowerCase())) {
          if (mCurrRadioButtonToUpdate == null) {
            mCurrRadioButtonToUpdate = crrButton;
          }
          mRdgNavItemsContainer.setOnCheckedChangeListener(null);
          mRdgNavItemsContainer.check(mCurrRadioButtonToUpdate.getId());
          mCurrRadioButtonToUpdate.setTypeface(mCurrRadioButtonToUpdate.getTypeface(), Typeface.BOLD);
          mRdgNavItemsContainer.setOnCheckedChangeListener(this);
          break;
        }
      }
    }
  }

  private void updateSecondNavigationBar(NavModel model) {
    // Uses the same leaf test as onNavItemClick. In both branches the current content tag is then
    // updated to this model.
    if (!model.hasChildren() && model.getDrawerType() != EDrawerId.NAV_SUB_REQUEST_TYPE) {
      mNavigationView.setVisibility(View.GONE);
    } else {
      this.prepareAndShowSecNavBar(model);
      mNavigationView.setVisibility(View.VISIBLE);
    }
    super.updateCurrContentFragmentTag(model);
  }

  private void prepareAndShowSecNavBar(NavModel model) {
    FragmentManager fragmentManager = getFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

    TabletNavBarFragment secNavFragment = (TabletNavBarFragment) findFragmentByTag("sec_nav_bar_fragment");
    // A fragment is created only when none is attached under the tag. The fragment in use is then
    // cleared and refilled, so the bar shows only this model's items.
    if (secNavFragment == null || !secNavFragment.isAdded()) {
      secNavFragment = TabletNavBarFragment.newInstance(model);
      fragmentTransaction.replace(R.id.sec_nav_bar_container, secNavFragment, "sec_nav_bar_fragment");
      fragmentTransaction.commit();
    }
    secNavFragment.clearTheTabBar();
    // Request-type models must be RequestNavModel instances for this cast to succeed.
    if (model.getDrawerType() == EDrawerId.NAV_SUB_REQUEST_TYPE) {
      secNavFragment.updateRequestNavItem((RequestNavModel)model, false);
    } else {
      secNavFragment.updateNavigationItems(model);
    }
    // The content fragment under the second bar is hidden, not removed.
    this.hideCurrentFragment();
  }

  private void hideCurrentFragment() {
    FragmentManager fragmentManager = getFragmentManager();
    Fragment fragment = fragmentManager.findFragmentByTag(mCurrContentFragmentTag);
    if (fragment != null) {
      fragment.getView().setVisibility(View.GONE);
    }
  }

  @Override
  protected void onResume() {
    // Registering here and unregistering in onPause, together with the authentication listener,
    // limits swipes and auth updates to the resumed activity. Menu titles are refreshed in case
    // auth changed while paused.
    LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(mMessageReceiver,
        new IntentFilter("MAIN_TABLET_ACT_LOCAL_BROADCASTER"));
    AuthenticationManager.getInstance().addAuthenticationListener(this);
    updateMenuTitles();
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    AuthenticationManager.getInstance().removeAuthenticationListener(this);
    LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(mMessageReceiver);
  }

  @Override
  protected void onDestroy() {
    // References are dropped so later callbacks see null; onNavItemClick and enableRadioButtons
    // check for that.
    mActionBarCustomView = null;
    mRdgNavItemsContainer = null;
    mNavigationView = null;
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    switch (item.getItemId()) {
      case R.id.action_refresh:
        // Refresh targets the right drawer's item while that drawer is open, otherwise the current
        // content fragment; other fragment types are left alone.
        if (this.isRightDrawerOpen()) {
          Fragment rightDrawerFragment = findFragmentByTag("right_drawer");

          if (rightDrawerFragment instanceof RightPaneDrawerFragment) {
            ((RightPaneDrawerFragment) rightDrawerFragment).refreshCurrentItem();
          }
        } else {
          Fragment mCurrContentFragment = this.findFragmentByTag(mCurrContentFragmentTag);
          if (mCurrContentFragment instanceof NavigableFragment) {
            ((NavigableFragment) mCurrContentFragment).startRefreshProcess();
          }
        }
        break;
      case R.id.action_settings:
        // The right drawer is closed before settings open, unless the stock drawer is open.
        if (!this.isStockDrawerOpen()) {
          this.closeRightDrawer();
        }
        ActivityStarter.startSettingsActivity(this);
        break;
      case R.id.action_signin:
        // The dialog mode is 1 when already authenticated and 0 otherwise.
        WebAuthDialog
            mAuthDialog =
            WebAuthDialog.newInstance(AuthenticationManager.getInstance().isAuthenticated() ?
                                      1 : 0, "Sign-In Link");
        Util.showDialogFragment(this.getFragmentManager(), "AUTHENTICATION", mAuthDialog);
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  /**
   * Checks the button after the checked one. With buttons 0 to 2 and button 1 checked, nextSection
   * becomes 2 and button 2 is checked on the next pass. The hidden last child can be reached this
   * way. With nothing checked, nothing changes.
   */
  private void selectNextSection() {
    int childrenCount = mRdgNavItemsContainer.getChildCount();
    int nextSection = -1;

    for (int i = 0; i < childrenCount; i++) {
      RadioButton rdoButton = (RadioButton) mRdgNavItemsContainer.getChildAt(i);
      if (rdoButton.isChecked()) {
        nextSection = i + 1;
      }
      if (nextSection == i) {
        rdoButton.setChecked(true);
        break;
      }
    }
  }

  /**
   * Checks the button before the checked one as soon as it is found. A checked index of 2 gives 1;
   * a checked index of 0 gives -1, so nothing changes.
   */
  private void selectPreviousSection() {
    int childrenCount = mRdgNavItemsContainer.getChildCount();
    int previousSection = -1;

    for (int i = 0; i < childrenCount; i++) {
      RadioButton rdoButton = (RadioButton) mRdgNavItemsContainer.getChildAt(i);
      if (rdoButton.isChecked()) {
        previousSection = i - 1;
      }
      if (previousSection >= 0) {
        RadioButton previousButton = (RadioButton) mRdgNavItemsContainer.getChildAt(previousSection);
        previousButton.setChecked(true);
        break;
      }
    }
  }

  private void removeBoldOnNavRadioButton() {
    int childrenCount = mRdgNavItemsContainer.getChildCount();
    for (int i = 0; i < childrenCount; i++) {
      RadioButton radioButton = (RadioButton) mRdgNavItemsContainer.getChildAt(i);
      radioButton.setTypeface(radioButton.getTypeface(), Typeface.NORMAL);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Nothing is saved before any button has been checked, so a restore then auto-selects the
    // first item again.
    if (mCurrentNavModel != null) {
      outState.putParcelable("KEY_BUNDLE_CURRENT_NAV_ITEM", mCurrentNavModel);
    }
  }

  @Override
  public void onStockClick(ArrayList dataList, int position) {
    // With the tablet configuration the stock details open in a drawer; otherwise the base
    // handling runs.
    if (Configuration.getInstance(this.getApplicationContext()).isTablet()) {
      openStockDetailDrawer(dataList, position);
    } else {
      super.onStockClick(dataList, position);
    }
  }

  @Override
  protected boolean shouldDrawerBeFocusableInTouchMode() {
    return false;
  }

  @Override
  public void onBackPressed() {
    // Back closes the stock drawer first, then the weather drawer, and only then runs the default
    // back handling.
    if (this.isStockDrawerOpen()) {
      this.closeStockDrawer();
    } else if (this.isWeatherDrawerOpen()) {
      this.closeWeatherDrawer();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void makeTsx60Request() {
    // The global auto-refresh value is narrowed to int and passed in milliseconds as the ticker
    // period.
    presenter.loadStockTicker((int) Configuration.getInstance(this).getGlobalAutoRefresh(), TimeUnit.MILLISECONDS);
  }

  @Override
  public void onAuthenticationUpdated(AuthenticationAction action) {
    // Menu titles follow the sign-in state.
    updateMenuTitles();
  }

  @Override
  public void loadData(List<StockTickerViewModel> stocks) {
    // The ticker view is shown once data arrives, and the pinned stocks adapter is refilled with
    // it.
    getTickerView().setVisibility(View.VISIBLE);
    mPinnedStocksAdapter.setDataList(stocks);
    mPinnedStocksAdapter.notifyDataSetChanged();
  }

  @Override
  public void showError(Throwable t, String message) {
    // reset the app rating counters when the stock ticker fails
    AppRatingManager appRatingManager = AppRatingManager.init(this);
    appRatingManager.resetAppLaunchCount();
    appRatingManager.resetEventCount();
    BMNewsLog.e(TAG, message, t);
  }

  @Override
  public AndroidInjector<Fragment> fragmentInjector() {
    return fragmentDispatchingAndroidInjector;
  }
}
