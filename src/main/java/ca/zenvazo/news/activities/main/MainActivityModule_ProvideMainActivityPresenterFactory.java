/*
 * Builds the contract's Presenter for the phone screen by taking a MainActivityPresenter from its
 * provider and passing it through the module's provide method. get delegates to the static
 * provideInstance, which resolves the provider and hands the instance to
 * proxyProvideMainActivityPresenter. create is a static shorthand for the constructor, so callers
 * can build the factory without naming it with new.
 */
package ca.zenvazo.news.activities.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideMainActivityPresenterFactory
    implements Factory<MainActivityContract.Presenter> {
  private final MainActivityModule module;

  private final Provider<MainActivityPresenter> mainActivityPresenterProvider;

  public MainActivityModule_ProvideMainActivityPresenterFactory(
      MainActivityModule module,
      Provider<MainActivityPresenter> mainActivityPresenterProvider) {
    this.module = module;
    this.mainActivityPresenterProvider = mainActivityPresenterProvider;
  }

  @Override
  public MainActivityContract.Presenter get() {
    // Nothing is cached here: each get asks the provider again, so whether the same presenter
    // comes back depends on the provider.
    return provideInstance(module, mainActivityPresenterProvider);
  }

  public static MainActivityContract.Presenter provideInstance(
      MainActivityModule module,
      Provider<MainActivityPresenter> mainActivityPresenterProvider) {
    return proxyProvideMainActivityPresenter(module, mainActivityPresenterProvider.get());
  }

  public static MainActivityModule_ProvideMainActivityPresenterFactory create(
      MainActivityModule module,
      Provider<MainActivityPresenter> mainActivityPresenterProvider) {
    return new MainActivityModule_ProvideMainActivityPresenterFactory(
        module, mainActivityPresenterProvider);
  }

  public static MainActivityContract.Presenter proxyProvideMainActivityPresenter(
      MainActivityModule instance,
      MainActivityPresenter mainActivityPresenter) {
    // A null from the module's method fails right here with a NullPointerException carrying this
    // message, instead of surfacing later at the injection site.
    return Preconditions.checkNotNull(
        instance.provideMainActivityPresenter(mainActivityPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
