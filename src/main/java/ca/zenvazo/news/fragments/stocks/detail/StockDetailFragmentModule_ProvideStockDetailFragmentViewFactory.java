/*
 * Supplies the view interface by fetching the fragment from its provider and returning it through
 * the module's binding method, which hands back the same object; a null result triggers a
 * NullPointerException with a fixed message.
 */
package ca.zenvazo.news.fragments.stocks.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StockDetailFragmentModule_ProvideStockDetailFragmentViewFactory implements Factory<StockDetailFragmentContract.View> {
  private final StockDetailFragmentModule module;

  private final Provider<StockDetailFragment> stockDetailFragmentProvider;

  public StockDetailFragmentModule_ProvideStockDetailFragmentViewFactory(
      StockDetailFragmentModule module,
      Provider<StockDetailFragment> stockDetailFragmentProvider) {
    this.module = module;
    this.stockDetailFragmentProvider = stockDetailFragmentProvider;
  }

  /**
   * Delegates to the static path so instance and static callers share one resolution route.
   */
  @Override
  public StockDetailFragmentContract.View get() {
    return provideInstance(module, stockDetailFragmentProvider);
  }

  /**
   * Resolves the fragment once per call through stockDetailFragmentProvider, then passes it on for
   * the null check.
   */
  public static StockDetailFragmentContract.View provideInstance(StockDetailFragmentModule module,
      Provider<StockDetailFragment> stockDetailFragmentProvider) {
    return proxyProvideStockDetailFragmentView(module, stockDetailFragmentProvider.get());
  }

  public static StockDetailFragmentModule_ProvideStockDetailFragmentViewFactory create(
      StockDetailFragmentModule module,
      Provider<StockDetailFragment> stockDetailFragmentProvider) {
    return new StockDetailFragmentModule_ProvideStockDetailFragmentViewFactory(module, stockDetailFragmentProvider);
  }

  /**
   * Usable with an already built fragment; the check throws rather than returning null to the
   * caller.
   */
  public static StockDetailFragmentContract.View proxyProvideStockDetailFragmentView(
      StockDetailFragmentModule instance, StockDetailFragment stockDetailFragment) {
    return Preconditions.checkNotNull(instance.provideStockDetailFragmentView(stockDetailFragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
