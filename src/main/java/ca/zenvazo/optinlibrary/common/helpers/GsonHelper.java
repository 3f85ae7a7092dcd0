/*
 * Reads a member from a JsonObject without throwing when the object, key or value is missing, and
 * returns the caller's default instead.
 */
package ca.zenvazo.optinlibrary.common.helpers;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class GsonHelper {

    private static final String TAG = LogUtils.makeLogTag(GsonHelper.class);

    public static JsonElement getAsJsonElementSafe(JsonObject jObj, String key) {
        return getAsJsonElementSafe(jObj, key, null);
    }

    public static JsonElement getAsJsonElementSafe(JsonObject jObj, String key, JsonElement def) {
        JsonElement value = (jObj != null && jObj.has(key)) ? jObj.get(key) : null;

        // A member that is present but set to JSON null counts as missing and yields def.
        return value == null || value.isJsonNull() ? def : value;
    }

    public static String getAsStringSafe(JsonObject jObj, String key) {
        return getAsStringSafe(jObj, key, null);
    }

    @SuppressWarnings("ConstantConditions")
    public static String getAsStringSafe(JsonObject jObj, String key, String def) {
        try {
            JsonElement jValue = getAsJsonElementSafe(jObj, key);
            // getAsString can throw for an object or array member. The catch below logs it, and
            // def comes back unchanged.
            def = jValue != null ? jValue.getAsString() : def;
        } catch (RuntimeException oEx) {
            LogUtils.LOGE(TAG, "Exception occurred while extracting JsonElement for key " + key, oEx);
        }
        return def;
    }
}
