/*
 * Supplies the objects behind remote stock data access and the local stock helpers: an HTTP
 * client, a Retrofit service created on that client, the repository bound to its interface,
 * pinned-stock managers, a quote info provider and a date format. The pieces chain together: the
 * logging and host interceptors feed the client method, and the client feeds the service method.
 * Each method builds a fresh object per call, except those that return their argument or whatever
 * HostHydraInterceptor.get() returns.
 */
package ca.zenvazo.news.internal.di.module;

import android.content.Context;

import ca.zenvazo.news.data.entity.BaseStockResponse;
import ca.zenvazo.news.data.repository.HydraStockDataRepository;
import ca.zenvazo.news.data.source.remote.HostHydraInterceptor;
import ca.zenvazo.news.data.source.remote.HydraStockDataService;
import ca.zenvazo.news.data.util.StocksResponseDeserializer;
import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.domain.pinned.PinnedStocksProvider;
import ca.zenvazo.news.domain.repository.HStockDataRepository;
import ca.zenvazo.news.managers.stocks.PinnedStocksManager;
import ca.zenvazo.news.models.stocks.SimpleStockModel;
import ca.zenvazo.news.util.LocalQuoteInfoProvider;

import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataModule {

    /**
     * Returns its argument unchanged, so requests for HStockDataRepository receive the
     * HydraStockDataRepository instance passed in.
     */
    public HStockDataRepository provideHydraStockDataRepository(HydraStockDataRepository stockDataRepository) {
        return stockDataRepository;
    }

    public HydraStockDataService provideHydraStockDataService(OkHttpClient httpClient) {
        // Builds Retrofit on the given client with a Gson converter that parses BaseStockResponse
        // through StocksResponseDeserializer, and an RxJava2 adapter so service methods can return
        // RxJava 2 types; the base URL ends in a slash, which Retrofit requires when resolving
        // relative paths.
        return new Retrofit.Builder()
                .baseUrl("https://data.market-feed.example/%s/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(BaseStockResponse.class, new StocksResponseDeserializer()).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HydraStockDataService.class);
    }

    /**
     * The three application interceptors run in the order they are added, header stamping first,
     * so the logging and host interceptors both see the Origin and Referer headers.
     */
    public OkHttpClient provideBloombergServiceHttpClient(HttpLoggingInterceptor httpLoggingInterceptor, HostHydraInterceptor hydraInterceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // addHeader appends rather than replaces, so a request that already
                        // carries Origin or Referer ends up with two values for that header.
                        Request.Builder newRequest = chain.request()
                                .newBuilder()
                                .addHeader("Origin", "https://www.market-portal.example")
                                .addHeader("Referer", "https://www.market-portal.example/silver");

                        // newRequest is a non-null Request.Builder, so the negated instanceof test
                        // is false and the request is always built through
                        // OkHttp3Instrumentation.build.
                        return chain.proceed(
                                !(newRequest instanceof Request.Builder) ?
                                newRequest.build() :
                                OkHttp3Instrumentation.build(newRequest));
                    }
                })
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(hydraInterceptor)
                .build();
    }

    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor log nothing; raise the level to see request and
        // response traffic.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    public HostHydraInterceptor provideHydraInterceptor(){
        // Returns whatever HostHydraInterceptor.get() supplies; a null result fails the null check
        // in the matching factory.
        return HostHydraInterceptor.get();
    }

    public SimpleDateFormat provideSimpleDateFormat() {
        // Locale.US keeps parsing independent of the device language, and the quoted Z matches a
        // literal letter rather than a zone offset; a new instance per call avoids sharing
        // SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    }

    public PinnedStocksProvider<SimpleStockModel> providePinnedStockManager(Context context) {
        // Builds a new PinnedStocksManager on each call, typed for SimpleStockModel items.
        return new PinnedStocksManager(context);
    }

    public PinnedStocksProvider provideLegacyPinnedStockManager(Context context) {
        // Exposes the same manager under the raw PinnedStocksProvider type by calling the typed
        // method, so each call still creates its own PinnedStocksManager.
        return providePinnedStockManager(context);
    }

    public QuoteInfoProvider provideQuoteInfoProvider(Context context) {
        // Returns a new LocalQuoteInfoProvider for the given context on every call.
        return new LocalQuoteInfoProvider(context);
    }
}
