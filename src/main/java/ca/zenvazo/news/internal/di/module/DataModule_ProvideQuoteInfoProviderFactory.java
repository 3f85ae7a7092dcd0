/*
 * Supplies QuoteInfoProvider by resolving a Context and passing it to
 * DataModule.provideQuoteInfoProvider, which builds a LocalQuoteInfoProvider. get, provideInstance
 * and the proxy method run in that order, and each get call produces a new provider.
 */
package ca.zenvazo.news.internal.di.module;

import android.content.Context;

import ca.zenvazo.news.domain.QuoteInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideQuoteInfoProviderFactory implements Factory<QuoteInfoProvider> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideQuoteInfoProviderFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public QuoteInfoProvider get() {
    return provideInstance(module, contextProvider);
  }

  public static QuoteInfoProvider provideInstance(DataModule module,
      Provider<Context> contextProvider) {
    // The context provider is asked on each call, before the module method runs.
    return proxyProvideQuoteInfoProvider(module, contextProvider.get());
  }

  public static DataModule_ProvideQuoteInfoProviderFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideQuoteInfoProviderFactory(module, contextProvider);
  }

  public static QuoteInfoProvider proxyProvideQuoteInfoProvider(DataModule instance, Context context
      ) {
    // A null provider from the module triggers a NullPointerException carrying the given message.
    return Preconditions.checkNotNull(instance.provideQuoteInfoProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
