/*
 * Supplies the View binding for the landscape chart. get delegates to provideInstance, which asks
 * the provider for the ChartLandscapeFragment on every call and passes it through the module's
 * provide method. The result is null-checked, so the fragment itself ends up injected wherever the
 * contract's View is required.
 */
package ca.zenvazo.news.fragments.stocks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChartLandscapeFragmentModule_ProvideStockDetailFragmentViewFactory implements Factory<ChartLandscapeFragmentContract.View> {
  private final ChartLandscapeFragmentModule module;

  private final Provider<ChartLandscapeFragment> chartLandscapeFragmentProvider;

  public ChartLandscapeFragmentModule_ProvideStockDetailFragmentViewFactory(
      ChartLandscapeFragmentModule module,
      Provider<ChartLandscapeFragment> chartLandscapeFragmentProvider) {
    this.module = module;
    this.chartLandscapeFragmentProvider = chartLandscapeFragmentProvider;
  }

  @Override
  public ChartLandscapeFragmentContract.View get() {
    return provideInstance(module, chartLandscapeFragmentProvider);
  }

  public static ChartLandscapeFragmentContract.View provideInstance(
      ChartLandscapeFragmentModule module,
      Provider<ChartLandscapeFragment> chartLandscapeFragmentProvider) {
    // The fragment instance is fetched from its provider and handed to the module, which returns
    // it under the View interface.
    return proxyProvideStockDetailFragmentView(module, chartLandscapeFragmentProvider.get());
  }

  public static ChartLandscapeFragmentModule_ProvideStockDetailFragmentViewFactory create(
      ChartLandscapeFragmentModule module,
      Provider<ChartLandscapeFragment> chartLandscapeFragmentProvider) {
    return new ChartLandscapeFragmentModule_ProvideStockDetailFragmentViewFactory(module, chartLandscapeFragmentProvider);
  }

  public static ChartLandscapeFragmentContract.View proxyProvideStockDetailFragmentView(
      ChartLandscapeFragmentModule instance, ChartLandscapeFragment chartLandscapeFragment) {
    // A null from the module's non-@Nullable provide method throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideStockDetailFragmentView(chartLandscapeFragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
