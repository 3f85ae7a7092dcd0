/*
 * Creates MarketGraphFragmentPresenter instances for dependency injection. The factory holds one
 * Provider for each constructor argument. get() calls each provider once, in constructor parameter
 * order, and passes the results to the presenter's constructor. Every get() call builds a new
 * presenter, so instances are not shared unless whatever holds this factory caches them. The
 * static create and provideInstance methods give the same construction path without needing an
 * existing factory.
 */
package ca.zenvazo.news.fragments.markets;

import ca.zenvazo.news.interactor.graph.GetIndexTabs;
import ca.zenvazo.news.interactor.graph.GetTimeSeriesGraph;
import ca.zenvazo.news.interactor.markets.GetTsxExtendedInfo;
import ca.zenvazo.news.interactor.markets.GetTsxSectors;
import ca.zenvazo.news.models.graph.mapper.GeneralGraphInfoMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MarketGraphFragmentPresenter_Factory implements Factory<MarketGraphFragmentPresenter> {
  private final Provider<GetTimeSeriesGraph> getTimeSeriesGraphProvider;

  private final Provider<GetIndexTabs> getIndexTabsProvider;

  private final Provider<GetTsxSectors> getTsxSectorsProvider;

  private final Provider<GetTsxExtendedInfo> getTsxExtendedInfoProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GeneralGraphInfoMapper> generalGraphInfoMapperProvider;

  /**
   * Supplies the view that the presenter sends all results and errors to; it is resolved once for
   * each presenter built.
   */
  private final Provider<MarketGraphFragmentContract.View> viewProvider;

  public MarketGraphFragmentPresenter_Factory(Provider<GetTimeSeriesGraph> getTimeSeriesGraphProvider,     Provider<GetIndexTabs> getIndexTabsProvider,     Provider<GetTsxSectors> getTsxSectorsProvider,     Provider<GetTsxExtendedInfo> getTsxExtendedInfoProvider,     Provider<EventBus> eventBusProvider,     Provider<GeneralGraphInfoMapper> generalGraphInfoMapperProvider,     Provider<MarketGraphFragmentContract.View> viewProvider) {
    this.getTimeSeriesGraphProvider = getTimeSeriesGraphProvider;
    this.getIndexTabsProvider = getIndexTabsProvider;
    this.getTsxSectorsProvider = getTsxSectorsProvider;
    this.getTsxExtendedInfoProvider = getTsxExtendedInfoProvider;
    this.eventBusProvider = eventBusProvider;
    this.generalGraphInfoMapperProvider = generalGraphInfoMapperProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MarketGraphFragmentPresenter get() {
    // Delegates to the static provideInstance, so the instance path and the static path share one
    // construction routine.
    return provideInstance(getTimeSeriesGraphProvider, getIndexTabsProvider, getTsxSectorsProvider, getTsxExtendedInfoProvider, eventBusProvider, generalGraphInfoMapperProvider, viewProvider);
  }

  public static MarketGraphFragmentPresenter provideInstance(Provider<GetTimeSeriesGraph> getTimeSeriesGraphProvider, Provider<GetIndexTabs> getIndexTabsProvider, Provider<GetTsxSectors> getTsxSectorsProvider, Provider<GetTsxExtendedInfo> getTsxExtendedInfoProvider, Provider<EventBus> eventBusProvider, Provider<GeneralGraphInfoMapper> generalGraphInfoMapperProvider, Provider<MarketGraphFragmentContract.View> viewProvider) {
    // The presenter's constructor is package-private, so this call compiles only because the
    // factory is in the presenter's own package.
    return new MarketGraphFragmentPresenter(getTimeSeriesGraphProvider.get(), getIndexTabsProvider.get(), getTsxSectorsProvider.get(), getTsxExtendedInfoProvider.get(), eventBusProvider.get(), generalGraphInfoMapperProvider.get(), viewProvider.get());
  }

  /**
   * This only stores the providers; no dependency is resolved until get() or provideInstance runs.
   */
  public static MarketGraphFragmentPresenter_Factory create(Provider<GetTimeSeriesGraph> getTimeSeriesGraphProvider, Provider<GetIndexTabs> getIndexTabsProvider, Provider<GetTsxSectors> getTsxSectorsProvider, Provider<GetTsxExtendedInfo> getTsxExtendedInfoProvider, Provider<EventBus> eventBusProvider, Provider<GeneralGraphInfoMapper> generalGraphInfoMapperProvider, Provider<MarketGraphFragmentContract.View> viewProvider) {
    return new MarketGraphFragmentPresenter_Factory(getTimeSeriesGraphProvider, getIndexTabsProvider, getTsxSectorsProvider, getTsxExtendedInfoProvider, eventBusProvider, generalGraphInfoMapperProvider, viewProvider);
  }
}
