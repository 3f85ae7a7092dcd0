/*
 * Reads the resource and message strings from a resource authorization response and keeps the raw
 * JSON. Lookup failures are thrown to the caller.
 */
package ca.zenvazo.news.models.authentication;

import com.evrinor.mobile.akamaihelperlibrary.utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthResourceModel
{
    private JSONObject rawJson;
    private String resource;
    private String message;
    private boolean authorization;

    public AuthResourceModel(JSONObject json) throws JSONException
    {
        rawJson = json;

        resource = JsonParser.getString(json, "resource");
        message = JsonParser.getString(json, "message");

        // The flag is read only when the key is present; otherwise it keeps the default value
        // false.
        if(json.has("authorization"))
        {
            authorization = JsonParser.getBoolean(json, "authorization");
        }
    }

    public String getResource()
    {
        return resource;
    }

    public JSONObject getJson()
    {
        return rawJson;
    }
}
