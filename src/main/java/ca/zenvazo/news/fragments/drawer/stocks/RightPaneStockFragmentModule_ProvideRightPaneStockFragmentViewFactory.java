/*
 * Supplies the right-pane stock fragment as the screen's view contract. get() pulls the fragment
 * from the injected provider and passes it through the module's provide method. create() stores
 * the inputs without resolving them. A null result from the module is rejected before it reaches
 * any caller.
 */
package ca.zenvazo.news.fragments.drawer.stocks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RightPaneStockFragmentModule_ProvideRightPaneStockFragmentViewFactory implements Factory<RightPaneStockFragmentContract.View> {
  private final RightPaneStockFragmentModule module;

  private final Provider<RightPaneStockFragment> rightPaneStockFragmentProvider;

  public RightPaneStockFragmentModule_ProvideRightPaneStockFragmentViewFactory(
      RightPaneStockFragmentModule module,
      Provider<RightPaneStockFragment> rightPaneStockFragmentProvider) {
    this.module = module;
    this.rightPaneStockFragmentProvider = rightPaneStockFragmentProvider;
  }

  @Override
  public RightPaneStockFragmentContract.View get() {
    // Each call asks the provider again, so the fragment instance returned follows that provider's
    // scoping.
    return provideInstance(module, rightPaneStockFragmentProvider);
  }

  public static RightPaneStockFragmentContract.View provideInstance(
      RightPaneStockFragmentModule module,
      Provider<RightPaneStockFragment> rightPaneStockFragmentProvider) {
    return proxyProvideRightPaneStockFragmentView(module, rightPaneStockFragmentProvider.get());
  }

  public static RightPaneStockFragmentModule_ProvideRightPaneStockFragmentViewFactory create(
      RightPaneStockFragmentModule module,
      Provider<RightPaneStockFragment> rightPaneStockFragmentProvider) {
    return new RightPaneStockFragmentModule_ProvideRightPaneStockFragmentViewFactory(module, rightPaneStockFragmentProvider);
  }

  public static RightPaneStockFragmentContract.View proxyProvideRightPaneStockFragmentView(
      RightPaneStockFragmentModule instance,
      RightPaneStockFragment rightPaneStockFragment) {
    // Null from the module method becomes a NullPointerException here rather than a null view
    // handed to the presenter.
    return Preconditions.checkNotNull(instance.provideRightPaneStockFragmentView(rightPaneStockFragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
