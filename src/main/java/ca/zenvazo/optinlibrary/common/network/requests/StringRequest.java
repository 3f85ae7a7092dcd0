/*
 * Decodes the response body into a String with the charset from the response headers, and attaches
 * cache metadata from those headers. If that charset is unsupported, the platform default is used
 * instead of failing. Any other exception is logged and reported as a VolleyError. The shorter
 * constructor sends a GET without a body.
 */
package ca.zenvazo.optinlibrary.common.network.requests;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class StringRequest extends BaseRequest<String> {

    public StringRequest(String url, Map<String, String> requestHeaders, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        this(Method.GET, url, null, null, requestHeaders, successListener, errorListener);
    }

    public StringRequest(int method, String url, String requestBody, String requestBodyContentType, Map<String, String> requestHeaders, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, requestBodyContentType, requestHeaders, successListener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> strResponse;
        try {
            // Cache headers are parsed first, so both success paths share the same entry.
            Cache.Entry parsedCache = HttpHeaderParser.parseCacheHeaders(response);
            try {
                String strReturn = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                strResponse = Response.success(strReturn, parsedCache);
            } catch (UnsupportedEncodingException uee) {
                // For an unsupported charset name, String(byte[]) decodes with the platform
                // default charset.
                strResponse = Response.success(new String(response.data), parsedCache);
            }
        } catch (Exception oEx) {
            LogUtils.LOGE(TAG, "Failed to generate valid string from response", oEx);
            strResponse = Response.error(new VolleyError(response));
        }

        return strResponse;
    }
}
