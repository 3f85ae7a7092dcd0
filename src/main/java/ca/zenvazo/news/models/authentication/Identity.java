/*
 * Parses an identity JSON object into its attributes, name ID and UID. Attribute handles its own
 * parse errors. A JSONException here is printed, and the fields after the failing lookup stay
 * null.
 */
package ca.zenvazo.news.models.authentication;

import com.evrinor.mobile.akamaihelperlibrary.utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Identity {
    private Attribute attributes;
    private String nameId;
    private String aisUid;

    public Identity(JSONObject identity)
    {
        try
        {
            attributes = new Attribute(JsonParser.getJSONObject(identity, "attributes"));
            nameId = JsonParser.getString(identity, "name_id");
            aisUid = JsonParser.getString(identity, "aisuid");
        }
        catch (JSONException  e)
        {
            e.printStackTrace();
        }
    }

    public Attribute getAttributes()
    {
        return attributes;
    }
}
