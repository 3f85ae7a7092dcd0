package ca.zenvazo.news.fragments.markets;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.events.LoadFailedEvent;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;

import dagger.android.AndroidInjection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Markets screen: the index graph, the Canadian and American stock cards and the second panel
 * of quotes, each a child fragment. A refresh reloads all of them and ends once every load has
 * reported back on the event bus.
 */
public class MarketFragment extends NavigableFragment {

    /**
     * Posted by the markets presenters after each successful load.
     */
    public static class MarketFragmentLoadedEvent {
    }

    /**
     * Loads of one refresh: graph, index tabs, TSX sectors and extended info, one per stock card,
     * and the four cards of the second panel.
     */
    private static final int LOADS_PER_REFRESH = 10;

    private static final int[] CHILD_CONTAINERS = {R.id.layout_market_graph, R.id.layout_market_stocks_can,
            R.id.layout_market_stocks_amr, R.id.layout_market_second_panel};

    private int mLoadedCount;

    @Override
    public void onAttach(Activity activity) {
        AndroidInjection.inject(this);
        super.onAttach(activity);
    }

    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_markets, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager restores the cards itself after a state change.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.layout_market_graph, new MarketGraphFragment())
                    .add(R.id.layout_market_stocks_can, MarketStocksFragment.newInstance(EQuoteInfo.STK_CAN))
                    .add(R.id.layout_market_stocks_amr, MarketStocksFragment.newInstance(EQuoteInfo.STK_AMR))
                    .add(R.id.layout_market_second_panel, new MarketSecondPanelFragment())
                    .commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    protected int onGetPullableChildId() {
        return R.id.layout_root;
    }

    @Override
    protected void onRefreshStarted() {
        mLoadedCount = 0;
        for (int containerId : CHILD_CONTAINERS) {
            Fragment child = getChildFragmentManager().findFragmentById(containerId);
            if (child instanceof ScreenFragment) {
                ((ScreenFragment) child).startRefreshProcess();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketFragmentLoaded(MarketFragmentLoadedEvent event) {
        mLoadedCount++;
        if (mLoadedCount >= LOADS_PER_REFRESH) {
            stopRefreshProcess();
        }
    }

    /**
     * A failed load posts no loaded event, so it ends the refresh itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadFailed(LoadFailedEvent event) {
        stopRefreshProcess();
    }

    @Override
    public String buildAdTag() {
        return null;
    }
}
