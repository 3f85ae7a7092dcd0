/*
 * Manages the main content area as one tagged fragment chosen from a navigation model. The tag is
 * "mainContent" plus the model's tag; it is saved in onSaveInstanceState and restored in
 * onPostCreate. switchContentByNavItem either opens an account dialog or builds the fragment
 * through FragmentFinder, fills its arguments, hides the old view, replaces the content, records
 * the new tag and sets the ticker's visibility. onFragmentViewCreated then refreshes the title and
 * may load an interstitial, depending on the Session. No left drawer fragment is supplied, so the
 * left drawer view is removed and the toggle is never synced.
 */
package ca.zenvazo.news.activities.base;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import ca.zenvazo.news.activities.WebAuthDialog;
import ca.zenvazo.news.analytics.AdAnalyticsTag;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.app.Session;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.fragments.base.BaseFragment;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.interfaces.drawer.INavDrawerListener;
import ca.zenvazo.news.models.app.navigation.NavModel;
import ca.zenvazo.news.util.FragmentFinder;
import ca.zenvazo.news.util.Util;

/**
 *
 * This class is the base Activity to use for any Activity whose Navigation drawer lists items that
 * can be used to display ca.zenvazo.news.fragments.base.NavigableFragment instances.
 *
 */
public abstract class BrandNavigableActivity extends BrandDrawerActivity implements INavDrawerListener {

    private static final String TAG = BrandNavigableActivity.class.getSimpleName();

    /**
     * Null until the first switch or restore. Every title and ticker lookup goes through this tag.
     */
    protected String mCurrContentFragmentTag;

    @Override
    protected Fragment onSetLeftDrawer(Fragment leftFragment) {
        // Returning null makes the base class remove the left drawer view and skip the home-button
        // setup.
        return null;
    }

    @Override
    protected void onLeftDrawerOpened(View drawerView) {

    }

    @Override
    protected void onLeftDrawerClosed(View drawerView) {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The superclass runs drawer setup first, which calls onSetupActionBar before the tag is
        // restored. The restore below therefore calls it again with the restored tag.
        super.onPostCreate(savedInstanceState);

        if ( savedInstanceState != null) {
            mCurrContentFragmentTag = savedInstanceState.getString("STATE_LAST_SELECTED_FRAGMENT_TAG");

            Fragment restoredFragment = findFragmentByTag(mCurrContentFragmentTag);
            // instanceof is false for null, so a missing fragment and a non-navigable one both
            // give null here.
            NavigableFragment mCurrContentFragment = restoredFragment instanceof NavigableFragment ? (NavigableFragment) restoredFragment : null;

            if (mCurrContentFragment != null) {
                mCurrContentFragment.setFragmentListener(this);
                onSetupActionBar(getActionBar());
            }
        }
    }

    /**
     * Sets the action bar title from the current content fragment.
     */
    @Override
    public void onSetupActionBar(ActionBar actionBar) {
        Fragment currFragment = findFragmentByTag(mCurrContentFragmentTag);
        NavigableFragment mCurrContentFragment = currFragment instanceof NavigableFragment ? (NavigableFragment) currFragment : null;
        if ( mCurrContentFragment != null ) {
            setTitle(actionBar, mCurrContentFragment.getTitle());
        }
    }

    /**
     * The ticker is shown unless the current content fragment says otherwise.
     */
    @Override
    protected boolean isTickerEnabled() {
        Fragment currFragment = findFragmentByTag(mCurrContentFragmentTag);
        NavigableFragment mCurrContentFragment = currFragment instanceof NavigableFragment ? (NavigableFragment) currFragment : null;
        // The ticker is shown when there is no current navigable content fragment.
        return mCurrContentFragment != null ? mCurrContentFragment.onShouldShowTickerView() : true;
    }

    protected String getFragmentTagByNavModel(NavModel navItem) {
        // For example, a model tag of " Top " becomes "mainContentTop".
        return "mainContent" + navItem.getTag(this).trim();
    }

    protected String getCurrContentFragmentTag() {
        return mCurrContentFragmentTag;
    }

    /**
     * <p>Method to handle top level pseudo controller work of switching fragments in the main content area
     * of our app.</p>
     * @param navItem : the ca.zenvazo.news.models.app.navigation.NavModel Item that should be switched to.
     * @return boolean - indicating true/false success (True if it switched, false if it did not)
     */
    protected boolean switchContentByNavItem(Activity context, NavModel navItem) {
        boolean switched = false;

        // this should be refactored!
        if ( navItem.getNavInfo() == ENavigationItem.SETS_ACCOUNT ) {
            WebAuthDialog mAuthDialog = WebAuthDialog.newInstance(AuthenticationManager.getInstance().isAuthenticated() ? 1 : 0, "Sign-In Link");
            Util.showDialogFragment(context.getFragmentManager(), "AUTHENTICATION", mAuthDialog);
            return true;
        }

        Bundle args = new Bundle();
        BaseFragment mCurrContentFragment = null;
        String newContentFragmentTag = getFragmentTagByNavModel(navItem);

        if ( mCurrContentFragmentTag != null ) {

            // Selecting the item whose tag matches the current one, ignoring case, returns false
            // and keeps the current fragment.
            if (mCurrContentFragmentTag.equalsIgnoreCase(newContentFragmentTag)) {
                // this is a repeat click on the same tab
                return switched;
            } else {
                mCurrContentFragment = (BaseFragment) findFragmentByTag(mCurrContentFragmentTag);
            }
        }

        BaseFragment newContentFragment = FragmentFinder.findByNavModel(context, navItem);
        // The two checks are independent, so a fragment that is both navigable and a screen
        // receives both arguments.
        if ( newContentFragment instanceof NavigableFragment ) {
            args.putParcelable("MODEL_NAV", navItem);
        }

        if ( newContentFragment instanceof ScreenFragment) {
            args.putString("AD_TAG_SECTION", Util.getAdTagModified(AdAnalyticsTag.findAdTagSectionByNavModel(navItem, this)));
        }

        if ( newContentFragment != null ) {
            newContentFragment.setArguments(args);

            // The old view is hidden right away because the replace below is committed
            // asynchronously.
            if ( mCurrContentFragment != null && mCurrContentFragment.getView() != null) {
                mCurrContentFragment.getView().setVisibility(View.GONE);
            }

            newContentFragment.setFragmentListener(this);

            switchContentFragment(newContentFragment, false, newContentFragmentTag);

            // The tag is updated before the ticker check, so isTickerEnabled looks up the new tag.
            mCurrContentFragmentTag = newContentFragmentTag;

            IBrandConfiguration appConfig = Configuration.getInstance(getApplicationContext());

            boolean tickerEnabled = isTickerEnabled();

            int tickerDataCount = 0;

            if (getTickerView() != null && getTickerView().getAdapter() != null) {
                tickerDataCount = getTickerView().getAdapter().getCount();
            }

            // Visible only when the ticker is enabled and its adapter has items. Otherwise tablets
            // get INVISIBLE, which keeps the space, and other devices get GONE.
            if (getTickerView() != null && tickerEnabled && tickerDataCount > 0){
                getTickerView().setVisibility(View.VISIBLE);
            } else if(getTickerView() != null && appConfig.isTablet()) {
                getTickerView().setVisibility(View.INVISIBLE);
            } else if (getTickerView() != null) {
                getTickerView().setVisibility(View.GONE);
            }

            switched = true;
        }

        // Returns false when FragmentFinder yields no fragment, leaving the tag and the content
        // unchanged.
        return switched;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onPostCreate can find the content fragment again after recreation.
        outState.putString("STATE_LAST_SELECTED_FRAGMENT_TAG", mCurrContentFragmentTag);
    }

    @Override
    public boolean onNavItemSelected(NavModel navItem) {

        return false;
    }

    public void onNavItemClick(NavModel navItem, boolean isRootItem) {

    }

    @Override
    public void onFragmentViewCreated() {

        // The title is refreshed once the content fragment's view exists. An interstitial is
        // loaded for that fragment only when the Session asks for one. Otherwise the Session is
        // told the initial call has been handled.
        onSetupActionBar(getActionBar());

        Fragment fragment = findFragmentByTag(mCurrContentFragmentTag);

        if (Session.getInstance().shouldMakeNavigationalInterstitialCall() ) {
            if (fragment != null && fragment instanceof BaseFragment) {
                loadInterstitial((BaseFragment) fragment);
            }

        } else {
            Session.getInstance().notifyHandledInitialNavigationInterstitialCall();
        }
    }

    /**
     * <p>Method to update CurrContentFragmentTag programmatically.</p>
     * @param navItem
     */
    public void updateCurrContentFragmentTag(NavModel navItem) {
        // Changes only the tag and commits no transaction, so a later switch to the same item is
        // treated as a repeat click.
        mCurrContentFragmentTag = getFragmentTagByNavModel(navItem);
    }
}
