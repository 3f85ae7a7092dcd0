/*
 * Dagger factory that supplies the home Presenter by passing a HomeFragmentPresenter from its
 * provider through HomeFragmentModule.provideHomeFragmentPresenter. get delegates to the static
 * provideInstance, which asks the provider for a value on each call, and the proxy method then
 * checks the module's result.
 */
package ca.zenvazo.news.fragments.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvideHomeFragmentPresenterFactory
    implements Factory<HomeFragmentContract.Presenter> {
  private final HomeFragmentModule module;

  private final Provider<HomeFragmentPresenter> homeFragmentPresenterProvider;

  public HomeFragmentModule_ProvideHomeFragmentPresenterFactory(
      HomeFragmentModule module,
      Provider<HomeFragmentPresenter> homeFragmentPresenterProvider) {
    this.module = module;
    this.homeFragmentPresenterProvider = homeFragmentPresenterProvider;
  }

  @Override
  public HomeFragmentContract.Presenter get() {
    // Nothing is cached here, so each call returns whatever the provider gives at that moment.
    return provideInstance(module, homeFragmentPresenterProvider);
  }

  public static HomeFragmentContract.Presenter provideInstance(
      HomeFragmentModule module,
      Provider<HomeFragmentPresenter> homeFragmentPresenterProvider) {
    return proxyProvideHomeFragmentPresenter(module, homeFragmentPresenterProvider.get());
  }

  public static HomeFragmentModule_ProvideHomeFragmentPresenterFactory create(
      HomeFragmentModule module,
      Provider<HomeFragmentPresenter> homeFragmentPresenterProvider) {
    return new HomeFragmentModule_ProvideHomeFragmentPresenterFactory(module, homeFragmentPresenterProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying the message if the module
   * returns null, because the provides method is not marked Nullable.
   */
  public static HomeFragmentContract.Presenter proxyProvideHomeFragmentPresenter(
      HomeFragmentModule instance, HomeFragmentPresenter homeFragmentPresenter) {
    return Preconditions.checkNotNull(
        instance.provideHomeFragmentPresenter(homeFragmentPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
