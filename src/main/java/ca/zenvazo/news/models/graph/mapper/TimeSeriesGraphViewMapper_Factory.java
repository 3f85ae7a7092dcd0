/*
 * Supplies TimeSeriesGraphViewMapper objects for dependency injection. Because the mapper has no
 * dependencies, create returns one shared static factory and each get builds a new mapper.
 */
package ca.zenvazo.news.models.graph.mapper;

import dagger.internal.Factory;

public final class TimeSeriesGraphViewMapper_Factory implements Factory<TimeSeriesGraphViewMapper> {
  private static final TimeSeriesGraphViewMapper_Factory INSTANCE = new TimeSeriesGraphViewMapper_Factory();

  @Override
  public TimeSeriesGraphViewMapper get() {
    return provideInstance();
  }

  public static TimeSeriesGraphViewMapper provideInstance() {
    return new TimeSeriesGraphViewMapper();
  }

  public static TimeSeriesGraphViewMapper_Factory create() {
    return INSTANCE;
  }
}
