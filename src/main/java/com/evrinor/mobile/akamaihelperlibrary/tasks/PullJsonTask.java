/*
 * Fetches one JSON object. doInBackground opens the connection, sends any web-view cookies for the
 * URL, and reads and parses a 2xx body; any failure leaves null and a reason in mError.
 * onPostExecute then runs on the UI thread and passes the object to onSuccess, or the reason to
 * onFailure.
 */
package com.evrinor.mobile.akamaihelperlibrary.tasks;

import android.os.AsyncTask;
import android.webkit.CookieManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Requests a JSON object from a URL in the background and reports it, or the reason it failed, to
 * its listener on the UI thread.
 */
public class PullJsonTask extends AsyncTask<String, Void, JSONObject>
{
    public enum Method
    {
        GET
    }

    private final String mUrl;
    private final int mTimeoutMs;
    private final JsonTaskListener mListener;
    private final Method mMethod;
    /**
     * Written only on the background thread; AsyncTask runs onPostExecute after doInBackground
     * returns, so the UI thread sees the value set there.
     */
    private String mError;

    public PullJsonTask(String url, int timeoutMs, JsonTaskListener listener, Method method)
    {
        mUrl = url;
        mTimeoutMs = timeoutMs;
        mListener = listener;
        mMethod = method;
    }

    @Override
    protected JSONObject doInBackground(String... params)
    {
        HttpURLConnection connection = null;
        try
        {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setRequestMethod(mMethod.name());
            connection.setConnectTimeout(mTimeoutMs);
            // Each limit applies on its own, so a slow connect followed by a slow read can take up
            // to twice mTimeoutMs.
            connection.setReadTimeout(mTimeoutMs);
            // The identity service knows the user by the session that the sign-in page opened in
            // the web view.
            String cookie = CookieManager.getInstance().getCookie(mUrl);
            if (cookie != null)
            {
                connection.setRequestProperty("Cookie", cookie);
            }
            int code = connection.getResponseCode();
            // For example, a 304 or a 404 ends here with a reason such as "HTTP 404 from" plus the
            // URL, and the body is not read.
            if (code < 200 || code >= 300)
            {
                mError = "HTTP " + code + " from " + mUrl;
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; )
            {
                body.write(buffer, 0, n);
            }
            in.close();
            // A body that is not a JSON object throws JSONException, and the catch below turns its
            // toString into the reason.
            return new JSONObject(body.toString("UTF-8"));
        }
        catch (Exception e)
        {
            mError = e.toString();
            return null;
        }
        finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(JSONObject json)
    {
        if (json != null)
        {
            mListener.onSuccess(json);
        }
        else
        {
            mListener.onFailure(mError);
        }
    }
}
