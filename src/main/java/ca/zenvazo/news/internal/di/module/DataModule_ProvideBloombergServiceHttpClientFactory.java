/*
 * Supplies OkHttpClient instances on demand by resolving the logging and host interceptors from
 * their providers and passing them to the DataModule client method. get, provideInstance and the
 * proxy method form one chain, and create is a static shortcut for the constructor. Nothing is
 * cached, so every get call pulls both interceptors again and builds a new client.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.data.source.remote.HostHydraInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DataModule_ProvideBloombergServiceHttpClientFactory implements Factory<OkHttpClient> {
  private final DataModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<HostHydraInterceptor> hostHydraInterceptorProvider;

  public DataModule_ProvideBloombergServiceHttpClientFactory(
      DataModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<HostHydraInterceptor> hostHydraInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.hostHydraInterceptorProvider = hostHydraInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, httpLoggingInterceptorProvider, hostHydraInterceptorProvider);
  }

  public static OkHttpClient provideInstance(DataModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<HostHydraInterceptor> hostHydraInterceptorProvider) {
    // Both providers are read here, logging interceptor first, before the module method runs.
    return proxyProvideBloombergServiceHttpClient(module, httpLoggingInterceptorProvider.get(), hostHydraInterceptorProvider.get());
  }

  public static DataModule_ProvideBloombergServiceHttpClientFactory create(DataModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<HostHydraInterceptor> hostHydraInterceptorProvider) {
    return new DataModule_ProvideBloombergServiceHttpClientFactory(module, httpLoggingInterceptorProvider, hostHydraInterceptorProvider);
  }

  public static OkHttpClient proxyProvideBloombergServiceHttpClient(DataModule instance,
      HttpLoggingInterceptor httpLoggingInterceptor, HostHydraInterceptor hydraInterceptor) {
    // A null client from the module raises a NullPointerException with the given message instead
    // of reaching callers.
    return Preconditions.checkNotNull(instance.provideBloombergServiceHttpClient(httpLoggingInterceptor, hydraInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
