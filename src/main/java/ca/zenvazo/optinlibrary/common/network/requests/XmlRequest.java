/*
 * Wraps the response body in a namespace-aware XmlPullParser set at the start of the document, and
 * the listener pulls the events itself. Malformed XML therefore shows up only while the listener
 * reads, not as a VolleyError here. The shorter constructor sends a GET without a body.
 */
package ca.zenvazo.optinlibrary.common.network.requests;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.StringReader;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlRequest extends BaseRequest<XmlPullParser> {

    public XmlRequest(String url, Map<String, String> requestHeaders, Response.Listener<XmlPullParser> successListener, Response.ErrorListener errorListener) {
        this(Method.GET, url, null, null, requestHeaders, successListener, errorListener);
    }

    public XmlRequest(int method, String url, String requestBody, String requestBodyContentType, Map<String, String> requestHeaders, Response.Listener<XmlPullParser> successListener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, requestBodyContentType, requestHeaders, successListener, errorListener);
    }

    @Override
    protected Response<XmlPullParser> parseNetworkResponse(NetworkResponse response) {

        Response<XmlPullParser> xmlResponse;
        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);

            XmlPullParser xpp = factory.newPullParser();
            // The whole body is decoded to a String with the header charset first, so the parser
            // reads characters and does not choose its own encoding.
            xpp.setInput(new StringReader(new String(response.data, HttpHeaderParser.parseCharset(response.headers))));

            xmlResponse = Response.success(xpp, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception oEx) {
            LogUtils.LOGE(TAG, "Failed to generate valid xml from response", oEx);
            xmlResponse = Response.error(new VolleyError(response));
        }

        return xmlResponse;
    }
}
