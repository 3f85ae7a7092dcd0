/*
 * A Dagger Factory for MarketSecondPanelFragmentPresenter that holds one Provider per constructor
 * argument. get() calls each provider and passes the six values to the presenter's package-private
 * constructor, which this class can reach because it is in the same package. create only wraps the
 * providers, so nothing is resolved until get() runs. provideInstance is the static form of get()
 * and takes the providers as arguments.
 */
package ca.zenvazo.news.fragments.markets;

import ca.zenvazo.news.interactor.markets.GetMarketSecondPanelCadQuotes;
import ca.zenvazo.news.interactor.markets.GetMarketSecondPanelCommodityQuotes;
import ca.zenvazo.news.interactor.markets.GetMarketSecondPanelStockQuotes;
import ca.zenvazo.news.interactor.markets.GetMarketSecondPanelUsdQuotes;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MarketSecondPanelFragmentPresenter_Factory implements Factory<MarketSecondPanelFragmentPresenter> {
  private final Provider<GetMarketSecondPanelStockQuotes> getMarketSecondPanelStockQuotesProvider;

  private final Provider<GetMarketSecondPanelCommodityQuotes>
      getMarketSecondPanelCommodityQuotesProvider;

  private final Provider<GetMarketSecondPanelCadQuotes> getMarketSecondPanelCadQuotesProvider;

  private final Provider<GetMarketSecondPanelUsdQuotes> getMarketSecondPanelUsdQuotesProvider;

  private final Provider<MarketSecondPanelFragmentContract.View> viewProvider;

  private final Provider<EventBus> eventBusProvider;

  public MarketSecondPanelFragmentPresenter_Factory(
      Provider<GetMarketSecondPanelStockQuotes> getMarketSecondPanelStockQuotesProvider,
      Provider<GetMarketSecondPanelCommodityQuotes> getMarketSecondPanelCommodityQuotesProvider,
      Provider<GetMarketSecondPanelCadQuotes> getMarketSecondPanelCadQuotesProvider,
      Provider<GetMarketSecondPanelUsdQuotes> getMarketSecondPanelUsdQuotesProvider,
      Provider<MarketSecondPanelFragmentContract.View> viewProvider, Provider<EventBus> eventBusProvider) {
    this.getMarketSecondPanelStockQuotesProvider = getMarketSecondPanelStockQuotesProvider;
    this.getMarketSecondPanelCommodityQuotesProvider = getMarketSecondPanelCommodityQuotesProvider;
    this.getMarketSecondPanelCadQuotesProvider = getMarketSecondPanelCadQuotesProvider;
    this.getMarketSecondPanelUsdQuotesProvider = getMarketSecondPanelUsdQuotesProvider;
    this.viewProvider = viewProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Every call builds a new presenter and calls get() on all six providers. This class keeps no
   * instance between calls, so any reuse has to come from the providers themselves.
   */
  @Override
  public MarketSecondPanelFragmentPresenter get() {
    return provideInstance(getMarketSecondPanelStockQuotesProvider, getMarketSecondPanelCommodityQuotesProvider, getMarketSecondPanelCadQuotesProvider,
        getMarketSecondPanelUsdQuotesProvider, viewProvider, eventBusProvider);
  }

  /**
   * The providers' get() calls run left to right in constructor order: stock, commodity, CAD, USD,
   * view, event bus. Because each argument has a different type, putting them in the wrong order
   * fails to compile instead of miswiring at runtime.
   */
  public static MarketSecondPanelFragmentPresenter provideInstance(
      Provider<GetMarketSecondPanelStockQuotes> getMarketSecondPanelStockQuotesProvider,
      Provider<GetMarketSecondPanelCommodityQuotes> getMarketSecondPanelCommodityQuotesProvider,
      Provider<GetMarketSecondPanelCadQuotes> getMarketSecondPanelCadQuotesProvider,
      Provider<GetMarketSecondPanelUsdQuotes> getMarketSecondPanelUsdQuotesProvider,
      Provider<MarketSecondPanelFragmentContract.View> viewProvider, Provider<EventBus> eventBusProvider) {
    return new MarketSecondPanelFragmentPresenter(getMarketSecondPanelStockQuotesProvider.get(),
        getMarketSecondPanelCommodityQuotesProvider.get(), getMarketSecondPanelCadQuotesProvider.get(), getMarketSecondPanelUsdQuotesProvider.get(),
        viewProvider.get(), eventBusProvider.get());
  }

  /**
   * This only stores the six providers and calls none of them. It is safe to create before the
   * interactors, the view or the bus can be built.
   */
  public static MarketSecondPanelFragmentPresenter_Factory create(
      Provider<GetMarketSecondPanelStockQuotes> getMarketSecondPanelStockQuotesProvider,
      Provider<GetMarketSecondPanelCommodityQuotes> getMarketSecondPanelCommodityQuotesProvider,
      Provider<GetMarketSecondPanelCadQuotes> getMarketSecondPanelCadQuotesProvider,
      Provider<GetMarketSecondPanelUsdQuotes> getMarketSecondPanelUsdQuotesProvider,
      Provider<MarketSecondPanelFragmentContract.View> viewProvider, Provider<EventBus> eventBusProvider) {
    return new MarketSecondPanelFragmentPresenter_Factory(getMarketSecondPanelStockQuotesProvider,
        getMarketSecondPanelCommodityQuotesProvider, getMarketSecondPanelCadQuotesProvider, getMarketSecondPanelUsdQuotesProvider, viewProvider,
        eventBusProvider);
  }
}
