package ca.zenvazo.news.fragments.stocks;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger Factory that builds a new StockListFragmentPresenter on each get() call. It takes the
 * EventBus and the view from their providers.
 */
public final class StockListFragmentPresenter_Factory implements Factory<StockListFragmentPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<StockListFragmentContract.View> viewProvider;

  public StockListFragmentPresenter_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<StockListFragmentContract.View> viewProvider) {
    this.eventBusProvider = eventBusProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public StockListFragmentPresenter get() {
    return provideInstance(eventBusProvider, viewProvider);
  }

  public static StockListFragmentPresenter provideInstance(
      Provider<EventBus> eventBusProvider,
      Provider<StockListFragmentContract.View> viewProvider) {
    // Both providers are read on every call, so the presenter receives whatever instances they
    // return at that moment.
    return new StockListFragmentPresenter(eventBusProvider.get(), viewProvider.get());
  }

  public static StockListFragmentPresenter_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<StockListFragmentContract.View> viewProvider) {
    return new StockListFragmentPresenter_Factory(eventBusProvider, viewProvider);
  }
}
