/*
 * Supplies the market stocks view contract: get() takes the MarketStocksFragment from its
 * provider, passes it through the module's provideMarketStocksFragmentView and returns the
 * module's result as MarketStocksFragmentContract.View. The static create, provideInstance and
 * proxy methods expose the same steps to callers that hold only the module and the provider.
 */
package ca.zenvazo.news.fragments.markets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketStocksFragmentModule_ProvideMarketStocksFragmentViewFactory implements Factory<MarketStocksFragmentContract.View> {
  private final MarketStocksFragmentModule module;

  private final Provider<MarketStocksFragment> fragmentProvider;

  public MarketStocksFragmentModule_ProvideMarketStocksFragmentViewFactory(MarketStocksFragmentModule module, Provider<MarketStocksFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MarketStocksFragmentContract.View get() {
    return provideInstance(module, fragmentProvider);
  }

  public static MarketStocksFragmentContract.View provideInstance(MarketStocksFragmentModule module, Provider<MarketStocksFragment> fragmentProvider) {
    // The fragment is fetched from the provider on every call, so this factory keeps no instance
    // of its own.
    return proxyProvideMarketStocksFragmentView(module, fragmentProvider.get());
  }

  public static MarketStocksFragmentModule_ProvideMarketStocksFragmentViewFactory create(MarketStocksFragmentModule module, Provider<MarketStocksFragment> fragmentProvider) {
    return new MarketStocksFragmentModule_ProvideMarketStocksFragmentViewFactory(module, fragmentProvider);
  }

  public static MarketStocksFragmentContract.View proxyProvideMarketStocksFragmentView(MarketStocksFragmentModule instance, MarketStocksFragment fragment) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideMarketStocksFragmentView(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
