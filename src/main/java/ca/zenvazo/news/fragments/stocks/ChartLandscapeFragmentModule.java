package ca.zenvazo.news.fragments.stocks;

import dagger.Module;
import dagger.Provides;

/**
 * This is a Dagger module. We use this to pass in the View dependency to
 * the {@link ChartLandscapeFragmentPresenter}.
 */
@Module
public class ChartLandscapeFragmentModule {

    /**
     * Binds the injected fragment itself as the View, so the presenter talks to this same
     * fragment.
     */
    @Provides
    public ChartLandscapeFragmentContract.View provideStockDetailFragmentView(final ChartLandscapeFragment chartLandscapeFragment) {
        return chartLandscapeFragment;
    }

    /**
     * Exposes the concrete presenter through the contract interface.
     */
    @Provides
    public ChartLandscapeFragmentContract.Presenter provideChartLandscapeFragmentPresenter(final ChartLandscapeFragmentPresenter presenter) {
        return presenter;
    }

}
