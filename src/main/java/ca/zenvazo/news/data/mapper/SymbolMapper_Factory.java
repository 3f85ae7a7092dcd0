/*
 * Supplies SymbolMapper instances: create always returns the one shared factory object, while each
 * get call constructs a new mapper.
 */
package ca.zenvazo.news.data.mapper;

import dagger.internal.Factory;

public final class SymbolMapper_Factory implements Factory<SymbolMapper> {
  private static final SymbolMapper_Factory INSTANCE = new SymbolMapper_Factory();

  @Override
  public SymbolMapper get() {
    return provideInstance();
  }

  public static SymbolMapper provideInstance() {
    return new SymbolMapper();
  }

  public static SymbolMapper_Factory create() {
    return INSTANCE;
  }
}
