package ca.zenvazo.news.interfaces.drawer;

import java.util.ArrayList;

/**
 * Listener for stock item clicks in the RightDrawer
 */
public interface IRightDrawerStockListener {

    /**
     * stocks is a raw ArrayList, and pos is the index of the clicked item within it.
     */
    void onStockClick(final ArrayList stocks, final int pos);
}
