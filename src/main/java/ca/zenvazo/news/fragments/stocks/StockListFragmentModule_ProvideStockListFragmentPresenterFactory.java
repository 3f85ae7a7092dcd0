/*
 * Dagger Factory for the stock list Presenter contract. It holds the module and a provider of
 * StockListFragmentPresenter. Each get() call takes a presenter from that provider and passes it
 * through the module binding. The binding hands back the same object typed as the contract.
 */
package ca.zenvazo.news.fragments.stocks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StockListFragmentModule_ProvideStockListFragmentPresenterFactory
    implements Factory<StockListFragmentContract.Presenter> {
  private final StockListFragmentModule module;

  private final Provider<StockListFragmentPresenter> presenterProvider;

  public StockListFragmentModule_ProvideStockListFragmentPresenterFactory(
      StockListFragmentModule module, Provider<StockListFragmentPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StockListFragmentContract.Presenter get() {
    // Nothing is cached here, so any reuse of presenters depends on the provider.
    return provideInstance(module, presenterProvider);
  }

  public static StockListFragmentContract.Presenter provideInstance(
      StockListFragmentModule module, Provider<StockListFragmentPresenter> presenterProvider) {
    // The presenter is obtained first and then passed to the module method.
    return proxyProvideStockListFragmentPresenter(module, presenterProvider.get());
  }

  public static StockListFragmentModule_ProvideStockListFragmentPresenterFactory
      create(StockListFragmentModule module, Provider<StockListFragmentPresenter> presenterProvider) {
    return new StockListFragmentModule_ProvideStockListFragmentPresenterFactory(
        module, presenterProvider);
  }

  /**
   * Proxies {@link StockListFragmentModule#provideStockListFragmentPresenter(StockListFragmentPresenter)}.
   */
  public static StockListFragmentContract.Presenter proxyProvideStockListFragmentPresenter(
      StockListFragmentModule instance, StockListFragmentPresenter presenter) {
    // If the binding yields null, this throws NullPointerException with the message below instead
    // of returning null.
    return Preconditions.checkNotNull(
        instance.provideStockListFragmentPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
