/*
 * Builds the contract's Presenter for the tablet screen by taking a MainTabletActivityPresenter
 * from its provider and passing it through the module's provide method. get delegates to the
 * static provideInstance, which resolves the provider each time and forwards to
 * proxyProvideMainTabletActivityPresenter. create is a static shorthand for the constructor.
 */
package ca.zenvazo.news.activities.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideMainTabletActivityPresenterFactory
    implements Factory<MainActivityContract.Presenter> {
  private final MainActivityModule module;

  private final Provider<MainTabletActivityPresenter> mainTabletActivityPresenterProvider;

  public MainActivityModule_ProvideMainTabletActivityPresenterFactory(
      MainActivityModule module,
      Provider<MainTabletActivityPresenter> mainTabletActivityPresenterProvider) {
    this.module = module;
    this.mainTabletActivityPresenterProvider = mainTabletActivityPresenterProvider;
  }

  @Override
  public MainActivityContract.Presenter get() {
    // No caching: two get calls ask the provider twice, so instance sharing depends entirely on
    // that provider.
    return provideInstance(module, mainTabletActivityPresenterProvider);
  }

  public static MainActivityContract.Presenter provideInstance(
      MainActivityModule module,
      Provider<MainTabletActivityPresenter> mainTabletActivityPresenterProvider) {
    return proxyProvideMainTabletActivityPresenter(module, mainTabletActivityPresenterProvider.get());
  }

  public static MainActivityModule_ProvideMainTabletActivityPresenterFactory create(
      MainActivityModule module,
      Provider<MainTabletActivityPresenter> mainTabletActivityPresenterProvider) {
    return new MainActivityModule_ProvideMainTabletActivityPresenterFactory(module, mainTabletActivityPresenterProvider);
  }

  public static MainActivityContract.Presenter proxyProvideMainTabletActivityPresenter(
      MainActivityModule instance,
      MainTabletActivityPresenter mainTabletActivityPresenter) {
    // Any null result from the module is rejected with a NullPointerException carrying this
    // message, which keeps a null presenter from reaching the injected field.
    return Preconditions.checkNotNull(
        instance.provideMainTabletActivityPresenter(mainTabletActivityPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
