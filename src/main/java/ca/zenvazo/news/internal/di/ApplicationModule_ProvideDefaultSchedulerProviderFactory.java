/*
 * Adapts ApplicationModule.provideDefaultSchedulerProvider to Dagger's Factory; it needs no other
 * provider because the module method takes no arguments. Each get() goes through
 * proxyProvideDefaultSchedulerProvider, which calls the module and throws a NullPointerException
 * if the result is null. Since the module builds a new AndroidSchedulerProvider on every call,
 * each get() yields a fresh one.
 */
package ca.zenvazo.news.internal.di;

import ca.zenvazo.news.internal.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDefaultSchedulerProviderFactory
    implements Factory<SchedulerProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDefaultSchedulerProviderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideInstance(module);
  }

  public static SchedulerProvider provideInstance(ApplicationModule module) {
    return proxyProvideDefaultSchedulerProvider(module);
  }

  public static ApplicationModule_ProvideDefaultSchedulerProviderFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideDefaultSchedulerProviderFactory(module);
  }

  public static SchedulerProvider proxyProvideDefaultSchedulerProvider(
      ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDefaultSchedulerProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
