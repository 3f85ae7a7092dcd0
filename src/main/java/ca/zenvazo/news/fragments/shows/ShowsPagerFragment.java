package ca.zenvazo.news.fragments.shows;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.pager.ShowsPagerAdapter;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.models.app.navigation.ShowNavModel;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.views.SmartViewPager;
import ca.zenvazo.news.views.tabstrip.SlidingTabStrip;

/**
 * This fragment displays a Pager layout inorder to show sub-categories for a
 * show category with Sliding tab listing.
 * 
 * This fragment extends the {@link NavigableFragment}.
 * 
 */
public class ShowsPagerFragment extends NavigableFragment implements
		ViewPager.OnPageChangeListener {
	private final String TAG = ShowsPagerFragment.class.getSimpleName();
	// Adapter
	private ShowsPagerAdapter mAdapter;
	// Data Models
	private ShowModel mShow;
	// UI Variables
	private SmartViewPager mPager;

	@Override
	public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sliding_tabbar_smart_pager,
				container, false);

		// A show taken from a SHOW_ITEM nav model is set before arguments are checked, so it wins
		// over MODEL_SHOW.
		if (mAssociatedNavItem != null && mAssociatedNavItem.getNavInfo() != null){
			switch (mAssociatedNavItem.getNavInfo()) {
			case SHOW_ITEM:
					// Got Show Nav model
					if (mAssociatedNavItem instanceof ShowNavModel) {
						ShowNavModel navItem = (ShowNavModel) mAssociatedNavItem;
						mShow = navItem.getShow();
					}
					break;
			default:
					break;
			}
		}

		// Initialize UI
		initializeUi(inflater, view);

		return view;
	}

	@Override
	protected void onUnPackArguments() {
		super.onUnPackArguments();
		// Assign incoming data model only if it is not assigned by NavItem
		if (mShow == null) {
			mShow = (ShowModel) getParcelableArg("MODEL_SHOW");
		}
	}

	@Override
	public String getTitle() {
		// The nav item's title comes first, then the show's title, else null.
		return (mAssociatedNavItem != null) ? super.getTitle() : (mShow != null) ? mShow
				.getTitle() : null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Disable any progress bar visibility from base
		setProgressVisibility(ProgressVisibility.NONE,
				null);

		// Report the first page as selected
		view.post(new Runnable() {
			@Override
			public void run() {
				// ViewPager does not report its initial page, so this is what sends the first page
				// view and interstitial. Posting delays it until after the pending layout pass.
				onPageSelected(0);
			}
		});
	}

	@Override
	protected int onGetPullableChildId() {
		return -1;
	}

	@Override
	protected void onRefreshStarted() {
		super.onRefreshStarted();
		if (mPager != null) {
			// Starting pull refresh on child
			final Object object = mAdapter.getRegisteredFragment(mPager
					.getCurrentItem());
			// Refresh is delegated to the current page. Only ScreenFragment pages can refresh.
			if (object != null && object instanceof ScreenFragment) {
				((ScreenFragment) object).startRefreshProcess();
			}
		}
	}

	/**
	 * Builds Analytics parameters Model
	 */
	public AnalyticsParametersModel buildAnalyticsModel() {
		// Returns null when detached, and callers receive that null.
		if (!isActivityAttached())
			return null;

		final AnalyticsParametersModel parameters = new AnalyticsParametersModel(
				getActivity().getApplicationContext());
		parameters.setSiteSection("Shows");
		parameters.setSubSection(getTitle());

		// Child (if Any)
		Object object = mAdapter.getData().get(mPager.getCurrentItem());
		if (object != null) {
			parameters.setSubSection2((String) object);
		}

		return parameters;
	}

	@Override
	public String buildAdTag() {
		return null;
	}

	/**
	 * Initialize the UI Components and Assign the adapter with Sliding TabBar
	 * layout
	 * 
	 * @param inflater
	 * @param view
	 */
	private void initializeUi(LayoutInflater inflater, View view) {
		if (mShow != null) {
			mPager = (SmartViewPager) findViewByID(view, R.id.pager);
			boolean isTablet = Configuration.getInstance(inflater.getContext()).isTablet();

			// On tablets swiping is off, so the tabs are the only way to change page.
			if (isTablet){
				mPager.setSwipeable(false);
			}

			// populating adapter with data
			mAdapter = new ShowsPagerAdapter(getFragmentManager(), inflater, mShow);
			mAdapter.setAdTagSection(getAdTagSection());
			// register for page changes
			mPager.setOnPageChangeListener(this);
			// assign adapter to pager
			mPager.setAdapter(mAdapter);

			// Find the sliding tab strip from the view
			SlidingTabStrip tabBar = (SlidingTabStrip) findViewByID(view,
					R.id.tabs);

			// Tab properties
			tabBar.setShouldExpand(false);
			tabBar.setMinChildWidth(100);
			tabBar.setDividerWidth(1);
			tabBar.setDividerColor(getResources().getColor(
					R.color.tabs_divider_color));
			tabBar.setIndicatorColor(getResources().getColor(
					R.color.shows_tab_indicator_color));

			// Assign view pager to tab strip
			tabBar.setViewPager(mPager, false);
			// Register for pager change listener
			tabBar.setPagerChangeListener(this);

			// Set Analytics Model to the adapter
			mAdapter.setAnalyticsParametersModel(buildAnalyticsModel());
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		sendPageView(buildAnalyticsModel(), getActivity());

		// The pager's current item is used rather than position. For page 0 this still matches,
		// because no page has been selected yet.
		final Fragment object = mAdapter.getRegisteredFragment(mPager
				.getCurrentItem());
		if (object != null) {
			// Let the current list load its ad and show an interstitial
			if (object instanceof ShowsListFragment) {
				((ShowsListFragment) object).setShouldLoadAd(true);
			}
			// The interstitial is requested for any registered page, not only show lists.
			loadInterstitial(object);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
