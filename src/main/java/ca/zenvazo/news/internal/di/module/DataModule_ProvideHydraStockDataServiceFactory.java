/*
 * Supplies HydraStockDataService by taking an OkHttpClient from its provider and handing it to
 * DataModule, which builds the Retrofit service on that client. No result is kept, so each get
 * call runs Retrofit creation again on whatever client the provider returns.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.data.source.remote.HydraStockDataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DataModule_ProvideHydraStockDataServiceFactory implements Factory<HydraStockDataService> {
  private final DataModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public DataModule_ProvideHydraStockDataServiceFactory(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public HydraStockDataService get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static HydraStockDataService provideInstance(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    // The client is fetched before the module call; if the provider builds a new client per fetch,
    // each service gets its own.
    return proxyProvideHydraStockDataService(module, okHttpClientProvider.get());
  }

  public static DataModule_ProvideHydraStockDataServiceFactory create(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new DataModule_ProvideHydraStockDataServiceFactory(module, okHttpClientProvider);
  }

  public static HydraStockDataService proxyProvideHydraStockDataService(DataModule instance,
      OkHttpClient httpClient) {
    // A null service raises a NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideHydraStockDataService(httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
