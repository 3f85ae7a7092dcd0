/*
 * Drives the markets screen: each load method runs one interactor with a one-shot observer that
 * sends the result to the view, posts a MarketFragmentLoadedEvent on success and then removes
 * itself from that interactor's disposables. loadTabs stores the index tabs and selects tab 0,
 * which sets currentTabViewModel and currentTabSymbol. loadGraph reads currentTabSymbol, which is
 * null until loadTabs has succeeded. postGraphInfo bundles the last loaded series, the tab state
 * and the view's checked radio button into one sticky event.
 */
package ca.zenvazo.news.fragments.markets;

import ca.zenvazo.news.domain.interactor.symbol.GetTimeSeries;
import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.interactor.graph.GetIndexTabs;
import ca.zenvazo.news.interactor.graph.GetTimeSeriesGraph;
import ca.zenvazo.news.interactor.graph.GraphInfoContainer;
import ca.zenvazo.news.interactor.markets.GetTsxExtendedInfo;
import ca.zenvazo.news.interactor.markets.GetTsxSectors;
import ca.zenvazo.news.models.graph.GraphTabViewModel;
import ca.zenvazo.news.models.graph.mapper.GeneralGraphInfoMapper;
import ca.zenvazo.news.models.markets.ExtendedInfoViewModel;
import ca.zenvazo.news.models.markets.TsxSectorViewModel;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarketGraphFragmentPresenter implements
    MarketGraphFragmentContract.Presenter {

    public static final String TAG = MarketGraphFragmentPresenter.class
        .getSimpleName();

    private final GetTimeSeriesGraph getTimeSeriesGraph;
    private final GetIndexTabs getIndexTabs;
    private final GetTsxSectors getTsxSectors;
    private final GetTsxExtendedInfo getTsxExtendedInfo;
    private final EventBus eventBus;
    private final GeneralGraphInfoMapper generalGraphInfoMapper;
    private final MarketGraphFragmentContract.View view;

    /**
     * Set only by loadGraph on success and null before that; postGraphInfo sends whatever it holds
     * at the time.
     */
    private List<StockTimeSeriesModel> timeSeriesModels;
    private List<GraphTabViewModel> graphTabViewModels;
    /**
     * Shared by all instances; its order must match the tab list from GetIndexTabs, because both
     * are read at the same position, and a position past its end throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final EQuoteInfo[] indices = EQuoteInfo.getIndices();
    private GraphTabViewModel currentTabViewModel;
    /**
     * Set only by updateTabViewModel, and used both as the request symbol and inside the posted
     * GraphInfoContainer.
     */
    private String currentTabSymbol;

    MarketGraphFragmentPresenter(final GetTimeSeriesGraph pGetTimeSeriesGraph,
                                 final GetIndexTabs pGetIndexTabs,
                                 final GetTsxSectors pGetTsxSectors,
                                 final GetTsxExtendedInfo pGetTsxExtendedInfo,
                                 final EventBus pEventBus,
                                 final GeneralGraphInfoMapper pGeneralGraphInfoMapper,
                                 final MarketGraphFragmentContract.View pView) {
        this.getTimeSeriesGraph = pGetTimeSeriesGraph;
        this.getIndexTabs = pGetIndexTabs;
        this.getTsxSectors = pGetTsxSectors;
        this.getTsxExtendedInfo = pGetTsxExtendedInfo;
        this.eventBus = pEventBus;
        this.generalGraphInfoMapper = pGeneralGraphInfoMapper;
        this.view = pView;
    }

    @Override
    public void loadGraph(final String pStartTime,
                          final String pEndTime,
                          final String pResolution) {


        // Loading text is turned on here and off in both onSuccess and onError, so it is cleared
        // however the request ends.
        view.toggleGraphLoadingText(true);
        // The request object is built when loadGraph is called, so it carries the symbol of the
        // tab selected at that moment even if the tab changes before the result arrives.
        getTimeSeriesGraph.execute(
            new DisposableSingleObserver<List<StockTimeSeriesModel>>() {

                @Override
                public void onSuccess(
                    final List<StockTimeSeriesModel> pStock) {

                    // Stored so that a later postGraphInfo call can include this series.
                    timeSeriesModels = pStock;
                    view.toggleGraphLoadingText(false);
                    view.showGraph(pStock);
                    // All four load methods post this same event on success, so a listener gets
                    // one event per successful load.
                    eventBus.post(
                        new MarketFragment.MarketFragmentLoadedEvent());
                    // A Single delivers only once, so the observer is removed from the
                    // interactor's tracked disposables after its single result.
                    getTimeSeriesGraph.removeDisposable(this);
                }

                @Override
                public void onError(final Throwable throwable) {
                    getTimeSeriesGraph.removeDisposable(this);
                    view.showError(throwable,
                        "Error while loading Markets Screen graph");
                    view.toggleGraphLoadingText(false);
                }
            }, new GetTimeSeries.GetTimeSeriesRequest(currentTabSymbol,
                pStartTime, pEndTime, pResolution));
    }

    @Override
    public void loadTabs() {
        getIndexTabs.execute(
            new DisposableSingleObserver<List<GraphTabViewModel>>() {

                @Override
                public void onSuccess(
                    final List<GraphTabViewModel> pGraphTabViewModels) {

                    // The tabs are stored and tab 0 is selected before setupTabs runs, so
                    // currentTabViewModel and currentTabSymbol are already set when the view
                    // builds its tabs.
                    setGraphTabViewModels(pGraphTabViewModels);
                    view.setupTabs(pGraphTabViewModels);
                    eventBus.post(
                        new MarketFragment.MarketFragmentLoadedEvent());
                    getIndexTabs.removeDisposable(this);
                }

                @Override
                public void onError(final Throwable throwable) {
                    // graphTabViewModels and the current tab state keep their old values here; on
                    // a first load they stay null.
                    getIndexTabs.removeDisposable(this);
                    view.showError(throwable,
                        "Error while loading Markets Screen index tabs");
                }
            });
    }

    @Override
    public void loadTsxSectors() {
        getTsxSectors.execute(
            new DisposableSingleObserver<List<TsxSectorViewModel>>() {

                @Override
                public void onSuccess(
                    final List<TsxSectorViewModel> pTsxSectorViewModels) {

                    view.setupTsxSectors(pTsxSectorViewModels);
                    eventBus.post(
                        new MarketFragment.MarketFragmentLoadedEvent());
                    getTsxSectors.removeDisposable(this);
                }

                @Override
                public void onError(final Throwable throwable) {
                    getTsxSectors.removeDisposable(this);
                    view.showError(throwable,
                        "Error while loading Markets Screen TSX sectors");
                }
            });
    }

    @Override
    public void loadTsxExtendedInfo() {
        getTsxExtendedInfo.execute(
            new DisposableSingleObserver<ExtendedInfoViewModel>() {

                @Override
                public void onSuccess(
                    final ExtendedInfoViewModel pExtendedInfoViewModel) {

                    view.showTsxExtendedInfo(pExtendedInfoViewModel);
                    eventBus.post(
                        new MarketFragment.MarketFragmentLoadedEvent());
                    getTsxExtendedInfo.removeDisposable(this);
                }

                @Override
                public void onError(final Throwable throwable) {
                    getTsxExtendedInfo.removeDisposable(this);
                    view.showError(throwable,
                        "Error while loading Markets Screen TSX extended info");
                }
            });
    }

    @Override
    public void onTabSelected() {
        // This reads whatever position the view reports now, so the view must update its current
        // tab position before it calls this.
        updateTabViewModel();
    }

    @Override
    public void postGraphInfo() {
        // postSticky keeps this container on the bus, so a subscriber that registers later still
        // receives the latest one. The radio button position is read from the view when the event
        // is posted.
        eventBus.postSticky(
            new GraphInfoContainer(timeSeriesModels,
                view.getCheckedRadioButtonPosition(),
                generalGraphInfoMapper.apply(currentTabViewModel),
                currentTabSymbol));
    }

    /**
     * This is called only from loadTabs' onSuccess, so every successful tab load resets the
     * selection to the first tab.
     */
    private void setGraphTabViewModels(final List<GraphTabViewModel> pIndexTabViewModels) {
        graphTabViewModels = pIndexTabViewModels;
        // The position is set on the view first because updateTabViewModel reads it back from the
        // view.
        view.setCurrentTabPosition(0);
        // Select the first tab's view model and symbol by default
        updateTabViewModel();
    }

    private void updateTabViewModel() {
        // The current tab position indexes both the tab view models
        // and the index symbols
        currentTabViewModel = graphTabViewModels
            .get(view.getCurrentTabPosition());
        // For example, position 2 selects the third tab view model and the symbol at indices[2];
        // an empty tab list makes the get(0) above throw IndexOutOfBoundsException.
        currentTabSymbol = indices[view.getCurrentTabPosition()].getSymbol();
    }
}
