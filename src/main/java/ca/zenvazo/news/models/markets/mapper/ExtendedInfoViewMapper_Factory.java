/*
 * Supplies ExtendedInfoViewMapper objects for dependency injection from a Provider of
 * QuoteInfoProvider. create makes a new factory each time it is called, and each get builds a new
 * mapper.
 */
package ca.zenvazo.news.models.markets.mapper;

import ca.zenvazo.news.domain.QuoteInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtendedInfoViewMapper_Factory implements Factory<ExtendedInfoViewMapper> {
  private final Provider<QuoteInfoProvider> quoteInfoProvider;

  public ExtendedInfoViewMapper_Factory(Provider<QuoteInfoProvider> quoteInfoProvider) {
    this.quoteInfoProvider = quoteInfoProvider;
  }

  @Override
  public ExtendedInfoViewMapper get() {
    return provideInstance(quoteInfoProvider);
  }

  public static ExtendedInfoViewMapper provideInstance(Provider<QuoteInfoProvider> quoteInfoProvider) {
    // The provider is asked once for each mapper built, and its result is passed to that mapper's
    // constructor.
    return new ExtendedInfoViewMapper(quoteInfoProvider.get());
  }

  public static ExtendedInfoViewMapper_Factory create(
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    return new ExtendedInfoViewMapper_Factory(quoteInfoProvider);
  }
}
