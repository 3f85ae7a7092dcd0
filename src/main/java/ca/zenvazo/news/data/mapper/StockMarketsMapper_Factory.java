/*
 * Supplies StockMarketsMapper instances to Dagger. create returns one shared factory, and each get
 * or provideInstance call builds a new mapper.
 */
package ca.zenvazo.news.data.mapper;

import dagger.internal.Factory;

public final class StockMarketsMapper_Factory implements Factory<StockMarketsMapper> {
  private static final StockMarketsMapper_Factory INSTANCE = new StockMarketsMapper_Factory();

  @Override
  public StockMarketsMapper get() {
    return provideInstance();
  }

  public static StockMarketsMapper provideInstance() {
    return new StockMarketsMapper();
  }

  public static StockMarketsMapper_Factory create() {
    return INSTANCE;
  }
}
