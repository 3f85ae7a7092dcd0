/*
 * Null-tolerant wrappers over org.json getters: each returns null for a null object, an absent key
 * or a JSON null value, and otherwise defers to the matching org.json getter.
 */
package com.evrinor.mobile.akamaihelperlibrary.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser
{
    public static String getString(JSONObject json, String key) throws JSONException
    {
        String result = null;

        if (json == null) return result;

        if(!json.has(key)) return result;

        if(!json.isNull(key)) {
            result = json.getString(key);
        }

        return result;
    }

    public static Boolean getBoolean(JSONObject json, String key) throws JSONException
    {
        Boolean result = null;

        if (json == null) return result;

        if(!json.has(key)) return result;

        if(!json.isNull(key)) {
            // org.json accepts a boolean or the strings "true" and "false" in any case; any other
            // value throws JSONException to the caller.
            result = json.getBoolean(key);
        }

        return result;
    }

    public static JSONObject getJSONObject(JSONObject json, String key) throws JSONException
    {
        JSONObject result = null;

        if (json == null) return result;

        if(!json.has(key)) return result;

        if(!json.isNull(key)) {
            result = json.getJSONObject(key);
        }

        return result;
    }
}
