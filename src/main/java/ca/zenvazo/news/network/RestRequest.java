/*
 * Builds a URL from a base URL and parameters kept in insertion order, then fetches it with
 * HttpURLConnection on the worker thread that Request provides. The connect and read timeouts
 * share one value, taken from Configuration unless setRequestTimeout changes it. A POST sends an
 * empty body. A 200 body is read in full, decoded as UTF-8 and passed to onParse; any other status
 * throws an IOException. getUrl rebuilds the URL on every call.
 */
package ca.zenvazo.news.network;

import android.content.Context;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request whose reply body is parsed by onParse. GET parameters are appended to the base
 * URL as given, unencoded, after '?' (or '&' when the base URL already holds a query).
 */
public abstract class RestRequest<P> extends Request<P> {

    public enum Method {
        GET,
        POST
    }

    private String mBaseUrl;
    private final Method mMethod;
    private int mRequestTimeout;
    /**
     * Insertion order keeps the URL the same for the same calls. A repeated key replaces its value
     * but keeps its first position.
     */
    private final Map<String, String> mGetParams = new LinkedHashMap<>();

    public RestRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener,
                       String url, Method method) {
        super(context, ID, successListener, failureListener);
        mBaseUrl = url;
        mMethod = method;
        mRequestTimeout = Configuration.getInstance(context).getRestRequestTimeout();
    }

    public void setRequestTimeout(int timeoutMs) {
        mRequestTimeout = timeoutMs;
    }

    public void addGetParam(String key, String value) {
        mGetParams.put(key, value);
    }

    /** Replaces the whole URL the parameters are appended to. */
    public void setBaseUrl(String url) {
        mBaseUrl = url;
    }

    protected String constructUrl() {
        StringBuilder url = new StringBuilder(mBaseUrl);
        // Example: base "a?x=1" with b=2 and c=3 gives "a?x=1&b=2&c=3", while base "a" gives
        // "a?b=2&c=3".
        char separator = mBaseUrl.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> param : mGetParams.entrySet()) {
            url.append(separator).append(param.getKey()).append('=').append(param.getValue());
            separator = '&';
        }
        return url.toString();
    }

    @Override
    public String getUrl() {
        return constructUrl();
    }

    protected abstract P onParse(String response);

    @Override
    P fetchAndParse() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getUrl()).openConnection();
        try {
            connection.setConnectTimeout(mRequestTimeout);
            // Both timeouts take the same milliseconds. For HttpURLConnection, zero means no
            // timeout.
            connection.setReadTimeout(mRequestTimeout);
            connection.setRequestMethod(mMethod.name());
            if (mMethod == Method.POST) {
                connection.setDoOutput(true);
                // Zero fixed length plus an at-once close sends a POST with an empty body. GET
                // parameters still travel in the URL.
                connection.setFixedLengthStreamingMode(0);
                connection.getOutputStream().close();
            }
            int status = connection.getResponseCode();
            // Every status except 200 is rejected, including other 2xx codes such as 204, so
            // statusOf reports IO_ERROR.
            if (status != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + status + " from " + getUrl());

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1)
                body.write(buffer, 0, length);
            in.close();
            // onParse runs on the worker thread. If it returns null, Request reports
            // RESPONSE_NULL.
            return onParse(body.toString("UTF-8"));
        } finally {
            // Runs on every exit, including the non-200 throw and any read or parse exception.
            connection.disconnect();
        }
    }
}
