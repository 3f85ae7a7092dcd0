/*
 * Supplies the presenter interface by pulling a concrete presenter from its provider and passing
 * it through the module's binding method; a null from that method fails with a
 * NullPointerException carrying a fixed message.
 */
package ca.zenvazo.news.fragments.stocks.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StockDetailFragmentModule_ProvideStockDetailFragmentPresenterFactory implements Factory<StockDetailFragmentContract.Presenter> {
  private final StockDetailFragmentModule module;

  private final Provider<StockDetailFragmentPresenter> presenterProvider;

  public StockDetailFragmentModule_ProvideStockDetailFragmentPresenterFactory(
      StockDetailFragmentModule module, Provider<StockDetailFragmentPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StockDetailFragmentContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  /**
   * Calls presenterProvider.get() on every call, so whether each request gets a new presenter
   * depends on that provider.
   */
  public static StockDetailFragmentContract.Presenter provideInstance(StockDetailFragmentModule module,
      Provider<StockDetailFragmentPresenter> presenterProvider) {
    return proxyProvideStockDetailFragmentPresenter(module, presenterProvider.get());
  }

  public static StockDetailFragmentModule_ProvideStockDetailFragmentPresenterFactory create(
      StockDetailFragmentModule module, Provider<StockDetailFragmentPresenter> presenterProvider) {
    return new StockDetailFragmentModule_ProvideStockDetailFragmentPresenterFactory(module, presenterProvider);
  }

  /**
   * Static entry that skips the provider and feeds an existing presenter straight to the module
   * method, with the same null check.
   */
  public static StockDetailFragmentContract.Presenter proxyProvideStockDetailFragmentPresenter(
      StockDetailFragmentModule instance, StockDetailFragmentPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideStockDetailFragmentPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
