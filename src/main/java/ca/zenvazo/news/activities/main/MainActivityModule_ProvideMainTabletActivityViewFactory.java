/*
 * Builds the contract's View for the tablet screen: a MainTabletActivity comes from its provider
 * and goes through the module's provide method unchanged. get delegates to the static
 * provideInstance, and create wraps the constructor so the factory can be built from a module and
 * a provider.
 */
package ca.zenvazo.news.activities.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideMainTabletActivityViewFactory
    implements Factory<MainActivityContract.View> {
  private final MainActivityModule module;

  private final Provider<MainTabletActivity> mainTabletActivityProvider;

  public MainActivityModule_ProvideMainTabletActivityViewFactory(
      MainActivityModule module,
      Provider<MainTabletActivity> mainTabletActivityProvider) {
    this.module = module;
    this.mainTabletActivityProvider = mainTabletActivityProvider;
  }

  @Override
  public MainActivityContract.View get() {
    return provideInstance(module, mainTabletActivityProvider);
  }

  public static MainActivityContract.View provideInstance(
      MainActivityModule module,
      Provider<MainTabletActivity> mainTabletActivityProvider) {
    // The provider is consulted anew on each call, so the View returned is whatever activity it
    // currently supplies.
    return proxyProvideMainTabletActivityView(module, mainTabletActivityProvider.get());
  }

  public static MainActivityModule_ProvideMainTabletActivityViewFactory create(
      MainActivityModule module,
      Provider<MainTabletActivity> mainTabletActivityProvider) {
    return new MainActivityModule_ProvideMainTabletActivityViewFactory(module, mainTabletActivityProvider);
  }

  public static MainActivityContract.View proxyProvideMainTabletActivityView(
      MainActivityModule instance,
      MainTabletActivity mainTabletActivity) {
    // A null from the module throws a NullPointerException here with this message rather than
    // passing null to the injection site.
    return Preconditions.checkNotNull(
        instance.provideMainTabletActivityView(mainTabletActivity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
