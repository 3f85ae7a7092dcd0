/*
 * Builds the real markets presenter from its generated factories and wires every use case to one
 * in-memory repository, one quote-info provider and trampoline schedulers. It then calls load
 * methods and reads back what the presenter pushed to a recording view. Both schedulers are
 * trampoline and the repository answers with Single.just, so each load call finishes on the
 * calling thread and assertions can follow it directly. The repository only answers single and
 * multiple quote queries, and every other call throws, so these tests cover sector and
 * extended-info loading, not the graph. Any error the presenter reports through showError fails
 * the test at once.
 */
package ca.zenvazo.news.fragments.markets;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraInterdayTimeSeries_Factory;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraIntradayTimeSeries_Factory;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleStockSymbolQuotes_Factory;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraSingleStockSymbolQuote_Factory;
import ca.zenvazo.news.domain.model.company.CompanySnapshot;
import ca.zenvazo.news.domain.model.symbol.CommodityQuote;
import ca.zenvazo.news.domain.model.symbol.CurrencyExchangeQuote;
import ca.zenvazo.news.domain.model.symbol.StockMarket;
import ca.zenvazo.news.domain.model.symbol.StockSearchResult;
import ca.zenvazo.news.domain.model.symbol.StockSummary;
import ca.zenvazo.news.domain.model.symbol.StockSymbolQuote;
import ca.zenvazo.news.domain.model.symbol.TimeSeries;
import ca.zenvazo.news.domain.model.ticker.StockTicker;
import ca.zenvazo.news.domain.repository.HStockDataRepository;
import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.interactor.graph.GetIndexTabs_Factory;
import ca.zenvazo.news.interactor.graph.GetTimeSeriesGraph_Factory;
import ca.zenvazo.news.interactor.markets.GetTsxExtendedInfo_Factory;
import ca.zenvazo.news.interactor.markets.GetTsxSectors_Factory;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.graph.GraphTabViewModel;
import ca.zenvazo.news.models.graph.mapper.GeneralGraphInfoMapper_Factory;
import ca.zenvazo.news.models.graph.mapper.GraphTabViewMapper_Factory;
import ca.zenvazo.news.models.graph.mapper.TimeSeriesGraphViewMapper_Factory;
import ca.zenvazo.news.models.markets.ExtendedInfoViewModel;
import ca.zenvazo.news.models.markets.TsxSectorViewModel;
import ca.zenvazo.news.models.markets.mapper.ExtendedInfoViewMapper_Factory;
import ca.zenvazo.news.models.markets.mapper.TsxSectorViewMapper_Factory;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;
import ca.zenvazo.news.util.LocalQuoteInfoProvider;
import ca.zenvazo.news.views.EquiTriangleDrawable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;

/**
 * The markets graph presenter with its use cases and mappers as the app's component joins them;
 * quotes come from a repository that answers each symbol it is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketGraphFragmentPresenterTest {

    /**
     * Holds the last list or model the presenter passed to each view callback; each field stays
     * null until its callback runs.
     */
    private final RecordingView view = new RecordingView();
    /**
     * A new bus instance, so posts reach only subscribers registered on it and not those on the
     * default bus.
     */
    private final EventBus eventBus = new EventBus();
    private MarketGraphFragmentPresenter presenter;

    @Before
    public void setUp() {
        // Trampoline for both ui and io runs queued work on the current thread, so whatever thread
        // switches the use cases request happen in place rather than after the load call returns.
        SchedulerProvider schedulers = new SchedulerProvider() {
            @Override public Scheduler ui() { return Schedulers.trampoline(); }
            @Override public Scheduler io() { return Schedulers.trampoline(); }
        };
        // One repository instance answers every use case, so all of them see the same position
        // rule for quotes.
        HStockDataRepository repository = new Repository();
        // Resolves titles against the Robolectric application's resources, and the mappers and the
        // tab use case get this same instance. That is why a sector's display name can be compared
        // with getString on its title resource.
        QuoteInfoProvider quoteInfo = new LocalQuoteInfoProvider(RuntimeEnvironment.getApplication());
        // Each factory takes providers, so plain values are wrapped in lambdas. Arguments follow
        // the create signatures, the last lambda supplies the recording view, and get() on the
        // outermost factory builds the presenter with every use case beneath it.
        presenter = MarketGraphFragmentPresenter_Factory.create(
                GetTimeSeriesGraph_Factory.create(() -> schedulers,
                        GetHydraInterdayTimeSeries_Factory.create(() -> repository),
                        GetHydraIntradayTimeSeries_Factory.create(() -> repository),
                        TimeSeriesGraphViewMapper_Factory.create()),
                GetIndexTabs_Factory.create(() -> schedulers, GetHydraMultipleStockSymbolQuotes_Factory.create(() -> repository),
                        GraphTabViewMapper_Factory.create(() -> quoteInfo), () -> quoteInfo),
                GetTsxSectors_Factory.create(() -> schedulers, GetHydraMultipleStockSymbolQuotes_Factory.create(() -> repository),
                        TsxSectorViewMapper_Factory.create(() -> quoteInfo)),
                GetTsxExtendedInfo_Factory.create(() -> schedulers, GetHydraSingleStockSymbolQuote_Factory.create(() -> repository),
                        ExtendedInfoViewMapper_Factory.create(() -> quoteInfo)),
                () -> eventBus, GeneralGraphInfoMapper_Factory.create(), () -> view).get();
    }

    @Test
    public void sectorsShowTheirNamesAndUnsignedPercentAndTheExtendedInfoItsSignedPercent() {
        // The repository gives a -1.25 percent change to odd request positions. The second sector
        // therefore falls and the first, at position 0, is unchanged.
        presenter.loadTsxSectors();
        EQuoteInfo[] sectors = EQuoteInfo.getSectors();
        // One view model per sector in the enum's getSectors array, so a dropped or extra sector
        // changes the size.
        assertEquals(sectors.length, view.sectors.size());
        TsxSectorViewModel falling = view.sectors.get(1);
        assertEquals(RuntimeEnvironment.getApplication().getString(sectors[1].getTitleResId()), falling.getDisplayName());
        // A sector's percent is shown without its sign, 1.25 for -1.25f; the SOUTH direction alone
        // carries the fall.
        assertEquals("1.25", falling.getPercentChange());
        assertEquals(EquiTriangleDrawable.Direction.SOUTH, falling.getChangeDirection());
        // An unchanged quote at position 0 still maps to NORTH, so zero is not given a direction
        // of its own.
        assertEquals(EquiTriangleDrawable.Direction.NORTH, view.sectors.get(0).getChangeDirection());

        // A single quote is always built at position 0, which alone would be unchanged. The
        // falling values below therefore rely on the requested symbol being IND_SNP_TSX's.
        presenter.loadTsxExtendedInfo();
        // Unlike the sector row, the percent keeps its minus sign and gains a % suffix, while the
        // net change -2.5 is shown as an unsigned 2.50.
        assertEquals("-1.25%", view.info.getPercentChange());
        assertEquals("2.50", view.info.getNetChange());
        assertEquals(EquiTriangleDrawable.Direction.SOUTH, view.info.getChangeDirection());
        // Volume 1234567 is grouped with commas, and the high of 20000.00 equals the year high the
        // repository sets, with two decimals.
        assertEquals("1,234,567", view.info.getTotalVolume());
        assertEquals("20000.00", view.info.getHigh());
    }

    @Test
    public void theRealEstateSectorIsListed() {
        // The last displayed sector is checked by its resolved English title.
        presenter.loadTsxSectors();
        assertEquals("Real Estate", view.sectors.get(view.sectors.size() - 1).getDisplayName());
    }

    /**
     * Quotes at even positions are unchanged; at odd positions, and the TSX index, they fall by
     * 2.50 (-1.25%).
     */
    private class Repository implements HStockDataRepository {
        /**
         * Price is 100 plus the position, so position 3 gives a trade price of 103, falling true,
         * net -2.5 and percent -1.25. Volume, year high and year low are the same for every
         * symbol.
         */
        private StockSymbolQuote quote(String symbol, int position) {
            boolean falling = position % 2 == 1 || symbol.equals(EQuoteInfo.IND_SNP_TSX.getSymbol());
            return new StockSymbolQuote.Builder().withSymbol(symbol).withTradePrice(100 + position)
                    .withNetChange(falling ? -2.5f : 0f).withPercentChange(falling ? -1.25f : 0f)
                    .withTotalVolume(1234567).withYearHigh(20000).withYearLow(15000).build();
        }

        @Override public Single<List<StockSymbolQuote>> getMultipleStockSymbolQuotes(String[] symbols) {
            List<StockSymbolQuote> quotes = new ArrayList<>();
            // The position is the index in the request array, so the answer keeps the requested
            // order and length, and odd indexes fall.
            for (int i = 0; i < symbols.length; i++) quotes.add(quote(symbols[i], i));
            return Single.just(quotes);
        }
        @Override public Single<StockSymbolQuote> getSingleStockSymbolQuote(String symbol) {
            // A single quote always uses position 0, so it falls only for IND_SNP_TSX's symbol.
            return Single.just(quote(symbol, 0));
        }
        /**
         * The remaining calls throw, so a load that reaches time series or any other data fails at
         * once instead of passing on empty results.
         */
        @Override public Single<TimeSeries> getIntradayTimeSeries(String symbol, String start, String end, String frequency) { throw new UnsupportedOperationException(); }
        @Override public Single<TimeSeries> getInterdayTimeSeries(String symbol, String start, String end, String frequency) { throw new UnsupportedOperationException(); }
        @Override public Single<CompanySnapshot> getCompanySnapshot(String symbol) { throw new UnsupportedOperationException(); }
        @Override public Single<List<CommodityQuote>> getMultipleCommodityQuotes(String[] symbols) { throw new UnsupportedOperationException(); }
        @Override public Single<List<CurrencyExchangeQuote>> getMultipleCurrencyExchangeQuotes(String[] symbols) { throw new UnsupportedOperationException(); }
        @Override public Single<List<StockMarket>> getStockMarket(String exchange) { throw new UnsupportedOperationException(); }
        @Override public Single<StockSummary> getStockSummary(String symbol) { throw new UnsupportedOperationException(); }
        @Override public Single<List<StockTicker>> getStockTicker(String symbol) { throw new UnsupportedOperationException(); }
        @Override public Single<List<StockSearchResult>> search(String term) { throw new UnsupportedOperationException(); }
    }

    /**
     * Records what the presenter pushes and fixes the checked radio button at 0.
     */
    private static class RecordingView implements MarketGraphFragmentContract.View {
        List<GraphTabViewModel> tabs;
        List<StockTimeSeriesModel> graph;
        List<TsxSectorViewModel> sectors;
        ExtendedInfoViewModel info;
        /**
         * Starts at -1 and afterwards holds whatever setCurrentTabPosition last stored.
         */
        int position = -1;

        @Override public void toggleGraphLoadingText(boolean visible) { }
        @Override public void showGraph(List<StockTimeSeriesModel> models) { graph = models; }
        @Override public void setupTabs(List<GraphTabViewModel> models) { tabs = models; }
        @Override public void setupTsxSectors(List<TsxSectorViewModel> models) { sectors = models; }
        @Override public void showTsxExtendedInfo(ExtendedInfoViewModel model) { info = model; }
        @Override public int getCheckedRadioButtonPosition() { return 0; }
        @Override public int getCurrentTabPosition() { return position; }
        @Override public void setCurrentTabPosition(int p) { position = p; }
        /**
         * Turns any error the presenter reports into a test failure carrying its message and
         * cause.
         */
        @Override public void showError(Throwable error, String msg) { throw new AssertionError(msg, error); }
    }
}
