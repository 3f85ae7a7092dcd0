/*
 * Supplies a SimpleDateFormat to Dagger by asking the DataModule for one on each get() call, with
 * no caching here. Both get() and provideInstance go through proxyProvideSimpleDateFormat.
 */
package ca.zenvazo.news.internal.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

public final class DataModule_ProvideSimpleDateFormatFactory implements Factory<SimpleDateFormat> {
  private final DataModule module;

  public DataModule_ProvideSimpleDateFormatFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public SimpleDateFormat get() {
    return provideInstance(module);
  }

  public static SimpleDateFormat provideInstance(DataModule module) {
    return proxyProvideSimpleDateFormat(module);
  }

  public static DataModule_ProvideSimpleDateFormatFactory create(DataModule module) {
    return new DataModule_ProvideSimpleDateFormatFactory(module);
  }

  public static SimpleDateFormat proxyProvideSimpleDateFormat(DataModule instance) {
    // If the module returns null, Preconditions.checkNotNull throws with this message, because the
    // provider method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideSimpleDateFormat(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
