package ca.zenvazo.news.fragments.stocks;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.fragments.base.PaneDetailFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.fragments.stocks.detail.StockDetailFragment;
import ca.zenvazo.news.interfaces.IPagerInstantiatedListener;
import ca.zenvazo.news.models.stocks.SimpleStockModel;

import java.util.ArrayList;

/**
 * The pager fragment class for the stocks details screen
 */
public class StockPagerFragment extends PaneDetailFragment
        implements IPagerInstantiatedListener {

    //region Override methods

    /**
     * Override onViewCreated inside the parent class in order to hide any type of progress
     * bar that could be produced.
     *
     * @param view View
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Progress is hidden after super runs, so any progress shown during the parent's setup is
        // cleared.
        super.onViewCreated(view, savedInstanceState);
        setProgressVisibility(ScreenFragment.ProgressVisibility.NONE, null);
    }

    /**
     * Override onUnPackArguments since it will setup the list of array from the bundle.
     */
    @Override
    protected void onUnPackArguments() {
        // Without this argument, the items and the current index stay as they were.
        ArrayList<Parcelable> parcelables = getParcelableArrayListArg(
                "LIST_MODEL_SIMPLE_STOCK");
        if (parcelables != null) {
            // Items are set first, and the selected index from the arguments is applied
            // afterwards.
            setItems(getCurrentIndex(), parcelables);
            // A missing index argument selects the first stock.
            setCurrentIndex(getIntArg("INT_SELECTED_INDEX", 0));
        }
    }

    /**
     * Title of the screen: the symbol of the current stock.
     *
     * @return String
     */
    @Override
    public String getTitle() {
        String title;
        // Null or empty items fall back to the generic stock title.
        if (getItems() == null || getItems().size() == 0) {
            title = getString(R.string.title_action_bar_stock);
        } else {
            // Every item must be a SimpleStockModel, and the current index must be within the
            // items, or this call throws.
            SimpleStockModel model = (SimpleStockModel) getItems().get(
                    getCurrentIndex());
            title = model.getSymbol();
        }
        return title;
    }

    /**
     * We do not show any ads on this screen so return null.
     *
     * @return null
     */
    @Override
    public String buildAdTag() {
        return null;
    }

    //endregion

    //region Interface methods

    /**
     * Not used.
     *
     * @param position int
     * @param positionOffset positionOffset
     * @param positionOffsetPixels positionOffsetPixels
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Required for page scroll change state
     *
     * @param state int showing manual scrolling.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    //endregion

    //region Abstract Methods Implementation

    /**
     * Return the fragment type.
     *
     * @return EFragmentType
     */
    @Override
    protected EFragmentType getFragmentType() {
        return EFragmentType.FR_STOCK_PAGER_DETAIL;
    }

    /**
     * Return the bundle key of the stock model
     *
     * @return String
     */
    @Override
    protected String getParcelableKey() {
        // Key for a single stock model. It is separate from the list key
        // "LIST_MODEL_SIMPLE_STOCK".
        return "MODEL_SIMPLE_STOCK";
    }

    @Override
    public void onPagerInstantiated(Fragment fragment, int position) {
        // Only StockDetailFragment pages get graph focus. Other fragments are left alone.
        if (fragment instanceof StockDetailFragment) {
            ((StockDetailFragment) fragment).requestFocusInGraphView();
        }
    }

    //endregion
}
