/*
 * Dagger factory for GetCompanyInfo. It keeps providers for the scheduler provider and the
 * snapshot use case and builds a GetCompanyInfo from their current values. create wraps the two
 * providers, get delegates to provideInstance, and provideInstance can also be called statically
 * with the providers.
 */
package ca.zenvazo.news.interactor.company;

import ca.zenvazo.news.domain.interactor.company.GetHydraCompanySnapshot;
import ca.zenvazo.news.internal.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is code generated
 */
public final class GetCompanyInfo_Factory
        implements Factory<GetCompanyInfo> {

    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<GetHydraCompanySnapshot> getCompanySnapshotProvider;

    public GetCompanyInfo_Factory(Provider<SchedulerProvider> schedulerProvider,
                                  Provider<GetHydraCompanySnapshot> getCompanySnapshotProvider) {
        this.schedulerProvider = schedulerProvider;
        this.getCompanySnapshotProvider = getCompanySnapshotProvider;
    }

    @Override
    public GetCompanyInfo get() {
        // Each call builds a fresh instance and asks both providers again.
        return provideInstance(schedulerProvider, getCompanySnapshotProvider);
    }

    public static GetCompanyInfo provideInstance(Provider<SchedulerProvider> schedulerProvider,
                                                 Provider<GetHydraCompanySnapshot> getCompanySnapshotProvider) {
        // This works because the factory shares GetCompanyInfo's package, where the constructor is
        // package-private.
        return new GetCompanyInfo(schedulerProvider.get(), getCompanySnapshotProvider.get());
    }

    public static GetCompanyInfo_Factory create(Provider<SchedulerProvider> schedulerProvider,
                                                Provider<GetHydraCompanySnapshot> getCompanySnapshotProvider) {
        return new GetCompanyInfo_Factory(schedulerProvider, getCompanySnapshotProvider);
    }
}
