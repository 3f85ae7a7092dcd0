/*
 * Supplies the contract Presenter by taking a MarketGraphFragmentPresenter from its provider and
 * passing it through the module's provide method. The constructor and create only store the module
 * and the provider; nothing is built until get. Each get calls presenterProvider.get() again, so
 * whether instances are shared depends on that provider. The proxy method then rejects a null
 * return.
 */
package ca.zenvazo.news.fragments.markets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketGraphFragmentModule_ProvideMarketGraphFragmentPresenterFactory
    implements Factory<MarketGraphFragmentContract.Presenter> {
  private final MarketGraphFragmentModule module;

  private final Provider<MarketGraphFragmentPresenter> presenterProvider;

  public MarketGraphFragmentModule_ProvideMarketGraphFragmentPresenterFactory(
      MarketGraphFragmentModule module, Provider<MarketGraphFragmentPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MarketGraphFragmentContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static MarketGraphFragmentContract.Presenter provideInstance(
      MarketGraphFragmentModule module, Provider<MarketGraphFragmentPresenter> presenterProvider) {
    return proxyProvideMarketGraphFragmentPresenter(module, presenterProvider.get());
  }

  public static MarketGraphFragmentModule_ProvideMarketGraphFragmentPresenterFactory create(
      MarketGraphFragmentModule module, Provider<MarketGraphFragmentPresenter> presenterProvider) {
    return new MarketGraphFragmentModule_ProvideMarketGraphFragmentPresenterFactory(
        module, presenterProvider);
  }

  public static MarketGraphFragmentContract.Presenter proxyProvideMarketGraphFragmentPresenter(
      MarketGraphFragmentModule instance, MarketGraphFragmentPresenter presenter) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(
        instance.provideMarketGraphFragmentPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
