/*
 * Supplies the raw PinnedStocksProvider by resolving a Context and passing it to
 * DataModule.provideLegacyPinnedStockManager, which delegates to the typed pinned-stock method.
 * Each get builds a separate manager, distinct from those handed out for the typed binding.
 */
package ca.zenvazo.news.internal.di.module;

import android.content.Context;

import ca.zenvazo.news.domain.pinned.PinnedStocksProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLegacyPinnedStockManagerFactory implements Factory<PinnedStocksProvider> {
  private final DataModule module;

  /**
   * Context source, read again on every get call.
   */
  private final Provider<Context> contextProvider;

  public DataModule_ProvideLegacyPinnedStockManagerFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PinnedStocksProvider get() {
    return provideInstance(module, contextProvider);
  }

  public static PinnedStocksProvider provideInstance(DataModule module,
      Provider<Context> contextProvider) {
    return proxyProvideLegacyPinnedStockManager(module, contextProvider.get());
  }

  public static DataModule_ProvideLegacyPinnedStockManagerFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideLegacyPinnedStockManagerFactory(module, contextProvider);
  }

  public static PinnedStocksProvider proxyProvideLegacyPinnedStockManager(DataModule instance,
      Context context) {
    // A null result from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideLegacyPinnedStockManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
