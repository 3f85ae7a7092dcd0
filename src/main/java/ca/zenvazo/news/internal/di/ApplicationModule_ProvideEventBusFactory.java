/*
 * Adapts ApplicationModule.provideEventBus to Dagger's Factory. get() calls the module through
 * proxyProvideEventBus, which rejects a null result with a NullPointerException. Since the module
 * returns EventBus.getDefault(), every get() hands out that same default bus.
 */
package ca.zenvazo.news.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class ApplicationModule_ProvideEventBusFactory
    implements Factory<EventBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideEventBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideInstance(module);
  }

  public static EventBus provideInstance(ApplicationModule module) {
    return proxyProvideEventBus(module);
  }

  public static ApplicationModule_ProvideEventBusFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideEventBusFactory(module);
  }

  public static EventBus proxyProvideEventBus(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
