/*
 * Rewrites outgoing OkHttp requests by inserting a configured host into the "%s" placeholder of
 * their URL. The host lives on the one shared instance returned by get() and is set through
 * setInterceptor; until it is set, requests pass through unchanged.
 */
package ca.zenvazo.news.data.source.remote;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class HostHydraInterceptor implements Interceptor {

    /**
     * Created lazily on the first get() call and reused by every later call.
     */
    private static HostHydraInterceptor sInterceptor;

    private String url;

    public static HostHydraInterceptor get() {
        if (sInterceptor == null) {
            sInterceptor = new HostHydraInterceptor();
        }

        return sInterceptor;
    }

    private HostHydraInterceptor() {}

    public void setInterceptor(String url) {
        this.url = url;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();

        // Substitute the "%s" placeholder in the request URL with the configured host
        if (url != null) {
            HttpUrl oldurl = original.url();
            // String.replace swaps every "%s" occurrence in the URL, not just the first.
            String newUrl = oldurl.toString().replace("%s", url);
            original = original.newBuilder().url(newUrl).build();
        }

        return chain.proceed(original);
    }
}
