/*
 * Serves the active, gainers and losers stock lists to the view by tab index. On the first call
 * that finds the EventBus sticky StockListContainer, it copies the three lists and removes the
 * event. It also tracks which tabs have been shown once, so the view can treat a tab's first
 * display differently.
 */
package ca.zenvazo.news.fragments.stocks;

import ca.zenvazo.news.interactor.markets.StockListContainer;
import ca.zenvazo.news.models.markets.StockListItemViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StockListFragmentPresenter implements StockListFragmentContract.Presenter {
    private final EventBus eventBus;
    private final StockListFragmentContract.View view;
    private List<StockListItemViewModel> active;
    private List<StockListItemViewModel> gainers;
    private List<StockListItemViewModel> losers;
    /**
     * There is one flag per tab, in the order active, gainers, losers.
     */
    private boolean[] hasLoaded;

    StockListFragmentPresenter(EventBus eventBus, StockListFragmentContract.View view) {
        this.eventBus = eventBus;
        this.view = view;
        hasLoaded = new boolean[]{false, false, false};
    }

    @Override
    public void loadList(int index) {
        // Loading is lazy. If no sticky container is posted yet, the lists stay null, the view
        // receives null, and the next call tries again.
        if (active == null) {
            StockListContainer container = eventBus.getStickyEvent(StockListContainer.class);
            if (container != null) {
                active = container.getActive();
                gainers = container.getGaining();
                losers = container.getLosing();

                // Removing the sticky event consumes it, so a container posted later is picked up
                // only while active is still null.
                eventBus.removeStickyEvent(container);
            }
        }

        //We set first load once per tab for loader changes.
        boolean first = !hasLoaded[index];
        hasLoaded[index] = true;
        switch (index) {
            case 0:
                view.showList(active, first);
                break;
            case 1:
                view.showList(gainers, first);
                break;
            case 2:
                view.showList(losers, first);
                break;

            default:
                throw new UnsupportedOperationException("Invalid index");
        }
    }
}
