/*
 * Wraps an authentication response: it keeps the raw JSON and builds an Identity from its
 * "identity" object. A failed lookup of that object throws to the caller, while Identity catches
 * its own parsing errors.
 */
package ca.zenvazo.news.models.authentication;

import com.evrinor.mobile.akamaihelperlibrary.utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains all relevant data in the server response for authentication
 */
public class AuthIdentityModel
{
    private JSONObject rawJson;
    private Identity identity;

    public AuthIdentityModel(JSONObject json) throws JSONException
    {
        rawJson = json;

        identity = new Identity(JsonParser.getJSONObject(json, "identity"));
    }

    public Identity getIdentity()
    {
        return identity;
    }

    public JSONObject getJson()
    {
        return rawJson;
    }
}
