/*
 * Builds a ChartLandscapeFragmentPresenter from three providers: the view, the EventBus and the
 * GetTimeSeriesGraph interactor. Each get call creates a new presenter from fresh provider
 * lookups, and create only wraps the providers without resolving them.
 */
package ca.zenvazo.news.fragments.stocks;

import ca.zenvazo.news.interactor.graph.GetTimeSeriesGraph;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChartLandscapeFragmentPresenter_Factory implements Factory<ChartLandscapeFragmentPresenter> {
  private final Provider<ChartLandscapeFragmentContract.View> viewProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GetTimeSeriesGraph> getTimeSeriesGraphProvider;

  public ChartLandscapeFragmentPresenter_Factory(
      Provider<ChartLandscapeFragmentContract.View> viewProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GetTimeSeriesGraph> getTimeSeriesGraphProvider) {
    this.viewProvider = viewProvider;
    this.eventBusProvider = eventBusProvider;
    this.getTimeSeriesGraphProvider = getTimeSeriesGraphProvider;
  }

  @Override
  public ChartLandscapeFragmentPresenter get() {
    return provideInstance(viewProvider, eventBusProvider, getTimeSeriesGraphProvider);
  }

  public static ChartLandscapeFragmentPresenter provideInstance(
      Provider<ChartLandscapeFragmentContract.View> viewProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GetTimeSeriesGraph> getTimeSeriesGraphProvider) {
    // The arguments are passed in the same order as the presenter's constructor: view, event bus,
    // interactor.
    return new ChartLandscapeFragmentPresenter(viewProvider.get(), eventBusProvider.get(), getTimeSeriesGraphProvider.get());
  }

  public static ChartLandscapeFragmentPresenter_Factory create(
      Provider<ChartLandscapeFragmentContract.View> viewProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GetTimeSeriesGraph> getTimeSeriesGraphProvider) {
    return new ChartLandscapeFragmentPresenter_Factory(viewProvider, eventBusProvider, getTimeSeriesGraphProvider);
  }
}
