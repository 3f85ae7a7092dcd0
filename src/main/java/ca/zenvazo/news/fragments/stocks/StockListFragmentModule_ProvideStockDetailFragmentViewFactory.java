/*
 * Dagger Factory for the stock list View contract. It holds the module and a provider of the
 * fragment. Each get() call asks that provider for a fragment and passes it through the module's
 * view binding. The static methods let the same lookup run without a factory instance.
 */
package ca.zenvazo.news.fragments.stocks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StockListFragmentModule_ProvideStockDetailFragmentViewFactory
    implements Factory<StockListFragmentContract.View> {
  private final StockListFragmentModule module;

  private final Provider<StockListFragment> stockDetailFragmentProvider;

  public StockListFragmentModule_ProvideStockDetailFragmentViewFactory(
      StockListFragmentModule module, Provider<StockListFragment> stockDetailFragmentProvider) {
    this.module = module;
    this.stockDetailFragmentProvider = stockDetailFragmentProvider;
  }

  @Override
  public StockListFragmentContract.View get() {
    // Nothing is cached here, so each call defers to the fragment provider again.
    return provideInstance(module, stockDetailFragmentProvider);
  }

  public static StockListFragmentContract.View provideInstance(
      StockListFragmentModule module, Provider<StockListFragment> stockDetailFragmentProvider) {
    // The provider is read only at this point, not when the factory is built.
    return proxyProvideStockDetailFragmentView(module, stockDetailFragmentProvider.get());
  }

  public static StockListFragmentModule_ProvideStockDetailFragmentViewFactory create(
      StockListFragmentModule module, Provider<StockListFragment> stockDetailFragmentProvider) {
    return new StockListFragmentModule_ProvideStockDetailFragmentViewFactory(
        module, stockDetailFragmentProvider);
  }

  /** Proxies {@link StockListFragmentModule#provideStockDetailFragmentView(StockListFragment)}. */
  public static StockListFragmentContract.View proxyProvideStockDetailFragmentView(
      StockListFragmentModule instance, StockListFragment stockDetailFragment) {
    // If the module method returns null, this throws NullPointerException with the given message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(
        instance.provideStockDetailFragmentView(stockDetailFragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
