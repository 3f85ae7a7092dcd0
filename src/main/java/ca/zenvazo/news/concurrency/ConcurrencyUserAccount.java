/*
 * Turns a login response into a token, a token type and an absolute expiry time in milliseconds;
 * missing fields default to empty strings or zero.
 */
package ca.zenvazo.news.concurrency;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConcurrencyUserAccount {
    private static final String TAG = ConcurrencyUserAccount.class.getSimpleName();

    private String mToken;
    private String mTokenType;
    private long mExpiryTimeMs;

    public ConcurrencyUserAccount(JSONObject result) {

        try {
            mToken = result.has("access_token") ? result.getString("access_token") : "";
            mTokenType = result.has("token_type") ? result.getString("token_type") : "";
            long expiryInSeconds = result.has("expires_in") ? result.getLong("expires_in") : 0;
            // The relative seconds become an absolute time measured from construction. expires_in
            // 3600 at time t gives t + 3,600,000; a missing value gives the construction time
            // itself.
            mExpiryTimeMs = System.currentTimeMillis() + (expiryInSeconds * 1000);
        } catch (JSONException e) {
            // A failed read is only logged. Fields already assigned keep their values, and later
            // ones stay null or 0.
            Log.e(TAG, "Failed to create " + TAG, e);
        }
    }

    public final String getToken() { return mToken; }

    public final String getTokenType() { return mTokenType; }

    public final long getExpiryTimeMs() { return mExpiryTimeMs; }

    @Override
    public final String toString() {
        return "[token: " + getToken() + "], [tokenType: " + getTokenType() + "], [expiryTimeMs: " + getExpiryTimeMs() + "]";
    }
}
