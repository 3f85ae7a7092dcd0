/*
 * Supplies GraphTabViewMapper objects for dependency injection. It holds a Provider of
 * QuoteInfoProvider and draws from it each time a mapper is built.
 */
package ca.zenvazo.news.models.graph.mapper;

import ca.zenvazo.news.domain.QuoteInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GraphTabViewMapper_Factory implements Factory<GraphTabViewMapper> {
  private final Provider<QuoteInfoProvider> quoteInfoProvider;

  public GraphTabViewMapper_Factory(Provider<QuoteInfoProvider> quoteInfoProvider) {
    this.quoteInfoProvider = quoteInfoProvider;
  }

  @Override
  public GraphTabViewMapper get() {
    return provideInstance(quoteInfoProvider);
  }

  public static GraphTabViewMapper provideInstance(Provider<QuoteInfoProvider> quoteInfoProvider) {
    // quoteInfoProvider.get() is called once per mapper, so whether mappers share one
    // QuoteInfoProvider depends on how that provider is bound.
    return new GraphTabViewMapper(quoteInfoProvider.get());
  }

  public static GraphTabViewMapper_Factory create(Provider<QuoteInfoProvider> quoteInfoProvider) {
    return new GraphTabViewMapper_Factory(quoteInfoProvider);
  }
}
