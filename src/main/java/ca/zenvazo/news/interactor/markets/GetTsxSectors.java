/*
 * Requests quotes for every TSX sector symbol in a single call and maps the response to a list of
 * TsxSectorViewModel. provideParams turns the EQuoteInfo sector entries into a symbol array,
 * provideRequest passes that array to the multiple-quote use case and then the mapper, subscribing
 * on io and delivering on ui. The execute overload that takes params throws, so the sector list
 * can't be supplied by callers.
 */
package ca.zenvazo.news.interactor.markets;

import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleStockSymbolQuotes;
import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.interactor.NonConcurrentSinglePresentationUseCase;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.markets.TsxSectorViewModel;
import ca.zenvazo.news.models.markets.mapper.TsxSectorViewMapper;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

public class GetTsxSectors extends NonConcurrentSinglePresentationUseCase<String[], List<TsxSectorViewModel>> {

    private final GetHydraMultipleStockSymbolQuotes getHydraMultipleStockSymbolQuotes;
    private final TsxSectorViewMapper tsxSectorViewMapper;

    GetTsxSectors(SchedulerProvider schedulerProvider,
                     GetHydraMultipleStockSymbolQuotes getHydraMultipleStockSymbolQuotes,
                     TsxSectorViewMapper tsxSectorViewMapper) {
        super(schedulerProvider);
        this.getHydraMultipleStockSymbolQuotes = getHydraMultipleStockSymbolQuotes;
        this.tsxSectorViewMapper = tsxSectorViewMapper;
    }

    /**
     * Builds an array the same length as EQuoteInfo.getSectors, keeping its order, e.g. three
     * sectors give three symbols at indexes 0 to 2; no sectors give an empty array.
     */
    @Override
    protected String[] provideParams() {
        EQuoteInfo[] sectors = EQuoteInfo.getSectors();
        String[] params = new String[sectors.length];
        for (int i = 0; i < sectors.length; i++) {
            params[i] = sectors[i].getSymbol();
        }
        return params;
    }

    @Override
    protected Single<List<TsxSectorViewModel>> provideRequest(final String[] params) {
        return getHydraMultipleStockSymbolQuotes.execute(params)
                .map(tsxSectorViewMapper)
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io());    }

    /**
     * Always throws, so only the sector symbols from provideParams are ever requested.
     */
    @Override
    public void execute(final DisposableSingleObserver<List<TsxSectorViewModel>> disposableSingleObserver, final String[] param) {
        throw new UnsupportedOperationException("This PresentationUseCase requires dynamically provided params.");
    }
}
