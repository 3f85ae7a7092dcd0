/*
 * Dagger factory that supplies the home View by taking a HomeFragment from its provider and
 * running it through HomeFragmentModule.provideHomeFragmentView. Callers either keep the instance
 * made by create and call get, or use the static provideInstance directly; both read the provider
 * once per call.
 */
package ca.zenvazo.news.fragments.home;

import ca.zenvazo.news.fragments.HomeFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvideHomeFragmentViewFactory implements Factory<HomeFragmentContract.View> {
  private final HomeFragmentModule module;

  private final Provider<HomeFragment> homeFragmentProvider;

  public HomeFragmentModule_ProvideHomeFragmentViewFactory(
      HomeFragmentModule module,
      Provider<HomeFragment> homeFragmentProvider) {
    this.module = module;
    this.homeFragmentProvider = homeFragmentProvider;
  }

  @Override
  public HomeFragmentContract.View get() {
    return provideInstance(module, homeFragmentProvider);
  }

  public static HomeFragmentContract.View provideInstance(
      HomeFragmentModule module,
      Provider<HomeFragment> homeFragmentProvider) {
    return proxyProvideHomeFragmentView(module, homeFragmentProvider.get());
  }

  public static HomeFragmentModule_ProvideHomeFragmentViewFactory create(
      HomeFragmentModule module,
      Provider<HomeFragment> homeFragmentProvider) {
    return new HomeFragmentModule_ProvideHomeFragmentViewFactory(module, homeFragmentProvider);
  }

  /**
   * The module's result is checked with Preconditions.checkNotNull, so a null view fails here with
   * a NullPointerException and the given message instead of reaching the presenter.
   */
  public static HomeFragmentContract.View proxyProvideHomeFragmentView(
      HomeFragmentModule instance, HomeFragment homeFragment) {
    return Preconditions.checkNotNull(
        instance.provideHomeFragmentView(homeFragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
