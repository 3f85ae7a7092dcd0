/*
 * Holds one profile's Id and Name read from a JSON object, using "" for a missing key.
 */
package ca.zenvazo.news.concurrency;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConcurrencyUserProfile {
    private static final String TAG = ConcurrencyUserProfile.class.getSimpleName();

    private String mId;
    private String mName;

    public ConcurrencyUserProfile(JSONObject result) {

        try {
            mId = result.has("Id") ? result.getString("Id") : "";
            mName = result.has("Name") ? result.getString("Name") : "";
        } catch (JSONException e) {
            // A failed read is only logged. A field not yet assigned stays null, so the getters
            // can return null as well as "".
            Log.e(TAG, "Failed to create " + TAG, e);
        }
    }

    public final String getId() { return mId; }

    public final String getName() { return mName; }

    @Override
    public final String toString() {
        return "[id: " + getId() + "], [name: " + getName() + "]";
    }
}
