/*
 * Supplies MarketQuotesMapper instances for Dagger: get() and provideInstance take a
 * QuoteInfoProvider from the held provider and pass it to the package-private mapper constructor,
 * creating a new mapper on each call. create only wraps the provider and does not fetch from it.
 */
package ca.zenvazo.news.fragments.markets.mapper;

import ca.zenvazo.news.domain.QuoteInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketQuotesMapper_Factory implements Factory<MarketQuotesMapper> {
  private final Provider<QuoteInfoProvider> quoteInfoProvider;

  public MarketQuotesMapper_Factory(Provider<QuoteInfoProvider> quoteInfoProvider) {
    this.quoteInfoProvider = quoteInfoProvider;
  }

  @Override
  public MarketQuotesMapper get() {
    return provideInstance(quoteInfoProvider);
  }

  public static MarketQuotesMapper provideInstance(Provider<QuoteInfoProvider> quoteInfoProvider) {
    return new MarketQuotesMapper(quoteInfoProvider.get());
  }

  public static MarketQuotesMapper_Factory create(Provider<QuoteInfoProvider> quoteInfoProvider) {
    return new MarketQuotesMapper_Factory(quoteInfoProvider);
  }
}
