/*
 * Fetches quotes for the index symbols shown on the home screen in a single request and maps the
 * list into graph tab view models. The symbols come from the quote info provider through
 * provideParams, and results arrive on the UI scheduler. The explicit-symbols execute is rejected,
 * so the set of tabs cannot be chosen by a caller.
 */
package ca.zenvazo.news.interactor.graph;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleStockSymbolQuotes;
import ca.zenvazo.news.interactor.NonConcurrentSinglePresentationUseCase;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.graph.GraphTabViewModel;
import ca.zenvazo.news.models.graph.mapper.GraphTabViewMapper;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

public class GetIndexTabs extends NonConcurrentSinglePresentationUseCase<String[], List<GraphTabViewModel>> {

    private final GetHydraMultipleStockSymbolQuotes getQuotes;

    private final GraphTabViewMapper graphTabViewMapper;

    private final QuoteInfoProvider quoteInfoProvider;

    /**
     * Package-private, so construction outside this package goes through the factory.
     */
    GetIndexTabs(SchedulerProvider schedulerProvider,
                 GetHydraMultipleStockSymbolQuotes getQuotes,
                 GraphTabViewMapper graphTabViewMapper,
                 QuoteInfoProvider quoteInfoProvider) {
        super(schedulerProvider);
        this.getQuotes = getQuotes;
        this.graphTabViewMapper = graphTabViewMapper;
        this.quoteInfoProvider = quoteInfoProvider;
    }

    /**
     * Supplies the default symbols, so the set of tabs follows the quote info provider.
     */
    @Override
    protected String[] provideParams() {
        return quoteInfoProvider.getHomeScreenIndexSymbols();
    }

    /**
     * The mapper is applied before observeOn, so conversion happens off the UI thread. subscribeOn
     * still moves the subscription onto the IO scheduler even though it is last in the chain,
     * because its position does not matter.
     */
    @Override
    protected Single<List<GraphTabViewModel>> provideRequest(String[] params) {
        return getQuotes
                .execute(params)
                .map(graphTabViewMapper)
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io());
    }

    /**
     * Throws for caller-supplied symbols.
     */
    @Override
    public void execute(DisposableSingleObserver<List<GraphTabViewModel>> disposableSingleObserver, String[] strings) {
        throw new UnsupportedOperationException();
    }
}
