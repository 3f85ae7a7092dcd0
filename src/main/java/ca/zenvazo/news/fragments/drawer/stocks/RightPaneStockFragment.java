/*
 * Runs a drawer pane with two screens in a ViewFlipper: child 0 is a drag-sortable list of pinned
 * stock quotes, and child 1 is a symbol lookup made of a text input and a result list. The
 * isPinnedMode flag records which screen is active, and it steers which loader widgets
 * setProgressVisibility touches, what a pull-to-refresh reloads and which analytics section is
 * reported. As the contract's view, the fragment asks the injected presenter to fetch pinned
 * quotes or search symbols, and receives answers through loadPinnedStocks, loadQueryResult or
 * queryError. The saved pinned order lives in PinnedStocksManager: it is rewritten on every drag
 * drop and cut to 50 entries when reconciled. Taps on either list go to the host activity when it
 * implements IRightDrawerStockListener. setupUi, run from onAttachLayout, must bind the views
 * before onPause or the click and text callbacks run, since those use the view fields without null
 * checks.
 */
package ca.zenvazo.news.fragments.drawer.stocks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.widgets.PinnedStocksAdapter;
import ca.zenvazo.news.adapters.widgets.StockLookupAdapter;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.domain.model.symbol.StockSearchResult;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.fragments.drawer.stocks.model.PinnedStockViewModel;
import ca.zenvazo.news.interfaces.drawer.IRightDrawerStockListener;
import ca.zenvazo.news.managers.stocks.PinnedStocksManager;
import ca.zenvazo.news.models.stocks.SimpleStockModel;
import ca.zenvazo.news.models.stocks.StockQuoteModel;
import ca.zenvazo.news.network.Request;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Fragment to handle the Right Pane stocks
 */
public class RightPaneStockFragment extends ScreenFragment implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, RightPaneStockFragmentContract.View, DragSortListView.DropListener {
    /**
     * Lookup query field. Once its text has at least two characters, onRefreshStarted and the text
     * watcher start a search.
     */
    private EditText mInput;
    /**
     * Toggles edit mode. It is hidden when the presenter returns no quotes or the symbol request
     * fails, and shown again when quotes arrive.
     */
    private Button mEditButton;
    private ListView mStockLookupList;
    private ViewFlipper mViewFlipper;
    private StockLookupAdapter mStockLookupAdapter;
    private PinnedStocksAdapter mPinnedStocksAdapter;
    private IRightDrawerStockListener mListener;
    private ProgressBar mLookupProgressBar, mPinnedProgressBar;
    private TextView mTxtLookupMsg, mTxtPinnedMsg;
    private View mLookupProgressView;
    private View mPinnedProgressView;
    private Button mBtnPinnedAction;
    /**
     * Each request is cancelled, if set, when the fragment detaches; searchRequest also cancels
     * mSearchRequest before a new search.
     */
    private Request mSearchRequest, mQuoteListRequest;
    /**
     * Optional host callback, set through setChangeAdVisibilityListener. Ads are hidden while the
     * lookup screen shows and restored on the pinned screen.
     */
    private ChangeAdVisibility mAdVisibility;
    /**
     * True while the flipper shows child 0. Set it before any setProgressVisibility call, because
     * that method picks the pinned or the lookup widgets from this flag.
     */
    private boolean isPinnedMode = true;
    private DragSortListView mPinnedStockDSListView;
    private boolean mIsEditMode = false;

    /**
     * Set when showStockLookup could not switch screens yet; onResume retries, and a successful
     * switch clears it.
     */
    private boolean shouldShowLookupOnLoad = false;

    /**
     * Filled by AndroidInjection in onAttach, so it is ready before any lifecycle method calls it.
     */
    @Inject
    RightPaneStockFragmentContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
    }

    @Override
    public void onAttach(Activity activity) {
        // Injection runs before super.onAttach so the presenter field is set before any later
        // callback reaches it.
        AndroidInjection.inject(this);
        super.onAttach(activity);

        // If the host does not implement the listener, taps on either list do nothing.
        if (activity instanceof IRightDrawerStockListener) {
            mListener = (IRightDrawerStockListener) activity;
        }
    }

    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupUi binds every view field that the rest of the fragment dereferences.
        View rootView = inflater.inflate(R.layout.fragment_right_pane_stock, null);
        setupUi(inflater, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leaving edit mode also runs updatePinnedStockList. With the adapter still empty here,
        // that shows the pinned message, and it caps an oversized saved list at 50.
        setEditMode(false);
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @Override
    public void onRefreshStarted() {
        super.onRefreshStarted();
        // Clears the list of the active screen and fetches it again. The lookup is refetched only
        // for a query of two or more characters, the same threshold the text watcher uses.
        if (isPinnedMode) {
            mPinnedStocksAdapter.setDataList(null);
            mPinnedStocksAdapter.notifyDataSetChanged();
            quoteRequest();
        } else {

            if (mInput.getText().length() > 1) {
                mStockLookupAdapter.setDataList(null);
                mStockLookupAdapter.notifyDataSetChanged();
                searchRequest();
            }
        }
    }

    @Override
    protected void onUnPackArguments() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The views exist only after onAttachLayout. Once they do, quotes are refetched on every
        // resume.
        if (mViewFlipper != null && mPinnedStocksAdapter != null) {
            quoteRequest();

            // Completes a lookup switch that was requested before the fragment was ready.
            if (shouldShowLookupOnLoad) {
                showStockLookup(false);
            }
        }
    }

    @Override
    public void onPause() {
        // Every pause returns the pane to the pinned screen with ads shown and edit mode off. On
        // resume, the lookup reopens only if shouldShowLookupOnLoad is set.
        mViewFlipper.setDisplayedChild(0);
        isPinnedMode = true;
        if (mAdVisibility != null) {
            mAdVisibility.showAd(View.VISIBLE);
        }

        setEditMode(false);
        mPinnedStocksAdapter.setEditMode(false);
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Outstanding requests are cancelled and cleared along with the listener.
        if (mSearchRequest != null) {
            mSearchRequest.cancel();
            mSearchRequest = null;
        }
        if (mQuoteListRequest != null) {
            mQuoteListRequest.cancel();
            mQuoteListRequest = null;
        }
    }

    /**
     * Setup the UI of this Fragment
     *
     * @param inflater LayoutInflater instance to help instantiate other views from layouts
     * @param view     The root view for this fragment
     */
    private void setupUi(LayoutInflater inflater, View view) {
        // Setup view flipper
        mViewFlipper = (ViewFlipper) findViewByID(view, R.id.view_flipper);
        // With no animations, switching between the pinned and lookup screens is instant.
        mViewFlipper.setInAnimation(null);
        mViewFlipper.setOutAnimation(null);

        // Instantiate and setup pinned stocks list adapter
        mPinnedStocksAdapter = new PinnedStocksAdapter(inflater.getContext());
        mPinnedStockDSListView = (DragSortListView) findViewByID(view, R.id.list_pinned_stocks);
        mPinnedStockDSListView.setAdapter(mPinnedStocksAdapter);

        // Setup empty view for pinned stocks
        View pinnedLayoutView = findViewByID(view, R.id.layout_pinned);
        mPinnedProgressView = findViewByID(pinnedLayoutView, R.id.layout_loader);
        mPinnedProgressBar = (ProgressBar) findViewByID(mPinnedProgressView, R.id.progress);
        mTxtPinnedMsg = (TextView) findViewByID(mPinnedProgressView, R.id.txt_msg);
        mTxtPinnedMsg.setText(getResources().getString(R.string.str_stock_pinned_msg));
        mBtnPinnedAction = (Button) findViewByID(mPinnedProgressView, R.id.btn_action);
        // The loader layout, holding a progress bar, a message and an action button, shows
        // whenever the pinned adapter is empty.
        mPinnedStockDSListView.setEmptyView(mPinnedProgressView);

        // Setup drag to sort for the pinned stocks
        mPinnedStockDSListView.setDropListener(this);
        mPinnedStockDSListView.setOnItemClickListener(this);

        // Rows can only be dragged by their btn_handle view, and removal is off, so a drag can
        // only reorder rows. A finished drag calls drop().
        DragSortController controller = new DragSortController(mPinnedStockDSListView);
        controller.setDragHandleId(R.id.btn_handle);
        controller.setRemoveEnabled(false);
        controller.setDragInitMode(DragSortController.ON_DRAG);
        mPinnedStockDSListView.setFloatViewManager(controller);
        // The controller also needs the list's touch events to detect drags on the handle.
        mPinnedStockDSListView.setOnTouchListener(controller);
        mPinnedStockDSListView.setDragEnabled(true);

        // Instantiate and setup stock lookup list adapter
        mStockLookupAdapter = new StockLookupAdapter(inflater.getContext());
        mStockLookupList = (ListView) findViewByID(view, R.id.list_stock_lookup);
        mStockLookupList.setAdapter(mStockLookupAdapter);
        // Both lists share onItemClick, which tells them apart by view id.
        mStockLookupList.setOnItemClickListener(this);

        // Setup empty view for stock lookup
        View lookupLayoutView = findViewByID(view, R.id.layout_lookup);
        mLookupProgressView = findViewByID(lookupLayoutView, R.id.layout_loader);
        mLookupProgressBar = (ProgressBar) findViewByID(mLookupProgressView, R.id.progress);
        mTxtLookupMsg = (TextView) findViewByID(mLookupProgressView, R.id.txt_msg);
        mStockLookupList.setEmptyView(mLookupProgressView);
        // isPinnedMode is still true here, so this call puts the pinned loader in its message
        // state. The lookup message text is set directly on the next line.
        setProgressVisibility(ProgressVisibility.MESSAGE, null, (ERequest) null);
        mTxtLookupMsg.setText(getResources().getString(R.string.str_stock_lookup_msg_empty));

        // Setup listener for the input
        mInput = (EditText) findViewByID(view, R.id.input_stock_lookup);
        // Every edit to the query runs onTextChanged and then afterTextChanged.
        mInput.addTextChangedListener(this);

        // Setup button listeners
        LinearLayout stockLookupButton = (LinearLayout) findViewByID(view, R.id.btn_stock_lookup);
        stockLookupButton.setOnClickListener(this);
        Button cancelButton = (Button) findViewByID(view, R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        mEditButton = (Button) findViewByID(view, R.id.btn_edit);
        mEditButton.setOnClickListener(this);
    }

    /**
     * Perform a stock quote request for the pinned stock list
     */
    private void quoteRequest() {
        // Results arrive later through loadPinnedStocks; a failure arrives through onRequestFailed
        // with REQ_RTR_SYMBOL.
        if (isActivityAttached()) {
            // Clear any previous action buttons
            mBtnPinnedAction.setVisibility(View.GONE);

            // Update loading progress
            setProgressVisibility(mPinnedProgressBar, mTxtPinnedMsg, ProgressVisibility.PROGRESS_BAR, null);

            // determine if there are any symbols to fetch
            List<SimpleStockModel> pinnedStocks = PinnedStocksManager.getInstance().getPinnedStocks();

            // With nothing saved, only the empty message is shown and the presenter is not called.
            if (pinnedStocks.size() == 0) {
                // there are no symbols saved, show default empty
                setProgressVisibility(mPinnedProgressBar, mTxtPinnedMsg, ProgressVisibility.MESSAGE, getResources().getString(R.string.str_stock_pinned_msg));
            }
            else {
                // The auto-refresh setting is passed as milliseconds. The narrowing cast keeps
                // only its low 32 bits, so values above Integer.MAX_VALUE wrap.
                presenter.fetchPinnedStocksSymbols((int)Configuration.getInstance(getActivity()).getStocksAutoRefresh(), TimeUnit.MILLISECONDS);
            }

        }
    }

    /*
     * From ScreenFragment
     */
    @Override
    public void onRequestFailed(ERequest id, ERequestStatus status) {
        super.onRequestFailed(id, status);
        // Only the symbol request needs handling here; every other request id gets just the base
        // class handling.
        switch (id) {
            case REQ_RTR_SYMBOL:
                // Emptying the adapter brings back the loader view. Its action button then retries
                // quoteRequest.
                mPinnedStocksAdapter.setDataList(new ArrayList<>());
                mPinnedStocksAdapter.notifyDataSetChanged();

                mEditButton.setVisibility(View.GONE);

                setProgressVisibilityAction(mBtnPinnedAction, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quoteRequest();
                    }
                });
                break;
        }
    }

    /**
     * Perform a stock search request
     */
    private void searchRequest() {
        // The previous search is cancelled first. The query is trimmed, then stripped of '#', so "
        // #ABC " becomes "ABC".
        if (isActivityAttached()) {
            if (mSearchRequest != null) {
                mSearchRequest.cancel();
            }

            presenter.searchStockSymbol(sanitizeInput(mInput.getText().toString().trim()));
        }
    }

    /**
     * Remove any '#' characters from the input
     *
     * @param input The input string
     * @return The string without invalid characters
     */
    private String sanitizeInput(String input) {
        // The regex class matches each '#', so "#AB#C" becomes "ABC".
        return input.replaceAll("[#]", "");
    }

    /**
     * Ensure that the quote request list is in the most recent order
     */
    private void updatePinnedStockList() {
        // Keeps, in the adapter's current order, each loaded quote whose symbol is still saved, so
        // quotes for unpinned symbols drop out. For example, adapter [A, B, C] with saved [C, A]
        // gives [A, C]. A symbol saved twice is added twice.
        if (isActivityAttached()) {
            Context context = getActivity();
            List<SimpleStockModel> pinnedStocks = PinnedStocksManager.getInstance().getPinnedStocks();
            ArrayList<PinnedStockViewModel> updatedStockQuoteList;

            // More than 50 saved symbols triggers a one-button dialog, and the first 50 are
            // written back as the saved list.
            if (pinnedStocks.size() > 50) {
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.pinned_stock_old_saved_excess))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setCancelable(false)
                        .create().show();


                // subList returns a view of the first 50 entries of the list from getPinnedStocks.
                pinnedStocks = pinnedStocks.subList(0, 50);
                PinnedStocksManager.getInstance().pinMultipleStocks(pinnedStocks);
            }

            // reorder based on the saved list
            updatedStockQuoteList = new ArrayList<>();
            int numStocks = mPinnedStocksAdapter.getCount();
            int pinnedStocksSize = pinnedStocks.size();
            for (int i = 0; i < numStocks; i++) {
                for (int j = 0; j < pinnedStocksSize; j++) {
                    PinnedStockViewModel stockQuote = (PinnedStockViewModel) mPinnedStocksAdapter.getItem(i);
                    if (stockQuote.getSymbol().equals(pinnedStocks.get(j).getSymbol())) {
                        updatedStockQuoteList.add(stockQuote);
                    }
                }
            }

            // No matching quotes left, show the default message
            if (updatedStockQuoteList.isEmpty()) {
                setProgressVisibility(mPinnedProgressBar, mTxtPinnedMsg, ProgressVisibility.MESSAGE, getResources().getString(R.string.str_stock_pinned_msg));
            }

            // update the adapter
            mPinnedStocksAdapter.setDataList(updatedStockQuoteList);
            mPinnedStocksAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Update the delete button visibility for the pinned stocks
     *
     * @param editMode Whether or not the list is in edit mode
     */
    private void setEditMode(boolean editMode) {
        // Every exit from edit mode, including those from onViewCreated, onPause and
        // showPinnedStocks, reconciles the list with the saved symbols.
        mIsEditMode = editMode;

        if (mIsEditMode) {
            mEditButton.setText(getString(R.string.str_stock_lookup_msg_done));
        } else {
            mEditButton.setText(getString(R.string.str_stock_lookup_msg_edit));
            updatePinnedStockList();
        }

        // Ensure that the adapter is updated
        mPinnedStocksAdapter.setEditMode(mIsEditMode);
    }

    /*
     * From AdapterView.OnItemClickListener
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Both lists use this handler; the view id picks the branch.
        switch (adapterView.getId()) {
            case R.id.list_pinned_stocks:
                if (mListener != null) {
                    // The listener receives the whole pinned list and the tapped index. The raw
                    // cast puts the adapter's items in a list typed as StockQuoteModel.
                    @SuppressWarnings("unchecked") ArrayList<StockQuoteModel> dataList = (ArrayList) mPinnedStocksAdapter.getDataList();
                    // The position counts header views, so one header turns position 3 into index
                    // 2.
                    int trueIndex = position - mPinnedStockDSListView.getHeaderViewsCount();
                    mListener.onStockClick(dataList, trueIndex);
                }
                break;

            case R.id.list_stock_lookup:
                // hide the soft keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
                }

                if (mListener != null) {
                    int trueIndex = position - mStockLookupList.getHeaderViewsCount();
                    @SuppressWarnings("unchecked") ArrayList<StockSearchResult> dataList = (ArrayList<StockSearchResult>) mStockLookupAdapter.getDataList();
                    // A lookup tap passes a one-element list holding the tapped result, at index
                    // 0.
                    ArrayList<StockSearchResult> outData = new ArrayList<>();
                    outData.add(dataList.get(trueIndex));
                    mListener.onStockClick(outData, 0);
                }
                break;
        }
    }

    /*
     * From TextWatcher
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // This runs while the lookup screen is active, so these calls reach the lookup widgets.
        // One character or less gives the empty prompt; two or more give the spinner.
        if (charSequence.length() > 1) {
            setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null, (ERequest) null);
        } else {
            setProgressVisibility(ProgressVisibility.MESSAGE, null, (ERequest) null);
            mTxtLookupMsg.setText(getResources().getString(R.string.str_stock_lookup_msg_empty));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Results are cleared on every edit, and a new search starts only for two or more
        // characters. Deleting back to one character leaves an empty list with the prompt.
        mStockLookupAdapter.setDataList(new ArrayList<StockSearchResult>());
        mStockLookupAdapter.notifyDataSetChanged();
        if (editable.length() > 1) {
            searchRequest();
        }
    }

    /*
     * View.OnClickListener
     */
    @Override
    public void onClick(View view) {
        final Context context = view.getContext();

        if (context != null) {
            switch (view.getId()) {
                case R.id.btn_stock_lookup:
                    showStockLookup(false);
                    shouldOpenKeyboard();
                    break;

                case R.id.btn_edit:
                    // Taps on Edit are ignored while the pinned list is empty.
                    if (mPinnedStocksAdapter.getCount() != 0) {
                        setEditMode(!mIsEditMode);
                    }
                    break;

                case R.id.btn_cancel:
                    showPinnedStocks();
                    // showPinnedStocks has already set isPinnedMode, so the page view reports the
                    // pinned section.
                    sendPageView(buildAnalyticsModel(), getActivity());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void drop(int from, int to) {
        // Moves the row inside the adapter's own list, then saves the full new order as symbol and
        // display-name pairs. For example, from=0, to=2 on [A, B, C]: removing A leaves [B, C],
        // and inserting at 2 gives [B, C, A]. A drop onto the same slot changes nothing.
        if (isActivityAttached()) {
            Context context = getActivity();

            if (from != to) {
                List<PinnedStockViewModel> data = (List<PinnedStockViewModel>) mPinnedStocksAdapter.getDataList();

                final PinnedStockViewModel item = data.remove(from);

                data.add(to, item);
                final ArrayList<SimpleStockModel> pinnedStocks = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    final PinnedStockViewModel stockQuote = data.get(i);
                    final SimpleStockModel pinnedStock = new SimpleStockModel();

                    pinnedStock.setSymbol(stockQuote.getSymbol());
                    pinnedStock.setDisplayName(stockQuote.getDisplayName());

                    pinnedStocks.add(pinnedStock);
                }
                PinnedStocksManager.getInstance().pinMultipleStocks(pinnedStocks);

                mPinnedStocksAdapter.setDataList(data);
                mPinnedStocksAdapter.notifyDataSetChanged();
            }
        }
    }

    /*
     * From ScreenFragment
     */
    @Override
    public void setProgressVisibility(ProgressVisibility progressVisibility, String msg, ERequest id) {
        // Picks the widgets by isPinnedMode. PROGRESS_BAR shows the spinner and hides the message;
        // any other state does the reverse. On the pinned screen, both states hide the action
        // button.
        if (progressVisibility == ProgressVisibility.PROGRESS_BAR) {
            if (isPinnedMode) {
                mBtnPinnedAction.setVisibility(View.GONE);
                mPinnedProgressBar.setVisibility(View.VISIBLE);
                mTxtPinnedMsg.setVisibility(View.INVISIBLE);
            } else {
                mLookupProgressBar.setVisibility(View.VISIBLE);
                mTxtLookupMsg.setVisibility(View.INVISIBLE);
            }
        } else {
            if (isPinnedMode) {
                mBtnPinnedAction.setVisibility(View.GONE);
                mPinnedProgressBar.setVisibility(View.INVISIBLE);
                mTxtPinnedMsg.setVisibility(View.VISIBLE);

                // A null or empty msg keeps whatever pinned text was shown before.
                if (!TextUtils.isEmpty(msg)) {
                    mTxtPinnedMsg.setText(msg);
                }

            } else {
                mLookupProgressBar.setVisibility(View.INVISIBLE);
                mTxtLookupMsg.setVisibility(View.VISIBLE);
                // The lookup text comes from the input, not from msg: the empty prompt for no
                // input, otherwise the standard lookup message.
                if (mInput.getText().toString().length() == 0) {
                    mTxtLookupMsg.setText(getString(R.string.str_stock_lookup_msg_empty));
                } else {
                    mTxtLookupMsg.setText(getString(R.string.str_stock_lookup_msg));
                }
            }
        }
    }
    /*
     * Public Methods
     */

    /**
     * Set the view flipper to show the stock lookup
     */
    public void showStockLookup(boolean onOnResume) {

        // Switches only when the fragment is attached, its views exist and onOnResume is false.
        // Otherwise it records a pending switch, which onResume retries with false.
        if (isActivityAttached() && !onOnResume && mInput != null) {
            // Set before clearing the input, so the text watcher fired by setText acts on the
            // lookup widgets.
            isPinnedMode = false;
            // Set ad visibility
            if (mAdVisibility != null) {
                mAdVisibility.showAd(View.GONE);
            }

            // Clear input and set progress to be neutral
            mInput.setText("");
            mViewFlipper.setDisplayedChild(1);

            if (mInput.getText().toString().equals("")) {
                setProgressVisibility(ProgressVisibility.MESSAGE, null, (ERequest) null);
            }
            shouldShowLookupOnLoad = false;
            // isPinnedMode is false here, so the lookup section is reported.
            sendPageView(buildAnalyticsModel(), getActivity());
        } else {
            shouldShowLookupOnLoad = true;
        }
    }

    /**
     * Show the pinned stocks list
     */
    public void showPinnedStocks() {
        // Set first, so the progress calls made by setEditMode and quoteRequest reach the pinned
        // widgets.
        isPinnedMode = true;

        // Set ad visibility
        if (mAdVisibility != null) {
            mAdVisibility.showAd(View.VISIBLE);
        }

        // Hide keyboard
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        }

        // Cancel any previous request
        if (mSearchRequest != null) {
            mSearchRequest.cancel();
        }

        // Set edit mode to off
        setEditMode(false);

        // Refresh the pinned stock quotes
        quoteRequest();

        // The pinned screen is shown last, after its data fetch has started.
        mViewFlipper.setDisplayedChild(0);
    }

    /**
     * Open Keyboard when the input field for Stock Lookup
     * has been added as a child to the view flipper
     */
    public void shouldOpenKeyboard() {
        // The keyboard opens only while the lookup screen is shown.
        if (!isPinnedMode) {
            if (mViewFlipper.getDisplayedChild() != 0) {
                mInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Set the interface to modify the ad visibility
     *
     * @param clazz Instance of the interface
     */
    public void setChangeAdVisibilityListener(ChangeAdVisibility clazz) {
        // Pass null to stop ad visibility callbacks.
        mAdVisibility = clazz;
    }

    @Override
    public String buildAdTag() {
        return null;
    }

    /**
     * Presenter callback. It re-reads the saved symbols. With none saved, it shows the message and
     * leaves the adapter untouched. With symbols saved but no models, it shows the message, hides
     * Edit and empties the adapter. Otherwise it shows Edit and loads the models.
     */
    @Override
    public void loadPinnedStocks(List<PinnedStockViewModel> pinnedStockViewModels) {
        // determine if there are any symbols to fetch
        List<SimpleStockModel> pinnedStocks = PinnedStocksManager.getInstance().getPinnedStocks();

        if (pinnedStocks.size() == 0) {
            // there are no symbols saved, show default empty
            setProgressVisibility(mPinnedProgressBar, mTxtPinnedMsg, ProgressVisibility.MESSAGE, getResources().getString(R.string.str_stock_pinned_msg));
        } else {
            if (pinnedStockViewModels.isEmpty()) {
                setProgressVisibility(mPinnedProgressBar, mTxtPinnedMsg, ProgressVisibility.MESSAGE, getResources().getString(R.string.str_stock_pinned_msg));
                mEditButton.setVisibility(View.GONE);
            } else {
                // values are available
                mEditButton.setVisibility(View.VISIBLE);
            }

            mPinnedStocksAdapter.setDataList(pinnedStockViewModels);
            mPinnedStocksAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadQueryResult(List<StockSearchResult> stockSearchResults) {
        // An empty result puts the lookup screen in its message state; the adapter is still set to
        // the empty list below.
        if (stockSearchResults.isEmpty()) {
            setProgressVisibility(ProgressVisibility.MESSAGE, null, (ERequest) null);
        }

        ArrayList<StockSearchResult> filteredData = new ArrayList<>();
        // For results A, B, A: after A it holds " A", and after B " A B". For the second A, " A B
        // " contains " A ", so it is skipped.
        String currentRIC = "";
        int dataSize = stockSearchResults.size();

        for (int i = 0; i < dataSize; i++) {
            StockSearchResult stockSearchModel = stockSearchResults.get(i);
            // Keeps results in their given order and skips one whose symbol is already one of the
            // space-joined symbols added so far, so a repeated symbol is listed once.
            if (!(currentRIC + " ").contains(" " + stockSearchModel.getSymbol() + " ")) {
                filteredData.add(stockSearchModel);
                currentRIC += " " + stockSearchModel.getSymbol();
            }
        }

        mStockLookupAdapter.setDataList(filteredData);
        mStockLookupAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryError() {
        // After the message state, the lookup text is replaced with the string used for the empty
        // pinned list.
        setProgressVisibility(ProgressVisibility.MESSAGE, null, null);
        mTxtLookupMsg.setText(getResources().getString(R.string.str_stock_pinned_msg));
    }

    /*
     * Enclosed Classes and Interfaces
     */

    /**
     * Interface to alter the visibility of the ad
     */
    public interface ChangeAdVisibility {

        /**
         * Show/hide the ad
         *
         * @param visibility The visibility state value
         */
        void showAd(int visibility);
    }


    /**
     * The title is a fixed literal, not a string resource.
     */
    @Override
    public String getTitle() {

        return "Stocks";
    }

    /**
     * Build the Analytics model for this view
     *
     * @return The analytics model
     */
    public AnalyticsParametersModel buildAnalyticsModel() {
        // The reported section follows the screen that is currently active.
        AnalyticsParametersModel parameters = new AnalyticsParametersModel(getActivity());
        if (isPinnedMode) {
            parameters.setSiteSection(getString(R.string.str_stock_section_pinned_mode));
        } else {
            parameters.setSiteSection(getString(R.string.str_stock_section_not_pinned));
        }
        return parameters;
    }
}
