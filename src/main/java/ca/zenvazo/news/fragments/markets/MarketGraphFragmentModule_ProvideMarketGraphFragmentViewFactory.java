/*
 * Supplies the markets graph view for injection: get() asks the fragment provider for a
 * MarketGraphFragment and hands it to the module's provideMarketGraphFragmentView. The static
 * provideInstance and proxy methods let callers build the same value without holding a factory
 * instance.
 */
package ca.zenvazo.news.fragments.markets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketGraphFragmentModule_ProvideMarketGraphFragmentViewFactory implements Factory<MarketGraphFragmentContract.View> {
  private final MarketGraphFragmentModule module;

  private final Provider<MarketGraphFragment> marketGraphFragmentProvider;

  public MarketGraphFragmentModule_ProvideMarketGraphFragmentViewFactory(MarketGraphFragmentModule module, Provider<MarketGraphFragment> marketGraphFragmentProvider) {
    this.module = module;
    this.marketGraphFragmentProvider = marketGraphFragmentProvider;
  }

  @Override
  public MarketGraphFragmentContract.View get() {
    return provideInstance(module, marketGraphFragmentProvider);
  }

  public static MarketGraphFragmentContract.View provideInstance(MarketGraphFragmentModule module, Provider<MarketGraphFragment> marketGraphFragmentProvider) {
    // The fragment provider is called again on every get(), so whether the same fragment comes
    // back depends on that provider.
    return proxyProvideMarketGraphFragmentView(module, marketGraphFragmentProvider.get());
  }

  public static MarketGraphFragmentModule_ProvideMarketGraphFragmentViewFactory create(MarketGraphFragmentModule module, Provider<MarketGraphFragment> marketGraphFragmentProvider) {
    return new MarketGraphFragmentModule_ProvideMarketGraphFragmentViewFactory(module, marketGraphFragmentProvider);
  }

  public static MarketGraphFragmentContract.View proxyProvideMarketGraphFragmentView(MarketGraphFragmentModule instance, MarketGraphFragment marketGraphFragment) {
    // If the module method returns null, checkNotNull throws with this message, so get() never
    // hands out a null view.
    return Preconditions.checkNotNull(instance.provideMarketGraphFragmentView(marketGraphFragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
