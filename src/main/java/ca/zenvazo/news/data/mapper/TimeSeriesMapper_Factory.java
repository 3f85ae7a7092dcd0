/*
 * Supplies TimeSeriesMapper instances for dependency injection. The factory keeps the date-format
 * provider it is given, and each get call asks that provider for a format and passes it to a new
 * mapper. Whether mappers share a format depends on that provider. Each create call returns a new
 * factory.
 */
package ca.zenvazo.news.data.mapper;

import dagger.internal.Factory;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

public final class TimeSeriesMapper_Factory implements Factory<TimeSeriesMapper> {
  private final Provider<SimpleDateFormat> simpleDateFormatProvider;

  public TimeSeriesMapper_Factory(Provider<SimpleDateFormat> simpleDateFormatProvider) {
    this.simpleDateFormatProvider = simpleDateFormatProvider;
  }

  @Override
  public TimeSeriesMapper get() {
    return provideInstance(simpleDateFormatProvider);
  }

  public static TimeSeriesMapper provideInstance(Provider<SimpleDateFormat> simpleDateFormatProvider) {
    return new TimeSeriesMapper(simpleDateFormatProvider.get());
  }

  public static TimeSeriesMapper_Factory create(Provider<SimpleDateFormat> simpleDateFormatProvider) {
    return new TimeSeriesMapper_Factory(simpleDateFormatProvider);
  }
}
