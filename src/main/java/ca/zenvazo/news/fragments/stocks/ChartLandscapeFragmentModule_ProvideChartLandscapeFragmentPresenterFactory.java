/*
 * Supplies the Presenter binding for the landscape chart. get delegates to provideInstance, which
 * asks the provider for a ChartLandscapeFragmentPresenter on every call and passes it through the
 * module's provide method. The module's return value is checked before it is handed out.
 */
package ca.zenvazo.news.fragments.stocks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChartLandscapeFragmentModule_ProvideChartLandscapeFragmentPresenterFactory implements Factory<ChartLandscapeFragmentContract.Presenter> {
  private final ChartLandscapeFragmentModule module;

  private final Provider<ChartLandscapeFragmentPresenter> presenterProvider;

  public ChartLandscapeFragmentModule_ProvideChartLandscapeFragmentPresenterFactory(ChartLandscapeFragmentModule module,
      Provider<ChartLandscapeFragmentPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChartLandscapeFragmentContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static ChartLandscapeFragmentContract.Presenter provideInstance(ChartLandscapeFragmentModule module,
      Provider<ChartLandscapeFragmentPresenter> presenterProvider) {
    // The concrete presenter is obtained first, then handed to the module, which returns it under
    // the contract type.
    return proxyProvideChartLandscapeFragmentPresenter(module, presenterProvider.get());
  }

  public static ChartLandscapeFragmentModule_ProvideChartLandscapeFragmentPresenterFactory create(
      ChartLandscapeFragmentModule module,
      Provider<ChartLandscapeFragmentPresenter> presenterProvider) {
    return new ChartLandscapeFragmentModule_ProvideChartLandscapeFragmentPresenterFactory(module, presenterProvider);
  }

  public static ChartLandscapeFragmentContract.Presenter proxyProvideChartLandscapeFragmentPresenter(
      ChartLandscapeFragmentModule instance, ChartLandscapeFragmentPresenter presenter) {
    // The provide method is not @Nullable, so a null return throws NullPointerException with this
    // message instead of injecting null.
    return Preconditions.checkNotNull(
        instance.provideChartLandscapeFragmentPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
