/*
 * Turns an HTTP response into a Gson JsonElement, unzipping gzip bodies and decoding with the
 * charset from the headers. Any parse or decoding failure becomes a VolleyError built from the raw
 * response, so the error listener reports it. The shorter constructor sends a GET without a body.
 */
package ca.zenvazo.optinlibrary.common.network.requests;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class JsonRequest extends BaseRequest<JsonElement> {

    public JsonRequest(String url, Map<String, String> requestHeaders, Response.Listener<JsonElement> successListener, Response.ErrorListener errorListener) {
        this(Method.GET, url, null, null, requestHeaders, successListener, errorListener);
    }

    public JsonRequest(int method, String url, String requestBody, String requestBodyContentType, Map<String, String> requestHeaders, Response.Listener<JsonElement> successListener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, requestBodyContentType, requestHeaders, successListener, errorListener);
    }

    @Override
    protected Response<JsonElement> parseNetworkResponse(NetworkResponse response) {

        Response<JsonElement> objResponse;
        try {
            String contentEncoding = response.headers.get("Content-Encoding");
            // The match ignores case and looks for a substring, so a value such as "x-gzip" also
            // counts as gzip.
            boolean isGzipEncoding = (contentEncoding != null && contentEncoding.toLowerCase().contains("gzip"));

            InputStream ais = new ByteArrayInputStream(response.data);
            // The charset comes from the headers, and the gzip stream is unpacked before the bytes
            // are decoded into characters.
            InputStreamReader inReader = new InputStreamReader((isGzipEncoding) ? new GZIPInputStream(ais) : ais, HttpHeaderParser.parseCharset(response.headers));

            JsonElement jsonObj;
            try {
                jsonObj = new JsonParser().parse(inReader);
            } finally {
                // Closing the reader also closes the gzip and byte streams beneath it.
                inReader.close();
            }
            // A null result is turned into an exception so that it takes the same error path as a
            // parse failure.
            if (jsonObj == null)
                throw new NullPointerException("Json response is null");

            objResponse = Response.success(jsonObj, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception oEx) {
            LogUtils.LOGE(TAG, "Failed to generate valid json from response", oEx);
            objResponse = Response.error(new VolleyError(response));
        }

        return objResponse;
    }
}
