/*
 * Supplies StockMarketViewMapper objects for dependency injection. create returns one shared
 * static factory, and get or provideInstance makes a new mapper each time.
 */
package ca.zenvazo.news.models.markets.mapper;

import dagger.internal.Factory;

public final class StockMarketViewMapper_Factory implements Factory<StockMarketViewMapper> {
  private static final StockMarketViewMapper_Factory INSTANCE = new StockMarketViewMapper_Factory();

  @Override
  public StockMarketViewMapper get() {
    return provideInstance();
  }

  public static StockMarketViewMapper provideInstance() {
    return new StockMarketViewMapper();
  }

  public static StockMarketViewMapper_Factory create() {
    return INSTANCE;
  }
}
