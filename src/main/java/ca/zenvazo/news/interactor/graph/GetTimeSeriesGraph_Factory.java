/*
 * Supplies GetTimeSeriesGraph instances to the dependency graph. It holds providers for the
 * scheduler provider, both time series sources and the graph mapper, and resolves none of them
 * until an instance is requested. Each get() resolves all four and returns a new use case, so
 * callers never share one through this factory. The static create and provideInstance offer the
 * same construction for code that already holds the providers. Sharing the package gives the
 * factory access to the package-private constructor.
 */
package ca.zenvazo.news.interactor.graph;

import ca.zenvazo.news.domain.interactor.symbol.GetHydraInterdayTimeSeries;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraIntradayTimeSeries;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.graph.mapper.TimeSeriesGraphViewMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTimeSeriesGraph_Factory implements Factory<GetTimeSeriesGraph> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GetHydraInterdayTimeSeries> getHydraInterdayTimeSeriesProvider;

  private final Provider<GetHydraIntradayTimeSeries> getHydraIntradayTimeSeriesProvider;

  private final Provider<TimeSeriesGraphViewMapper> timeSeriesGraphViewMapperProvider;

  /**
   * Keeps the providers unresolved, so dependencies are created per instance request.
   */
  public GetTimeSeriesGraph_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraInterdayTimeSeries> getHydraInterdayTimeSeriesProvider,
      Provider<GetHydraIntradayTimeSeries> getHydraIntradayTimeSeriesProvider,
      Provider<TimeSeriesGraphViewMapper> timeSeriesGraphViewMapperProvider) {
    this.schedulerProvider = schedulerProvider;
    this.getHydraInterdayTimeSeriesProvider = getHydraInterdayTimeSeriesProvider;
    this.getHydraIntradayTimeSeriesProvider = getHydraIntradayTimeSeriesProvider;
    this.timeSeriesGraphViewMapperProvider = timeSeriesGraphViewMapperProvider;
  }

  /**
   * Delegates to provideInstance, giving a new use case on every call.
   */
  @Override
  public GetTimeSeriesGraph get() {
    return provideInstance(
        schedulerProvider,
        getHydraInterdayTimeSeriesProvider,
        getHydraIntradayTimeSeriesProvider,
        timeSeriesGraphViewMapperProvider);
  }

  /**
   * Resolves each provider once, in the order interday, intraday, mapper after the scheduler
   * provider, matching the constructor's parameter order.
   */
  public static GetTimeSeriesGraph provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraInterdayTimeSeries> getHydraInterdayTimeSeriesProvider,
      Provider<GetHydraIntradayTimeSeries> getHydraIntradayTimeSeriesProvider,
      Provider<TimeSeriesGraphViewMapper> timeSeriesGraphViewMapperProvider) {
    return new GetTimeSeriesGraph(
        schedulerProvider.get(),
        getHydraInterdayTimeSeriesProvider.get(),
        getHydraIntradayTimeSeriesProvider.get(),
        timeSeriesGraphViewMapperProvider.get());
  }

  /**
   * Wraps the four providers in a factory; nothing is resolved at this point.
   */
  public static GetTimeSeriesGraph_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetHydraInterdayTimeSeries> getHydraInterdayTimeSeriesProvider,
      Provider<GetHydraIntradayTimeSeries> getHydraIntradayTimeSeriesProvider,
      Provider<TimeSeriesGraphViewMapper> timeSeriesGraphViewMapperProvider) {
    return new GetTimeSeriesGraph_Factory(
        schedulerProvider,
        getHydraInterdayTimeSeriesProvider,
        getHydraIntradayTimeSeriesProvider,
        timeSeriesGraphViewMapperProvider);
  }
}
