/*
 * Drives the stock detail screen: it takes a symbol, classifies it as index or commodity versus
 * plain stock, loads details through the matching use case and a time series through the graph use
 * case, and reports results or errors to the view. Successful loads cache the display name, mapped
 * graph info and series in fields, which postGraphInfo later bundles with the view's selected
 * position into a sticky EventBus event. setSymbol must come before any load, since both loads and
 * the classification read symbol.
 */
package ca.zenvazo.news.fragments.stocks.detail;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.symbol.GetTimeSeries;
import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.interactor.NonConcurrentSinglePresentationUseCase;
import ca.zenvazo.news.interactor.detail.GetIndexOrCommodityDetail;
import ca.zenvazo.news.interactor.detail.GetStockDetail;
import ca.zenvazo.news.interactor.graph.GetTimeSeriesGraph;
import ca.zenvazo.news.interactor.graph.GraphInfoContainer;
import ca.zenvazo.news.models.graph.GeneralGraphInfoViewModel;
import ca.zenvazo.news.models.graph.mapper.GeneralGraphInfoMapper;
import ca.zenvazo.news.models.stocks.StockDetailViewModel;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StockDetailFragmentPresenter implements StockDetailFragmentContract.Presenter {

    public static final String TAG = StockDetailFragmentPresenter.class.getSimpleName();

    private final GetStockDetail getStockDetail;
    private final GetIndexOrCommodityDetail getIndexOrCommodityDetail;
    private final GetTimeSeriesGraph getGraph;
    private final StockDetailFragmentContract.View view;
    private final EventBus eventBus;
    private final GeneralGraphInfoMapper generalGraphInfoMapper;
    private final QuoteInfoProvider quoteInfoProvider;
    /**
     * Null until setSymbol; both loads send it as-is, so calling them first sends null.
     */
    private String symbol;
    private String displayName;
    /**
     * Filled by loadFinancials and loadGraph successes respectively; both stay null until then and
     * are posted as-is.
     */
    private GeneralGraphInfoViewModel graphInfoViewModel;
    private List<StockTimeSeriesModel> timeSeriesModels;
    private boolean isMarketOrCommodities;

    StockDetailFragmentPresenter(GetStockDetail getStockDetail,
                                 GetIndexOrCommodityDetail getIndexOrCommodityDetail,
                                 GetTimeSeriesGraph graph,
                                 StockDetailFragmentContract.View view,
                                 EventBus eventBus,
                                 GeneralGraphInfoMapper generalGraphInfoMapper,
                                 QuoteInfoProvider quoteInfoProvider) {

        this.eventBus = eventBus;
        getGraph = graph;
        this.getStockDetail = getStockDetail;
        this.getIndexOrCommodityDetail = getIndexOrCommodityDetail;
        this.view = view;
        this.generalGraphInfoMapper = generalGraphInfoMapper;
        this.quoteInfoProvider = quoteInfoProvider;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public String getDisplayName() {
        // Commodities take their title from the resource lookup, overwriting the field; for other
        // symbols the value last stored by loadFinancials is returned, null before any success.
        for (EQuoteInfo quoteInfo : EQuoteInfo.getCommodities()) {
            if (quoteInfo.getSymbol().equals(symbol)) {
                displayName = quoteInfoProvider.getTitleString(quoteInfo.getTitleResId());
            }
        }
        return displayName;
    }

    @Override
    public void setSymbol(String symbol) {
        this.symbol = symbol;
        updateIsMarketOrCommodities();
    }

    @Override
    public void postGraphInfo() {
        // A sticky post keeps the last container on the bus, so a subscriber that registers after
        // this call still receives it; call after both loads succeed or those fields go out null.
        eventBus.postSticky(new GraphInfoContainer(timeSeriesModels, view.getCheckedRadioButtonPosition(), graphInfoViewModel, symbol));
    }

    @Override
    public void loadGraph(String startTimestamp, String endTimestamp, String interval) {
        view.toggleGraphLoadingText(true);
        getGraph.execute(new DisposableSingleObserver<List<StockTimeSeriesModel>>() {
            @Override
            public void onSuccess(List<StockTimeSeriesModel> stockTimeSeriesModels) {
                timeSeriesModels = stockTimeSeriesModels;
                view.showGraph(stockTimeSeriesModels);
                // Each observer removes itself from its use case once done, on success and on
                // error alike.
                getGraph.removeDisposable(this);
                view.toggleGraphLoadingText(false);
            }

            @Override
            public void onError(Throwable e) {
                getGraph.removeDisposable(this);
                view.showError(e, "Error while loading stock graph");
                view.toggleGraphLoadingText(false);
            }
        }, new GetTimeSeries.GetTimeSeriesRequest(symbol, startTimestamp, endTimestamp, interval));
    }

    @Override
    public void loadFinancials() {
        view.showLoading(true);

        // Indices and commodities share one use case and every other symbol uses the stock one;
        // the flag defaults to false, so loading before setSymbol takes the stock path.
        NonConcurrentSinglePresentationUseCase useCase = isMarketOrCommodities ? getIndexOrCommodityDetail : getStockDetail;

        useCase.execute(new DisposableSingleObserver<StockDetailViewModel>() {
            @Override
            public void onSuccess(StockDetailViewModel stockDetailViewModel) {
                displayName = stockDetailViewModel.getDisplayName();
                // Graph info is derived from the detail model here, so postGraphInfo depends on
                // this load as well as on loadGraph.
                graphInfoViewModel = generalGraphInfoMapper.apply(stockDetailViewModel);
                view.showFinancials(stockDetailViewModel);
                useCase.removeDisposable(this);
            }

            @Override
            public void onError(Throwable e) {
                useCase.removeDisposable(this);
                view.showError(e, "Error while loading stock details");
            }
        }, symbol);
    }

    @Override
    public boolean isMarketOrCommodities() {
        return isMarketOrCommodities;
    }

    /**
     * Indices are checked before commodities and the first match returns; a null symbol throws
     * NullPointerException because symbol is the receiver of equals. Example: a symbol listed only
     * among commodities passes the index loop unmatched, then sets true in the second loop.
     */
    private void updateIsMarketOrCommodities() {
        for (EQuoteInfo indexInfo : EQuoteInfo.getIndices()) {
            if (symbol.equals(indexInfo.getSymbol())) {
                isMarketOrCommodities = true;
                return;
            }
        }

        for (EQuoteInfo commodityInfo : EQuoteInfo.getCommodities()) {
            if (symbol.equals(commodityInfo.getSymbol())) {
                isMarketOrCommodities = true;
                return;
            }
        }

        isMarketOrCommodities = false;
    }

}
