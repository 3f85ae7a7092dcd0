/*
 * Creates PinnedStockViewMapper instances; the factory itself is a shared stateless singleton, but
 * each get() returns a new mapper.
 */
package ca.zenvazo.news.fragments.drawer.stocks.mapper;

import dagger.internal.Factory;

public final class PinnedStockViewMapper_Factory implements Factory<PinnedStockViewMapper> {
  /**
   * Safe to reuse as one instance because it holds no fields, so create() never allocates.
   */
  private static final PinnedStockViewMapper_Factory INSTANCE = new PinnedStockViewMapper_Factory();

  @Override
  public PinnedStockViewMapper get() {
    return provideInstance();
  }

  public static PinnedStockViewMapper provideInstance() {
    return new PinnedStockViewMapper();
  }

  public static PinnedStockViewMapper_Factory create() {
    return INSTANCE;
  }
}
