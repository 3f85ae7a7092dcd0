/*
 * Builds MarketStocksFragmentPresenter instances for Dagger from four providers: the interactor,
 * the view contract, the quote info provider and the event bus. get() delegates to
 * provideInstance, which pulls one value from each provider and passes them to the package-private
 * presenter constructor in its parameter order.
 */
package ca.zenvazo.news.fragments.markets;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.interactor.markets.GetMarketStocks;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MarketStocksFragmentPresenter_Factory implements Factory<MarketStocksFragmentPresenter> {
  private final Provider<GetMarketStocks> getMarketStocksProvider;

  private final Provider<MarketStocksFragmentContract.View> viewProvider;

  private final Provider<QuoteInfoProvider> quoteInfoProvider;

  private final Provider<EventBus> eventBusProvider;

  public MarketStocksFragmentPresenter_Factory(Provider<GetMarketStocks> getMarketStocksProvider, Provider<MarketStocksFragmentContract.View> viewProvider, Provider<QuoteInfoProvider> quoteInfoProvider, Provider<EventBus> eventBusProvider) {
    this.getMarketStocksProvider = getMarketStocksProvider;
    this.viewProvider = viewProvider;
    this.quoteInfoProvider = quoteInfoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MarketStocksFragmentPresenter get() {
    return provideInstance(getMarketStocksProvider, viewProvider, quoteInfoProvider, eventBusProvider);
  }

  public static MarketStocksFragmentPresenter provideInstance(Provider<GetMarketStocks> getMarketStocksProvider, Provider<MarketStocksFragmentContract.View> viewProvider, Provider<QuoteInfoProvider> quoteInfoProvider, Provider<EventBus> eventBusProvider) {
    // Constructs a new presenter on every call. The providers are queried in constructor order,
    // and whether the four dependencies are shared depends on how those providers are scoped.
    return new MarketStocksFragmentPresenter(getMarketStocksProvider.get(), viewProvider.get(), quoteInfoProvider.get(), eventBusProvider.get());
  }

  public static MarketStocksFragmentPresenter_Factory create(Provider<GetMarketStocks> getMarketStocksProvider, Provider<MarketStocksFragmentContract.View> viewProvider, Provider<QuoteInfoProvider> quoteInfoProvider, Provider<EventBus> eventBusProvider) {
    // create only stores the providers; nothing is fetched until get() is called.
    return new MarketStocksFragmentPresenter_Factory(getMarketStocksProvider, viewProvider, quoteInfoProvider, eventBusProvider);
  }
}
