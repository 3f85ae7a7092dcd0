/*
 * Feeds the landscape chart from two sources. loadFromCache takes a sticky GraphInfoContainer from
 * the EventBus, keeping its points, header model and symbol. loadGraph fetches a new series
 * through GetTimeSeriesGraph. The symbol sent by loadGraph is the one taken from the cache, so
 * loadGraph depends on loadFromCache having found a container. Both paths end in calls on the
 * view.
 */
package ca.zenvazo.news.fragments.stocks;

import ca.zenvazo.news.domain.interactor.symbol.GetTimeSeries;
import ca.zenvazo.news.interactor.graph.GetTimeSeriesGraph;
import ca.zenvazo.news.interactor.graph.GraphInfoContainer;
import ca.zenvazo.news.models.graph.GeneralGraphInfoViewModel;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to user actions in the ChartLandscapeFragment, retrieves the data and updates the view.
 */

public class ChartLandscapeFragmentPresenter implements ChartLandscapeFragmentContract.Presenter {
    public final static String TAG = ChartLandscapeFragmentPresenter.class.getSimpleName();
    private final ChartLandscapeFragmentContract.View view;
    private final EventBus eventBus;
    private final GetTimeSeriesGraph getTimeSeriesGraph;

    private List<StockTimeSeriesModel> timeSeriesModels;
    private GeneralGraphInfoViewModel graphInfoViewModel;
    /**
     * Set only from the sticky container; it stays null if no container was found.
     */
    private String symbol;


    ChartLandscapeFragmentPresenter(final ChartLandscapeFragmentContract.View view, final EventBus eventBus, final GetTimeSeriesGraph getTimeSeriesGraph) {
        this.view = view;
        this.eventBus = eventBus;
        this.getTimeSeriesGraph = getTimeSeriesGraph;
    }

    @Override
    public void loadFromCache(){
        // The bus is read only while no points are held, so a repeat call, or one after loadGraph
        // succeeded, shows the held data again.
        if (timeSeriesModels == null) {
            final GraphInfoContainer container = eventBus.getStickyEvent(GraphInfoContainer.class);
            if (container != null) {
                timeSeriesModels = container.getTimeSeriesModels();
                graphInfoViewModel = container.getGraphInfoViewModel();
                symbol = container.getSearchSymbol();
                // The sticky event is removed once consumed, so a later presenter instance finds
                // nothing and passes nulls to the view.
                eventBus.removeStickyEvent(GraphInfoContainer.class);
            }
        }

        // Both calls happen even when nothing was found; the view treats a null info model as
        // nothing cached.
        view.showGraph(timeSeriesModels);
        view.showInfo(graphInfoViewModel);
    }

    @Override
    public void loadGraph(final String startTimestamp, final String endTimestamp, final String interval) {
        getTimeSeriesGraph.execute(new DisposableSingleObserver<List<StockTimeSeriesModel>>() {
            @Override
            public void onSuccess(final List<StockTimeSeriesModel> timeSeriesModels) {
                // A successful load replaces the held points, so a later loadFromCache returns
                // this series instead of the cached one.
                ChartLandscapeFragmentPresenter.this.timeSeriesModels = timeSeriesModels;
                view.showGraph(timeSeriesModels);
                // Each observer removes itself from the interactor once it has a result, on
                // success and on error.
                getTimeSeriesGraph.removeDisposable(this);
            }

            @Override
            public void onError(final Throwable throwable) {
                getTimeSeriesGraph.removeDisposable(this);
                view.showError(throwable, "Error while loading stock graph");
            }
        }, new GetTimeSeries.GetTimeSeriesRequest(symbol, startTimestamp, endTimestamp, interval));

    }
}
