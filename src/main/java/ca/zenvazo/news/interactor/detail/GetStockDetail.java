/*
 * Builds the detail view model for a stock symbol by chaining two dependent requests: first a
 * summary lookup, then a quote lookup for the same symbol. Each provideRequest call creates one
 * StockDetailViewModel.Builder that both stages share. The summary stage fills the price range,
 * volume, currency, exchange, earnings, P/E and dividend fields, and the quote stage adds the
 * name, price and change fields before building. Unlike the index and commodity variant, earnings,
 * P/E and dividend are always formatted from the summary, zero included. The subscription runs on
 * the io scheduler and the result is delivered on the ui scheduler.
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
 * Use case keyed by a stock symbol string. Its only working entry point is provideRequest, and the
 * observer-only execute is rejected.
 */
public class GetStockDetail extends NonConcurrentSinglePresentationUseCase<String, StockDetailViewModel> {

    private final GetHydraStockSummary getStockSummary;
    private final GetHydraSingleStockSymbolQuote getHydraSingleStockSymbolQuote;

    /**
     * Package-private, so GetStockDetail_Factory in this package is what creates instances. The
     * scheduler provider is handed to the base class, and provideRequest reads it back when it
     * picks threads.
     */
    GetStockDetail(SchedulerProvider schedulerProvider,
                   GetHydraStockSummary getStockSummary,
                   GetHydraSingleStockSymbolQuote getHydraSingleStockSymbolQuote) {
        super(schedulerProvider);
        this.getStockSummary = getStockSummary;
        this.getHydraSingleStockSymbolQuote = getHydraSingleStockSymbolQuote;
    }

    @Override
    protected Single<StockDetailViewModel> provideRequest(String symbol) {

        // A fresh builder per call, captured by both lambdas. The flatMap stage always fills it
        // before the quote Single is even created, so the map stage can build without checking for
        // missing summary fields.
        final StockDetailViewModel.Builder builder = new StockDetailViewModel.Builder();

        //first request is the 'summary' request for most of the stock detail view
        return getStockSummary.execute(symbol)
                //followed by another flatMap (dependant) request to get the stock symbol quote portion of the stock detail view
                .flatMap(new Function<StockSummary, SingleSource<StockSymbolQuote>>() {

                    @Override
                    public SingleSource<StockSymbolQuote> apply(StockSummary stockSummary) {

                        String currency;
                        // A null currency or exchange is replaced with "n/a" so the builder never
                        // receives null for these two fields.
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

                        // No zero check here. An earnings or P/E value of 0 is formatted like any
                        // other number instead of becoming "n/a".
                        String earnings = Util.getStockFormattedTwoDecimal(stockSummary.getEarningsPerShare());

                        String pe = Util.getStockFormattedTwoDecimal(stockSummary.getPerRatio());

                        // The dividend is shown as the yield with a "%" appended to the formatted
                        // number, so a dividend of 0 still yields the formatted zero followed by
                        // "%".
                        String dividend = Util.getStockFormattedTwoDecimal(stockSummary.getDividend()) + "%";

                        //fill in all the fields
                        builder.withOpenPrice(Util.getStockFormattedTwoDecimal(stockSummary.getOpenPrice()))
                                .withHigh(Util.getStockFormattedTwoDecimal(stockSummary.getHigh()))
                                .withLow(Util.getStockFormattedTwoDecimal(stockSummary.getLow()))
                                .withVolume(Util.getStockPercentFormattedFourDecimal(stockSummary.getVolume()))
                                .withYearHigh(Util.getStockFormattedTwoDecimal(stockSummary.getYearHigh()))
                                .withYearLow(Util.getStockFormattedTwoDecimal(stockSummary.getYearLow()))
                                .withBestEPSCurrentYear(Util.getStockFormattedTwoDecimal(stockSummary.getBestEPSCurrentYear()))
                                .withCurrentMarketCap(stockSummary.getCurrentMarketCap())
                                .withCurrency(currency)
                                .withExchange(exchange)
                                .withEarnings(earnings)
                                .withPe(pe)
                                .withYield(dividend);

                        // Issued only after the summary request succeeds. If the summary fails,
                        // this request is never made and the error reaches the subscriber
                        // directly.
                        return getHydraSingleStockSymbolQuote.execute(symbol);
                    }
                })
                //now that we have the quote data, we bundle the stock summary and quote into a view model
                .map(new Function<StockSymbolQuote, StockDetailViewModel>() {

                    @Override
                    public StockDetailViewModel apply(StockSymbolQuote stockSymbolQuote) {

                        EquiTriangleDrawable.Direction direction;
                        // Zero net change is drawn as upward: 0 gives NORTH, and any negative
                        // value such as -1.5 gives SOUTH.
                        if (stockSymbolQuote.getNetChange() >= 0) {
                            direction = EquiTriangleDrawable.Direction.NORTH;
                        } else {
                            direction = EquiTriangleDrawable.Direction.SOUTH;
                        }

                        // The result combines the summary fields set in the flatMap stage with
                        // these quote fields, and it is built only once both requests have
                        // completed.
                        return builder.withDisplayName(stockSymbolQuote.getName())
                                .withPrice(Util.getStockFormattedTwoDecimal(stockSymbolQuote.getPrice()))
                                .withChangeDirection(direction)
                                .withNetChange(Util.getStockFormattedTwoDecimal(stockSymbolQuote.getNetChange()))
                                .withPercentChange(Util.getStockFormattedTwoDecimal(stockSymbolQuote.getPercentChange()) + "%") // as a human readable string
                                .build();
                    }
                }).observeOn(schedulerProvider.ui()).subscribeOn(schedulerProvider.io());
    }

    /**
     * Always throws UnsupportedOperationException, since without a symbol this use case has
     * nothing to request.
     */
    @Override
    public void execute(DisposableSingleObserver<StockDetailViewModel> disposableSingleObserver) {
        throw new UnsupportedOperationException();
    }
}
