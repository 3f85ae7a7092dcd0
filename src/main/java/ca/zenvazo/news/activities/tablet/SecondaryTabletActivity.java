package ca.zenvazo.news.activities.tablet;

import android.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.WebAuthDialog;
import ca.zenvazo.news.activities.phone.SecondaryActivity;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.drawer.RightPaneDrawerFragment;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.Util;

import dagger.android.HasFragmentInjector;

import java.util.ArrayList;

/**
 * Tablet secondary screen with the stock drawer and right drawer always enabled. It listens for
 * authentication changes so the menu titles follow the sign-in state.
 */
public class SecondaryTabletActivity extends SecondaryActivity implements WebAuthDialog.AuthenticationListener, HasFragmentInjector {

	// ================== Super Methods ==================

	@Override
	protected boolean shouldStockDrawerBeEnabled() {
		return true;
	}

	@Override
	protected boolean shouldShowRightDrawer() {
		return true;
	}

	@Override
	protected void onResume() {

		// Register for auth updates
		AuthenticationManager.getInstance().addAuthenticationListener(this);

		// The listener is registered before super.onResume and removed in onPause. Registration
		// only spans the resumed period, so the manager holds no reference while the screen is
		// paused.
		super.onResume();
	}

	@Override
	protected void onPause() {

		// Unregister for auth updates
		AuthenticationManager.getInstance().removeAuthenticationListener(this);

		super.onPause();
	}

	@Override
	public void onStockClick(ArrayList dataList, int position) {
		// Device type is checked again here: on a non-tablet configuration the click falls back to
		// the phone behaviour instead of opening the drawer.
		if (Configuration.getInstance(getApplicationContext()).isTablet()) {
			openStockDetailDrawer(dataList, position);
		} else {
			super.onStockClick(dataList, position);
		}
	}

	@Override
	public void onBackPressed() {

		// Both drawers are closed and the back press only reaches super when no drawer was open, so
		// a single press closes any open drawer without running the default back handling.
		boolean drawerClosed = false;

		if (isStockDrawerOpen()) {
			closeStockDrawer();
			drawerClosed = true;
		}

		if (isWeatherDrawerOpen()) {
			closeWeatherDrawer();
			drawerClosed = true;
		}

		if (!drawerClosed) {
			super.onBackPressed();
		}
	}

	// ================== Options Menu ===============

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);

		// If the right drawer is open, just display the refresh button
		if (isRightDrawerOpen()) {
			addToOverflow(menu, R.menu.menu_refresh);
		} else {

			// Get the current detail fragment
			EFragmentType currentFragmentType = getCurrentFragmentType();

			// If the news list, or the blog list is open, show the refresh
			// option in overflow
			if ((currentFragmentType == EFragmentType.FR_NEWS_LIST) || (currentFragmentType == EFragmentType.FR_BLOG_LIST)) {
				addToOverflow(menu, R.menu.menu_refresh);
			}
			// If the shows detail or local news is open, show other options in overflow
			else if ((currentFragmentType == EFragmentType.FR_SHOWS_DETAIL) || (currentFragmentType == EFragmentType.FR_LOCAL_NEWS)) {
				addToOverflow(menu, R.menu.submenu_overflow_tablet);
			}
		}

		// Always true, so the menu is shown. When no branch matches, only the items added by super
		// are present.
		return true;
	}

	/**
	 * Adds the specified options and the overflow menu to the specified menu
	 * 
	 * @param menu
	 *            Menu to be enhanced with the overflow menu and options
	 * @param overflowMenuId
	 *            Resource id of the options to be added to the overflow menu
	 */
	private void addToOverflow(Menu menu, int overflowMenuId) {

		// Add the options menu
		getMenuInflater().inflate(R.menu.menu_overflow_tablet, menu);

		// Find the overflow options
		MenuItem actionOverflow = menu.findItem(R.id.action_overflow);
		// Requires menu_overflow_tablet to define action_overflow with a submenu; otherwise
		// findItem or getSubMenu yields null and this throws.
		SubMenu refreshMenu = actionOverflow.getSubMenu();

		// Removes whatever the inflated layout placed in the submenu, so only the options from
		// overflowMenuId appear.
		refreshMenu.clear();

		// Add the provided options to the overflow options
		getMenuInflater().inflate(overflowMenuId, refreshMenu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean retVal = true;

		switch (item.getItemId()) {

		case R.id.action_settings:

			// Close the right drawer unless the stock drawer is open
			if (!isStockDrawerOpen()) {
				// If the stock drawer is open, the right drawer is left as it is while settings
				// opens.
				closeRightDrawer();
			}

			ActivityStarter.startSettingsActivity(this);
			break;

		case R.id.action_refresh:

			// Called from the right drawer
			if (isRightDrawerOpen()) {
				Fragment fragment = findFragmentByTag("right_drawer");

				if (fragment instanceof RightPaneDrawerFragment) {
					((RightPaneDrawerFragment) fragment).refreshCurrentItem();
				}
			}
			// Called from the main fragment
			else {

				// Throws ClassCastException if the fragment tagged fragment_detail is not a
				// NavigableFragment. If no such fragment exists, nothing is refreshed.
				NavigableFragment currContentFragment = (NavigableFragment) findFragmentByTag("fragment_detail");

				if (currContentFragment != null) {
					currContentFragment.startRefreshProcess();
				}
			}
			break;

		case R.id.action_signin:
			// First argument is 1 when the user is already authenticated, 0 otherwise.
			WebAuthDialog mAuthDialog = WebAuthDialog.newInstance(AuthenticationManager.getInstance().isAuthenticated() ? 1
							: 0, "Sign-In Link");

			Util.showDialogFragment(getFragmentManager(), "AUTHENTICATION", mAuthDialog);
			break;

		default:
			retVal = super.onOptionsItemSelected(item);
			break;
		}

		return retVal;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is stored before updateMenuTitles runs. Titles are refreshed on every prepare
		// and on every authentication update.
		mMenu = menu;
		updateMenuTitles();
		return super.onPrepareOptionsMenu(menu);
	}

	// ================== Authentication Listener ==================

	@Override
	public void onAuthenticationUpdated(WebAuthDialog.AuthenticationListener.AuthenticationAction userAction) {
		updateMenuTitles();
	}

}
