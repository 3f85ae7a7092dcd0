/*
 * Receives messages posted by page JavaScript in a WebView, parses them as JSON and turns them
 * into AkamaiWebViewCallback calls. The two entry points use different formats: axAuth takes the
 * command as its own argument, while sendMessage reads it from the JSON. Malformed JSON is printed
 * and produces no callback.
 */
package com.evrinor.mobile.akamaihelperlibrary.manager;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.evrinor.mobile.akamaihelperlibrary.utils.JsonParser;
import com.evrinor.mobile.akamaihelperlibrary.utils.Logger;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class AkamaiWebAppInterface
{
    private static final String TAG = AkamaiWebAppInterface.class.getSimpleName();

    Context mContext;
    AkamaiWebViewCallback mCallback;

    /** Instantiate the interface and set the context */
    public AkamaiWebAppInterface(Context c, AkamaiWebViewCallback callback)
    {
        mContext = c;
        mCallback = callback;
    }

    /** Handle an authentication command sent from the web page */
    @JavascriptInterface
    public void axAuth(String cmd, String message)
    {
        try
        {
            JSONObject json = JSONObjectInstrumentation.init(message);

            Logger.d(TAG, "cmd: " + cmd);
            Logger.d(TAG, "message: " + message);

            boolean authnStatus = false;

            // authN is read only when its value, as text, is exactly "true" or "false"; any other
            // or missing value leaves the status false. For example, cmd "close" with
            // {"authN":true,"type":"userClose"} gives onClose(true, true).
            if ("true".equals(JsonParser.getString(json, "authN")) ||
                    "false".equals(JsonParser.getString(json, "authN")))
            {
                authnStatus = JsonParser.getBoolean(json, "authN");
            }

            if (cmd.equals("close"))
            {
                mCallback.onClose(authnStatus, "userClose".equalsIgnoreCase(JsonParser.getString(json, "type")));
            }

            if(cmd.equals("authenticationStateChange"))
            {
                mCallback.onAuthStateChanged(authnStatus);
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Single-argument variant in which the command travels in the message's "cmd" field.
     */
    @JavascriptInterface
    public void sendMessage(String message)
    {
        Log.d(TAG, message);

        try
        {
            JSONObject json = JSONObjectInstrumentation.init(message);

            if (json != null)
            {
                String cmd = JsonParser.getString(json, "cmd");
                Logger.d(TAG, "cmd: " + cmd);
                Logger.d(TAG, "message: " + message);

                String type = JsonParser.getString(json, "type");
                boolean cancel = false;
                if (type != null)
                    cancel = type.equalsIgnoreCase("userClose");

                boolean authenticated = false;
                // Any non-null "authenticated" value, whatever it holds, counts as authenticated
                // and clears the user-cancel flag.
                if (JsonParser.getString(json, "authenticated") != null)
                {
                    authenticated = true;
                    cancel = false;
                }

                // A missing or null passedAuthNStep counts as false.
                Boolean authn = JsonParser.getBoolean(json, "passedAuthNStep");
                if (authn == null)
                    authn = false;

                // For example, {"authenticated":"x","passedAuthNStep":true,"type":"userClose"}
                // gives onAuthStateChanged(true) and then onClose(true, false).
                if (authn)
                    mCallback.onAuthStateChanged(authn); //here we only send authN status

                // only send a close callback if the cmd msg is close, or if the message reports authentication
                if ((cmd != null && cmd.equals("close")) || authenticated)
                    mCallback.onClose(authn, cancel);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
