/*
 * Gson model for the login response that maps the "access_token" field.
 */
package ca.zenvazo.lib.vidi.user.api.model;

import com.google.gson.annotations.SerializedName;

public class AccessToken {

    @SerializedName("access_token")
    public String accessToken;
}
