/*
 * Supplies the contract's Presenter to Dagger by passing a MarketSecondPanelFragmentPresenter from
 * its provider through the module's provides method. get delegates to the static provideInstance,
 * and the proxy method turns a null return into a NullPointerException carrying the message shown.
 * create builds the factory from a module and a provider.
 */
package ca.zenvazo.news.fragments.markets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketSecondPanelFragmentModule_ProvideMarketSecondPanelFragmentPresenterFactory
        implements Factory<MarketSecondPanelFragmentContract.Presenter> {
    private final MarketSecondPanelFragmentModule module;

    private final Provider<MarketSecondPanelFragmentPresenter> presenterProvider;

    public MarketSecondPanelFragmentModule_ProvideMarketSecondPanelFragmentPresenterFactory(
            MarketSecondPanelFragmentModule module,
            Provider<MarketSecondPanelFragmentPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MarketSecondPanelFragmentContract.Presenter get() {
        return provideInstance(module, presenterProvider);
    }

    public static MarketSecondPanelFragmentContract.Presenter provideInstance(
            MarketSecondPanelFragmentModule module,
            Provider<MarketSecondPanelFragmentPresenter> presenterProvider) {
        // presenterProvider.get() is called on every request, so whether callers share one
        // presenter depends on that provider's scope, not on this factory.
        return proxyProvideMarketSecondPanelFragmentPresenter(module, presenterProvider.get());
    }

    public static MarketSecondPanelFragmentModule_ProvideMarketSecondPanelFragmentPresenterFactory
    create(
            MarketSecondPanelFragmentModule module,
            Provider<MarketSecondPanelFragmentPresenter> presenterProvider) {
        return new MarketSecondPanelFragmentModule_ProvideMarketSecondPanelFragmentPresenterFactory(
                module, presenterProvider);
    }

    public static MarketSecondPanelFragmentContract.Presenter proxyProvideMarketSecondPanelFragmentPresenter(
            MarketSecondPanelFragmentModule instance, MarketSecondPanelFragmentPresenter presenter) {
        // Since the module returns its argument, a null here can only come from the provider
        // handing over a null presenter.
        return Preconditions.checkNotNull(
                instance.provideMarketSecondPanelFragmentPresenter(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
