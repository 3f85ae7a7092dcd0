/*
 * Common Volley request that carries a caller-supplied body, content type and header map, and
 * hands parsed results to an optional success listener. Subclasses supply only
 * parseNetworkResponse for their result type.
 */
package ca.zenvazo.optinlibrary.common.network.requests;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

abstract class BaseRequest<T> extends Request<T> {

    @SuppressWarnings("unused")
    protected final String TAG = LogUtils.makeLogTag(this);

    private final Response.Listener<T> mSuccessListener;
    private final Map<String, String> mRequestHeaders;
    private final String mRequestBody;
    private final String mRequestBodyContentType;

    BaseRequest(int method, String url, String requestBody, String requestBodyContentType, Map<String, String> requestHeaders, Response.Listener<T> successListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        mRequestBody = requestBody;
        mRequestBodyContentType = requestBodyContentType;
        mRequestHeaders = requestHeaders;
        mSuccessListener = successListener;
    }

    @Override
    protected final void deliverResponse(T response) {
        // A null listener means a successful response is dropped without notice. Errors still go
        // to the error listener given to Request.
        if (mSuccessListener != null) {
            mSuccessListener.onResponse(response);
        }
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the caller's own map, so later changes to it show up in requests not yet sent.
        return (mRequestHeaders != null ? mRequestHeaders : new HashMap<String, String>());
    }

    @Override
    public final byte[] getBody() {
        byte[] outBytes = null;
        try {
            // The body is encoded as UTF-8 whatever the content type says, and a null body sends
            // no bytes.
            outBytes = mRequestBody != null ? mRequestBody.getBytes("utf-8") : null;
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "utf-8");
        }
        return outBytes;
    }

    @Override
    public final String getBodyContentType() {
        // A null content type falls back to Volley's default.
        return mRequestBodyContentType != null ? mRequestBodyContentType : super.getBodyContentType();
    }
}
