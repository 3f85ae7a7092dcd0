/*
 * Logs each OkHttp request and its response at verbose level under the given tag, then returns a
 * copy of the response whose body is rebuilt from a fully read string. Reading the body to text
 * uses it up, so intercept must recreate it with the original content type before passing the
 * response back along the chain.
 */
package ca.zenvazo.lib.shared.network;

import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Specific OkHttp interceptor to print network logging output
 *
 * How to use it:
 *
 *
 * OkHttpClient client = new OkHttpClient.Builder()
 * .addInterceptor(new NetworkLoggingInterceptor("tag"))
 * .build();
 *
 */
@Instrumented
public class NetworkLoggingInterceptor implements Interceptor {

  private final Log log;

  public NetworkLoggingInterceptor(String tag) {
    this.log = LogFactory.newInstance(tag);
  }

  @Override public Response intercept(Chain chain) throws IOException {

    Request request = chain.request();
    log.v("Network received request " + request.toString());

    Response response = chain.proceed(chain.request());

    // string() loads the whole body into memory and closes its source, so the original body cannot
    // be read again after this line.
    String responseText = response.body().string();

    log.v("Received response " + response.toString());

    Response.Builder responseBuilder;

    if (!((Object) response instanceof Response.Builder)) {
      responseBuilder = response.newBuilder();
    } else {
      responseBuilder = OkHttp3Instrumentation.newBuilder(
          (okhttp3.Response.Builder) (Object) response);
    }

    // The new body comes from responseText because the original one was consumed above;
    // response.body() is used again only for its content type.
    ResponseBody body = ResponseBody.create(response.body().contentType(), responseText);
    responseBuilder = (!(responseBuilder instanceof okhttp3.Response.Builder)
        ? responseBuilder.body(body)
        : OkHttp3Instrumentation.body(responseBuilder, body));

    return responseBuilder.build();
  }
}
