package com.evrinor.mobile.akamaihelperlibrary.tasks;

import org.json.JSONObject;

/**
 * Holds the init, identity and resource access responses between the chained requests. Each setter
 * runs before the next request starts. The getters feed onAkamaiSuccess, so a listener shared
 * across concurrent pulls mixes responses.
 */
public abstract class AkamaiCallbackListener
{
    /** The initiation response from the Akamai api call **/
    private JSONObject mInit;

    /** The identity response from the Akamai api call **/
    private JSONObject mIdentity;

    /** The resource access response from the Akamai api call **/
    private JSONObject mResourceAccess;

    /**
     * Set the Json response from the initialization request of the Akamai api call
     * @param json containing the initialization request Json response
     */
    public void setInit(JSONObject json)
    {
        mInit = json;
    }

    /**
     * Set the Json response from the identity request of the Akamai api call
     * @param json containing the identity request Json response
     */
    public void setIdentity(JSONObject json)
    {
        mIdentity = json;
    }

    /**
     * Set the Json response from the resource access request of the Akamai api call
     * @param json containing the reource access request Json response
     */
    public void setResourceAccess(JSONObject json)
    {
        mResourceAccess = json;
    }

    public JSONObject getInit()
    {
        return mInit;
    }

    public JSONObject getIdentity()
    {
        return mIdentity;
    }

    public JSONObject getResourceAccess()
    {
        return mResourceAccess;
    }

    /**
     * Called only after all three requests succeed, with the stored responses.
     */
    public abstract void onAkamaiSuccess(JSONObject init, JSONObject identity, JSONObject resourceAccess);

    /**
     * Called from AkamaiHelper with a null response.
     */
    public abstract void onAkamaiFailure(JSONObject response, String error);
}
