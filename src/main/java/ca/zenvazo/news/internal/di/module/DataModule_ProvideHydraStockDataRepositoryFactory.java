/*
 * Supplies HStockDataRepository by pulling a HydraStockDataRepository from its provider and
 * passing it through DataModule, which returns it as the interface type. Each get call asks the
 * provider again, so whether the same repository comes back depends on that provider, not on this
 * factory.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.data.repository.HydraStockDataRepository;
import ca.zenvazo.news.domain.repository.HStockDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideHydraStockDataRepositoryFactory implements Factory<HStockDataRepository> {
  private final DataModule module;

  /**
   * Source of the concrete repository that becomes the interface binding.
   */
  private final Provider<HydraStockDataRepository> hydraStockDataRepositoryProvider;

  public DataModule_ProvideHydraStockDataRepositoryFactory(DataModule module,
      Provider<HydraStockDataRepository> hydraStockDataRepositoryProvider) {
    this.module = module;
    this.hydraStockDataRepositoryProvider = hydraStockDataRepositoryProvider;
  }

  @Override
  public HStockDataRepository get() {
    return provideInstance(module, hydraStockDataRepositoryProvider);
  }

  public static HStockDataRepository provideInstance(DataModule module,
      Provider<HydraStockDataRepository> hydraStockDataRepositoryProvider) {
    return proxyProvideHydraStockDataRepository(module, hydraStockDataRepositoryProvider.get());
  }

  public static DataModule_ProvideHydraStockDataRepositoryFactory create(DataModule module,
      Provider<HydraStockDataRepository> hydraStockDataRepositoryProvider) {
    return new DataModule_ProvideHydraStockDataRepositoryFactory(module, hydraStockDataRepositoryProvider);
  }

  public static HStockDataRepository proxyProvideHydraStockDataRepository(DataModule instance,
      HydraStockDataRepository stockDataRepository) {
    // A null repository from the provider passes through the module unchanged and fails here with
    // a NullPointerException.
    return Preconditions.checkNotNull(instance.provideHydraStockDataRepository(stockDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
