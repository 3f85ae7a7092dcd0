/*
 * Adapts ApplicationModule.provideConfiguration to Dagger's Factory so the brand configuration can
 * be injected. get() takes the Application from its provider and calls the module method through
 * proxyProvideConfiguration. That method throws a NullPointerException with a fixed message when
 * the module returns null. Whether get() returns the same configuration each time depends on
 * Configuration.getInstance, not on this class.
 */
package ca.zenvazo.news.internal.di;

import android.app.Application;

import ca.zenvazo.news.interfaces.config.IBrandConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConfigurationFactory
    implements Factory<IBrandConfiguration> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideConfigurationFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IBrandConfiguration get() {
    return provideInstance(module, applicationProvider);
  }

  public static IBrandConfiguration provideInstance(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return proxyProvideConfiguration(module, applicationProvider.get());
  }

  /**
   * Stores the module and the provider only; the Application is not read until get().
   */
  public static ApplicationModule_ProvideConfigurationFactory create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideConfigurationFactory(module, applicationProvider);
  }

  public static IBrandConfiguration proxyProvideConfiguration(
      ApplicationModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideConfiguration(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
