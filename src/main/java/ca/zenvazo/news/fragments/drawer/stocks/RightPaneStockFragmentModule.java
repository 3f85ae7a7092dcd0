/*
 * Dagger module that makes RightPaneStockFragment the contract's View and
 * RightPaneStockFragmentPresenter its Presenter. The fragment's injected presenter field, and
 * anything needing the View, receive these instances.
 */
package ca.zenvazo.news.fragments.drawer.stocks;

import dagger.Module;
import dagger.Provides;

/**
 * Module that provides the relevant view and presenter for {@link RightPaneStockFragment}
 */
@Module
public class RightPaneStockFragmentModule {

    @Provides
    public RightPaneStockFragmentContract.View provideRightPaneStockFragmentView(RightPaneStockFragment rightPaneStockFragment) {
        return rightPaneStockFragment;
    }

    @Provides
    public RightPaneStockFragmentContract.Presenter provideRightPaneStockFragmentPresenter(RightPaneStockFragmentPresenter rightPaneStockFragmentPresenter) {
        return rightPaneStockFragmentPresenter;
    }
}
