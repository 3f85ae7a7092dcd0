/*
 * Supplies HydraStockRemoteSource through Dagger. create wraps the service Provider, and each
 * get() reads the service from it and constructs a new remote source through provideInstance.
 */
package ca.zenvazo.news.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HydraStockRemoteSource_Factory implements Factory<HydraStockRemoteSource> {
    private final Provider<HydraStockDataService> hydraStockDataServiceProvider;

    public HydraStockRemoteSource_Factory(Provider<HydraStockDataService> hydraStockDataServiceProvider) {
        this.hydraStockDataServiceProvider = hydraStockDataServiceProvider;
    }

    @Override
    public HydraStockRemoteSource get() {
        return provideInstance(hydraStockDataServiceProvider);
    }

    /**
     * The service is fetched from the provider on every call, not once when the factory is
     * constructed.
     */
    public static HydraStockRemoteSource provideInstance(Provider<HydraStockDataService> hydraStockDataServiceProvider) {
        return new HydraStockRemoteSource(hydraStockDataServiceProvider.get());
    }

    public static HydraStockRemoteSource_Factory create(Provider<HydraStockDataService> hydraStockDataServiceProvider) {
        return new HydraStockRemoteSource_Factory(hydraStockDataServiceProvider);
    }
}
