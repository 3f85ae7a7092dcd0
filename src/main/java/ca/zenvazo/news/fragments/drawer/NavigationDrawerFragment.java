package ca.zenvazo.news.fragments.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ca.zenvazo.apprating.library.AppRatingManager;
import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.WebAuthDialog;
import ca.zenvazo.news.adapters.NavigationAdapter;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.enums.EDrawerId;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.drawer.INavDrawerListener;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.models.app.navigation.NavModel;
import ca.zenvazo.news.models.app.navigation.NavSelectModel;
import ca.zenvazo.news.models.app.navigation.RequestNavModel;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Class for nested navigation drawer
 */
public class NavigationDrawerFragment extends ScreenFragment implements WebAuthDialog.AuthenticationListener {
	/**
	 * Each NavScreen is one level of the drawer. It owns its list view and remembers its own last
	 * selection, so the path can be saved and replayed.
	 */
	private class NavScreen implements View.OnClickListener, AdapterView.OnItemClickListener, IReqFailure,
			RequestNavModel.NavRequestParsedListener {
		// screen info
		public EDrawerId ID;
		public View mRootView;
		public NavModel mDrawerModel;
		public NavigationAdapter mAdapter;

		// views
		public ListView mListView;
		public View mBackView;
		public View mProgress;

		// current state for the sub-nav
		private NavModel mLastSelected = null;
		private int mLastSelectedIndex = -1;
		private boolean mBackAllowed = false;

		// selection that could not be applied yet because the items had not arrived
		private NavSelectModel mPendingSelection = null;
		private boolean mPendingSelect = false;

		public NavScreen(Context context, EDrawerId ID, NavModel drawerModel, NavSelectModel initialSelection) {
			this.ID = ID;
			this.mDrawerModel = drawerModel;
			mAdapter = new NavigationAdapter(context, mDrawerModel.getSubItems());

			mRootView = mInflater.inflate(R.layout.item_nav_list, null);
			mListView = (ListView) findViewByID(mRootView, R.id.list);
			mBackView = findViewByID(mRootView, R.id.layout_nav_header);
			mProgress = findViewByID(mRootView, R.id.layout_loader);

			setBackView(mBackView, ID, mDrawerModel);

			mListView.setSelector(R.color.transparent);
			// While the list has no items, the loader view is shown. The same view also shows
			// request errors and the reload button.
			mListView.setEmptyView(mProgress);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(this);

			// If the current nav. model is built by a request, make a request.
			if (mDrawerModel instanceof RequestNavModel) {
				((RequestNavModel) mDrawerModel).makeRequest(getActivity(), this, this);
			}

			// Set initial state (if possible).
			// Note: the initialSelection will be null if no state changes are required
			if (mDrawerModel.hasChildren()) {
				// The constructor is always called with a null selection, so this step changes
				// nothing here. Callers apply selections after the screen has been pushed.
				makeInitialSelection(mListView, initialSelection, true);
			}
		}

		/**
		 * Sets up the header (or 'back' view) of the screen.
		 */
		private void setBackView(View backView, EDrawerId ID, NavModel drawerModel) {
			// The top-level screen gets no header and never sets mBackAllowed, so the root of the
			// stack can never be popped.
			if (ID != EDrawerId.NAV_TOP_LEVEL) {
				backView.setVisibility(View.VISIBLE);

				// Set back button
				ImageButton back = (ImageButton) findViewByID(backView, R.id.btn_back);
				back.setOnClickListener(NavScreen.this);

				// Set New Screen's Title
				TextView title = (TextView) findViewByID(backView, R.id.txt_title);
				if (title != null && drawerModel != null) {
					title.setText(drawerModel.getTitle(getActivity()));
				} else {
					title.setText("");
				}

				// Having a back button confirms that we have space on our stack.
				mBackAllowed = true;
			} else {
				backView.setVisibility(View.GONE);
			}
		}

		/**
		 * Method that allows setting a list with a
		 * state to follow.
		 *
		 * @param listView         the drop down menu's ListView to change state for.
		 * @param initialSelection the outlined 'state'.
		 * @param selectItem       whether or not to also select the found item.
		 */
		private void makeInitialSelection(ListView listView, NavSelectModel initialSelection, boolean selectItem) {
			if (initialSelection != null) {
				// Search for an index corresponding to the item that must be checked.
				int initialSelectionIndex = -1;
				NavModel initialSelectionModel = null;

				// Check by index
				Integer selectedIndex = initialSelection.getSelectedIndex();
				// An index takes priority over a menu identifier. An index that is out of range
				// for the current adapter falls through to the identifier search, and if neither
				// matches, nothing changes.
				if (selectedIndex != null && selectedIndex >= 0 && selectedIndex < mAdapter.getCount()) {
					initialSelectionIndex = selectedIndex;
					initialSelectionModel = (NavModel) mAdapter.getItem(initialSelectionIndex);
				}
				// Check by Menu item identifier
				else if (initialSelection.getSelectedNavItem() != null) {
					for (int i = 0; i < mAdapter.getCount(); i++) {
						NavModel model = (NavModel) mAdapter.getItem(i);
						if (model.getNavInfo() == initialSelection.getSelectedNavItem()) {
							initialSelectionIndex = i;
							initialSelectionModel = model;
							break;
						}
					}
				}

				// If we found a selection, check for it on the given items (and 'auto' select if told to).
				if (initialSelectionIndex >= 0 && initialSelectionModel != null) {
					mLastSelectedIndex = initialSelectionIndex;
					mLastSelected = initialSelectionModel;

					// Check the item on the ListView.
					listView.setItemChecked(initialSelectionIndex, true);

					// Select the item
					if (selectItem) {
						selectItem(initialSelectionModel, true);
					}
				} else {
					// Kept until the items arrive, then applied again.
					mPendingSelection = initialSelection;
					mPendingSelect = selectItem;
				}
			}
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// Header views count toward the click position, so the header count is subtracted to
			// get the adapter index.
			NavModel model = (NavModel) mAdapter.getItem(position - mListView.getHeaderViewsCount());

			// Allow selection as long as we have an item and it is not a separator.
			if (model.getNavInfo() != null && model.getNavInfo() != ENavigationItem.SEPARATOR) {
				mLastSelectedIndex = position;
				mLastSelected = model;
				selectItem(model, false);
			} else {
				// Reselect previous item if there was no selection.
				mListView.setItemChecked(mLastSelectedIndex, true);
			}
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.btn_action:
					onReloadRequest();
					break;

				case R.id.btn_back:
					goBackOneNavScreen();
					break;
			}
		}

		private void onReloadRequest() {
			// Only request-based models can be reloaded.
			if (mDrawerModel instanceof RequestNavModel) {
				// Before the request is made again, the error message and reload button are
				// replaced by the progress bar.
				ProgressBar progressBar = (ProgressBar) findViewByID(mProgress, R.id.progress);
				TextView txtMsg = (TextView) findViewByID(mProgress, R.id.txt_msg);
				Button btnAction = (Button) findViewByID(mProgress, R.id.btn_action);

				// remove action, set progress
				setProgressVisibility(progressBar, txtMsg, ProgressVisibility.PROGRESS_BAR, "");
				btnAction.setVisibility(View.GONE);

				// Re-perform request
				((RequestNavModel) mDrawerModel).makeRequest(getActivity(), this, this);
			}
		}

		public NavModel getLastSelectedModel() {
			return mLastSelected;
		}

		public int getLastSelectedIndex() {
			return mLastSelectedIndex;
		}

		public boolean isBackAllowed() {
			return mBackAllowed;
		}

		@Override
		public void onRequestFailed(ERequest ID, ERequestStatus STATUS) {
			if (isActivityAttached()) {
				Resources resources = getActivity().getResources();

				ProgressBar progressBar = (ProgressBar) findViewByID(mProgress, R.id.progress);
				TextView txtMsg = (TextView) findViewByID(mProgress, R.id.txt_msg);
				Button btnAction = (Button) findViewByID(mProgress, R.id.btn_action);

				txtMsg.setTextColor(resources.getColor(R.color.drawer_nav_failed_request_text_color));

				String strNetwork = getString(R.string.str_network_error_short);
				String strBadNetwork = getString(R.string.str_timeout_error_short);
				String strOtherError = getString(R.string.str_default_error);

				// Select proper error message
				String message;
				switch (STATUS) {
					case NO_NETWORK:
						message = strNetwork;
						break;

					case TIMEDOUT:
						message = strBadNetwork;
						break;

					default:
						message = strOtherError;
						break;
				}

				if (message != null) {
					setProgressVisibility(progressBar, txtMsg, ProgressVisibility.MESSAGE, message);
					btnAction.setVisibility(View.VISIBLE);
					btnAction.setOnClickListener(this);
				}
			}
		}

		@Override
		public void onNavRequestParsed(ArrayList<NavModel> listParsedData) {
			// We know that the parsed model IS a request model
			mDrawerModel.setSubItems(listParsedData);
			mAdapter.setDataList(listParsedData);
			mAdapter.notifyDataSetChanged();

			if (mPendingSelection != null) {
				NavSelectModel pending = mPendingSelection;
				mPendingSelection = null;
				makeInitialSelection(mListView, pending, mPendingSelect);
			}
		}
	}

	public static NavigationDrawerFragment newInstance(ENavigationItem initialSelection) {
		NavSelectModel initalSelect = new NavSelectModel(initialSelection);
		NavigationDrawerFragment fr = new NavigationDrawerFragment();
		fr.setArguments(new Bundle());
        // This key must match the one read in onUnPackArguments.
        fr.getArguments().putParcelable("MODEL_NAV", initalSelect);
        return fr;
	}

	// Drawer level utilities
	private NavSelectModel mInitialSelection;
	private NavModel mRootModel;

	// Nav Drawer level utilities
	private LayoutInflater mInflater;
	private Stack<NavScreen> mStack;

	// views
	private ViewFlipper mNavFlipper;
	private NavScreen mCurrScreen;

	// listeners
	private INavDrawerListener mDrawerCallbackListener;

	// saved state
	private ArrayList<NavSelectModel> mLastSelections;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mStack = new Stack<>();
		mRootModel = ENavigationItem.getMainNavDrawer(getActivity().getApplicationContext(), false);
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
	}

	@Override
	public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mInflater = inflater;
		mNavFlipper = (ViewFlipper) inflater.inflate(R.layout.fragment_nav_drawer, container, false);

		// Check for a previous state (rotation or instance get destroyed by system).
		// Otherwise, create a new region with the outlined initial selection.
		if (savedInstanceState != null && savedInstanceState.containsKey("STATE_LAST_SELECTIONS")) {
			// The restore path rebuilds the screens without selecting any item, so the listener is
			// not called again.
			mLastSelections = (ArrayList<NavSelectModel>) savedInstanceState.get("STATE_LAST_SELECTIONS");
			recreateScreens(false);
		} else {
			// The top screen is pushed before the initial selection is applied. Selecting an item
			// with children pushes a child screen, so this order keeps each child above its parent
			// on the stack and in the flipper.
			addNavScreen(new NavScreen(inflater.getContext(), EDrawerId.NAV_TOP_LEVEL, mRootModel, null), false);

			// Apply the initial selection on the top-level screen.
			mCurrScreen.makeInitialSelection(mCurrScreen.mListView, mInitialSelection, true);
		}

		return mNavFlipper;
	}

	@Override
	protected int onGetPullableChildId() {
		return -1;
	}

	@Override
	protected void onUnPackArguments() {
		mInitialSelection = (NavSelectModel) getParcelableArg("MODEL_NAV");
	}

	/**
	 * Adds a new view in the filpper and adds it to the stack.
	 *
	 * @param screen           the new view.
	 * @param forwardAnimation whether or not to apply a forward animation.
	 */
	private void addNavScreen(NavScreen screen, boolean forwardAnimation) {
		if (mStack == null) {
			mStack = new Stack<>();
		}

		// Add new view to the stack and flipper.
		mStack.push(screen);
		mNavFlipper.addView(screen.mRootView);

		// Set forward animation.
		if (forwardAnimation) {
			setForwardAnimation();
		}

		// On adding a new item, show the 'next' item in the flipper.
		mNavFlipper.showNext();
		mCurrScreen = screen;
	}

	/**
	 * Method invoked by on item click in the ListView.
	 * If the clicked item has children, then it will add a new list.
	 * <p/>
	 * Otherwise, it will pass the selection to the {@link INavDrawerListener}.
	 *
	 * @param model the item to select.
	 * @param initialSelection determines whether or not this is the initial selection.
	 */
	private void selectItem(NavModel model, boolean initialSelection) {
		if (isActivityAttached()) {
			// Leaf items (and sub-request items when there is no current screen) go to the listener.
			// Otherwise, a new screen is added.
			if (!model.hasChildren() && (model.getDrawerType() != EDrawerId.NAV_SUB_REQUEST_TYPE || mCurrScreen == null)) {
				if (mDrawerCallbackListener != null) {
					boolean consumed = mDrawerCallbackListener.onNavItemSelected(model);

					// If the selection was consumed, set that old selections
					// are no longer valid!
					if (consumed) {
						// Do not prompt for a review during initial starting setting.
						// Also, do not prompt for a review when the user selected Settings.
						if (!initialSelection && model.getSubItems().isEmpty() &&
								!model.mNavInfo.equals(ENavigationItem.SETTINGS) &&
								(model.mNavParentInfo == null || !model.mNavParentInfo.equals(ENavigationItem.SETTINGS))) {
							AppRatingManager.getInstance().incrementEventCountAndPrompt(getActivity().getFragmentManager());
						}

						// The selection path is saved only after the listener consumes the item,
						// so unconsumed taps never become restorable state.
						setLastSuccessfulSelectionConsumption();
					}
				}
			} else {
				// Disable the ListView. This will ensure we do not re-click the item in view.
				mCurrScreen.mListView.setEnabled(false);

				// Add a new view in the view flipper.
				addNavScreen(new NavScreen(getActivity().getApplicationContext(), model.getDrawerType(), model, null), true);
			}
		}
	}

	/**
	 * Method that updates everything in mLastSelections.
	 * <p/>
	 * This is executed only when the selection was consumed by mDrawerCallbackListener.
	 */
	private void setLastSuccessfulSelectionConsumption() {
		// clear whatever selection previously existed
		mLastSelections = new ArrayList<>();

		// This takes one entry per stack level, root first. A level with no selection contributes
		// null.
		for (int i = 0; i < mStack.size(); i++) {
			NavScreen screen = mStack.get(i);
			NavModel selection = screen.getLastSelectedModel();
			NavSelectModel selectionModel = getSelectionModel(selection, screen.getLastSelectedIndex());
			mLastSelections.add(selectionModel);
		}
	}

	/**
	 * @param selection     the model that was selected on the item.
	 * @param selectedIndex the index of of model.
	 * @return an entirely new NavSelectionModel block pertaining to the current selection.
	 */
	private NavSelectModel getSelectionModel(NavModel selection, int selectedIndex) {
		NavSelectModel model = null;

		if (selection != null) {
			// create the model base on the selected item.
			switch (selection.getNavInfo()) {
				// Section items are tracked by index.
				case SEC_ITEM:
					// All section items share the SEC_ITEM identifier, and the lookup by
					// identifier stops at the first match. Section items are therefore restored by
					// position instead.
					model = new NavSelectModel(selectedIndex);
					break;

				// Update selection to the most current item selected.
				default:
					model = new NavSelectModel(selection.getNavInfo());
					break;
			}
		}

		return model;
	}

	/**
	 * Flips one screen back (if possible).
	 */
	private void goBackOneNavScreen() {
		// Need to start animation first...
		setBackwardAnimation();
		// The flipper is moved back first so the outgoing screen still exists while its animation
		// plays. It is removed from the flipper only afterwards.
		mNavFlipper.showPrevious();

		// Remove the last view in the stack, follow up on it in the flipper,
		// and make the backward navigation view in the stack clickable again.
		NavScreen lastNavScreen = mStack.pop();
		mNavFlipper.removeView(lastNavScreen.mRootView);
		// At least one screen must remain after the pop. onBackPressed guarantees this because
		// only non-top-level screens allow going back.
		mCurrScreen = mStack.peek();
		mCurrScreen.mListView.setEnabled(true);
	}

	/**
	 * Handles a back press.
	 *
	 * @return whether or not we were able to go back one screen.
	 */
	public boolean onBackPressed() {
		boolean goneBack;

		if (mCurrScreen != null && mCurrScreen.isBackAllowed()) {
			goBackOneNavScreen();
			goneBack = true;
		} else {
			goneBack = false;
		}

		return goneBack;
	}

	/**
	 * Method that ensures the drawer can be used in a functional manner. <br>
	 * Checks that the screens match the last consumed selections
	 * and, if they do not, recreates them.
	 * If no items were previously selected, it will not perform!
	 */
	public void onValidateCorrectState() {
        // This needs a non-empty stack, which onAttachLayout establishes.
        NavScreen screen = mStack.peek();
        NavModel lastSelectedModel = screen.getLastSelectedModel();
        ENavigationItem lastScreenSelection = null;
        if (lastSelectedModel != null) {
            lastScreenSelection = lastSelectedModel.getNavInfo();
        }
        int lastSelectedIndex = screen.getLastSelectedIndex();

        NavSelectModel lastConsumedSelectedModel = null;
        if (mLastSelections != null && mLastSelections.size() > 0) {
            lastConsumedSelectedModel = mLastSelections.get(mLastSelections.size() - 1);
        }
        // This returns early when nothing has been consumed yet, so a fresh drawer is left as it
        // is.
        if (lastConsumedSelectedModel == null) {
            return;
        }
        ENavigationItem lastConsumedSelection = lastConsumedSelectedModel.getSelectedNavItem();
        Integer lastConsumedIndex = lastConsumedSelectedModel.getSelectedIndex();

        // A mismatch is assumed until it is disproved. Identifiers are compared when both sides
        // have one; otherwise the saved index is compared.
        boolean incorrectSelection = true;
        if (lastConsumedSelection != null && lastScreenSelection != null) {
            incorrectSelection = (lastConsumedSelection != lastScreenSelection);
        } else if (lastConsumedIndex != null) {
            incorrectSelection = (lastSelectedIndex != lastConsumedIndex);
        }

        boolean noSelection = (lastSelectedModel == null);
        boolean sizesMatch = (mStack.size() == mLastSelections.size());

        // The drawer is rebuilt if the depth differs, if the top screen has nothing selected, or
        // if its selection differs from the last consumed one.
        if (!sizesMatch || noSelection || incorrectSelection) {
            // recreate from scratch
            recreateScreens(false);
        }
	}

	/**
	 * Method that recreates the entire set of screens from scratch.
	 * This method is only invoked when one of the forms of selection is out of date.
     * Note: if {@link NavigationDrawerFragment#mLastSelections} is null, only the top-level screen is rebuilt.
     *
	 * @param selectLastItem whether or not to consider the last item consumed.
	 */
	private void recreateScreens(boolean selectLastItem) {
		// Without an attached activity, nothing is rebuilt.
		if (isActivityAttached()) {
			// Animations are cleared so that rebuilding the whole stack switches views instantly.
			clearAnimations();

			mNavFlipper.removeAllViews();
			mStack.clear();

			NavModel navDrawerModel = mRootModel;
			// Each saved selection rebuilds one stack level. The item selected on one screen
			// becomes the model of the next screen, so three saved selections give the root plus
			// two nested screens.
			int count = (mLastSelections != null) ? mLastSelections.size() : 1;
			for (int i = 0; i < count; i++) {
				// Only the deepest level may be reselected through selectItem. All shallower
				// levels only check their row, so their own rebuilt children do not push extra
				// screens.
				boolean select = (i == count - 1 && selectLastItem);

				NavSelectModel selectionItem = (mLastSelections != null) ? mLastSelections.get(i) : null;
				addNavScreen(new NavScreen(getActivity().getApplicationContext(),
						navDrawerModel.getDrawerType(), navDrawerModel, null), false);

				mCurrScreen.makeInitialSelection(mCurrScreen.mListView, selectionItem, select);
				navDrawerModel = mCurrScreen.getLastSelectedModel();
				if (navDrawerModel == null) {
					break;
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This key must match the one checked in onAttachLayout.
		outState.putSerializable("STATE_LAST_SELECTIONS", mLastSelections);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This registration is paired with the removal in onDetach.
		AuthenticationManager.getInstance().addAuthenticationListener(this);
		try {
			mDrawerCallbackListener = (INavDrawerListener) activity;
		} catch (ClassCastException ex) {
			throw new ClassCastException("Activity must implement INavDrawerListener.");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		AuthenticationManager.getInstance().removeAuthenticationListener(this);
		// Clearing the listener stops selections from reaching a detached activity.
		mDrawerCallbackListener = null;
	}

	/**
	 * Sets a forward animation in the flipper.
	 */
	private void setForwardAnimation() {
		if (mNavFlipper != null) {
			mNavFlipper.setInAnimation(getActivity(), R.anim.slide_in_right);
			mNavFlipper.setOutAnimation(getActivity(), R.anim.slide_out_left);
		}
	}

	/**
	 * Sets a backward animation in the flipper.
	 */
	private void setBackwardAnimation() {
		if (mNavFlipper != null) {
			mNavFlipper.setInAnimation(getActivity(), android.R.anim.slide_in_left);
			mNavFlipper.setOutAnimation(getActivity(), android.R.anim.slide_out_right);
		}
	}

	/**
	 * Clears all animations in the flipper.
	 */
	private void clearAnimations() {
		if (mNavFlipper != null) {
			mNavFlipper.setInAnimation(null);
			mNavFlipper.setOutAnimation(null);
		}
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String buildAdTag() {
		return null;
	}

	@Override
	public void onAuthenticationUpdated(WebAuthDialog.AuthenticationListener.AuthenticationAction action) {
		// The root is rebuilt after an authentication change, then the last consumed path is
		// replayed on the new root.
		mRootModel = ENavigationItem.getMainNavDrawer(getActivity().getApplicationContext(), false);
		recreateScreens(false);
	}
}
