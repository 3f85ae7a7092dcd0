/*
 * Parses the auth init response into an authenticated flag, the account UID and a list of identity
 * providers built from the "idps" object. Any JSONException from these lookups reaches the caller.
 * getBDUName reports the first provider's name, and toString returns the raw JSON text when it is
 * present.
 */
package ca.zenvazo.news.models.authentication;

import com.evrinor.mobile.akamaihelperlibrary.utils.JsonParser;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains all relevant data in the server response for the auth init request
 */
@Instrumented
public class AuthInitModel
{
    private JSONObject rawJson;
    private boolean authenticated;
    private List<IdentityProvider> idps;
    private String aisUID;

    public AuthInitModel(JSONObject json) throws JSONException
    {
        rawJson = json;

        authenticated = JsonParser.getBoolean(json, "authenticated");
        idps = parseIDPS(JsonParser.getJSONObject(json, "idps"));
        aisUID = JsonParser.getString(json, "aisuid");
    }

    public boolean isAuthenticated()
    {
        return authenticated;
    }

    public String getAisUID()
    {
        return aisUID;
    }

    public String getBDUName()
    {
        // Takes the first provider in the order idps.keys() produced them, and returns null when
        // the list is null or empty.
        if(idps != null && idps.size() > 0)
        {
            return idps.get(0).getName();
        }
        else
            return null;
    }

    @Override
    public String toString()
    {
        // Goes through the New Relic instrumentation wrapper when it serializes the raw JSON, and
        // falls back to the default Object string when no JSON was given.
        return null == rawJson ? super.toString() : JSONObjectInstrumentation.toString(rawJson);
    }

    // Get list of identity providers
    private static List<IdentityProvider> parseIDPS(JSONObject idps) throws JSONException
    {
        // A missing "idps" object gives a null list rather than an empty one; getBDUName handles
        // both.
        if (idps == null)
            return null;

        List<IdentityProvider> idpList;
        idpList = new ArrayList<>();
        IdentityProvider ip;
        JSONObject idProvider, logos;
        Iterator<?> keys;
        String key;

        keys = idps.keys();

        while (keys.hasNext())
        {
            ip = new IdentityProvider();

            // Each key names one provider object; the key itself is not stored, only the fields
            // read from its value.
            key = (String) keys.next();
            idProvider = JsonParser.getJSONObject(idps, key);

            // Parse url
            ip.setUrl(JsonParser.getString(idProvider, "url"));

            // Parse Logo
            logos = JsonParser.getJSONObject(idProvider, "logos");
            // Logos are optional; without them the full logo is left unset.
            if(logos != null)
                ip.setFullLogo(JsonParser.getString(logos,"full"));

            // Parse display_name
            ip.setDisplayName(JsonParser.getString(idProvider, "display_name"));

            // Parse name
            ip.setName(JsonParser.getString(idProvider, "name"));

            idpList.add(ip);
        }

        return idpList;
    }

}
