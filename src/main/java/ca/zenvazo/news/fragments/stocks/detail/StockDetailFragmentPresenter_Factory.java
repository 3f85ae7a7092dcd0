/*
 * Builds the presenter from seven providers, one per constructor argument, resolving each at build
 * time. The instance get(), the static provideInstance and the static create all lead to the same
 * constructor call, which is package-private and reachable here because this class shares its
 * package.
 */
package ca.zenvazo.news.fragments.stocks.detail;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.interactor.detail.GetIndexOrCommodityDetail;
import ca.zenvazo.news.interactor.detail.GetStockDetail;
import ca.zenvazo.news.interactor.graph.GetTimeSeriesGraph;
import ca.zenvazo.news.models.graph.mapper.GeneralGraphInfoMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds providers rather than values, so each get() resolves dependencies through them afresh;
 * whether those are shared instances is up to each provider.
 */
public final class StockDetailFragmentPresenter_Factory implements Factory<StockDetailFragmentPresenter> {
  private final Provider<GetStockDetail> getStockDetailProvider;

  private final Provider<GetIndexOrCommodityDetail> getIndexOrCommodityDetailProvider;

  private final Provider<GetTimeSeriesGraph> getGraphProvider;

  /**
   * Resolved once per presenter, so each presenter keeps the view this provider returned at
   * construction.
   */
  private final Provider<StockDetailFragmentContract.View> viewProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GeneralGraphInfoMapper> generalGraphInfoMapperProvider;

  private final Provider<QuoteInfoProvider> quoteInfoProvider;

  public StockDetailFragmentPresenter_Factory(Provider<GetStockDetail> getStockDetailProvider,
      Provider<GetIndexOrCommodityDetail> getIndexOrCommodityDetailProvider,
      Provider<GetTimeSeriesGraph> getGraphProvider,
      Provider<StockDetailFragmentContract.View> viewProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GeneralGraphInfoMapper> generalGraphInfoMapperProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    this.getStockDetailProvider = getStockDetailProvider;
    this.getIndexOrCommodityDetailProvider = getIndexOrCommodityDetailProvider;
    this.getGraphProvider = getGraphProvider;
    this.viewProvider = viewProvider;
    this.eventBusProvider = eventBusProvider;
    this.generalGraphInfoMapperProvider = generalGraphInfoMapperProvider;
    this.quoteInfoProvider = quoteInfoProvider;
  }

  /**
   * Returns a new presenter on each call, since provideInstance always constructs one.
   */
  @Override
  public StockDetailFragmentPresenter get() {
    return provideInstance(getStockDetailProvider, getIndexOrCommodityDetailProvider, getGraphProvider, viewProvider, eventBusProvider, generalGraphInfoMapperProvider, quoteInfoProvider);
  }

  /**
   * Calls get() on each provider in the constructor's parameter order: stock detail, index or
   * commodity detail, graph, view, event bus, mapper, quote info; any provider that throws aborts
   * construction.
   */
  public static StockDetailFragmentPresenter provideInstance(
      Provider<GetStockDetail> getStockDetailProvider,
      Provider<GetIndexOrCommodityDetail> getIndexOrCommodityDetailProvider,
      Provider<GetTimeSeriesGraph> getGraphProvider,
      Provider<StockDetailFragmentContract.View> viewProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GeneralGraphInfoMapper> generalGraphInfoMapperProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    return new StockDetailFragmentPresenter(getStockDetailProvider.get(), getIndexOrCommodityDetailProvider.get(), getGraphProvider.get(), viewProvider.get(), eventBusProvider.get(), generalGraphInfoMapperProvider.get(), quoteInfoProvider.get());
  }

  /**
   * Stores the providers without calling them, so nothing is resolved until get() runs.
   */
  public static StockDetailFragmentPresenter_Factory create(
      Provider<GetStockDetail> getStockDetailProvider,
      Provider<GetIndexOrCommodityDetail> getIndexOrCommodityDetailProvider,
      Provider<GetTimeSeriesGraph> getGraphProvider,
      Provider<StockDetailFragmentContract.View> viewProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GeneralGraphInfoMapper> generalGraphInfoMapperProvider,
      Provider<QuoteInfoProvider> quoteInfoProvider) {
    return new StockDetailFragmentPresenter_Factory(getStockDetailProvider, getIndexOrCommodityDetailProvider, getGraphProvider, viewProvider, eventBusProvider, generalGraphInfoMapperProvider, quoteInfoProvider);
  }
}
