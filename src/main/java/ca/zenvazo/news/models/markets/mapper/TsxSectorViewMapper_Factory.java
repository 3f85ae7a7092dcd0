/*
 * Supplies TsxSectorViewMapper objects for dependency injection. It keeps a Provider of
 * QuoteInfoProvider and passes what that provider returns into each new mapper.
 */
package ca.zenvazo.news.models.markets.mapper;

import ca.zenvazo.news.domain.QuoteInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TsxSectorViewMapper_Factory implements Factory<TsxSectorViewMapper> {
  private final Provider<QuoteInfoProvider> quoteInfoProvider;

  public TsxSectorViewMapper_Factory(Provider<QuoteInfoProvider> quoteInfoProvider) {
    this.quoteInfoProvider = quoteInfoProvider;
  }

  @Override
  public TsxSectorViewMapper get() {
    return provideInstance(quoteInfoProvider);
  }

  public static TsxSectorViewMapper provideInstance(Provider<QuoteInfoProvider> quoteInfoProvider) {
    // get() on the provider runs once per mapper built, so the binding of QuoteInfoProvider
    // decides whether mappers share one instance.
    return new TsxSectorViewMapper(quoteInfoProvider.get());
  }

  public static TsxSectorViewMapper_Factory create(Provider<QuoteInfoProvider> quoteInfoProvider) {
    return new TsxSectorViewMapper_Factory(quoteInfoProvider);
  }
}
