/*
 * Builds the contract's View for the phone screen: a MainActivity comes from its provider and
 * passes through the module's provide method, so the View is that activity itself. get and create
 * wrap the static provideInstance and the constructor, letting the binding be used with or without
 * a factory instance.
 */
package ca.zenvazo.news.activities.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideMainActivityViewFactory
    implements Factory<MainActivityContract.View> {
  private final MainActivityModule module;

  private final Provider<MainActivity> mainActivityProvider;

  public MainActivityModule_ProvideMainActivityViewFactory(
      MainActivityModule module,
      Provider<MainActivity> mainActivityProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public MainActivityContract.View get() {
    return provideInstance(module, mainActivityProvider);
  }

  public static MainActivityContract.View provideInstance(
      MainActivityModule module,
      Provider<MainActivity> mainActivityProvider) {
    // The provider is resolved on every call; nothing is held between calls except the module and
    // the provider.
    return proxyProvideMainActivityView(module, mainActivityProvider.get());
  }

  public static MainActivityModule_ProvideMainActivityViewFactory create(
      MainActivityModule module,
      Provider<MainActivity> mainActivityProvider) {
    return new MainActivityModule_ProvideMainActivityViewFactory(module, mainActivityProvider);
  }

  public static MainActivityContract.View proxyProvideMainActivityView(
      MainActivityModule instance,
      MainActivity mainActivity) {
    // Returning null from the module would throw a NullPointerException here with the given
    // message.
    return Preconditions.checkNotNull(
        instance.provideMainActivityView(mainActivity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
