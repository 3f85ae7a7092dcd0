/*
 * Logs an authenticated user into an accounts service over HTTP, then fetches that user's
 * profiles, storing both results on the AuthenticationManager singleton. performUserLogin posts
 * form parameters built by createUserDALParameters plus a grant type. Its success callback parses
 * and stores the account, then calls getUserProfiles. That GET sends the same parameters as
 * headers, together with a bearer token read back from the stored account. Both requests are
 * queued through NetworkRequestManager and are skipped when the user is not authenticated. A parse
 * or network failure clears the matching stored data.
 */
package ca.zenvazo.news.concurrency;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.app.ZenvaZoNewsApplication;
import ca.zenvazo.optinlibrary.common.network.NetworkRequestManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConcurrencyHelper {
    private static final String TAG = ConcurrencyHelper.class.getSimpleName();
    /**
     * Cached helper handed out by newInstance.
     */
    private static ConcurrencyHelper instance;
    private static String sSessionCookie = null;

    /**
     * Returns the cached helper and creates it only on the first call, so repeated calls yield the
     * same object.
     */
    public static ConcurrencyHelper newInstance() {
        if (null != instance) {
            return instance;
        }

        instance = new ConcurrencyHelper();
        return instance;
    }

    /**
     * Builds a new mutable map on each call so callers can add their own keys, such as grant_type
     * or Authorization. The values for channel and dest come from string resources read through
     * the application singleton.
     */
    public static Map<String, String> createUserDALParameters(String akamai) {
        Map<String, String> params = new HashMap<>();
        params.put("ait", akamai);

        Context context = ZenvaZoNewsApplication.getInstance();
        String channel = context.getResources().getString(R.string.brand_name);
        String brand = context.getResources().getString(R.string.concurrency_id);

        params.put("channel", channel);
        params.put("platform", "android");
        params.put("dest", brand);
        Log.d(TAG, "Created concurrency params as [channel: " + channel + ", platform: android, dest: " + brand + "]");

        return params;
    }

    public void performUserLogin(final JSONObject akamaiIdentity) {
        final AuthenticationManager authenticationManager = AuthenticationManager.getInstance();

        // When not authenticated, no request is queued and the stored account is left untouched.
        if (!authenticationManager.isAuthenticated()) {
            return;
        }

        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://users.media-accounts.example/Accounts/Login",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A body that is not a JSON object throws JSONException, which clears
                            // the stored account.
                            final JSONObject result = JSONObjectInstrumentation.init(response);
                            ConcurrencyUserAccount userAccount = new ConcurrencyUserAccount(result);
                            authenticationManager.setConcurrencyUserAccount(userAccount);
                            Log.d(TAG, "Successfully logged in user [tokenType: " + userAccount.getTokenType()
                                    + "], [expiryTimeMs: " + userAccount.getExpiryTimeMs() + "]");
                        } catch (JSONException e) {
                            Log.e(TAG, "Failed to parse ConcurrencyUserAccount from response [response: " + response + "]", e);
                            authenticationManager.clearConcurrencyUserAccount();
                        }

                        // Runs after either parse outcome. getUserProfiles adds an Authorization
                        // header only if the stored account yields a non-empty token.
                        getUserProfiles();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error or its network response can be null. The body is decoded as
                        // UTF-8 only when bytes exist, otherwise it is logged as null.
                        String errorBody = null;
                        if (error != null
                                && error.networkResponse != null
                                && error.networkResponse.data != null) {
                            try {
                                errorBody = new String(error.networkResponse.data, "UTF-8");
                            } catch (UnsupportedEncodingException ex) {
                                Log.w(TAG, "Failed to parse error body", ex);
                            }
                        }

                        Log.e(TAG, "Failed to log-in the user [url: https://users.media-accounts.example/Accounts/Login]"
                                + ", [body: " + errorBody + "}", error);
                        // After a failed login the stored account is cleared and no profile
                        // request is made.
                        authenticationManager.clearConcurrencyUserAccount();
                    }

                }) {
            @Override
            public String getBodyContentType() {
                // For this POST, Volley encodes the map from getParams into the body in this
                // form-encoded type.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The identity object is serialized to a JSON string and sent under the "ait" key.
                final Map<String, String> params = ConcurrencyHelper.createUserDALParameters(JSONObjectInstrumentation.toString(akamaiIdentity));
                params.put("grant_type", "akamaiToken");
                return params;
            }
        };

        NetworkRequestManager.addRequests(stringRequest);
    }

    public void getUserProfiles() {
        final AuthenticationManager authenticationManager = AuthenticationManager.getInstance();
        if (!authenticationManager.isAuthenticated()) {
            return;
        }

        final StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "https://users.media-accounts.example/v3/Profiles",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // Expects a JSON array and turns each element into a profile; an
                            // element missing Id or Name gets "" for that field.
                            final JSONArray result = JSONArrayInstrumentation.init(response);
                            List<ConcurrencyUserProfile> profiles = new ArrayList<>();
                            for (int i=0; i < result.length(); i++) {
                                ConcurrencyUserProfile profile = new ConcurrencyUserProfile(result.getJSONObject(i));
                                profiles.add(profile);
                                Log.d(TAG, "Got ConcurrencyUserProfile: " + profile);
                            }
                            // Profiles are stored only after the whole array parses. One bad
                            // element throws, and all stored profiles are cleared instead.
                            authenticationManager.addConcurrencyUserProfiles(profiles);
                        } catch (JSONException e) {
                            Log.e(TAG, "Failed to parse UserDALProfiles from response [response: " + response + "]", e);
                            authenticationManager.clearConcurrencyUserProfiles();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorBody = null;
                        if (error != null
                                && error.networkResponse != null
                                && error.networkResponse.data != null) {
                            try {
                                errorBody = new String(error.networkResponse.data, "UTF-8");
                            } catch (UnsupportedEncodingException ex) {
                                Log.w(TAG, "Failed to parse error body", ex);
                            }
                        }

                        Log.e(TAG, "Failed to get user profiles [url: https://users.media-accounts.example/v3/Profiles]"
                                + ", [body: " + errorBody + "]",
                                error);
                        authenticationManager.clearConcurrencyUserProfiles();
                    }

                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                ConcurrencyHelper.newInstance();
                JSONObject akamaiIdentityObj = authenticationManager.getAuthIdentityJson();
                final Map<String, String> params = ConcurrencyHelper.createUserDALParameters(JSONObjectInstrumentation.toString(akamaiIdentityObj));
                final String authToken = ConcurrencyHelper.getCurrentUserAccessToken();
                // A token "abc" gives the header "Bearer abc". An empty token, as from a login
                // response without access_token, adds no header.
                if (!TextUtils.isEmpty(authToken)) {
                    params.put("Authorization", "Bearer " + authToken);
                }
                return params;
            }
        };

        NetworkRequestManager.addRequests(stringRequest);
    }

    /**
     * Null when no account is stored.
     */
    public static String getCurrentUserAccessToken() {
        ConcurrencyUserAccount userAccount = AuthenticationManager.getInstance().getConcurrencyUserAccount();
        return userAccount != null ? userAccount.getToken() : null;
    }
}
