/*
 * Supplies HostHydraInterceptor by calling DataModule.provideHydraInterceptor through get,
 * provideInstance and the proxy method, with no dependency beyond the module and no caching
 * between calls.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.data.source.remote.HostHydraInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideHydraInterceptorFactory implements Factory<HostHydraInterceptor> {
  private final DataModule module;

  public DataModule_ProvideHydraInterceptorFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public HostHydraInterceptor get() {
    return provideInstance(module);
  }

  public static HostHydraInterceptor provideInstance(DataModule module) {
    return proxyProvideHydraInterceptor(module);
  }

  public static DataModule_ProvideHydraInterceptorFactory create(DataModule module) {
    return new DataModule_ProvideHydraInterceptorFactory(module);
  }

  public static HostHydraInterceptor proxyProvideHydraInterceptor(DataModule instance) {
    // Rejects a null interceptor with a NullPointerException carrying this message, so injection
    // fails at once.
    return Preconditions.checkNotNull(instance.provideHydraInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
