package ca.zenvazo.lib.shared.network;

import android.annotation.SuppressLint;
import android.net.Uri;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.network.auth.AuthProvider;
import ca.zenvazo.lib.shared.util.DefensiveUtil;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Network {

    //region Fields

    private Log log = LogFactory.newInstance();

    private static final MediaType DEFAULT = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private SimpleCookieJar cookieJar;

    private NetworkConfig networkConfig;

    private OkHttpClient okHttpClient;

    private List<Converter.Factory> converters;

    private List<Interceptor> interceptors;

    //endregion

    //region Constructors

    private Network(
            NetworkConfig idAppNetworkConfig,
            List<Converter.Factory> converterFactories,
            List<Interceptor> interceptors,
            AuthProvider authProvider) {

        this.networkConfig = idAppNetworkConfig;
        this.interceptors = new ArrayList<>(interceptors);
        this.converters = converterFactories;

        // First interceptor from auth provider
        if (authProvider != null) {
            this.interceptors.add(0, new AuthProviderInterceptor(authProvider));
        }

        // Logging interceptor
        this.interceptors.add(new NetworkLoggingInterceptor(idAppNetworkConfig.getLoggingTag()));
    }

    //endregion

    /**
     * Create a new instance of the Retrofit client for this network.
     *
     * @param serviceClass Service class interface to instantiate.
     * @param <T> Service class type.
     * @return Instantiated object of service class.
     */
    public <T> T newRetrofitClient(Class<T> serviceClass) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // Set Base URI
        retrofitBuilder.baseUrl(networkConfig.getBaseUri().toString());

        // Use an internal thread pool, rather than the main/UI thread
        ThreadPoolExecutor callbackExecutor = new ThreadPoolExecutor(1, 1,
                60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        callbackExecutor.allowCoreThreadTimeOut(true);
        retrofitBuilder.callbackExecutor(callbackExecutor);

        // Set up the converters
        setUpConverterFactories(retrofitBuilder);

        // Configure the interceptors
        setUpInterceptors(clientBuilder);

        // Set up the cache
        setUpCache(clientBuilder);

        // Set up timeouts and cookies
        setUpCookieJar(clientBuilder);

        // Configure SSL if needed
        if (networkConfig.isSslDisabled()) {
            applySslCertificates(clientBuilder);
        }

        // Controls the cancelling of in-flight requests.
        clientBuilder.dispatcher(new Dispatcher(Executors.newCachedThreadPool()));

        // Create the new instance of the httpClient.
        okHttpClient = clientBuilder.build();

        retrofitBuilder.client(okHttpClient);
        T rtn = retrofitBuilder.build().create(serviceClass);
        return rtn;
    }


    //region Helper Methods

    /**
     * Set up the cache for the OkHttpClient.Builder
     * If caching is not configured, this does nothing.
     *
     * @param clientBuilder Builder to be used by the new OkHttpClient.
     */
    private void setUpCache(final OkHttpClient.Builder clientBuilder) {
        File cacheDir = networkConfig.getCacheDirectory();
        int cacheSize = networkConfig.getCacheSize();
        if (cacheDir != null && cacheSize > 0) {
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    throw new IllegalArgumentException(
                            "could not create " + cacheDir);
                }
            }

            Cache cache = new Cache(cacheDir, cacheSize);
            clientBuilder.cache(cache);
        }
    }

    private void setUpCookieJar(OkHttpClient.Builder clientBuilder) {
        cookieJar = new SimpleCookieJar(networkConfig.getGlobalCookies());
        clientBuilder
                .connectTimeout(
                        networkConfig.getConnectTimeout(), networkConfig.getConnectTimeUnit())
                .readTimeout(
                        networkConfig.getReadTimeout(), networkConfig.getReadTimeUnit())
                .writeTimeout(
                        networkConfig.getWriteTimeout(), networkConfig.getWriteTimeUnit())
                .cookieJar(cookieJar);
    }

    /**
     * Configure the populated retrofitBuilder with the configured converterFactories.
     * @param retrofitBuilder Builder object to be configured.
     */
    private void setUpConverterFactories(Retrofit.Builder retrofitBuilder) {
        if (converters != null) {
            for (Converter.Factory factory : this.converters) {
                retrofitBuilder.addConverterFactory(factory);
            }
        }
    }

    /**
     * Configures the populated clientBuilder with any configured header and/or interceptors.
     * If no headers or interceptors are provided, no new interceptors will be added.
     *
     * @param clientBuilder Builder object to be configured.
     */
    private void setUpInterceptors(OkHttpClient.Builder clientBuilder) {
        // Add interceptors for required headers
        Set<NetworkHeader> headers = this.networkConfig.getRequiredHeaders();
        if (!headers.isEmpty()) {
            Interceptor requestHeaderInterceptor = new RequestHeaderInterceptor(headers);
            clientBuilder.addInterceptor(requestHeaderInterceptor);
        }

        // Add configured interceptors
        if (this.interceptors != null) {
            for (Interceptor interceptor : this.interceptors) {
                clientBuilder.addInterceptor(interceptor);
            }
        }
    }

    //endregion

    //region Object Overrides

    @Override public String toString() {
        return "Network{" +
                "networkConfig=" + networkConfig +
                '}';
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Network network = (Network) o;

        return okHttpClient != null
                ? okHttpClient.equals(network.okHttpClient)
                : network.okHttpClient == null;
    }

    @Override public int hashCode() {
        return okHttpClient != null ? okHttpClient.hashCode() : 0;
    }

    //endregion

    //region Internal classes

    private static class SimpleCookieJar implements CookieJar {
        private final List<Cookie> globalCookies = new ArrayList<Cookie>();
        private final List<Cookie> cookies = new ArrayList<Cookie>();

        private SimpleCookieJar(Set<NetworkCookie> globalNetworkCookies) {
            HttpUrl url = HttpUrl.parse("http://www.cookies.example");
            for (NetworkCookie next : globalNetworkCookies) {
                globalCookies.add(Cookie.parse(url, next.getName() + "=" + next.getValue()));
            }
        }

        @Override public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            this.cookies.addAll(cookies);
        }

        @Override public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> rtn = new ArrayList<Cookie>(this.globalCookies);
            for (Cookie cookie : this.cookies) {
                if (cookie.matches(url)) {
                    rtn.add(cookie);
                }
            }
            return rtn;
        }
    }

    @Instrumented
    private static class AuthProviderInterceptor implements Interceptor {
        private final AuthProvider authProvider;

        private AuthProviderInterceptor(AuthProvider authProvider) {
            this.authProvider = authProvider;
        }

        @Override public Response intercept(Chain chain) throws IOException {
            Uri.Builder uriBuilder = null;
            try {
                uriBuilder = authProvider.getUriBuilder(Uri.parse(
                        chain.request().url().toString()).buildUpon());
            } catch (UnsupportedOperationException e) {
                // Provider does not modify the URI
            }

            NetworkConfig networkConfig = null;
            try {
                networkConfig = authProvider.getNetworkConfigBuilder(null).build();
            } catch (UnsupportedOperationException e) {
                // Provider does not supply a network config
            }

            Request.Builder builder = chain.request().newBuilder();

            if (uriBuilder != null) {
                builder.url(uriBuilder.toString());
            }

            if (networkConfig != null) {
                Set<NetworkCookie> globalCookies = networkConfig.getGlobalCookies();
                for (NetworkCookie next : globalCookies) {
                    builder.addHeader(next.getName(), next.getValue());
                }
            }

            return chain.proceed(!(builder instanceof Request.Builder) ? builder.build() : OkHttp3Instrumentation.build(builder));
        }
    }

    @Instrumented
    private static class RequestHeaderInterceptor implements Interceptor {
        private final Set<NetworkHeader> networkHeaders;

        private RequestHeaderInterceptor(Set<NetworkHeader> networkHeaders) {
            this.networkHeaders = DefensiveUtil.copySet(networkHeaders);
        }

        @Override public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            for (NetworkHeader networkHeader : this.networkHeaders) {
                builder.header(networkHeader.getName(), networkHeader.getValue());
            }

            return chain.proceed(!(builder instanceof Request.Builder) ? builder.build() : OkHttp3Instrumentation.build(builder));
        }
    }

    //endregion

    //region SSL Configuration

    private void applySslCertificates(OkHttpClient.Builder clientBuilder) {
        X509TrustManager trustManager = null;
        SSLContext sslContext = null;
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (trustManager == null) {
                return;
            }

            // Install the platform trust manager
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
            return;
        }

        // Create an ssl socket factory with the platform trust manager
        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
    }

    //endregion

    //region Nested Classes


    //region Builder
    /**
     * Builds a Network object from the given configuration information.
     */
    @SuppressWarnings("unused") /* Builder classes are mutable by design */
    public static class Builder {

        private final NetworkConfig.Builder networkConfigBuilder;
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private AuthProvider authProvider;

        private Converter.Factory gsonConverterFactory;
        private Converter.Factory scalarConverterFactory;

        //region Constructor

        public Builder(NetworkConfig idAppNetworkConfig) {
            if (idAppNetworkConfig == null) { throw new BMNullArgumentException("network config can not be null."); }
            gsonConverterFactory = GsonConverterFactory.create();
            scalarConverterFactory = ScalarsConverterFactory.create();
            networkConfigBuilder = new NetworkConfig.Builder(idAppNetworkConfig);
            converterFactories.add(scalarConverterFactory);
            converterFactories.add(gsonConverterFactory);
        }

        //endregion

        //region Configuration Methods

        /**
         * Set or unset the use of scalar converter.
         *
         *
         * @param enabled TRUE will add the default {@link ScalarsConverterFactory}
         *                FALSE will remove the default {@link ScalarsConverterFactory}
         * @return This builder instance (fluid interface).
         */
        public Builder setScalarConverterEnabled(boolean enabled) {
            if (enabled) {
                if (scalarConverterFactory == null) {
                    scalarConverterFactory = ScalarsConverterFactory.create();
                    converterFactories.add(0, scalarConverterFactory);
                }
            } else {
                if (scalarConverterFactory != null) {
                    converterFactories.remove(scalarConverterFactory);
                }
                scalarConverterFactory = null;
            }

            return this;
        }




        //endregion

        //region Build method
        /**
         * Builds a Network from the held configuration, converters and interceptors.
         *
         * @return An object containing all the configured information.
         */
        public Network build() {
            NetworkConfig rtn = networkConfigBuilder.build();
            final Network network = new Network(rtn, converterFactories, interceptors, authProvider);

            LogFactory.newInstance().d("Network.Builder completed building " + network.toString());
            return network;
        }

        //endregion
    }

    //endregion

    //endregion
}
