/*
 * Supplies GeneralGraphInfoMapper objects for dependency injection. create returns one shared
 * factory, while get and provideInstance build a new mapper on every call.
 */
package ca.zenvazo.news.models.graph.mapper;

import dagger.internal.Factory;

public final class GeneralGraphInfoMapper_Factory implements Factory<GeneralGraphInfoMapper> {
  /**
   * The mapper takes no dependencies, so one static factory can serve every caller.
   */
  private static final GeneralGraphInfoMapper_Factory INSTANCE = new GeneralGraphInfoMapper_Factory();

  @Override
  public GeneralGraphInfoMapper get() {
    return provideInstance();
  }

  public static GeneralGraphInfoMapper provideInstance() {
    return new GeneralGraphInfoMapper();
  }

  public static GeneralGraphInfoMapper_Factory create() {
    return INSTANCE;
  }
}
