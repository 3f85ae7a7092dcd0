/*
 * Supplies StockTickerViewMapper objects for dependency injection. create returns one shared
 * static factory, and each get or provideInstance call builds a new mapper.
 */
package ca.zenvazo.news.models.markets.mapper;

import dagger.internal.Factory;

public final class StockTickerViewMapper_Factory implements Factory<StockTickerViewMapper> {
  private static final StockTickerViewMapper_Factory INSTANCE = new StockTickerViewMapper_Factory();

  @Override
  public StockTickerViewMapper get() {
    return provideInstance();
  }

  public static StockTickerViewMapper provideInstance() {
    return new StockTickerViewMapper();
  }

  public static StockTickerViewMapper_Factory create() {
    return INSTANCE;
  }
}
