/*
 * Supplies StockTickerMapper instances to Dagger. create returns one shared factory, and each get
 * or provideInstance call builds a new mapper.
 */
package ca.zenvazo.news.data.mapper;

import dagger.internal.Factory;

public final class StockTickerMapper_Factory implements Factory<StockTickerMapper> {
  private static final StockTickerMapper_Factory INSTANCE = new StockTickerMapper_Factory();

  @Override
  public StockTickerMapper get() {
    return provideInstance();
  }

  public static StockTickerMapper provideInstance() {
    return new StockTickerMapper();
  }

  public static StockTickerMapper_Factory create() {
    return INSTANCE;
  }
}
