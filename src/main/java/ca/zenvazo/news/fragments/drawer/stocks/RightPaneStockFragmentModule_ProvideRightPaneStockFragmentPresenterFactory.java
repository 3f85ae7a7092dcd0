/*
 * Supplies the presenter for the right-pane stock screen as its contract interface. get() and
 * provideInstance() take a concrete presenter from the injected provider and pass it through the
 * module's provide method, returning whatever that method returns. create() only wraps the two
 * inputs in a new factory; nothing is resolved until get() runs.
 */
package ca.zenvazo.news.fragments.drawer.stocks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RightPaneStockFragmentModule_ProvideRightPaneStockFragmentPresenterFactory implements Factory<RightPaneStockFragmentContract.Presenter> {
  private final RightPaneStockFragmentModule module;

  private final Provider<RightPaneStockFragmentPresenter> rightPaneStockFragmentPresenterProvider;

  public RightPaneStockFragmentModule_ProvideRightPaneStockFragmentPresenterFactory(
      RightPaneStockFragmentModule module,
      Provider<RightPaneStockFragmentPresenter> rightPaneStockFragmentPresenterProvider) {
    this.module = module;
    this.rightPaneStockFragmentPresenterProvider = rightPaneStockFragmentPresenterProvider;
  }

  @Override
  public RightPaneStockFragmentContract.Presenter get() {
    // The provider is queried on every call, so whether callers share one presenter depends on how
    // that provider was built, not on this factory.
    return provideInstance(module, rightPaneStockFragmentPresenterProvider);
  }

  public static RightPaneStockFragmentContract.Presenter provideInstance(
      RightPaneStockFragmentModule module,
      Provider<RightPaneStockFragmentPresenter> rightPaneStockFragmentPresenterProvider) {
    return proxyProvideRightPaneStockFragmentPresenter(module, rightPaneStockFragmentPresenterProvider.get());
  }

  public static RightPaneStockFragmentModule_ProvideRightPaneStockFragmentPresenterFactory create(
      RightPaneStockFragmentModule module,
      Provider<RightPaneStockFragmentPresenter> rightPaneStockFragmentPresenterProvider) {
    return new RightPaneStockFragmentModule_ProvideRightPaneStockFragmentPresenterFactory(module, rightPaneStockFragmentPresenterProvider);
  }

  public static RightPaneStockFragmentContract.Presenter proxyProvideRightPaneStockFragmentPresenter(
      RightPaneStockFragmentModule instance,
      RightPaneStockFragmentPresenter rightPaneStockFragmentPresenter) {
    // Dagger's checkNotNull throws a NullPointerException with this message if the module method
    // returns null, so a null presenter never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideRightPaneStockFragmentPresenter(rightPaneStockFragmentPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
