/*
 * Supplies the contract's View to Dagger by passing a MarketSecondPanelFragment from its provider
 * through the module's provides method. get delegates to the static provideInstance, and the proxy
 * method turns a null return into a NullPointerException carrying the message shown. create builds
 * the factory from a module and a provider.
 */
package ca.zenvazo.news.fragments.markets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketSecondPanelFragmentModule_ProvideMarketSecondPanelFragmentViewFactory
        implements Factory<MarketSecondPanelFragmentContract.View> {
    private final MarketSecondPanelFragmentModule module;

    private final Provider<MarketSecondPanelFragment> marketGraphFragmentProvider;

    public MarketSecondPanelFragmentModule_ProvideMarketSecondPanelFragmentViewFactory(
            MarketSecondPanelFragmentModule module,
            Provider<MarketSecondPanelFragment> marketGraphFragmentProvider) {
        this.module = module;
        this.marketGraphFragmentProvider = marketGraphFragmentProvider;
    }

    @Override
    public MarketSecondPanelFragmentContract.View get() {
        return provideInstance(module, marketGraphFragmentProvider);
    }

    public static MarketSecondPanelFragmentContract.View provideInstance(
            MarketSecondPanelFragmentModule module,
            Provider<MarketSecondPanelFragment> marketGraphFragmentProvider) {
        // marketGraphFragmentProvider.get() is called on every request, so the View returned is
        // whatever fragment instance that provider yields at the time.
        return proxyProvideMarketSecondPanelFragmentView(module, marketGraphFragmentProvider.get());
    }

    public static MarketSecondPanelFragmentModule_ProvideMarketSecondPanelFragmentViewFactory create(
            MarketSecondPanelFragmentModule module,
            Provider<MarketSecondPanelFragment> marketGraphFragmentProvider) {
        return new MarketSecondPanelFragmentModule_ProvideMarketSecondPanelFragmentViewFactory(
                module, marketGraphFragmentProvider);
    }

    public static MarketSecondPanelFragmentContract.View proxyProvideMarketSecondPanelFragmentView(
            MarketSecondPanelFragmentModule instance,
            MarketSecondPanelFragment marketGraphFragment) {
        // The module hands back the fragment unchanged, so this check fails only if the provider
        // itself supplied null.
        return Preconditions.checkNotNull(
                instance.provideMarketSecondPanelFragmentView(marketGraphFragment),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
