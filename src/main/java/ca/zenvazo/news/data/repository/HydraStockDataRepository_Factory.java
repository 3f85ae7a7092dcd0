/*
 * Builds HydraStockDataRepository instances for the dependency graph in the shape of a Dagger
 * Factory. The factory keeps one Provider per constructor argument. get() hands them to
 * provideInstance, which pulls a value from each provider and calls the package-private
 * constructor. create is the static entry point that wraps the providers in a new factory. Because
 * get() only delegates, each call constructs a new repository and asks every provider again;
 * whether those providers return shared objects depends on how they were built elsewhere.
 */
package ca.zenvazo.news.data.repository;

import ca.zenvazo.news.data.mapper.SearchResultMapper;
import ca.zenvazo.news.data.mapper.StockMarketsMapper;
import ca.zenvazo.news.data.mapper.StockTickerMapper;
import ca.zenvazo.news.data.mapper.SymbolMapper;
import ca.zenvazo.news.data.mapper.TimeSeriesMapper;
import ca.zenvazo.news.data.source.remote.HydraStockRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory extends javax.inject.Provider, so this factory can itself be supplied wherever
 * a Provider of the repository is needed.
 */
public final class HydraStockDataRepository_Factory implements Factory<HydraStockDataRepository>{
    /**
     * The providers are stored rather than their values, so dependencies are resolved at each
     * get() and not when the factory is constructed.
     */
    private final Provider<HydraStockRemoteSource> hydraStockRemoteSourceProvider;
    private final Provider<StockTickerMapper> stockTickerMapperProvider;
    private final Provider<SymbolMapper> symbolMapperProvider;
    private final Provider<TimeSeriesMapper> timeSeriesMapperProvider;
    private final Provider<SearchResultMapper> searchResultMapperProvider;
    private final Provider<StockMarketsMapper> stockMarketsMapperProvider;

    public HydraStockDataRepository_Factory(Provider<HydraStockRemoteSource> hydraStockRemoteSourceProvider,
                                            Provider<StockTickerMapper> stockTickerMapperProvider,
                                            Provider<SymbolMapper> symbolMapperProvider,
                                            Provider<TimeSeriesMapper> timeSeriesMapperProvider,
                                            Provider<SearchResultMapper> searchResultMapperProvider,
                                            Provider<StockMarketsMapper> stockMarketsMapperProvider) {
        this.hydraStockRemoteSourceProvider = hydraStockRemoteSourceProvider;
        this.stockTickerMapperProvider = stockTickerMapperProvider;
        this.symbolMapperProvider = symbolMapperProvider;
        this.timeSeriesMapperProvider = timeSeriesMapperProvider;
        this.searchResultMapperProvider = searchResultMapperProvider;
        this.stockMarketsMapperProvider = stockMarketsMapperProvider;
    }

    /**
     * Delegates to the static method, so the same construction logic is reachable with or without
     * a factory instance.
     */
    @Override
    public HydraStockDataRepository get() {
        return provideInstance(hydraStockRemoteSourceProvider, stockTickerMapperProvider,
        symbolMapperProvider, timeSeriesMapperProvider, searchResultMapperProvider, stockMarketsMapperProvider);
    }

    /**
     * Arguments are resolved in constructor order, from the remote source first to the stock
     * markets mapper last; adding or reordering a repository dependency means changing this call,
     * the fields, the constructor and create together.
     */
    public static HydraStockDataRepository provideInstance(Provider<HydraStockRemoteSource> hydraStockRemoteSourceProvider,
                                                           Provider<StockTickerMapper> stockTickerMapperProvider,
                                                           Provider<SymbolMapper> symbolMapperProvider,
                                                           Provider<TimeSeriesMapper> timeSeriesMapperProvider,
                                                           Provider<SearchResultMapper> searchResultMapperProvider,
                                                           Provider<StockMarketsMapper> stockMarketsMapperProvider) {
        return new HydraStockDataRepository(hydraStockRemoteSourceProvider.get(),
        stockTickerMapperProvider.get(), symbolMapperProvider.get(), timeSeriesMapperProvider.get(),
                searchResultMapperProvider.get(), stockMarketsMapperProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static HydraStockDataRepository_Factory create(Provider<HydraStockRemoteSource> hydraStockRemoteSourceProvider,
                                                          Provider<StockTickerMapper> stockTickerMapperProvider,
                                                          Provider<SymbolMapper> symbolMapperProvider,
                                                          Provider<TimeSeriesMapper> timeSeriesMapperProvider,
                                                          Provider<SearchResultMapper> searchResultMapperProvider,
                                                          Provider<StockMarketsMapper> stockMarketsMapperProvider) {
        return new HydraStockDataRepository_Factory(hydraStockRemoteSourceProvider,
                stockTickerMapperProvider, symbolMapperProvider, timeSeriesMapperProvider,
                searchResultMapperProvider, stockMarketsMapperProvider);
    }

}
