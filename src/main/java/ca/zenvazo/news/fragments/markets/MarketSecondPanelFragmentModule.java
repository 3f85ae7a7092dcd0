/*
 * Tells Dagger to use the injected MarketSecondPanelFragment itself as the contract's View and a
 * MarketSecondPanelFragmentPresenter as its Presenter; both methods return their argument
 * unchanged.
 */
package ca.zenvazo.news.fragments.markets;

import dagger.Module;
import dagger.Provides;

@Module
public class MarketSecondPanelFragmentModule {
    @Provides
    public MarketSecondPanelFragmentContract.View provideMarketSecondPanelFragmentView(MarketSecondPanelFragment marketGraphFragment) {
        return marketGraphFragment;
    }

    @Provides
    public MarketSecondPanelFragmentContract.Presenter provideMarketSecondPanelFragmentPresenter(MarketSecondPanelFragmentPresenter presenter) {
        return presenter;
    }
}
