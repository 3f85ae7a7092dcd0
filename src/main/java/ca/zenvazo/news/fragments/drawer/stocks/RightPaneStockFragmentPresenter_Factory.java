/*
 * Builds RightPaneStockFragmentPresenter from three providers: the view contract and the two stock
 * interactors. get() and the static provideInstance() resolve each provider at call time and call
 * the package-private constructor, which this class can reach because it shares the package.
 * create() only stores the providers, so building the factory does no work and resolves nothing.
 */
package ca.zenvazo.news.fragments.drawer.stocks;

import ca.zenvazo.news.interactor.drawer.GetPeriodicPinnedStockQuotes;
import ca.zenvazo.news.interactor.drawer.SearchStockSymbolQuote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RightPaneStockFragmentPresenter_Factory implements Factory<RightPaneStockFragmentPresenter> {
  private final Provider<RightPaneStockFragmentContract.View> viewProvider;

  private final Provider<GetPeriodicPinnedStockQuotes> getPeriodicPinnedStockQuotesProvider;

  private final Provider<SearchStockSymbolQuote> searchStockSymbolQuoteProvider;

  public RightPaneStockFragmentPresenter_Factory(
      Provider<RightPaneStockFragmentContract.View> viewProvider,
      Provider<GetPeriodicPinnedStockQuotes> getPeriodicPinnedStockQuotesProvider,
      Provider<SearchStockSymbolQuote> searchStockSymbolQuoteProvider) {
    this.viewProvider = viewProvider;
    this.getPeriodicPinnedStockQuotesProvider = getPeriodicPinnedStockQuotesProvider;
    this.searchStockSymbolQuoteProvider = searchStockSymbolQuoteProvider;
  }

  @Override
  public RightPaneStockFragmentPresenter get() {
    // Every get() creates a fresh presenter; any sharing of presenters has to come from scoping of
    // the binding that wraps this factory.
    return provideInstance(viewProvider, getPeriodicPinnedStockQuotesProvider, searchStockSymbolQuoteProvider);
  }

  public static RightPaneStockFragmentPresenter provideInstance(
      Provider<RightPaneStockFragmentContract.View> viewProvider,
      Provider<GetPeriodicPinnedStockQuotes> getPeriodicPinnedStockQuotesProvider,
      Provider<SearchStockSymbolQuote> searchStockSymbolQuoteProvider) {
    // Providers are resolved in constructor order, view first, then the periodic pinned quotes,
    // then search, so a failing view provider stops before the interactors are requested.
    return new RightPaneStockFragmentPresenter(viewProvider.get(), getPeriodicPinnedStockQuotesProvider.get(), searchStockSymbolQuoteProvider.get());
  }

  public static RightPaneStockFragmentPresenter_Factory create(
      Provider<RightPaneStockFragmentContract.View> viewProvider,
      Provider<GetPeriodicPinnedStockQuotes> getPeriodicPinnedStockQuotesProvider,
      Provider<SearchStockSymbolQuote> searchStockSymbolQuoteProvider) {
    // No validation happens here; a null provider only fails later when get() dereferences it.
    return new RightPaneStockFragmentPresenter_Factory(viewProvider, getPeriodicPinnedStockQuotesProvider, searchStockSymbolQuoteProvider);
  }
}
