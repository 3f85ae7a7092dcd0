/*
 * Loads one quote for the symbol held by EQuoteInfo.IND_SNP_TSX and maps it to an
 * ExtendedInfoViewModel, subscribing on the io scheduler and delivering on the ui scheduler. The
 * symbol comes from provideParams, and the execute overload that takes a param throws, so callers
 * cannot supply one.
 */
package ca.zenvazo.news.interactor.markets;

import ca.zenvazo.news.domain.interactor.symbol.GetHydraSingleStockSymbolQuote;
import ca.zenvazo.news.enums.EQuoteInfo;
import ca.zenvazo.news.interactor.NonConcurrentSinglePresentationUseCase;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.markets.ExtendedInfoViewModel;
import ca.zenvazo.news.models.markets.mapper.ExtendedInfoViewMapper;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

public class GetTsxExtendedInfo extends NonConcurrentSinglePresentationUseCase<String, ExtendedInfoViewModel> {

    private final GetHydraSingleStockSymbolQuote getQuote;
    private final ExtendedInfoViewMapper extendedInfoViewMapper;

    GetTsxExtendedInfo(SchedulerProvider schedulerProvider,
                     GetHydraSingleStockSymbolQuote getQuote,
                     ExtendedInfoViewMapper extendedInfoViewMapper) {
        super(schedulerProvider);
        this.getQuote = getQuote;
        this.extendedInfoViewMapper = extendedInfoViewMapper;
    }

    /**
     * Returns the fixed symbol, so every request asks for the same quote.
     */
    @Override
    protected String provideParams() {
        return EQuoteInfo.IND_SNP_TSX.getSymbol();
    }

    @Override
    protected Single<ExtendedInfoViewModel> provideRequest(final String params) {
        return getQuote.execute(params)
                .map(extendedInfoViewMapper)
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io());    }

    /**
     * Always throws, so the symbol from provideParams is the only one this use case serves.
     */
    @Override
    public void execute(final DisposableSingleObserver<ExtendedInfoViewModel> disposableSingleObserver, final String param) {
        throw new UnsupportedOperationException("This PresentationUseCase requires dynamically provided params.");
    }
}
