/*
 * Builds one request that loads a market's stock list three times through the same domain use case
 * and maps each result to view models. Each copy is sorted by a different comparator and stored in
 * a shared StockListContainer as the active, gaining and losing lists. The three loads run one
 * after another through flatMap, and the last map returns the filled container. Subscription
 * happens on the io scheduler, results arrive on the ui scheduler, and callers must pass params
 * because the no-argument execute throws.
 */
package ca.zenvazo.news.interactor.markets;

import ca.zenvazo.news.domain.interactor.symbol.GetHydraStockMarkets;
import ca.zenvazo.news.interactor.NonConcurrentSinglePresentationUseCase;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.markets.StockListItemViewModel;
import ca.zenvazo.news.models.markets.mapper.StockMarketViewMapper;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetMarketStocks extends NonConcurrentSinglePresentationUseCase<String, StockListContainer>  {

    /**
     * Domain use case called three times per request, once for each list, always with the same
     * params.
     */
    private final GetHydraStockMarkets getStockListMarket;
    private final StockMarketViewMapper stockMarketViewMapper;

    /**
     * Package-private; instances come from GetMarketStocks_Factory.
     */
    GetMarketStocks(SchedulerProvider schedulerProvider,
                                   GetHydraStockMarkets getStockListMarket,
                                   StockMarketViewMapper stockMarketViewMapper) {
        super(schedulerProvider);

        this.getStockListMarket = getStockListMarket;
        this.stockMarketViewMapper = stockMarketViewMapper;
    }

    @Override
    protected Single<StockListContainer> provideRequest(final String params) {
        // Created once per provideRequest call and shared by the three stages below, each of which
        // sets one list before the final map returns it.
        final StockListContainer container = new StockListContainer();
        return getStockListMarket
                .execute(params)
                .map(stockMarketViewMapper)
                .flatMap(new Function<List<StockListItemViewModel>, SingleSource<List<StockListItemViewModel>>>() {
                    @Override
                    public SingleSource<List<StockListItemViewModel>> apply(List<StockListItemViewModel> stockListItemViewModels) {
                        // Sorts the mapped list in place so the highest total volume comes first,
                        // then stores it as the active list.
                        Collections.sort(stockListItemViewModels, new MostActiveComparator());
                        container.setActive(stockListItemViewModels);
                        // Starts the second load with the same params; the stage below works on
                        // this new result, not on the list just stored as active.
                        return getStockListMarket.execute(params).map(stockMarketViewMapper);
                    }
                })
                .flatMap(new Function<List<StockListItemViewModel>, SingleSource<List<StockListItemViewModel>>>() {
                    @Override
                    public SingleSource<List<StockListItemViewModel>> apply(List<StockListItemViewModel> stockListItemViewModels) {
                        // Sorts the second load so the largest percent change comes first, e.g.
                        // 3.4 before 1.2 before -0.5.
                        Collections.sort(stockListItemViewModels, new GainersComparator());
                        container.setGaining(stockListItemViewModels);
                        return getStockListMarket.execute(params).map(stockMarketViewMapper);
                    }}
                )
                .map(new Function<List<StockListItemViewModel>, StockListContainer>() {
                    @Override
                    public StockListContainer apply(List<StockListItemViewModel> stockListItemViewModels) {
                        // Sorts the third load so the smallest percent change comes first, e.g.
                        // -2.0 before -0.5 before 1.2.
                        Collections.sort(stockListItemViewModels, new LosersComparator());
                        container.setLosing(stockListItemViewModels);
                        return container;
                    }
                })
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io());
    }

    /**
     * Always throws, so this use case can only be run through the execute overload that takes
     * params.
     */
    @Override
    public void execute(final DisposableSingleObserver<StockListContainer> disposableSingleObserver) {
        throw new UnsupportedOperationException("This PresentationUseCase requires dynamically provided params.");
    }

    /**
     * Orders by total volume, largest first: for left "200" and right "500" it returns 500 - 200 =
     * 300, so right sorts ahead. A volume that is not an integer string makes parseInt throw
     * NumberFormatException, which fails the whole Single.
     */
    private static class MostActiveComparator implements Comparator<StockListItemViewModel> {
        @Override
        public int compare(StockListItemViewModel left, StockListItemViewModel right) {
            return Integer.parseInt(right.getTotalVolume()) - Integer.parseInt(left.getTotalVolume());
        }
    }

    /**
     * Inverts the sign of Double.compareTo to get descending order: for left 1.2 and right 3.4
     * compareTo is negative, so it returns 1 and right sorts first.
     */
    private static class GainersComparator implements Comparator<StockListItemViewModel> {
        @Override
        public int compare(StockListItemViewModel left, StockListItemViewModel right) {
            return (Double.valueOf(left.getPercentChange())).compareTo(Double.valueOf(right.getPercentChange())) < 0 ? 1 :
                    (Double.valueOf(left.getPercentChange())).compareTo(Double.valueOf(right.getPercentChange())) > 0 ? -1 : 0;
        }
    }

    /**
     * Keeps the sign of Double.compareTo for ascending order: left -3.0 against right -0.5 returns
     * -1, so left sorts first.
     */
    private static class LosersComparator implements Comparator<StockListItemViewModel> {
        @Override
        public int compare(StockListItemViewModel left, StockListItemViewModel right) {
            return (Double.valueOf(left.getPercentChange())).compareTo(Double.valueOf(right.getPercentChange())) < 0 ? -1 :
                    (Double.valueOf(left.getPercentChange())).compareTo(Double.valueOf(right.getPercentChange())) > 0 ? 1 : 0;
        }
    }
}
