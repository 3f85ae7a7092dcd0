/*
 * Supplies the market stocks presenter contract through Dagger: get() asks the provider for a
 * concrete MarketStocksFragmentPresenter and hands it to the module's
 * provideMarketStocksFragmentPresenter, returning that method's result as the contract type. The
 * static provideInstance and proxy methods run the same path without needing a factory instance.
 */
package ca.zenvazo.news.fragments.markets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketStocksFragmentModule_ProvideMarketStocksFragmentPresenterFactory implements Factory<MarketStocksFragmentContract.Presenter> {
  private final MarketStocksFragmentModule module;

  private final Provider<MarketStocksFragmentPresenter> presenterProvider;

  public MarketStocksFragmentModule_ProvideMarketStocksFragmentPresenterFactory(MarketStocksFragmentModule module, Provider<MarketStocksFragmentPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MarketStocksFragmentContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  /**
   * Calls presenterProvider.get() on every invocation, so whether callers share one presenter
   * depends on how that provider is scoped, not on this method.
   */
  public static MarketStocksFragmentContract.Presenter provideInstance(MarketStocksFragmentModule module, Provider<MarketStocksFragmentPresenter> presenterProvider) {
    return proxyProvideMarketStocksFragmentPresenter(module, presenterProvider.get());
  }

  public static MarketStocksFragmentModule_ProvideMarketStocksFragmentPresenterFactory create(MarketStocksFragmentModule module, Provider<MarketStocksFragmentPresenter> presenterProvider) {
    return new MarketStocksFragmentModule_ProvideMarketStocksFragmentPresenterFactory(module, presenterProvider);
  }

  public static MarketStocksFragmentContract.Presenter proxyProvideMarketStocksFragmentPresenter(MarketStocksFragmentModule instance, MarketStocksFragmentPresenter presenter) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing the null on.
    return Preconditions.checkNotNull(instance.provideMarketStocksFragmentPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
