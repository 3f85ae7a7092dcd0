/*
 * Reads a fixed set of string fields from an identity's attributes JSON. If JsonParser throws, the
 * stack trace is printed and every field not yet assigned stays null. Only the postal code is
 * exposed.
 */
package ca.zenvazo.news.models.authentication;

import com.evrinor.mobile.akamaihelperlibrary.utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Attribute
{
    private String province;
    private String aisComment;
    private String postalCode;
    private String aisUid;

    public Attribute(JSONObject attributes)
    {
        try
        {
            province = JsonParser.getString(attributes, "province");
            aisComment = JsonParser.getString(attributes, "ais_comment");
            postalCode = JsonParser.getString(attributes, "postal_code");
            aisUid = JsonParser.getString(attributes, "aisuid");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public String getPostalCode()
    {
        return postalCode;
    }
}
