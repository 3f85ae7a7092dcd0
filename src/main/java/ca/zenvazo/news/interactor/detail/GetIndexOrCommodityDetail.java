/*
 * Builds the detail view model for an index or commodity symbol by chaining two dependent
 * requests: first a summary lookup, then a quote lookup for the same symbol. Each provideRequest
 * call creates one StockDetailViewModel.Builder that both stages share. The summary stage fills
 * the price range, volume, currency and exchange fields, and the quote stage adds the name, price
 * and change fields before building. Index and commodity rules live in the summary stage: earnings
 * and yield are fixed to "n/a", and a P/E of exactly zero also shows as "n/a". The subscription
 * runs on the io scheduler and the result is delivered on the ui scheduler.
 */
package ca.zenvazo.news.interactor.detail;

import ca.zenvazo.news.domain.interactor.symbol.GetHydraSingleStockSymbolQuote;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraStockSummary;
import ca.zenvazo.news.domain.model.symbol.StockSummary;
import ca.zenvazo.news.domain.model.symbol.StockSymbolQuote;
import ca.zenvazo.news.interactor.NonConcurrentSinglePresentationUseCase;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.stocks.StockDetailViewModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.EquiTriangleDrawable;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;

/**
 * Use case keyed by a symbol string. All of its work is in provideRequest, and the observer-only
 * entry point is rejected.
 */
public class GetIndexOrCommodityDetail extends NonConcurrentSinglePresentationUseCase<String, StockDetailViewModel> {

    private final GetHydraStockSummary getStockSummary;
    private final GetHydraSingleStockSymbolQuote getHydraSingleStockSymbolQuote;

    /**
     * Package-private, so instances come from GetIndexOrCommodityDetail_Factory in this package.
     * The scheduler provider goes to the base class, and provideRequest reads it back at the end
     * of the chain.
     */
    GetIndexOrCommodityDetail(SchedulerProvider schedulerProvider,
                              GetHydraStockSummary getStockSummary,
                              GetHydraSingleStockSymbolQuote getHydraSingleStockSymbolQuote) {
        super(schedulerProvider);
        this.getStockSummary = getStockSummary;
        this.getHydraSingleStockSymbolQuote = getHydraSingleStockSymbolQuote;
    }

    @Override
    protected Single<StockDetailViewModel> provideRequest(String symbol) {

        // Created per call and captured by both lambdas. The flatMap stage writes the summary
        // fields before the quote Single exists, so the map stage always sees them already set
        // when it calls build.
        final StockDetailViewModel.Builder builder = new StockDetailViewModel.Builder();

        //get the summary data for the current page symbol
        return getStockSummary.execute(symbol)
                //follow that up with another request to fetch the stock symbol quote data
                .flatMap(new Function<StockSummary, SingleSource<StockSymbolQuote>>(){

                    @Override
                    public SingleSource<StockSymbolQuote> apply(StockSummary stockSummary) {

                        String currency;
                        // A null currency or exchange shows as "n/a" rather than reaching the
                        // builder as null.
                        if (stockSummary.getCurrency() == null) {
                            currency = "n/a";
                        } else {
                            currency = stockSummary.getCurrency();
                        }

                        String exchange;
                        if (stockSummary.getExchange() == null) {
                            exchange = "n/a";
                        } else {
                            exchange = stockSummary.getExchange();
                        }

                        String pe;
                        // Only an exact zero is treated as missing. A ratio of 0 shows "n/a",
                        // while 0.01 or a negative ratio still goes through the two-decimal
                        // formatter.
                        if (stockSummary.getPerRatio() == 0) {
                            pe = "n/a";
                        } else {
                            pe = Util.getStockFormattedTwoDecimal(stockSummary.getPerRatio());
                        }

                        // Market cap is passed through unformatted, unlike the price fields.
                        // Earnings and yield are constant here whatever the summary holds.
                        builder.withOpenPrice(Util.getStockFormattedTwoDecimal(stockSummary.getOpenPrice()))
                                .withHigh(Util.getStockFormattedTwoDecimal(stockSummary.getHigh()))
                                .withLow(Util.getStockFormattedTwoDecimal(stockSummary.getLow()))
                                .withVolume(Util.getStockPercentFormattedFourDecimal(stockSummary.getVolume()))
                                .withYearHigh(Util.getStockFormattedTwoDecimal(stockSummary.getYearHigh()))
                                .withYearLow(Util.getStockFormattedTwoDecimal(stockSummary.getYearLow()))
                                .withBestEPSCurrentYear(Util.getStockFormattedTwoDecimal(stockSummary.getBestEPSCurrentYear()))
                                .withCurrency(currency)
                                .withExchange(exchange)
                                .withEarnings("n/a")
                                .withPe(pe)
                                .withCurrentMarketCap(stockSummary.getCurrentMarketCap())
                                .withYield("n/a"); // n/a always for the indices and commodities

                        // The quote request is created only after the summary succeeds. A summary
                        // error skips this stage and the map stage and goes straight to the
                        // subscriber.
                        return getHydraSingleStockSymbolQuote.execute(symbol);
                    }
                })
                // now that we have the quote data, we bundle the stock summary and quote into a view model
                .map(new Function<StockSymbolQuote, StockDetailViewModel>(){

                    @Override
                    public StockDetailViewModel apply(StockSymbolQuote stockSymbolQuote) {

                        EquiTriangleDrawable.Direction direction;
                        // A net change of zero counts as upward: 0 gives NORTH and -0.25 gives
                        // SOUTH.
                        if (stockSymbolQuote.getNetChange() >= 0) {
                            direction = EquiTriangleDrawable.Direction.NORTH;
                        } else {
                            direction = EquiTriangleDrawable.Direction.SOUTH;
                        }

                        // Both requests have completed by this point, so the built model combines
                        // the summary fields set earlier with these quote fields.
                        return builder.withDisplayName(stockSymbolQuote.getName())
                                .withPrice(Util.getStockFormattedTwoDecimal(stockSymbolQuote.getPrice()))
                                .withChangeDirection(direction)
                                .withNetChange(Util.getStockFormattedTwoDecimal(stockSymbolQuote.getNetChange()))
                                .withPercentChange(Util.getStockFormattedTwoDecimal(stockSymbolQuote.getPercentChange()) + "%") //as a human readable string
                                .build();
                    }
                }).observeOn(schedulerProvider.ui()).subscribeOn(schedulerProvider.io());

    }

    /**
     * Always throws UnsupportedOperationException, since this use case needs a symbol to build its
     * request.
     */
    @Override
    public void execute(DisposableSingleObserver<StockDetailViewModel> disposableSingleObserver) {
        throw new UnsupportedOperationException();
    }
}
