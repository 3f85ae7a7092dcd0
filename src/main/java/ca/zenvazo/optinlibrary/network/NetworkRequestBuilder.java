/*
 * Builds the Volley requests for the opt-in flow: fetch the decision state as JSON, fetch the
 * terms as text, post a decision, and read a subscriber id from an XML response. The three
 * authenticated calls copy DEFAULT_HEADERS and add a bearer token. The JSON and XML builders parse
 * on a background thread through HandlerHelper and post either the result or the failure back to
 * the UI thread. Parse failures are wrapped in VolleyError and sent to the same errorListener that
 * Volley's own failures use; when errorListener is null, those failures are dropped without
 * notice.
 */
package ca.zenvazo.optinlibrary.network;

import android.text.TextUtils;

import ca.zenvazo.optinlibrary.OptIn;
import ca.zenvazo.optinlibrary.common.async.HandlerHelper;
import ca.zenvazo.optinlibrary.common.helpers.GsonHelper;
import ca.zenvazo.optinlibrary.common.network.requests.JsonRequest;
import ca.zenvazo.optinlibrary.common.network.requests.StringRequest;
import ca.zenvazo.optinlibrary.common.network.requests.XmlRequest;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;
import ca.zenvazo.optinlibrary.exceptions.InvalidDecisionStateException;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <h1>NetworkRequestBuilder.java</h1>
 * This class is used to build the network requests of the opt-in flow.
 */
public final class NetworkRequestBuilder {
    private static final String TAG = LogUtils.makeLogTag(NetworkRequestBuilder.class);

    /**
     * The double-brace initializer makes an anonymous HashMap subclass. Each builder copies this
     * shared map into a new one, so adding Authorization never changes it.
     */
    private static final HashMap<String, String> DEFAULT_HEADERS = new HashMap<String, String>() {{
        put("Accept", "application/json");
    }};

    /**
     * This method builds a JsonRequest for the decision state call.
     * <p>
     * The "decisionState" field of the response is parsed into an OptIn.DecisionState.
     */
    public static JsonRequest getDecisionStateRequest(final String url, final String authToken, final Response.Listener<OptIn.DecisionState> successListener, final Response.ErrorListener errorListener) {
        // A new map for each request holding the defaults plus the token. For example, the token
        // "abc" gives "Authorization: Bearer abc", and a null token becomes the literal "Bearer
        // null" through string concatenation.
        final HashMap<String, String> requestHeaders = new HashMap<String, String>() {{
            putAll(DEFAULT_HEADERS);
            put("Authorization", "Bearer " + authToken);
        }};

        LogUtils.LOGD(TAG, "getDecisionStateRequest() called with: url = [" + url + "]");
        // Volley calls this listener with the parsed JSON; the actual field extraction is handed
        // to a background thread.
        return new JsonRequest(url, requestHeaders, new Response.Listener<JsonElement>() {
            @Override
            public final void onResponse(final JsonElement response) {
                // parse the result off the main thread
                HandlerHelper.runOnBackgroundThread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            // getAsJsonObject throws IllegalStateException when the top-level JSON
                            // is not an object, and the catch below turns that into an error
                            // callback; a null result here is treated as a missing field.
                            final String decisionStateString = GsonHelper.getAsStringSafe(response.getAsJsonObject(), "decisionState");
                            if (decisionStateString == null) {
                                throw new InvalidDecisionStateException("Field decisionState is null in response");
                            } else {
                                // Declared final so the UI-thread Runnable can capture it.
                                final OptIn.DecisionState decisionState = OptIn.DecisionState.from(decisionStateString);

                                HandlerHelper.runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        successListener.onResponse(decisionState);
                                    }
                                });
                            }
                        } catch (final IllegalStateException | InvalidDecisionStateException e) {
                            // With no errorListener, a malformed response leads to no callback at
                            // all.
                            if (errorListener != null) {
                                final Exception error = e;
                                HandlerHelper.runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // Wrapping in VolleyError lets callers handle parse
                                        // failures and network failures through one error type.
                                        errorListener.onErrorResponse(new VolleyError(error));
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }, errorListener);
    }


    /**
     * This method builds a StringRequest for the terms and conditions call.
     *
     * The response of the call will be the terms and conditions as a string.
     */
    public static StringRequest getTermsAndConditions(final String url, final String authToken, final Response.Listener<String> successListener, final Response.ErrorListener errorListener) {
        // Same header set as the decision-state call: Accept for JSON plus the bearer token.
        final HashMap<String, String> requestHeaders = new HashMap<String, String>() {{
            putAll(DEFAULT_HEADERS);
            put("Authorization", "Bearer " + authToken);
        }};

        LogUtils.LOGD(TAG, "getTermsAndConditions() called with: url = [" + url + "]");
        // successListener is passed straight through, so the body reaches it as unparsed text.
        return new StringRequest(url, requestHeaders, successListener, errorListener);
    }

    /**
     * This method builds a StringRequest for the set opt in decision state call.
     *
     * The response of the call is expected to be empty; any content is reported as an error.
     */
    public static StringRequest postDecisionStateRequest(final String url, final String requestBody, final String authToken, final Response.Listener<Void> successListener, final Response.ErrorListener errorListener) {
        final HashMap<String, String> requestHeaders = new HashMap<String, String>() {{
            putAll(DEFAULT_HEADERS);
            put("Authorization", "Bearer " + authToken);
        }};

        LogUtils.LOGD(TAG, "postDecisionStateRequest() called with: url = [" + url + "], requestBody = [" + requestBody + "]");
        // POST with requestBody as the body and application/json as its content type. Unlike the
        // JSON and XML builders, the check below runs directly in the listener with no thread hop.
        return new StringRequest(Request.Method.POST, url, requestBody, "application/json", requestHeaders, new Response.Listener<String>() {
            @Override
            public final void onResponse(final String response) {
                try {
                    // Only a zero-length body counts as success; even a single space or "{}" is
                    // reported as an error.
                    if (response.length() > 0) {
                        throw new IllegalStateException("Expected empty response; received \"" + response + "\"");
                    } else {
                        // The listener is typed Void, so it always receives null.
                        successListener.onResponse(null);
                    }
                } catch (final IllegalStateException e) {
                    if (errorListener != null) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
            }
        }, errorListener);
    }

    /**
     * Sends no Authorization header and passes null headers, then looks for the first subId2
     * element anywhere in the XML and hands its text to successListener.
     */
    public static XmlRequest getBispRequest(final String url, final Response.Listener<String> successListener, final Response.ErrorListener errorListener) {
        LogUtils.LOGD(TAG, "getBispRequest() called with: url = [" + url + "]");
        return new XmlRequest(url, null, new Response.Listener<XmlPullParser>() {
            @Override
            public final void onResponse(final XmlPullParser response) {
                // parse the result off the main thread
                HandlerHelper.runOnBackgroundThread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            // Walks the parser's events until the end of the document; the first
                            // matching start tag decides the outcome.
                            for (int event = response.getEventType(); event != XmlPullParser.END_DOCUMENT; event = response.next()) {
                                if (event == XmlPullParser.START_TAG) {
                                    final String name = response.getName();
                                    // Matching ignores case, so "SubId2" also matches. nextText
                                    // throws XmlPullParserException if the element contains child
                                    // elements, which leads to the error path.
                                    if ("subId2".equalsIgnoreCase(name)) {
                                        // The element's text, or "" for an empty element.
                                        final String subId2 = response.nextText();
                                        // An empty element counts as a failure rather than an
                                        // empty id.
                                        if (TextUtils.isEmpty(subId2)) {
                                            // Scanning stops at the first subId2 even if it is
                                            // empty, so a later element with a value is never
                                            // checked.
                                            throw new IllegalStateException("Field subId2 is null or empty");
                                        } else {
                                            HandlerHelper.runOnUiThread(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    successListener.onResponse(subId2);
                                                }
                                            });

                                            // Returning here skips the missing-field exception
                                            // below once a value has been posted.
                                            return;
                                        }
                                    }
                                }
                            }
                            // Reached only when the document ends without any subId2 start tag.
                            throw new IllegalStateException("Field subId2 is missing");
                        } catch (final IOException | XmlPullParserException | IllegalStateException e) {
                            // IO, XML, empty-value and missing-value failures share one error path,
                            // posted to the UI thread.
                            if (errorListener != null) {
                                // The failure is captured in a final local so the Runnable posted
                                // to the UI thread can report it.
                                final Exception exception = e;
                                HandlerHelper.runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        errorListener.onErrorResponse(new VolleyError(exception));
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }, errorListener);
    }

}
