/*
 * Builds the app's dependency graph with Dagger. A root component holds app-wide objects, each
 * created once per component: the event bus, scheduler provider, HTTP client, stock-data service
 * and repository, configuration, context, quote info and pinned-stock managers. It hands out
 * short-lived subcomponents that inject activities and fragments. Injection runs from application
 * to activity to fragment. The application gets an injector keyed by activity class, each activity
 * gets one keyed by fragment class, and each fragment gets its presenter. Every subcomponent is a
 * fresh object per injected instance, so the view and presenter it caches belong to one screen,
 * while root objects are shared by all screens.
 */
package ca.zenvazo.news.internal.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;

import ca.zenvazo.news.activities.DeepLinkActivity;
import ca.zenvazo.news.activities.main.MainActivity;
import ca.zenvazo.news.activities.main.MainActivityContract;
import ca.zenvazo.news.activities.main.MainActivityModule;
import ca.zenvazo.news.activities.main.MainActivityModule_ProvideMainActivityPresenterFactory;
import ca.zenvazo.news.activities.main.MainActivityModule_ProvideMainActivityViewFactory;
import ca.zenvazo.news.activities.main.MainActivityModule_ProvideMainTabletActivityPresenterFactory;
import ca.zenvazo.news.activities.main.MainActivityModule_ProvideMainTabletActivityViewFactory;
import ca.zenvazo.news.activities.main.MainActivityPresenter_Factory;
import ca.zenvazo.news.activities.main.MainActivity_MembersInjector;
import ca.zenvazo.news.activities.main.MainTabletActivity;
import ca.zenvazo.news.activities.main.MainTabletActivityPresenter_Factory;
import ca.zenvazo.news.activities.main.MainTabletActivity_MembersInjector;
import ca.zenvazo.news.activities.phone.ChartLandscapeActivity;
import ca.zenvazo.news.activities.phone.ChartLandscapeActivity_MembersInjector;
import ca.zenvazo.news.activities.phone.SecondaryActivity;
import ca.zenvazo.news.activities.phone.SecondaryActivity_MembersInjector;
import ca.zenvazo.news.activities.tablet.SecondaryTabletActivity;
import ca.zenvazo.news.app.ZenvaZoNewsApplication;
import ca.zenvazo.news.app.ZenvaZoNewsApplication_MembersInjector;
import ca.zenvazo.news.data.mapper.SearchResultMapper_Factory;
import ca.zenvazo.news.data.mapper.StockMarketsMapper_Factory;
import ca.zenvazo.news.data.mapper.StockTickerMapper_Factory;
import ca.zenvazo.news.data.mapper.SymbolMapper_Factory;
import ca.zenvazo.news.data.mapper.TimeSeriesMapper_Factory;
import ca.zenvazo.news.data.repository.HydraStockDataRepository_Factory;
import ca.zenvazo.news.data.source.remote.HydraStockDataService;
import ca.zenvazo.news.data.source.remote.HydraStockRemoteSource_Factory;
import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.interactor.company.GetHydraCompanySnapshot_Factory;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraInterdayTimeSeries_Factory;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraIntradayTimeSeries_Factory;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleCommodityQuotes_Factory;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleCurrencyExchangeQuotes_Factory;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraMultipleStockSymbolQuotes_Factory;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraSingleStockSymbolQuote_Factory;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraStockMarkets_Factory;
import ca.zenvazo.news.domain.interactor.symbol.GetHydraStockSummary_Factory;
import ca.zenvazo.news.domain.interactor.symbol.HydraQueryStockSymbolQuote_Factory;
import ca.zenvazo.news.domain.interactor.ticker.GetHydraStockTicker_Factory;
import ca.zenvazo.news.domain.pinned.PinnedStocksProvider;
import ca.zenvazo.news.domain.repository.HStockDataRepository;
import ca.zenvazo.news.fragments.HomeFragment;
import ca.zenvazo.news.fragments.HomeFragment_MembersInjector;
import ca.zenvazo.news.fragments.drawer.stocks.RightPaneStockFragment;
import ca.zenvazo.news.fragments.drawer.stocks.RightPaneStockFragmentContract;
import ca.zenvazo.news.fragments.drawer.stocks.RightPaneStockFragmentModule;
import ca.zenvazo.news.fragments.drawer.stocks.RightPaneStockFragmentModule_ProvideRightPaneStockFragmentPresenterFactory;
import ca.zenvazo.news.fragments.drawer.stocks.RightPaneStockFragmentModule_ProvideRightPaneStockFragmentViewFactory;
import ca.zenvazo.news.fragments.drawer.stocks.RightPaneStockFragmentPresenter_Factory;
import ca.zenvazo.news.fragments.drawer.stocks.RightPaneStockFragment_MembersInjector;
import ca.zenvazo.news.fragments.drawer.stocks.mapper.PinnedStockViewMapper_Factory;
import ca.zenvazo.news.fragments.home.HomeFragmentContract;
import ca.zenvazo.news.fragments.home.HomeFragmentModule;
import ca.zenvazo.news.fragments.home.HomeFragmentModule_ProvideHomeFragmentPresenterFactory;
import ca.zenvazo.news.fragments.home.HomeFragmentModule_ProvideHomeFragmentViewFactory;
import ca.zenvazo.news.fragments.home.HomeFragmentPresenter;
import ca.zenvazo.news.fragments.home.HomeFragmentPresenter_Factory;
import ca.zenvazo.news.fragments.markets.MarketFragment;
import ca.zenvazo.news.fragments.markets.MarketGraphFragment;
import ca.zenvazo.news.fragments.markets.MarketGraphFragmentContract;
import ca.zenvazo.news.fragments.markets.MarketGraphFragmentModule;
import ca.zenvazo.news.fragments.markets.MarketGraphFragmentModule_ProvideMarketGraphFragmentPresenterFactory;
import ca.zenvazo.news.fragments.markets.MarketGraphFragmentModule_ProvideMarketGraphFragmentViewFactory;
import ca.zenvazo.news.fragments.markets.MarketGraphFragmentPresenter;
import ca.zenvazo.news.fragments.markets.MarketGraphFragmentPresenter_Factory;
import ca.zenvazo.news.fragments.markets.MarketGraphFragment_MembersInjector;
import ca.zenvazo.news.fragments.markets.MarketSecondPanelFragment;
import ca.zenvazo.news.fragments.markets.MarketSecondPanelFragmentContract;
import ca.zenvazo.news.fragments.markets.MarketSecondPanelFragmentModule;
import ca.zenvazo.news.fragments.markets.MarketSecondPanelFragmentModule_ProvideMarketSecondPanelFragmentPresenterFactory;
import ca.zenvazo.news.fragments.markets.MarketSecondPanelFragmentModule_ProvideMarketSecondPanelFragmentViewFactory;
import ca.zenvazo.news.fragments.markets.MarketSecondPanelFragmentPresenter_Factory;
import ca.zenvazo.news.fragments.markets.MarketSecondPanelFragment_MembersInjector;
import ca.zenvazo.news.fragments.markets.MarketStocksFragment;
import ca.zenvazo.news.fragments.markets.MarketStocksFragmentContract;
import ca.zenvazo.news.fragments.markets.MarketStocksFragmentModule;
import ca.zenvazo.news.fragments.markets.MarketStocksFragmentModule_ProvideMarketStocksFragmentPresenterFactory;
import ca.zenvazo.news.fragments.markets.MarketStocksFragmentModule_ProvideMarketStocksFragmentViewFactory;
import ca.zenvazo.news.fragments.markets.MarketStocksFragmentPresenter;
import ca.zenvazo.news.fragments.markets.MarketStocksFragmentPresenter_Factory;
import ca.zenvazo.news.fragments.markets.MarketStocksFragment_MembersInjector;
import ca.zenvazo.news.fragments.markets.mapper.MarketQuotesMapper_Factory;
import ca.zenvazo.news.fragments.stocks.ChartLandscapeFragment;
import ca.zenvazo.news.fragments.stocks.ChartLandscapeFragmentContract;
import ca.zenvazo.news.fragments.stocks.ChartLandscapeFragmentModule;
import ca.zenvazo.news.fragments.stocks.ChartLandscapeFragmentModule_ProvideChartLandscapeFragmentPresenterFactory;
import ca.zenvazo.news.fragments.stocks.ChartLandscapeFragmentModule_ProvideStockDetailFragmentViewFactory;
import ca.zenvazo.news.fragments.stocks.ChartLandscapeFragmentPresenter_Factory;
import ca.zenvazo.news.fragments.stocks.ChartLandscapeFragment_MembersInjector;
import ca.zenvazo.news.fragments.stocks.StockListFragment;
import ca.zenvazo.news.fragments.stocks.StockListFragmentModule;
import ca.zenvazo.news.fragments.stocks.StockListFragmentModule_ProvideStockDetailFragmentViewFactory;
import ca.zenvazo.news.fragments.stocks.StockListFragmentModule_ProvideStockListFragmentPresenterFactory;
import ca.zenvazo.news.fragments.stocks.StockListFragmentPresenter;
import ca.zenvazo.news.fragments.stocks.StockListFragmentPresenter_Factory;
import ca.zenvazo.news.fragments.stocks.StockListFragment_MembersInjector;
import ca.zenvazo.news.fragments.stocks.company.CompanyInfoFragment;
import ca.zenvazo.news.fragments.stocks.company.CompanyInfoFragmentContract;
import ca.zenvazo.news.fragments.stocks.company.CompanyInfoFragmentModule;
import ca.zenvazo.news.fragments.stocks.company.CompanyInfoFragmentModule_ProvideCompanyInfoFragmentViewFactory;
import ca.zenvazo.news.fragments.stocks.company.CompanyInfoFragmentModule_ProvidesCompanyInfoFragmentPresenterFactory;
import ca.zenvazo.news.fragments.stocks.company.CompanyInfoFragmentPresenter_Factory;
import ca.zenvazo.news.fragments.stocks.company.CompanyInfoFragment_MembersInjector;
import ca.zenvazo.news.fragments.stocks.detail.StockDetailFragment;
import ca.zenvazo.news.fragments.stocks.detail.StockDetailFragmentContract;
import ca.zenvazo.news.fragments.stocks.detail.StockDetailFragmentModule;
import ca.zenvazo.news.fragments.stocks.detail.StockDetailFragmentModule_ProvideStockDetailFragmentPresenterFactory;
import ca.zenvazo.news.fragments.stocks.detail.StockDetailFragmentModule_ProvideStockDetailFragmentViewFactory;
import ca.zenvazo.news.fragments.stocks.detail.StockDetailFragmentPresenter;
import ca.zenvazo.news.fragments.stocks.detail.StockDetailFragmentPresenter_Factory;
import ca.zenvazo.news.fragments.stocks.detail.StockDetailFragment_MembersInjector;
import ca.zenvazo.news.interactor.company.GetCompanyInfo_Factory;
import ca.zenvazo.news.interactor.detail.GetIndexOrCommodityDetail_Factory;
import ca.zenvazo.news.interactor.detail.GetStockDetail_Factory;
import ca.zenvazo.news.interactor.drawer.GetPeriodicPinnedStockQuotes_Factory;
import ca.zenvazo.news.interactor.drawer.SearchStockSymbolQuote_Factory;
import ca.zenvazo.news.interactor.graph.GetIndexTabs_Factory;
import ca.zenvazo.news.interactor.graph.GetTimeSeriesGraph_Factory;
import ca.zenvazo.news.interactor.home.GetHomeScreenCommodityQuotes_Factory;
import ca.zenvazo.news.interactor.home.GetHomeScreenCurrencyQuotes_Factory;
import ca.zenvazo.news.interactor.home.GetHomeScreenIndexQuotes_Factory;
import ca.zenvazo.news.interactor.markets.GetMarketSecondPanelCadQuotes_Factory;
import ca.zenvazo.news.interactor.markets.GetMarketSecondPanelCommodityQuotes_Factory;
import ca.zenvazo.news.interactor.markets.GetMarketSecondPanelStockQuotes_Factory;
import ca.zenvazo.news.interactor.markets.GetMarketSecondPanelUsdQuotes_Factory;
import ca.zenvazo.news.interactor.markets.GetMarketStocks_Factory;
import ca.zenvazo.news.interactor.markets.GetTsxExtendedInfo_Factory;
import ca.zenvazo.news.interactor.markets.GetTsxSectors_Factory;
import ca.zenvazo.news.interactor.ticker.GetPeriodicStockTicker_Factory;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.internal.di.ApplicationModule;
import ca.zenvazo.news.internal.di.ApplicationModule_ProvideConfigurationFactory;
import ca.zenvazo.news.internal.di.ApplicationModule_ProvideContextFactory;
import ca.zenvazo.news.internal.di.ApplicationModule_ProvideDefaultSchedulerProviderFactory;
import ca.zenvazo.news.internal.di.ApplicationModule_ProvideEventBusFactory;
import ca.zenvazo.news.internal.di.FlavorBuilderModule_BindHomeFragment;
import ca.zenvazo.news.internal.di.module.BuilderModule_BindChartLandscapeActivity;
import ca.zenvazo.news.internal.di.module.BuilderModule_BindChartLandscapeFragment;
import ca.zenvazo.news.internal.di.module.BuilderModule_BindCompanyInfoFragment;
import ca.zenvazo.news.internal.di.module.BuilderModule_BindMainActivity;
import ca.zenvazo.news.internal.di.module.BuilderModule_BindMainTabletActivity;
import ca.zenvazo.news.internal.di.module.BuilderModule_BindMarketFragment;
import ca.zenvazo.news.internal.di.module.BuilderModule_BindMarketGraphFragment;
import ca.zenvazo.news.internal.di.module.BuilderModule_BindMarketSecondPanelFragment;
import ca.zenvazo.news.internal.di.module.BuilderModule_BindMarketStocksFragment;
import ca.zenvazo.news.internal.di.module.BuilderModule_BindRightPaneStockFragment;
import ca.zenvazo.news.internal.di.module.BuilderModule_BindSecondaryActivity;
import ca.zenvazo.news.internal.di.module.BuilderModule_BindSecondaryTabletActivity;
import ca.zenvazo.news.internal.di.module.BuilderModule_BindStockDetailFragment;
import ca.zenvazo.news.internal.di.module.BuilderModule_BindStockListFragment;
import ca.zenvazo.news.internal.di.module.DataModule;
import ca.zenvazo.news.internal.di.module.DataModule_ProvideBloombergServiceHttpClientFactory;
import ca.zenvazo.news.internal.di.module.DataModule_ProvideHttpLoggingInterceptorFactory;
import ca.zenvazo.news.internal.di.module.DataModule_ProvideHydraInterceptorFactory;
import ca.zenvazo.news.internal.di.module.DataModule_ProvideHydraStockDataRepositoryFactory;
import ca.zenvazo.news.internal.di.module.DataModule_ProvideHydraStockDataServiceFactory;
import ca.zenvazo.news.internal.di.module.DataModule_ProvideLegacyPinnedStockManagerFactory;
import ca.zenvazo.news.internal.di.module.DataModule_ProvidePinnedStockManagerFactory;
import ca.zenvazo.news.internal.di.module.DataModule_ProvideQuoteInfoProviderFactory;
import ca.zenvazo.news.internal.di.module.DataModule_ProvideSimpleDateFormatFactory;
import ca.zenvazo.news.models.graph.mapper.GeneralGraphInfoMapper_Factory;
import ca.zenvazo.news.models.graph.mapper.GraphTabViewMapper_Factory;
import ca.zenvazo.news.models.graph.mapper.TimeSeriesGraphViewMapper_Factory;
import ca.zenvazo.news.models.markets.mapper.ExtendedInfoViewMapper_Factory;
import ca.zenvazo.news.models.markets.mapper.StockMarketViewMapper_Factory;
import ca.zenvazo.news.models.markets.mapper.StockTickerViewMapper_Factory;
import ca.zenvazo.news.models.markets.mapper.TsxSectorViewMapper_Factory;
import ca.zenvazo.news.models.stocks.SimpleStockModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Root component. It is only created through the nested Builder, because the constructor is
 * private. Every root provider field is assigned once, in initialize, and afterwards only read.
 * The subcomponent classes below are non-static inner classes, so they reach these fields through
 * DaggerApplicationComponent.this. As a result, one root instance backs every activity and
 * fragment subcomponent it creates, and all of them share its cached objects.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Wraps the Application handed to Builder.application. The configuration and context providers
   * are derived from it, so it must be assigned before them in initialize.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached through DoubleCheck. The first get() creates the brand configuration from the
   * application, and later calls return that same object. The periodic ticker, pinned-quote and
   * home-screen interactors all read it.
   */
  private Provider<IBrandConfiguration> provideConfigurationProvider;

  /**
   * Single Context derived from the application. The quote-info provider and both pinned-stock
   * managers are built from it, so all three share one context object.
   */
  private Provider<Context> provideContextProvider;

  /**
   * One QuoteInfoProvider per root component. It is handed to several mappers, interactors and
   * presenters across the home, market, graph and detail screens, so they all see the same quote
   * metadata.
   */
  private Provider<QuoteInfoProvider> provideQuoteInfoProvider;

  /**
   * Raw-typed pinned-stock manager, cached once. In this component only the right pane's periodic
   * pinned-quote interactor takes it.
   */
  private Provider<PinnedStocksProvider> provideLegacyPinnedStockManagerProvider;

  /**
   * Pinned-stock manager typed to SimpleStockModel. It is member-injected into CompanyInfoFragment
   * and StockDetailFragment. It is a separate binding from the legacy manager above, with its own
   * DataModule method and its own cache.
   */
  private Provider<PinnedStocksProvider<SimpleStockModel>> providePinnedStockManagerProvider;

  /**
   * Shared event bus. The same cached instance reaches every presenter that takes an EventBus, and
   * also any caller of getEventBus. Those presenters can therefore communicate through one bus
   * without knowing about each other.
   */
  private Provider<EventBus> provideEventBusProvider;

  /**
   * Cached scheduler provider. It is passed to every interactor in this component that takes a
   * scheduler: ticker, quotes, graphs, tabs, sectors, company info, search and detail.
   */
  private Provider<SchedulerProvider> provideDefaultSchedulerProvider;

  /**
   * Unscoped factory, so each get() asks DataModule for a new logging interceptor. Only the cached
   * HTTP client reads it, so in practice it runs once per client.
   */
  private DataModule_ProvideHttpLoggingInterceptorFactory provideHttpLoggingInterceptorProvider;

  /**
   * Unscoped like the logging interceptor. Its only consumer is the HTTP client factory, which is
   * cached, so one interceptor ends up in the client.
   */
  private DataModule_ProvideHydraInterceptorFactory provideHydraInterceptorProvider;

  /**
   * One OkHttpClient per root component, assembled by DataModule from the two interceptors. The
   * stock-data service is created on top of it, so every request from any screen goes through this
   * client.
   */
  private Provider<OkHttpClient> provideBloombergServiceHttpClientProvider;

  /**
   * Cached service built from the HTTP client. In this component its only consumer is the remote
   * source factory.
   */
  private Provider<HydraStockDataService> provideHydraStockDataServiceProvider;

  /**
   * Unscoped, so each get() builds a new remote source. Only the repository factory calls it, and
   * that repository is reached through a cached provider, so one remote source is built per
   * repository.
   */
  private HydraStockRemoteSource_Factory hydraStockRemoteSourceProvider;

  /**
   * One SimpleDateFormat shared by every TimeSeriesMapper built in this component.
   */
  private Provider<SimpleDateFormat> provideSimpleDateFormatProvider;

  /**
   * Unscoped mapper factory. It passes the shared date format into each mapper it builds.
   */
  private TimeSeriesMapper_Factory timeSeriesMapperProvider;

  /**
   * Builds the concrete repository from the remote source and five mappers. It is unscoped, so
   * callers that need a single instance must go through provideHydraStockDataRepositoryProvider
   * instead of this field.
   */
  private HydraStockDataRepository_Factory hydraStockDataRepositoryProvider;

  /**
   * The repository that interactors receive. DataModule exposes the concrete repository as
   * HStockDataRepository, and DoubleCheck caches the result. Every interactor in every
   * subcomponent therefore reads the same repository.
   */
  private Provider<HStockDataRepository> provideHydraStockDataRepositoryProvider;

  /**
   * Providers of activity subcomponent builders. Each get() returns a brand-new builder, so each
   * injected activity gets its own subcomponent and its own cached presenter. These fields feed
   * the activity map.
   */
  private Provider<BuilderModule_BindMainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<BuilderModule_BindMainTabletActivity.MainTabletActivitySubcomponent.Builder>
      mainTabletActivitySubcomponentBuilderProvider;

  private Provider<BuilderModule_BindSecondaryActivity.SecondaryActivitySubcomponent.Builder>
      secondaryActivitySubcomponentBuilderProvider;

  private Provider<BuilderModule_BindSecondaryTabletActivity.SecondaryTabletActivitySubcomponent
          .Builder>
      secondaryTabletActivitySubcomponentBuilderProvider;

  private Provider
          <BuilderModule_BindChartLandscapeActivity.ChartLandscapeActivitySubcomponent.Builder>
      chartLandscapeActivitySubcomponentBuilderProvider;

  /**
   * Fragment builder providers. They are declared on the root even though the fragment map of
   * every activity subcomponent uses them. Fragment subcomponents are therefore children of the
   * root: they see root bindings but never those of the activity that hosts the fragment.
   */
  private Provider<FlavorBuilderModule_BindHomeFragment.HomeFragmentSubcomponent.Builder>
      homeFragmentSubcomponentBuilderProvider;

  private Provider<BuilderModule_BindRightPaneStockFragment.RightPaneStockFragmentSubcomponent
          .Builder>
      rightPaneStockFragmentSubcomponentBuilderProvider;

  private Provider<BuilderModule_BindCompanyInfoFragment.CompanyInfoFragmentSubcomponent.Builder>
      companyInfoFragmentSubcomponentBuilderProvider;

  private Provider<BuilderModule_BindMarketGraphFragment.MarketGraphFragmentSubcomponent.Builder>
      marketGraphFragmentSubcomponentBuilderProvider;

  private Provider<BuilderModule_BindMarketSecondPanelFragment
          .MarketSecondPanelFragmentSubcomponent.Builder>
      marketSecondPanelFragmentSubcomponentBuilderProvider;

  private Provider<BuilderModule_BindStockDetailFragment.StockDetailFragmentSubcomponent.Builder>
      stockDetailFragmentSubcomponentBuilderProvider;

  private Provider<BuilderModule_BindMarketStocksFragment.MarketStocksFragmentSubcomponent.Builder>
      marketStocksFragmentSubcomponentBuilderProvider;

  private Provider<BuilderModule_BindStockListFragment.StockListFragmentSubcomponent.Builder>
      stockListFragmentSubcomponentBuilderProvider;

  private Provider
          <BuilderModule_BindChartLandscapeFragment.ChartLandscapeFragmentSubcomponent.Builder>
      chartLandscapeFragmentSubcomponentBuilderProvider;

  private Provider<BuilderModule_BindMarketFragment.MarketFragmentSubcomponent.Builder>
      marketFragmentSubcomponentBuilderProvider;

  /**
   * Only Builder.build calls this, and only after its checks. The whole root wiring happens during
   * construction.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the root component. Set the application, optionally a DataModule,
   * then call build(). A fresh Builder is returned on each call, so separate calls never share
   * state.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Activity keys for the dispatching injector. Lookup uses the instance's exact runtime class, so
   * each concrete activity, including a subclass, needs its own entry: DeepLinkActivity, a
   * SecondaryActivity, goes through the secondary subcomponent. The 6 sizes the map for the six
   * entries. Each raw Provider cast is needed because a Provider of a subcomponent builder is not a
   * Provider of AndroidInjector.Factory under Java's invariant generics, even though the
   * builder is such a factory. That is why the unchecked warning is suppressed.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // A new map is built on every call. It is read only through
    // getDispatchingAndroidInjectorOfActivity.
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(6)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(MainTabletActivity.class, (Provider) mainTabletActivitySubcomponentBuilderProvider)
        .put(SecondaryActivity.class, (Provider) secondaryActivitySubcomponentBuilderProvider)
        .put(DeepLinkActivity.class, (Provider) secondaryActivitySubcomponentBuilderProvider)
        .put(
            SecondaryTabletActivity.class,
            (Provider) secondaryTabletActivitySubcomponentBuilderProvider)
        .put(
            ChartLandscapeActivity.class,
            (Provider) chartLandscapeActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Wraps the activity map in a DispatchingAndroidInjector. That injector looks up the activity's
   * runtime class and throws when the class has no entry. Every call builds a new map and a new
   * injector.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Assigns every root provider field. Each create() call receives the current value of the fields
   * it is passed. A dependency assigned later would therefore be passed as null. For example,
   * provideHydraStockDataRepositoryProvider follows hydraStockDataRepositoryProvider, which
   * follows the remote source and time-series mapper. The anonymous builder providers read no
   * fields when they are created, so their position does not matter. Nothing is built yet: cached
   * providers create their value on the first get().
   */
  private void initialize(final Builder builder) {
    // Anonymous provider with no caching. Each get() constructs a new
    // MainActivitySubcomponentBuilder tied to this root instance.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<BuilderModule_BindMainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public BuilderModule_BindMainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };

    // Same pattern for the tablet main activity. Its builder is distinct from the phone one, and
    // the activity map keys it to MainTabletActivity.
    this.mainTabletActivitySubcomponentBuilderProvider =
        new Provider<BuilderModule_BindMainTabletActivity.MainTabletActivitySubcomponent.Builder>() {
          @Override
          public BuilderModule_BindMainTabletActivity.MainTabletActivitySubcomponent.Builder get() {
            return new MainTabletActivitySubcomponentBuilder();
          }
        };

    // This provider is reached from two map keys, SecondaryActivity and DeepLinkActivity. Either
    // way, each get() still yields a new secondary builder.
    this.secondaryActivitySubcomponentBuilderProvider =
        new Provider<BuilderModule_BindSecondaryActivity.SecondaryActivitySubcomponent.Builder>() {
          @Override
          public BuilderModule_BindSecondaryActivity.SecondaryActivitySubcomponent.Builder get() {
            return new SecondaryActivitySubcomponentBuilder();
          }
        };

    this.secondaryTabletActivitySubcomponentBuilderProvider =
        new Provider<
            BuilderModule_BindSecondaryTabletActivity.SecondaryTabletActivitySubcomponent.Builder>() {
          @Override
          public BuilderModule_BindSecondaryTabletActivity.SecondaryTabletActivitySubcomponent
                  .Builder
              get() {
            return new SecondaryTabletActivitySubcomponentBuilder();
          }
        };

    this.chartLandscapeActivitySubcomponentBuilderProvider =
        new Provider<
            BuilderModule_BindChartLandscapeActivity.ChartLandscapeActivitySubcomponent.Builder>() {
          @Override
          public BuilderModule_BindChartLandscapeActivity.ChartLandscapeActivitySubcomponent
                  .Builder
              get() {
            return new ChartLandscapeActivitySubcomponentBuilder();
          }
        };

    // The event bus is cached per component. It is created lazily on the first get(), whether that
    // comes from a presenter or from getEventBus.
    this.provideEventBusProvider =
        DoubleCheck.provider(ApplicationModule_ProvideEventBusFactory.create(builder.applicationModule));
    // Home fragment builder. It is wired exactly like the others, but its builder type comes from
    // FlavorBuilderModule_BindHomeFragment instead of BuilderModule.
    this.homeFragmentSubcomponentBuilderProvider =
        new Provider<FlavorBuilderModule_BindHomeFragment.HomeFragmentSubcomponent.Builder>() {
          @Override
          public FlavorBuilderModule_BindHomeFragment.HomeFragmentSubcomponent.Builder get() {
            return new HomeFragmentSubcomponentBuilder();
          }
        };

    this.rightPaneStockFragmentSubcomponentBuilderProvider =
        new Provider<BuilderModule_BindRightPaneStockFragment.RightPaneStockFragmentSubcomponent
            .Builder>() {
          @Override
          public BuilderModule_BindRightPaneStockFragment.RightPaneStockFragmentSubcomponent
                  .Builder
              get() {
            return new RightPaneStockFragmentSubcomponentBuilder();
          }
        };

    this.companyInfoFragmentSubcomponentBuilderProvider =
        new Provider<BuilderModule_BindCompanyInfoFragment.CompanyInfoFragmentSubcomponent
            .Builder>() {
          @Override
          public BuilderModule_BindCompanyInfoFragment.CompanyInfoFragmentSubcomponent.Builder get() {
            return new CompanyInfoFragmentSubcomponentBuilder();
          }
        };

    this.marketGraphFragmentSubcomponentBuilderProvider =
        new Provider<BuilderModule_BindMarketGraphFragment.MarketGraphFragmentSubcomponent
            .Builder>() {
          @Override
          public BuilderModule_BindMarketGraphFragment.MarketGraphFragmentSubcomponent.Builder
              get() {
            return new MarketGraphFragmentSubcomponentBuilder();
          }
        };

    this.marketSecondPanelFragmentSubcomponentBuilderProvider =
        new Provider<BuilderModule_BindMarketSecondPanelFragment
            .MarketSecondPanelFragmentSubcomponent.Builder>() {
          @Override
          public BuilderModule_BindMarketSecondPanelFragment.MarketSecondPanelFragmentSubcomponent
                  .Builder
              get() {
            return new MarketSecondPanelFragmentSubcomponentBuilder();
          }
        };

    this.stockDetailFragmentSubcomponentBuilderProvider =
        new Provider<BuilderModule_BindStockDetailFragment.StockDetailFragmentSubcomponent
            .Builder>() {
          @Override
          public BuilderModule_BindStockDetailFragment.StockDetailFragmentSubcomponent.Builder get() {
            return new StockDetailFragmentSubcomponentBuilder();
          }
        };

    this.marketStocksFragmentSubcomponentBuilderProvider =
        new Provider<BuilderModule_BindMarketStocksFragment.MarketStocksFragmentSubcomponent
            .Builder>() {
          @Override
          public BuilderModule_BindMarketStocksFragment.MarketStocksFragmentSubcomponent.Builder
              get() {
            return new MarketStocksFragmentSubcomponentBuilder();
          }
        };

    this.stockListFragmentSubcomponentBuilderProvider =
        new Provider<BuilderModule_BindStockListFragment.StockListFragmentSubcomponent.Builder>() {
          @Override
          public BuilderModule_BindStockListFragment.StockListFragmentSubcomponent.Builder get() {
            return new StockListFragmentSubcomponentBuilder();
          }
        };

    this.chartLandscapeFragmentSubcomponentBuilderProvider =
        new Provider<BuilderModule_BindChartLandscapeFragment.ChartLandscapeFragmentSubcomponent
            .Builder>() {
          @Override
          public BuilderModule_BindChartLandscapeFragment.ChartLandscapeFragmentSubcomponent.Builder
              get() {
            return new ChartLandscapeFragmentSubcomponentBuilder();
          }
        };

    this.marketFragmentSubcomponentBuilderProvider =
        new Provider<BuilderModule_BindMarketFragment.MarketFragmentSubcomponent.Builder>() {
          @Override
          public BuilderModule_BindMarketFragment.MarketFragmentSubcomponent.Builder get() {
            return new MarketFragmentSubcomponentBuilder();
          }
        };

    // Scheduler provider, cached once. Subcomponent interactors read it through
    // DaggerApplicationComponent.this.
    this.provideDefaultSchedulerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDefaultSchedulerProviderFactory.create(
                builder.applicationModule));
    // Both interceptor factories must exist before the HTTP client factory below, because that
    // factory receives them.
    this.provideHttpLoggingInterceptorProvider =
        DataModule_ProvideHttpLoggingInterceptorFactory.create(builder.dataModule);
    this.provideHydraInterceptorProvider =
        DataModule_ProvideHydraInterceptorFactory.create(builder.dataModule);
    // The client factory receives both interceptor factories and the DataModule. DoubleCheck
    // ensures they are asked for interceptors only once, when the client is first built.
    this.provideBloombergServiceHttpClientProvider =
        DoubleCheck.provider(
            DataModule_ProvideBloombergServiceHttpClientFactory.create(
                builder.dataModule,
                provideHttpLoggingInterceptorProvider,
                provideHydraInterceptorProvider));
    // The service is built over the cached client. Caching it here means one service instance
    // serves all screens.
    this.provideHydraStockDataServiceProvider =
        DoubleCheck.provider(
            DataModule_ProvideHydraStockDataServiceFactory.create(
                builder.dataModule, provideBloombergServiceHttpClientProvider));
    // The remote source follows the service because its factory receives the service provider.
    this.hydraStockRemoteSourceProvider =
        HydraStockRemoteSource_Factory.create(provideHydraStockDataServiceProvider);
    // The date format must precede the time-series mapper, whose factory receives it.
    this.provideSimpleDateFormatProvider =
        DoubleCheck.provider(DataModule_ProvideSimpleDateFormatFactory.create(builder.dataModule));
    this.timeSeriesMapperProvider =
        TimeSeriesMapper_Factory.create(provideSimpleDateFormatProvider);
    // The four mapper factories created inline are new, unscoped factories. Each repository
    // construction gets fresh mappers, and the only time-series mapper uses the shared date
    // format.
    this.hydraStockDataRepositoryProvider =
        HydraStockDataRepository_Factory.create(
            hydraStockRemoteSourceProvider,
            StockTickerMapper_Factory.create(),
            SymbolMapper_Factory.create(),
            timeSeriesMapperProvider,
            SearchResultMapper_Factory.create(),
            StockMarketsMapper_Factory.create());
    // This is the provider every subcomponent passes to its interactor factories. It must be
    // assigned before any subcomponent is built. Assigning it in the constructor guarantees that.
    this.provideHydraStockDataRepositoryProvider =
        DoubleCheck.provider(
            DataModule_ProvideHydraStockDataRepositoryFactory.create(
                builder.dataModule, hydraStockDataRepositoryProvider));
    // Holds the Application given to the Builder. build() refuses to run without one, and the
    // setter rejects null, so this provider never yields null.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Configuration and context both receive applicationProvider, which is why they come after it.
    this.provideConfigurationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideConfigurationFactory.create(
                builder.applicationModule, applicationProvider));
    this.provideContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContextFactory.create(
                builder.applicationModule, applicationProvider));
    // The quote-info provider and both pinned managers are created from the cached Context, so
    // their factories follow provideContextProvider.
    this.provideQuoteInfoProvider =
        DoubleCheck.provider(
            DataModule_ProvideQuoteInfoProviderFactory.create(builder.dataModule, provideContextProvider));
    // Legacy pinned manager, cached once. It is used only by the right pane's periodic
    // pinned-quote interactor.
    this.provideLegacyPinnedStockManagerProvider =
        DoubleCheck.provider(
            DataModule_ProvideLegacyPinnedStockManagerFactory.create(
                builder.dataModule, provideContextProvider));
    // Typed pinned manager, cached once. It is member-injected directly into company-info and
    // stock-detail fragments.
    this.providePinnedStockManagerProvider =
        DoubleCheck.provider(
            DataModule_ProvidePinnedStockManagerFactory.create(
                builder.dataModule, provideContextProvider));
  }

  /**
   * This call is what gives the application its activity dispatching injector. Activity injection
   * depends on it having run first.
   */
  @Override
  public void inject(ZenvaZoNewsApplication app) {
    injectZenvaZoNewsApplication(app);
  }

  /**
   * Returns the cached bus, the same instance that presenters taking an EventBus receive. The
   * first call here creates it if no presenter has done so yet.
   */
  @Override
  public EventBus getEventBus() {
    return provideEventBusProvider.get();
  }

  /**
   * Sets the application's activity dispatching injector, built fresh on this call. Calling inject
   * again supplies another injector over an equivalent map.
   */
  private ZenvaZoNewsApplication injectZenvaZoNewsApplication(ZenvaZoNewsApplication
  instance) {
    ZenvaZoNewsApplication_MembersInjector.injectActivityDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  /**
   * Builder for the subcomponent of one MainActivity. The dispatching injector calls seedInstance
   * with the activity and then build(). The builder holds the module and the seed until the
   * subcomponent's initialize reads them.
   */
  private final class MainActivitySubcomponentBuilder
      extends BuilderModule_BindMainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    private MainActivityModule mainActivityModule;

    @Override
    public BuilderModule_BindMainActivity.MainActivitySubcomponent build() {
      // The module field is private to this class and assigned only here, so build always uses a
      // default MainActivityModule.
      if (mainActivityModule == null) {
        this.mainActivityModule = new MainActivityModule();
      }
      // The seed is required. The module has already been created when this check throws, but the
      // builder is discarded anyway. The message names the activity class, for example
      // ca.zenvazo.news.activities.main.MainActivity must be set.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null with a NullPointerException at once, so a null activity never reaches build.
     */
    @Override
    public void seedInstance(MainActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Subcomponent for one MainActivity. Its DoubleCheck providers cache the view and presenter for
   * that activity only. For example, two MainActivity instances get two subcomponents and two
   * presenters but share one repository, scheduler provider and configuration from the root.
   */
  private final class MainActivitySubcomponentImpl
      implements BuilderModule_BindMainActivity.MainActivitySubcomponent {
    private Provider<MainActivity> seedInstanceProvider;

    private Provider<MainActivityContract.View> provideMainActivityViewProvider;

    private GetHydraStockTicker_Factory getHydraStockTickerProvider;

    private GetPeriodicStockTicker_Factory getPeriodicStockTickerProvider;

    private MainActivityPresenter_Factory mainActivityPresenterProvider;

    private Provider<MainActivityContract.Presenter> provideMainActivityPresenterProvider;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Ten fragment classes mapped to the root's fragment builder providers. Every activity
      // subcomponent here holds the same ten entries, so each of these fragments can be injected
      // inside any of these activities. A fragment class without an entry makes its injection
      // throw.
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(10)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(
              RightPaneStockFragment.class,
              (Provider) rightPaneStockFragmentSubcomponentBuilderProvider)
          .put(
              CompanyInfoFragment.class,
              (Provider) companyInfoFragmentSubcomponentBuilderProvider)
          .put(
              MarketGraphFragment.class,
              (Provider) marketGraphFragmentSubcomponentBuilderProvider)
          .put(
              MarketSecondPanelFragment.class,
              (Provider) marketSecondPanelFragmentSubcomponentBuilderProvider)
          .put(
              StockDetailFragment.class,
              (Provider) stockDetailFragmentSubcomponentBuilderProvider)
          .put(
              MarketStocksFragment.class,
              (Provider) marketStocksFragmentSubcomponentBuilderProvider)
          .put(StockListFragment.class, (Provider) stockListFragmentSubcomponentBuilderProvider)
          .put(
              ChartLandscapeFragment.class,
              (Provider) chartLandscapeFragmentSubcomponentBuilderProvider)
          .put(MarketFragment.class, (Provider) marketFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Built fresh on each call. injectMainActivity calls it once per activity injection.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      // Wraps the activity itself so the module can derive the view binding from it. It is
      // assigned first because the view factory receives this provider.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideMainActivityViewProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideMainActivityViewFactory.create(
                  builder.mainActivityModule, seedInstanceProvider));
      // Ticker interactor that reads the root's shared repository. It is unscoped, so each use
      // builds a new one.
      this.getHydraStockTickerProvider =
          GetHydraStockTicker_Factory.create(DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      // The periodic ticker takes the root scheduler provider, the ticker interactor above, the
      // brand configuration and a fresh StockTickerViewMapper factory. Besides the view, it is the
      // presenter's only dependency.
      this.getPeriodicStockTickerProvider =
          GetPeriodicStockTicker_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              getHydraStockTickerProvider,
              DaggerApplicationComponent.this.provideConfigurationProvider,
              StockTickerViewMapper_Factory.create());
      // Unscoped presenter factory. The module provider below caches what it produces, so the
      // presenter is built once per activity subcomponent.
      this.mainActivityPresenterProvider =
          MainActivityPresenter_Factory.create(
              provideMainActivityViewProvider, getPeriodicStockTickerProvider);
      this.provideMainActivityPresenterProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideMainActivityPresenterFactory.create(
                  builder.mainActivityModule, mainActivityPresenterProvider));
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Installs the fragment injector first and then the presenter. The presenter get() is what
     * first builds the view binding and the ticker chain, and it can create root objects that no
     * earlier screen requested.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      MainActivity_MembersInjector.injectPresenter(
          instance, provideMainActivityPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the MainActivity builder. It is seeded with a MainTabletActivity and also
   * defaults to a MainActivityModule.
   */
  private final class MainTabletActivitySubcomponentBuilder
      extends BuilderModule_BindMainTabletActivity.MainTabletActivitySubcomponent.Builder {
    private MainTabletActivity seedInstance;

    private MainActivityModule mainActivityModule;

    @Override
    public BuilderModule_BindMainTabletActivity.MainTabletActivitySubcomponent build() {
      if (mainActivityModule == null) {
        this.mainActivityModule = new MainActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(MainTabletActivity.class.getCanonicalName() + " must be set");
      }
      return new MainTabletActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainTabletActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Tablet counterpart of the main subcomponent. It uses the tablet view and presenter methods of
   * MainActivityModule and the MainTabletActivityPresenter class. Both are exposed through the
   * same MainActivityContract types, so the activity depends only on the contract.
   */
  private final class MainTabletActivitySubcomponentImpl
      implements BuilderModule_BindMainTabletActivity.MainTabletActivitySubcomponent {
    private Provider<MainTabletActivity> seedInstanceProvider;

    private Provider<MainActivityContract.View> provideMainTabletActivityViewProvider;

    private GetHydraStockTicker_Factory getHydraStockTickerProvider;

    private GetPeriodicStockTicker_Factory getPeriodicStockTickerProvider;

    private MainTabletActivityPresenter_Factory mainTabletActivityPresenterProvider;

    private Provider<MainActivityContract.Presenter> provideMainTabletActivityPresenterProvider;

    private MainTabletActivitySubcomponentImpl(MainTabletActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Same ten fragment entries as the phone main activity, so every mapped fragment can also be
      // injected inside the tablet main activity.
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(10)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(
              RightPaneStockFragment.class,
              (Provider) rightPaneStockFragmentSubcomponentBuilderProvider)
          .put(
              CompanyInfoFragment.class,
              (Provider) companyInfoFragmentSubcomponentBuilderProvider)
          .put(
              MarketGraphFragment.class,
              (Provider) marketGraphFragmentSubcomponentBuilderProvider)
          .put(
              MarketSecondPanelFragment.class,
              (Provider) marketSecondPanelFragmentSubcomponentBuilderProvider)
          .put(
              StockDetailFragment.class,
              (Provider) stockDetailFragmentSubcomponentBuilderProvider)
          .put(
              MarketStocksFragment.class,
              (Provider) marketStocksFragmentSubcomponentBuilderProvider)
          .put(StockListFragment.class, (Provider) stockListFragmentSubcomponentBuilderProvider)
          .put(
              ChartLandscapeFragment.class,
              (Provider) chartLandscapeFragmentSubcomponentBuilderProvider)
          .put(MarketFragment.class, (Provider) marketFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainTabletActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // The tablet view binding comes from MainActivityModule's tablet method, given the seeded
      // tablet activity. DoubleCheck keeps that single view for this subcomponent.
      this.provideMainTabletActivityViewProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideMainTabletActivityViewFactory.create(
                  builder.mainActivityModule, seedInstanceProvider));
      this.getHydraStockTickerProvider =
          GetHydraStockTicker_Factory.create(DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      this.getPeriodicStockTickerProvider =
          GetPeriodicStockTicker_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              getHydraStockTickerProvider,
              DaggerApplicationComponent.this.provideConfigurationProvider,
              StockTickerViewMapper_Factory.create());
      // Receives the same kind of periodic ticker as the phone presenter, but builds a different
      // presenter class.
      this.mainTabletActivityPresenterProvider =
          MainTabletActivityPresenter_Factory.create(
              provideMainTabletActivityViewProvider, getPeriodicStockTickerProvider);
      this.provideMainTabletActivityPresenterProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideMainTabletActivityPresenterFactory.create(
                  builder.mainActivityModule, mainTabletActivityPresenterProvider));
    }

    @Override
    public void inject(MainTabletActivity activity) {
      injectMainTabletActivity(activity);
    }

    /**
     * Same order as the phone version: fragment injector first, then the cached tablet presenter.
     */
    private MainTabletActivity injectMainTabletActivity(MainTabletActivity instance) {
      MainTabletActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      MainTabletActivity_MembersInjector.injectPresenter(
          instance, provideMainTabletActivityPresenterProvider.get());
      return instance;
    }
  }

  /**
   * No module. The secondary subcomponent provides nothing of its own, so build only checks that a
   * seed was set. DeepLinkActivity also arrives here, seeded as a SecondaryActivity.
   */
  private final class SecondaryActivitySubcomponentBuilder
      extends BuilderModule_BindSecondaryActivity.SecondaryActivitySubcomponent.Builder {
    private SecondaryActivity seedInstance;

    @Override
    public BuilderModule_BindSecondaryActivity.SecondaryActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SecondaryActivity.class.getCanonicalName() + " must be set");
      }
      return new SecondaryActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SecondaryActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Holds no state. The constructor ignores the builder and its seed, because injection only
   * installs a fragment injector built from root fields.
   */
  private final class SecondaryActivitySubcomponentImpl
      implements BuilderModule_BindSecondaryActivity.SecondaryActivitySubcomponent {
    private SecondaryActivitySubcomponentImpl(SecondaryActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(10)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(
              RightPaneStockFragment.class,
              (Provider) rightPaneStockFragmentSubcomponentBuilderProvider)
          .put(
              CompanyInfoFragment.class,
              (Provider) companyInfoFragmentSubcomponentBuilderProvider)
          .put(
              MarketGraphFragment.class,
              (Provider) marketGraphFragmentSubcomponentBuilderProvider)
          .put(
              MarketSecondPanelFragment.class,
              (Provider) marketSecondPanelFragmentSubcomponentBuilderProvider)
          .put(
              StockDetailFragment.class,
              (Provider) stockDetailFragmentSubcomponentBuilderProvider)
          .put(
              MarketStocksFragment.class,
              (Provider) marketStocksFragmentSubcomponentBuilderProvider)
          .put(StockListFragment.class, (Provider) stockListFragmentSubcomponentBuilderProvider)
          .put(
              ChartLandscapeFragment.class,
              (Provider) chartLandscapeFragmentSubcomponentBuilderProvider)
          .put(MarketFragment.class, (Provider) marketFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(SecondaryActivity activity) {
      injectSecondaryActivity(activity);
    }

    /**
     * Path for a DeepLinkActivity: the application's injector finds its class in the activity map
     * and gets a new SecondaryActivitySubcomponentBuilder. It seeds that builder and builds this
     * subcomponent, and inject lands here. Only the fragment dispatching injector is set, and no
     * presenter.
     */
    private SecondaryActivity injectSecondaryActivity(SecondaryActivity instance) {
      SecondaryActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Seeded with a SecondaryTabletActivity. Like the phone secondary builder, it has no module and
   * only requires the seed.
   */
  private final class SecondaryTabletActivitySubcomponentBuilder
      extends BuilderModule_BindSecondaryTabletActivity.SecondaryTabletActivitySubcomponent
          .Builder {
    private SecondaryTabletActivity seedInstance;

    @Override
    public BuilderModule_BindSecondaryTabletActivity.SecondaryTabletActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SecondaryTabletActivity.class.getCanonicalName() + " must be set");
      }
      return new SecondaryTabletActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SecondaryTabletActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Stateless, like the secondary subcomponent. It differs only in the activity type it accepts.
   */
  private final class SecondaryTabletActivitySubcomponentImpl
      implements BuilderModule_BindSecondaryTabletActivity.SecondaryTabletActivitySubcomponent {
    private SecondaryTabletActivitySubcomponentImpl(
        SecondaryTabletActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(10)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(
              RightPaneStockFragment.class,
              (Provider) rightPaneStockFragmentSubcomponentBuilderProvider)
          .put(
              CompanyInfoFragment.class,
              (Provider) companyInfoFragmentSubcomponentBuilderProvider)
          .put(
              MarketGraphFragment.class,
              (Provider) marketGraphFragmentSubcomponentBuilderProvider)
          .put(
              MarketSecondPanelFragment.class,
              (Provider) marketSecondPanelFragmentSubcomponentBuilderProvider)
          .put(
              StockDetailFragment.class,
              (Provider) stockDetailFragmentSubcomponentBuilderProvider)
          .put(
              MarketStocksFragment.class,
              (Provider) marketStocksFragmentSubcomponentBuilderProvider)
          .put(StockListFragment.class, (Provider) stockListFragmentSubcomponentBuilderProvider)
          .put(
              ChartLandscapeFragment.class,
              (Provider) chartLandscapeFragmentSubcomponentBuilderProvider)
          .put(MarketFragment.class, (Provider) marketFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(SecondaryTabletActivity activity) {
      injectSecondaryTabletActivity(activity);
    }

    private SecondaryTabletActivity injectSecondaryTabletActivity(
        SecondaryTabletActivity instance) {
      // Reuses SecondaryActivity's member-injection method, which accepts this instance as a
      // SecondaryActivity. No tablet-specific injector is called, so only the fragment injector is
      // set.
      SecondaryActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * ChartLandscapeActivity builder: no module, seed required.
   */
  private final class ChartLandscapeActivitySubcomponentBuilder
      extends BuilderModule_BindChartLandscapeActivity.ChartLandscapeActivitySubcomponent.Builder {
    private ChartLandscapeActivity seedInstance;

    @Override
    public BuilderModule_BindChartLandscapeActivity.ChartLandscapeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChartLandscapeActivity.class.getCanonicalName() + " must be set");
      }
      return new ChartLandscapeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChartLandscapeActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Stateless. Injection only installs the fragment dispatching injector, which lets
   * ChartLandscapeFragment and the other mapped fragments be injected under this activity.
   */
  private final class ChartLandscapeActivitySubcomponentImpl
      implements BuilderModule_BindChartLandscapeActivity.ChartLandscapeActivitySubcomponent {
    private ChartLandscapeActivitySubcomponentImpl(
        ChartLandscapeActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(10)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(
              RightPaneStockFragment.class,
              (Provider) rightPaneStockFragmentSubcomponentBuilderProvider)
          .put(
              CompanyInfoFragment.class,
              (Provider) companyInfoFragmentSubcomponentBuilderProvider)
          .put(
              MarketGraphFragment.class,
              (Provider) marketGraphFragmentSubcomponentBuilderProvider)
          .put(
              MarketSecondPanelFragment.class,
              (Provider) marketSecondPanelFragmentSubcomponentBuilderProvider)
          .put(
              StockDetailFragment.class,
              (Provider) stockDetailFragmentSubcomponentBuilderProvider)
          .put(
              MarketStocksFragment.class,
              (Provider) marketStocksFragmentSubcomponentBuilderProvider)
          .put(StockListFragment.class, (Provider) stockListFragmentSubcomponentBuilderProvider)
          .put(
              ChartLandscapeFragment.class,
              (Provider) chartLandscapeFragmentSubcomponentBuilderProvider)
          .put(MarketFragment.class, (Provider) marketFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(ChartLandscapeActivity activity) {
      injectChartLandscapeActivity(activity);
    }

    private ChartLandscapeActivity injectChartLandscapeActivity(ChartLandscapeActivity instance) {
      ChartLandscapeActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Bound through FlavorBuilderModule_BindHomeFragment rather than BuilderModule, but built the
   * same way: a default HomeFragmentModule, and the seed is required.
   */
  private final class HomeFragmentSubcomponentBuilder
      extends FlavorBuilderModule_BindHomeFragment.HomeFragmentSubcomponent.Builder {
    private HomeFragment seedInstance;

    private HomeFragmentModule homeFragmentModule;

    @Override
    public FlavorBuilderModule_BindHomeFragment.HomeFragmentSubcomponent build() {
      if (homeFragmentModule == null) {
        this.homeFragmentModule = new HomeFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Home screen subcomponent. Three interactors fetch index, commodity and currency quotes. Each
   * maps through a MarketQuotesMapper and reads the root repository, scheduler provider, quote
   * info and configuration. The presenter combines all three with the view.
   */
  private final class HomeFragmentSubcomponentImpl
      implements FlavorBuilderModule_BindHomeFragment.HomeFragmentSubcomponent {
    private Provider<HomeFragment> seedInstanceProvider;

    private Provider<HomeFragmentContract.View> provideHomeFragmentViewProvider;

    private GetHydraMultipleStockSymbolQuotes_Factory getHydraMultipleStockSymbolQuotesProvider;

    private MarketQuotesMapper_Factory marketQuotesMapperProvider;

    private GetHomeScreenIndexQuotes_Factory getHomeScreenIndexQuotesProvider;

    private GetHydraMultipleCommodityQuotes_Factory getHydraMultipleCommodityQuotesProvider;

    private GetHomeScreenCommodityQuotes_Factory getHomeScreenCommodityQuotesProvider;

    private GetHydraMultipleCurrencyExchangeQuotes_Factory
        getHydraMultipleCurrencyExchangeQuotesProvider;

    private GetHomeScreenCurrencyQuotes_Factory getHomeScreenCurrencyQuotesProvider;

    private Provider<HomeFragmentPresenter> homeFragmentPresenterProvider;

    private Provider<HomeFragmentContract.Presenter> provideHomeFragmentPresenterProvider;

    private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomeFragmentSubcomponentBuilder builder) {
      // Assigned first because the three home-screen interactor factories below all receive it.
      // The factory is unscoped, so each interactor still gets its own mapper instance.
      this.marketQuotesMapperProvider =
          MarketQuotesMapper_Factory.create(DaggerApplicationComponent.this.provideQuoteInfoProvider);
      this.getHydraMultipleStockSymbolQuotesProvider =
          GetHydraMultipleStockSymbolQuotes_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      // Index quotes interactor, built from the root scheduler provider, the shared mapper
      // factory, the multi-symbol quote interactor, quote info and configuration. The commodity
      // and currency interactors below follow the same argument pattern with their own quote
      // interactor.
      this.getHomeScreenIndexQuotesProvider =
          GetHomeScreenIndexQuotes_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              marketQuotesMapperProvider,
              getHydraMultipleStockSymbolQuotesProvider,
              DaggerApplicationComponent.this.provideQuoteInfoProvider,
              DaggerApplicationComponent.this.provideConfigurationProvider);
      this.getHydraMultipleCommodityQuotesProvider =
          GetHydraMultipleCommodityQuotes_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      this.getHomeScreenCommodityQuotesProvider =
          GetHomeScreenCommodityQuotes_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              marketQuotesMapperProvider,
              getHydraMultipleCommodityQuotesProvider,
              DaggerApplicationComponent.this.provideQuoteInfoProvider,
              DaggerApplicationComponent.this.provideConfigurationProvider);
      this.getHydraMultipleCurrencyExchangeQuotesProvider =
          GetHydraMultipleCurrencyExchangeQuotes_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      this.getHomeScreenCurrencyQuotesProvider =
          GetHomeScreenCurrencyQuotes_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              marketQuotesMapperProvider,
              getHydraMultipleCurrencyExchangeQuotesProvider,
              DaggerApplicationComponent.this.provideQuoteInfoProvider,
              DaggerApplicationComponent.this.provideConfigurationProvider);
      // The seed and the view come after the interactors. That order works because no interactor
      // factory receives them, and the presenter factory, which does receive the view provider, is
      // created after both.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideHomeFragmentViewProvider =
          DoubleCheck.provider(
              HomeFragmentModule_ProvideHomeFragmentViewFactory.create(
                  builder.homeFragmentModule, seedInstanceProvider));
      // The presenter itself is cached, and the module provider below caches it again. Both layers
      // hold the single presenter for this fragment.
      this.homeFragmentPresenterProvider =
          DoubleCheck.provider(
              HomeFragmentPresenter_Factory.create(
                  getHomeScreenIndexQuotesProvider,
                  getHomeScreenCommodityQuotesProvider,
                  getHomeScreenCurrencyQuotesProvider,
                  provideHomeFragmentViewProvider));
      this.provideHomeFragmentPresenterProvider =
          DoubleCheck.provider(
              HomeFragmentModule_ProvideHomeFragmentPresenterFactory.create(
                  builder.homeFragmentModule, homeFragmentPresenterProvider));
    }

    @Override
    public void inject(HomeFragment arg0) {
      injectHomeFragment(arg0);
    }

    /**
     * Sets only the presenter. The home fragment receives no dispatching injector of its own.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectPresenter(
          instance, provideHomeFragmentPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Right-pane builder: a default module, and the seed is required.
   */
  private final class RightPaneStockFragmentSubcomponentBuilder
      extends BuilderModule_BindRightPaneStockFragment.RightPaneStockFragmentSubcomponent.Builder {
    private RightPaneStockFragment seedInstance;

    private RightPaneStockFragmentModule rightPaneStockFragmentModule;

    @Override
    public BuilderModule_BindRightPaneStockFragment.RightPaneStockFragmentSubcomponent build() {
      if (rightPaneStockFragmentModule == null) {
        this.rightPaneStockFragmentModule = new RightPaneStockFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(RightPaneStockFragment.class.getCanonicalName() + " must be set");
      }
      return new RightPaneStockFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RightPaneStockFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Right-pane subcomponent. It pairs a periodic pinned-quote feed with a symbol search, and both
   * feed one presenter together with the view.
   */
  private final class RightPaneStockFragmentSubcomponentImpl
      implements BuilderModule_BindRightPaneStockFragment.RightPaneStockFragmentSubcomponent {
    private Provider<RightPaneStockFragment> seedInstanceProvider;

    private Provider<RightPaneStockFragmentContract.View> provideRightPaneStockFragmentViewProvider;

    private GetHydraMultipleStockSymbolQuotes_Factory getHydraMultipleStockSymbolQuotesProvider;

    private GetPeriodicPinnedStockQuotes_Factory getPeriodicPinnedStockQuotesProvider;

    private HydraQueryStockSymbolQuote_Factory hydraQueryStockSymbolQuoteProvider;

    private SearchStockSymbolQuote_Factory searchStockSymbolQuoteProvider;

    private RightPaneStockFragmentPresenter_Factory rightPaneStockFragmentPresenterProvider;

    private Provider<RightPaneStockFragmentContract.Presenter>
        provideRightPaneStockFragmentPresenterProvider;

    private RightPaneStockFragmentSubcomponentImpl(RightPaneStockFragmentSubcomponentBuilder
        builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RightPaneStockFragmentSubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideRightPaneStockFragmentViewProvider =
          DoubleCheck.provider(
              RightPaneStockFragmentModule_ProvideRightPaneStockFragmentViewFactory.create(
                  builder.rightPaneStockFragmentModule, seedInstanceProvider));
      // Multi-symbol quote interactor over the root repository. The periodic pinned-quote
      // interactor is its only consumer here.
      this.getHydraMultipleStockSymbolQuotesProvider =
          GetHydraMultipleStockSymbolQuotes_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      // Periodic pinned quotes combine the scheduler provider, the multi-quote interactor, the
      // root's legacy pinned-stock manager, the configuration and a fresh PinnedStockViewMapper
      // factory. This is the manager that company and detail fragments do not receive.
      this.getPeriodicPinnedStockQuotesProvider =
          GetPeriodicPinnedStockQuotes_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              getHydraMultipleStockSymbolQuotesProvider,
              DaggerApplicationComponent.this.provideLegacyPinnedStockManagerProvider,
              DaggerApplicationComponent.this.provideConfigurationProvider,
              PinnedStockViewMapper_Factory.create());
      this.hydraQueryStockSymbolQuoteProvider =
          HydraQueryStockSymbolQuote_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      // Search wraps the query interactor with the root scheduler provider. The query interactor
      // must therefore be assigned first.
      this.searchStockSymbolQuoteProvider =
          SearchStockSymbolQuote_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              hydraQueryStockSymbolQuoteProvider);
      // Unscoped presenter factory receiving the view, pinned-quote and search providers, so it
      // must follow all three.
      this.rightPaneStockFragmentPresenterProvider =
          RightPaneStockFragmentPresenter_Factory.create(
              provideRightPaneStockFragmentViewProvider,
              getPeriodicPinnedStockQuotesProvider,
              searchStockSymbolQuoteProvider);
      // Caches the module's presenter, which gives one presenter per right-pane fragment.
      this.provideRightPaneStockFragmentPresenterProvider =
          DoubleCheck.provider(
              RightPaneStockFragmentModule_ProvideRightPaneStockFragmentPresenterFactory.create(
                  builder.rightPaneStockFragmentModule, rightPaneStockFragmentPresenterProvider));
    }

    @Override
    public void inject(RightPaneStockFragment arg0) {
      injectRightPaneStockFragment(arg0);
    }

    /**
     * Only the presenter is injected. The first get() here builds the whole right-pane chain.
     */
    private RightPaneStockFragment injectRightPaneStockFragment(RightPaneStockFragment instance) {
      RightPaneStockFragment_MembersInjector.injectPresenter(
          instance, provideRightPaneStockFragmentPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Company-info builder: a default module, and the seed is required.
   */
  private final class CompanyInfoFragmentSubcomponentBuilder
      extends BuilderModule_BindCompanyInfoFragment.CompanyInfoFragmentSubcomponent.Builder {
    private CompanyInfoFragment seedInstance;

    private CompanyInfoFragmentModule companyInfoFragmentModule;

    @Override
    public BuilderModule_BindCompanyInfoFragment.CompanyInfoFragmentSubcomponent build() {
      if (companyInfoFragmentModule == null) {
        this.companyInfoFragmentModule = new CompanyInfoFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(CompanyInfoFragment.class.getCanonicalName() + " must be set");
      }
      return new CompanyInfoFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CompanyInfoFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Company-info subcomponent. A snapshot interactor reads the root repository, the company-info
   * interactor runs it with the scheduler provider, and the presenter combines that with the view.
   */
  private final class CompanyInfoFragmentSubcomponentImpl
      implements BuilderModule_BindCompanyInfoFragment.CompanyInfoFragmentSubcomponent {
    private Provider<CompanyInfoFragment> seedInstanceProvider;

    private Provider<CompanyInfoFragmentContract.View> provideCompanyInfoFragmentViewProvider;

    private GetHydraCompanySnapshot_Factory getHydraCompanySnapshotProvider;

    private GetCompanyInfo_Factory getCompanyInfoProvider;

    private CompanyInfoFragmentPresenter_Factory companyInfoFragmentPresenterProvider;

    private Provider<CompanyInfoFragmentContract.Presenter>
        providesCompanyInfoFragmentPresenterProvider;

    private CompanyInfoFragmentSubcomponentImpl(CompanyInfoFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CompanyInfoFragmentSubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideCompanyInfoFragmentViewProvider =
          DoubleCheck.provider(
              CompanyInfoFragmentModule_ProvideCompanyInfoFragmentViewFactory.create(
                  builder.companyInfoFragmentModule, seedInstanceProvider));
      this.getHydraCompanySnapshotProvider =
          GetHydraCompanySnapshot_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      // The company-info interactor wraps the snapshot interactor with the root scheduler
      // provider.
      this.getCompanyInfoProvider =
          GetCompanyInfo_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              getHydraCompanySnapshotProvider);
      this.companyInfoFragmentPresenterProvider =
          CompanyInfoFragmentPresenter_Factory.create(
              provideCompanyInfoFragmentViewProvider, getCompanyInfoProvider);
      // Cached module presenter. The unscoped presenter factory above is used only through this
      // provider.
      this.providesCompanyInfoFragmentPresenterProvider =
          DoubleCheck.provider(
              CompanyInfoFragmentModule_ProvidesCompanyInfoFragmentPresenterFactory.create(
                  builder.companyInfoFragmentModule, companyInfoFragmentPresenterProvider));
    }

    @Override
    public void inject(CompanyInfoFragment arg0) {
      injectCompanyInfoFragment(arg0);
    }

    private CompanyInfoFragment injectCompanyInfoFragment(CompanyInfoFragment instance) {
      CompanyInfoFragment_MembersInjector.injectPresenter(
          instance, providesCompanyInfoFragmentPresenterProvider.get());
      // The pinned manager comes straight from the root, not from this subcomponent. Every
      // CompanyInfoFragment and StockDetailFragment therefore receives the same instance.
      CompanyInfoFragment_MembersInjector.injectPinnedStocksManager(
          instance, DaggerApplicationComponent.this.providePinnedStockManagerProvider.get());
      return instance;
    }
  }

  /**
   * Market-graph builder: a default module, and the seed is required.
   */
  private final class MarketGraphFragmentSubcomponentBuilder
      extends BuilderModule_BindMarketGraphFragment.MarketGraphFragmentSubcomponent.Builder {
    private MarketGraphFragment seedInstance;

    private MarketGraphFragmentModule marketGraphFragmentModule;

    @Override
    public BuilderModule_BindMarketGraphFragment.MarketGraphFragmentSubcomponent build() {
      if (marketGraphFragmentModule == null) {
        this.marketGraphFragmentModule = new MarketGraphFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(MarketGraphFragment.class.getCanonicalName() + " must be set");
      }
      return new MarketGraphFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MarketGraphFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Market-graph subcomponent. Its presenter combines four interactors (time-series graph, index
   * tabs, TSX sectors and TSX extended info) with the event bus, a GeneralGraphInfoMapper factory
   * and the view.
   */
  private final class MarketGraphFragmentSubcomponentImpl
      implements BuilderModule_BindMarketGraphFragment.MarketGraphFragmentSubcomponent {
    private Provider<MarketGraphFragment> seedInstanceProvider;

    private GetHydraInterdayTimeSeries_Factory getHydraInterdayTimeSeriesProvider;

    private GetHydraIntradayTimeSeries_Factory getHydraIntradayTimeSeriesProvider;

    private GetTimeSeriesGraph_Factory getTimeSeriesGraphProvider;

    private GetHydraMultipleStockSymbolQuotes_Factory getHydraMultipleStockSymbolQuotesProvider;

    private GraphTabViewMapper_Factory graphTabViewMapperProvider;

    private GetIndexTabs_Factory getIndexTabsProvider;

    private TsxSectorViewMapper_Factory tsxSectorViewMapperProvider;

    private GetTsxSectors_Factory getTsxSectorsProvider;

    private GetHydraSingleStockSymbolQuote_Factory getHydraSingleStockSymbolQuoteProvider;

    private ExtendedInfoViewMapper_Factory extendedInfoViewMapperProvider;

    private GetTsxExtendedInfo_Factory getTsxExtendedInfoProvider;

    private Provider<MarketGraphFragmentPresenter> marketGraphFragmentPresenterProvider;

    private Provider<MarketGraphFragmentContract.View> provideMarketGraphFragmentViewProvider;

    private Provider<MarketGraphFragmentContract.Presenter>
        provideMarketGraphFragmentPresenterProvider;

    private MarketGraphFragmentSubcomponentImpl(MarketGraphFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MarketGraphFragmentSubcomponentBuilder builder) {
      // The interday and intraday series interactors both read the root repository. The graph
      // interactor below receives both, so they come first.
      this.getHydraInterdayTimeSeriesProvider =
          GetHydraInterdayTimeSeries_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      this.getHydraIntradayTimeSeriesProvider =
          GetHydraIntradayTimeSeries_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      // The graph interactor takes the root scheduler provider, both series interactors and a
      // fresh TimeSeriesGraphViewMapper factory.
      this.getTimeSeriesGraphProvider =
          GetTimeSeriesGraph_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              getHydraInterdayTimeSeriesProvider,
              getHydraIntradayTimeSeriesProvider,
              TimeSeriesGraphViewMapper_Factory.create());
      // One multi-quote factory serves both the index-tab and sector interactors. Because it is
      // unscoped, each get() still builds a separate quote interactor.
      this.getHydraMultipleStockSymbolQuotesProvider =
          GetHydraMultipleStockSymbolQuotes_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      this.graphTabViewMapperProvider =
          GraphTabViewMapper_Factory.create(DaggerApplicationComponent.this.provideQuoteInfoProvider);
      // Index tabs map quotes through GraphTabViewMapper. Both that mapper and the interactor
      // itself read the root quote info.
      this.getIndexTabsProvider =
          GetIndexTabs_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              getHydraMultipleStockSymbolQuotesProvider,
              graphTabViewMapperProvider,
              DaggerApplicationComponent.this.provideQuoteInfoProvider);
      this.tsxSectorViewMapperProvider =
          TsxSectorViewMapper_Factory.create(DaggerApplicationComponent.this.provideQuoteInfoProvider);
      // Sectors use the same multi-quote factory as the tabs, but map through TsxSectorViewMapper.
      this.getTsxSectorsProvider =
          GetTsxSectors_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              getHydraMultipleStockSymbolQuotesProvider,
              tsxSectorViewMapperProvider);
      // Extended info uses the single-symbol quote interactor rather than the multi-symbol one,
      // together with its own ExtendedInfoViewMapper.
      this.getHydraSingleStockSymbolQuoteProvider =
          GetHydraSingleStockSymbolQuote_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      this.extendedInfoViewMapperProvider =
          ExtendedInfoViewMapper_Factory.create(DaggerApplicationComponent.this.provideQuoteInfoProvider);
      this.getTsxExtendedInfoProvider =
          GetTsxExtendedInfo_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              getHydraSingleStockSymbolQuoteProvider,
              extendedInfoViewMapperProvider);
      // The seed and the view are set only now, because the only factory that receives the view
      // provider is the presenter factory that follows.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideMarketGraphFragmentViewProvider =
          DoubleCheck.provider(
              MarketGraphFragmentModule_ProvideMarketGraphFragmentViewFactory.create(
                  builder.marketGraphFragmentModule, seedInstanceProvider));
      // The presenter is cached per fragment. It gets the root event bus, the same one that the
      // market second panel, stock detail, market stocks, stock list and chart landscape
      // presenters receive.
      this.marketGraphFragmentPresenterProvider =
          DoubleCheck.provider(
              MarketGraphFragmentPresenter_Factory.create(
                  getTimeSeriesGraphProvider,
                  getIndexTabsProvider,
                  getTsxSectorsProvider,
                  getTsxExtendedInfoProvider,
                  DaggerApplicationComponent.this.provideEventBusProvider,
                  GeneralGraphInfoMapper_Factory.create(),
                  provideMarketGraphFragmentViewProvider));
      // Second cache around the module's presenter method. The fragment receives whatever this
      // provider returns.
      this.provideMarketGraphFragmentPresenterProvider =
          DoubleCheck.provider(
              MarketGraphFragmentModule_ProvideMarketGraphFragmentPresenterFactory.create(
                  builder.marketGraphFragmentModule, marketGraphFragmentPresenterProvider));
    }

    @Override
    public void inject(MarketGraphFragment arg0) {
      injectMarketGraphFragment(arg0);
    }

    private MarketGraphFragment injectMarketGraphFragment(MarketGraphFragment instance) {
      MarketGraphFragment_MembersInjector.injectPresenter(
          instance, provideMarketGraphFragmentPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Second-panel builder: a default module, and the seed is required.
   */
  private final class MarketSecondPanelFragmentSubcomponentBuilder
      extends BuilderModule_BindMarketSecondPanelFragment.MarketSecondPanelFragmentSubcomponent
          .Builder {
    private MarketSecondPanelFragment seedInstance;

    private MarketSecondPanelFragmentModule marketSecondPanelFragmentModule;

    @Override
    public BuilderModule_BindMarketSecondPanelFragment.MarketSecondPanelFragmentSubcomponent
        build() {
      if (marketSecondPanelFragmentModule == null) {
        this.marketSecondPanelFragmentModule = new MarketSecondPanelFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(MarketSecondPanelFragment.class.getCanonicalName() + " must be set");
      }
      return new MarketSecondPanelFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MarketSecondPanelFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Second-panel subcomponent. Four interactors (stock, commodity, CAD and USD quotes) share one
   * mapper factory and the root scheduler provider, repository and quote info. The presenter
   * combines them with the view and the event bus.
   */
  private final class MarketSecondPanelFragmentSubcomponentImpl
      implements BuilderModule_BindMarketSecondPanelFragment.MarketSecondPanelFragmentSubcomponent {
    private Provider<MarketSecondPanelFragment> seedInstanceProvider;

    private MarketQuotesMapper_Factory marketQuotesMapperProvider;

    private GetHydraMultipleStockSymbolQuotes_Factory getHydraMultipleStockSymbolQuotesProvider;

    private GetMarketSecondPanelStockQuotes_Factory getMarketSecondPanelStockQuotesProvider;

    private GetHydraMultipleCommodityQuotes_Factory getHydraMultipleCommodityQuotesProvider;

    private GetMarketSecondPanelCommodityQuotes_Factory getMarketSecondPanelCommodityQuotesProvider;

    private GetHydraMultipleCurrencyExchangeQuotes_Factory
        getHydraMultipleCurrencyExchangeQuotesProvider;

    private GetMarketSecondPanelCadQuotes_Factory getMarketSecondPanelCadQuotesProvider;

    private GetMarketSecondPanelUsdQuotes_Factory getMarketSecondPanelUsdQuotesProvider;

    private Provider<MarketSecondPanelFragmentContract.View>
        provideMarketSecondPanelFragmentViewProvider;

    private MarketSecondPanelFragmentPresenter_Factory marketSecondPanelFragmentPresenterProvider;

    private Provider<MarketSecondPanelFragmentContract.Presenter>
        provideMarketSecondPanelFragmentPresenterProvider;

    private MarketSecondPanelFragmentSubcomponentImpl(
        MarketSecondPanelFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MarketSecondPanelFragmentSubcomponentBuilder builder) {
      // Assigned first because all four second-panel interactors receive it.
      this.marketQuotesMapperProvider =
          MarketQuotesMapper_Factory.create(DaggerApplicationComponent.this.provideQuoteInfoProvider);
      this.getHydraMultipleStockSymbolQuotesProvider =
          GetHydraMultipleStockSymbolQuotes_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      // Stock quotes for the second panel: scheduler provider, shared mapper, multi-symbol quote
      // interactor and quote info. Unlike the home-screen interactors, no configuration is passed.
      this.getMarketSecondPanelStockQuotesProvider =
          GetMarketSecondPanelStockQuotes_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              marketQuotesMapperProvider,
              getHydraMultipleStockSymbolQuotesProvider,
              DaggerApplicationComponent.this.provideQuoteInfoProvider);
      this.getHydraMultipleCommodityQuotesProvider =
          GetHydraMultipleCommodityQuotes_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      this.getMarketSecondPanelCommodityQuotesProvider =
          GetMarketSecondPanelCommodityQuotes_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              marketQuotesMapperProvider,
              getHydraMultipleCommodityQuotesProvider,
              DaggerApplicationComponent.this.provideQuoteInfoProvider);
      // The currency-exchange quote factory is passed to both the CAD and USD interactors, which
      // receive the same four inputs. They differ only in their own classes.
      this.getHydraMultipleCurrencyExchangeQuotesProvider =
          GetHydraMultipleCurrencyExchangeQuotes_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      this.getMarketSecondPanelCadQuotesProvider =
          GetMarketSecondPanelCadQuotes_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              marketQuotesMapperProvider,
              getHydraMultipleCurrencyExchangeQuotesProvider,
              DaggerApplicationComponent.this.provideQuoteInfoProvider);
      this.getMarketSecondPanelUsdQuotesProvider =
          GetMarketSecondPanelUsdQuotes_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              marketQuotesMapperProvider,
              getHydraMultipleCurrencyExchangeQuotesProvider,
              DaggerApplicationComponent.this.provideQuoteInfoProvider);
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideMarketSecondPanelFragmentViewProvider =
          DoubleCheck.provider(
              MarketSecondPanelFragmentModule_ProvideMarketSecondPanelFragmentViewFactory.create(
                  builder.marketSecondPanelFragmentModule, seedInstanceProvider));
      // Unscoped presenter factory over the four interactors, the view and the root event bus. The
      // module provider below caches what it produces.
      this.marketSecondPanelFragmentPresenterProvider =
          MarketSecondPanelFragmentPresenter_Factory.create(
              getMarketSecondPanelStockQuotesProvider,
              getMarketSecondPanelCommodityQuotesProvider,
              getMarketSecondPanelCadQuotesProvider,
              getMarketSecondPanelUsdQuotesProvider,
              provideMarketSecondPanelFragmentViewProvider,
              DaggerApplicationComponent.this.provideEventBusProvider);
      this.provideMarketSecondPanelFragmentPresenterProvider =
          DoubleCheck.provider(
              MarketSecondPanelFragmentModule_ProvideMarketSecondPanelFragmentPresenterFactory.create(
                  builder.marketSecondPanelFragmentModule, marketSecondPanelFragmentPresenterProvider));
    }

    @Override
    public void inject(MarketSecondPanelFragment arg0) {
      injectMarketSecondPanelFragment(arg0);
    }

    private MarketSecondPanelFragment injectMarketSecondPanelFragment(
        MarketSecondPanelFragment instance) {
      MarketSecondPanelFragment_MembersInjector.injectPresenter(
          instance, provideMarketSecondPanelFragmentPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Stock-detail builder: a default module, and the seed is required.
   */
  private final class StockDetailFragmentSubcomponentBuilder
      extends BuilderModule_BindStockDetailFragment.StockDetailFragmentSubcomponent.Builder {
    private StockDetailFragment seedInstance;

    private StockDetailFragmentModule stockDetailFragmentModule;

    @Override
    public BuilderModule_BindStockDetailFragment.StockDetailFragmentSubcomponent build() {
      if (stockDetailFragmentModule == null) {
        this.stockDetailFragmentModule = new StockDetailFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(StockDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new StockDetailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StockDetailFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Stock-detail subcomponent. Stock and index-or-commodity detail interactors share the summary
   * and single-quote interactors, and a graph interactor adds the series. The presenter combines
   * them with the view, the event bus, a graph-info mapper and quote info.
   */
  private final class StockDetailFragmentSubcomponentImpl
      implements BuilderModule_BindStockDetailFragment.StockDetailFragmentSubcomponent {
    private Provider<StockDetailFragment> seedInstanceProvider;

    private GetHydraStockSummary_Factory getHydraStockSummaryProvider;

    private GetHydraSingleStockSymbolQuote_Factory getHydraSingleStockSymbolQuoteProvider;

    private GetStockDetail_Factory getStockDetailProvider;

    private GetIndexOrCommodityDetail_Factory getIndexOrCommodityDetailProvider;

    private GetHydraInterdayTimeSeries_Factory getHydraInterdayTimeSeriesProvider;

    private GetHydraIntradayTimeSeries_Factory getHydraIntradayTimeSeriesProvider;

    private GetTimeSeriesGraph_Factory getTimeSeriesGraphProvider;

    private Provider<StockDetailFragmentContract.View> provideStockDetailFragmentViewProvider;

    private Provider<StockDetailFragmentPresenter> stockDetailFragmentPresenterProvider;

    private Provider<StockDetailFragmentContract.Presenter>
        provideStockDetailFragmentPresenterProvider;

    private StockDetailFragmentSubcomponentImpl(StockDetailFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StockDetailFragmentSubcomponentBuilder builder) {
      // The summary and single-quote interactors are inputs to both detail interactors below, so
      // they are created first.
      this.getHydraStockSummaryProvider =
          GetHydraStockSummary_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      this.getHydraSingleStockSymbolQuoteProvider =
          GetHydraSingleStockSymbolQuote_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      this.getStockDetailProvider =
          GetStockDetail_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              getHydraStockSummaryProvider,
              getHydraSingleStockSymbolQuoteProvider);
      // Receives the same three inputs as the stock-detail interactor, but builds the
      // index-or-commodity variant.
      this.getIndexOrCommodityDetailProvider =
          GetIndexOrCommodityDetail_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              getHydraStockSummaryProvider,
              getHydraSingleStockSymbolQuoteProvider);
      this.getHydraInterdayTimeSeriesProvider =
          GetHydraInterdayTimeSeries_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      this.getHydraIntradayTimeSeriesProvider =
          GetHydraIntradayTimeSeries_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      // Same time-series graph wiring as in the market-graph and chart-landscape subcomponents,
      // built separately here so each subcomponent holds its own factory chain.
      this.getTimeSeriesGraphProvider =
          GetTimeSeriesGraph_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              getHydraInterdayTimeSeriesProvider,
              getHydraIntradayTimeSeriesProvider,
              TimeSeriesGraphViewMapper_Factory.create());
      // Seed and view come last among the inputs, because only the presenter factory below
      // receives the view provider.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideStockDetailFragmentViewProvider =
          DoubleCheck.provider(
              StockDetailFragmentModule_ProvideStockDetailFragmentViewFactory.create(
                  builder.stockDetailFragmentModule, seedInstanceProvider));
      // The presenter is cached per fragment. Besides the interactors and the view, it receives
      // the root event bus and quote info, shared with the other screens.
      this.stockDetailFragmentPresenterProvider =
          DoubleCheck.provider(
              StockDetailFragmentPresenter_Factory.create(
                  getStockDetailProvider,
                  getIndexOrCommodityDetailProvider,
                  getTimeSeriesGraphProvider,
                  provideStockDetailFragmentViewProvider,
                  DaggerApplicationComponent.this.provideEventBusProvider,
                  GeneralGraphInfoMapper_Factory.create(),
                  DaggerApplicationComponent.this.provideQuoteInfoProvider));
      this.provideStockDetailFragmentPresenterProvider =
          DoubleCheck.provider(
              StockDetailFragmentModule_ProvideStockDetailFragmentPresenterFactory.create(
                  builder.stockDetailFragmentModule, stockDetailFragmentPresenterProvider));
    }

    @Override
    public void inject(StockDetailFragment arg0) {
      injectStockDetailFragment(arg0);
    }

    private StockDetailFragment injectStockDetailFragment(StockDetailFragment instance) {
      StockDetailFragment_MembersInjector.injectPresenter(
          instance, provideStockDetailFragmentPresenterProvider.get());
      // Injected after the presenter. Both come from cached providers, so this order does not
      // change which instances arrive.
      StockDetailFragment_MembersInjector.injectPinnedStocksManager(
          instance, DaggerApplicationComponent.this.providePinnedStockManagerProvider.get());
      return instance;
    }
  }

  /**
   * Market-stocks builder: a default module, and the seed is required.
   */
  private final class MarketStocksFragmentSubcomponentBuilder
      extends BuilderModule_BindMarketStocksFragment.MarketStocksFragmentSubcomponent.Builder {
    private MarketStocksFragment seedInstance;

    private MarketStocksFragmentModule marketStocksFragmentModule;

    @Override
    public BuilderModule_BindMarketStocksFragment.MarketStocksFragmentSubcomponent build() {
      if (marketStocksFragmentModule == null) {
        this.marketStocksFragmentModule = new MarketStocksFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(MarketStocksFragment.class.getCanonicalName() + " must be set");
      }
      return new MarketStocksFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MarketStocksFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Market-stocks subcomponent. One interactor loads the stock markets from the root repository
   * and maps them for display. The presenter combines it with the view, quote info and the event
   * bus.
   */
  private final class MarketStocksFragmentSubcomponentImpl
      implements BuilderModule_BindMarketStocksFragment.MarketStocksFragmentSubcomponent {
    private Provider<MarketStocksFragment> seedInstanceProvider;

    private GetHydraStockMarkets_Factory getHydraStockMarketsProvider;

    private GetMarketStocks_Factory getMarketStocksProvider;

    private Provider<MarketStocksFragmentContract.View> provideMarketStocksFragmentViewProvider;

    private Provider<MarketStocksFragmentPresenter> marketStocksFragmentPresenterProvider;

    private Provider<MarketStocksFragmentContract.Presenter>
        provideMarketStocksFragmentPresenterProvider;

    private MarketStocksFragmentSubcomponentImpl(MarketStocksFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MarketStocksFragmentSubcomponentBuilder builder) {
      this.getHydraStockMarketsProvider =
          GetHydraStockMarkets_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      // Wraps the market interactor with the root scheduler provider and a fresh
      // StockMarketViewMapper factory.
      this.getMarketStocksProvider =
          GetMarketStocks_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              getHydraStockMarketsProvider,
              StockMarketViewMapper_Factory.create());
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideMarketStocksFragmentViewProvider =
          DoubleCheck.provider(
              MarketStocksFragmentModule_ProvideMarketStocksFragmentViewFactory.create(
                  builder.marketStocksFragmentModule, seedInstanceProvider));
      // Cached presenter built from the market-stocks interactor, the view, root quote info and
      // the root event bus.
      this.marketStocksFragmentPresenterProvider =
          DoubleCheck.provider(
              MarketStocksFragmentPresenter_Factory.create(
                  getMarketStocksProvider,
                  provideMarketStocksFragmentViewProvider,
                  DaggerApplicationComponent.this.provideQuoteInfoProvider,
                  DaggerApplicationComponent.this.provideEventBusProvider));
      this.provideMarketStocksFragmentPresenterProvider =
          DoubleCheck.provider(
              MarketStocksFragmentModule_ProvideMarketStocksFragmentPresenterFactory.create(
                  builder.marketStocksFragmentModule, marketStocksFragmentPresenterProvider));
    }

    @Override
    public void inject(MarketStocksFragment arg0) {
      injectMarketStocksFragment(arg0);
    }

    private MarketStocksFragment injectMarketStocksFragment(MarketStocksFragment instance) {
      MarketStocksFragment_MembersInjector.injectPresenter(
          instance, provideMarketStocksFragmentPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Stock-list builder: a default module, and the seed is required.
   */
  private final class StockListFragmentSubcomponentBuilder
      extends BuilderModule_BindStockListFragment.StockListFragmentSubcomponent.Builder {
    private StockListFragment seedInstance;

    private StockListFragmentModule stockListFragmentModule;

    @Override
    public BuilderModule_BindStockListFragment.StockListFragmentSubcomponent build() {
      if (stockListFragmentModule == null) {
        this.stockListFragmentModule = new StockListFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(StockListFragment.class.getCanonicalName() + " must be set");
      }
      return new StockListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StockListFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Stock-list subcomponent. Its presenter needs only the view and the event bus, with no
   * interactor and no repository.
   */
  private final class StockListFragmentSubcomponentImpl
      implements BuilderModule_BindStockListFragment.StockListFragmentSubcomponent {
    private Provider<StockListFragment> seedInstanceProvider;

    /**
     * Declared with the raw Provider type. Passing it into the typed presenter factory below is an
     * unchecked conversion, which the annotation on initialize suppresses.
     */
    private Provider provideStockDetailFragmentViewProvider;

    private Provider<StockListFragmentPresenter> stockListFragmentPresenterProvider;

    private Provider provideStockListFragmentPresenterProvider;

    private StockListFragmentSubcomponentImpl(StockListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StockListFragmentSubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideStockDetailFragmentViewProvider =
          DoubleCheck.provider(
              StockListFragmentModule_ProvideStockDetailFragmentViewFactory.create(
                  builder.stockListFragmentModule, seedInstanceProvider));
      // The list presenter receives the root event bus and the view binding built from the seeded
      // fragment.
      this.stockListFragmentPresenterProvider =
          DoubleCheck.provider(
              StockListFragmentPresenter_Factory.create(
                  DaggerApplicationComponent.this.provideEventBusProvider,
                  provideStockDetailFragmentViewProvider));
      // The module's presenter is cached on top of the cached presenter, so the fragment always
      // gets the single presenter of this subcomponent.
      this.provideStockListFragmentPresenterProvider =
          DoubleCheck.provider(
              StockListFragmentModule_ProvideStockListFragmentPresenterFactory.create(
                  builder.stockListFragmentModule, stockListFragmentPresenterProvider));
    }

    @Override
    public void inject(StockListFragment arg0) {
      injectStockListFragment(arg0);
    }

    private StockListFragment injectStockListFragment(StockListFragment instance) {
      StockListFragment_MembersInjector.injectPresenter(
          instance, provideStockListFragmentPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Chart-landscape fragment builder: a default module, and the seed is required.
   */
  private final class ChartLandscapeFragmentSubcomponentBuilder
      extends BuilderModule_BindChartLandscapeFragment.ChartLandscapeFragmentSubcomponent.Builder {
    private ChartLandscapeFragment seedInstance;

    private ChartLandscapeFragmentModule chartLandscapeFragmentModule;

    @Override
    public BuilderModule_BindChartLandscapeFragment.ChartLandscapeFragmentSubcomponent build() {
      if (chartLandscapeFragmentModule == null) {
        this.chartLandscapeFragmentModule = new ChartLandscapeFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(ChartLandscapeFragment.class.getCanonicalName() + " must be set");
      }
      return new ChartLandscapeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChartLandscapeFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Chart-landscape fragment subcomponent. A time-series graph interactor, the view and the event
   * bus feed one presenter.
   */
  private final class ChartLandscapeFragmentSubcomponentImpl
      implements BuilderModule_BindChartLandscapeFragment.ChartLandscapeFragmentSubcomponent {
    private Provider<ChartLandscapeFragment> seedInstanceProvider;

    private Provider<ChartLandscapeFragmentContract.View> provideStockDetailFragmentViewProvider;

    private GetHydraInterdayTimeSeries_Factory getHydraInterdayTimeSeriesProvider;

    private GetHydraIntradayTimeSeries_Factory getHydraIntradayTimeSeriesProvider;

    private GetTimeSeriesGraph_Factory getTimeSeriesGraphProvider;

    private ChartLandscapeFragmentPresenter_Factory chartLandscapeFragmentPresenterProvider;

    private Provider<ChartLandscapeFragmentContract.Presenter>
        provideChartLandscapeFragmentPresenterProvider;

    private ChartLandscapeFragmentSubcomponentImpl(
        ChartLandscapeFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChartLandscapeFragmentSubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // The view comes from ChartLandscapeFragmentModule, given the seeded fragment, and is cached
      // for this subcomponent.
      this.provideStockDetailFragmentViewProvider =
          DoubleCheck.provider(
              ChartLandscapeFragmentModule_ProvideStockDetailFragmentViewFactory.create(
                  builder.chartLandscapeFragmentModule, seedInstanceProvider));
      this.getHydraInterdayTimeSeriesProvider =
          GetHydraInterdayTimeSeries_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      this.getHydraIntradayTimeSeriesProvider =
          GetHydraIntradayTimeSeries_Factory.create(
              DaggerApplicationComponent.this.provideHydraStockDataRepositoryProvider);
      this.getTimeSeriesGraphProvider =
          GetTimeSeriesGraph_Factory.create(
              DaggerApplicationComponent.this.provideDefaultSchedulerProvider,
              getHydraInterdayTimeSeriesProvider,
              getHydraIntradayTimeSeriesProvider,
              TimeSeriesGraphViewMapper_Factory.create());
      // Unscoped presenter factory receiving the view, the root event bus and the graph
      // interactor. The module provider below caches what it produces.
      this.chartLandscapeFragmentPresenterProvider =
          ChartLandscapeFragmentPresenter_Factory.create(
              provideStockDetailFragmentViewProvider,
              DaggerApplicationComponent.this.provideEventBusProvider,
              getTimeSeriesGraphProvider);
      this.provideChartLandscapeFragmentPresenterProvider =
          DoubleCheck.provider(
              ChartLandscapeFragmentModule_ProvideChartLandscapeFragmentPresenterFactory.create(
                  builder.chartLandscapeFragmentModule, chartLandscapeFragmentPresenterProvider));
    }

    @Override
    public void inject(ChartLandscapeFragment arg0) {
      injectChartLandscapeFragment(arg0);
    }

    private ChartLandscapeFragment injectChartLandscapeFragment(ChartLandscapeFragment instance) {
      ChartLandscapeFragment_MembersInjector.injectPresenter(
          instance, provideChartLandscapeFragmentPresenterProvider.get());
      return instance;
    }
  }

  /**
   * No module and no bindings. build only checks the seed.
   */
  private final class MarketFragmentSubcomponentBuilder
      extends BuilderModule_BindMarketFragment.MarketFragmentSubcomponent.Builder {
    private MarketFragment seedInstance;

    @Override
    public BuilderModule_BindMarketFragment.MarketFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MarketFragment.class.getCanonicalName() + " must be set");
      }
      return new MarketFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MarketFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Injection leaves a MarketFragment unchanged. Its map entry still matters: without one, the
   * dispatching injector would throw for this class.
   */
  private final class MarketFragmentSubcomponentImpl
      implements BuilderModule_BindMarketFragment.MarketFragmentSubcomponent {
    private MarketFragmentSubcomponentImpl(MarketFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(MarketFragment arg0) {}
  }

  /**
   * Collects the root component's inputs. Only the application is mandatory, and the two modules
   * fall back to default instances.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    /**
     * No setter writes this field, so build always creates a default ApplicationModule. It
     * supplies the event bus, scheduler provider, configuration and context.
     */
    private ApplicationModule applicationModule;

    private DataModule dataModule;

    private Application application;

    @Override
    public ApplicationComponent build() {
      // Defaults are filled in before the application check. If that check throws, the builder
      // keeps the defaulted modules, and a later build after setting the application reuses them.
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // The application is required. The message reads android.app.Application must be set.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null with a NullPointerException and returns this for chaining.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Optional override of the DataModule, the source of the interceptors, HTTP client, service,
     * date format, repository, quote info and both pinned managers. When it is not called, build
     * creates a default module. Null is rejected at once.
     */
    @Override
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }
}
