/*
 * Supplies SearchResultMapper instances to Dagger. create returns one shared factory, and each get
 * or provideInstance call builds a new mapper.
 */
package ca.zenvazo.news.data.mapper;

import dagger.internal.Factory;

public final class SearchResultMapper_Factory implements Factory<SearchResultMapper> {
  private static final SearchResultMapper_Factory INSTANCE = new SearchResultMapper_Factory();

  @Override
  public SearchResultMapper get() {
    return provideInstance();
  }

  public static SearchResultMapper provideInstance() {
    return new SearchResultMapper();
  }

  public static SearchResultMapper_Factory create() {
    return INSTANCE;
  }
}
