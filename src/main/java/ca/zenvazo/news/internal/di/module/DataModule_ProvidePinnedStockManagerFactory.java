/*
 * Supplies PinnedStocksProvider<SimpleStockModel> by resolving a Context and passing it to
 * DataModule.providePinnedStockManager, which creates a PinnedStocksManager. The chain runs get,
 * provideInstance, then the proxy method; create wraps the constructor, and no instance survives
 * between get calls.
 */
package ca.zenvazo.news.internal.di.module;

import android.content.Context;

import ca.zenvazo.news.domain.pinned.PinnedStocksProvider;
import ca.zenvazo.news.models.stocks.SimpleStockModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePinnedStockManagerFactory implements Factory<PinnedStocksProvider<SimpleStockModel>> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvidePinnedStockManagerFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PinnedStocksProvider<SimpleStockModel> get() {
    return provideInstance(module, contextProvider);
  }

  public static PinnedStocksProvider<SimpleStockModel> provideInstance(DataModule module,
      Provider<Context> contextProvider) {
    // Context is resolved fresh on each call and passed straight to the module.
    return proxyProvidePinnedStockManager(module, contextProvider.get());
  }

  public static DataModule_ProvidePinnedStockManagerFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidePinnedStockManagerFactory(module, contextProvider);
  }

  public static PinnedStocksProvider<SimpleStockModel> proxyProvidePinnedStockManager(
      DataModule instance, Context context) {
    // The typed result lets callers work with SimpleStockModel items directly; a null result
    // throws a NullPointerException.
    return Preconditions.checkNotNull(instance.providePinnedStockManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
