/*
 * Builds request URLs for three JSON GET calls and runs them in a fixed chain: init, then
 * identity, then resource access. The settings live in static fields written through initialize,
 * which keeps a single instance. pullAkamaiCredentials and buildAkamaiApiRequestUrl read those
 * fields, so the URLs are built from whatever they hold when the call runs. Each step's JSON is
 * stored on the caller's AkamaiCallbackListener, which receives either all three responses on
 * success or one failure message.
 */
package com.evrinor.mobile.akamaihelperlibrary.manager;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.evrinor.mobile.akamaihelperlibrary.tasks.AkamaiCallbackListener;
import com.evrinor.mobile.akamaihelperlibrary.tasks.JsonTaskListener;
import com.evrinor.mobile.akamaihelperlibrary.tasks.PullJsonTask;
import com.evrinor.mobile.akamaihelperlibrary.utils.Logger;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
@Instrumented
public class AkamaiHelper
{	
	private static final String TAG = AkamaiHelper.class.getName();

	private static AkamaiHelper sInstance;
	
	private static String mResourceAccess;
	private static String mUrn;

    private static String mDestination;

    private static String mOs;

    private static String mWebViewUrl;

    private static List<String> mWhitelistedUrls;


	/**
	 * Only the first call stores its arguments; later calls log a warning and return the existing
	 * instance, ignoring the new values.
	 */
	public static AkamaiHelper initialize(String destination, String os, String webViewUrl, String resourceAccess, String urn, List<String> whitelistUrls)
	{
		if (sInstance == null)
		{
			sInstance = new AkamaiHelper(destination, os, webViewUrl, resourceAccess, urn, whitelistUrls);
		}
        else
        {
            Logger.w(TAG, "AkamaiHelperManager already initialized!");
        }

		return sInstance;
	}
	
	/**
	 * Writes straight into static fields, so constructing another instance, for example from a
	 * subclass, replaces the settings every static method uses.
	 */
	protected AkamaiHelper(String destination, String os, String webViewUrl, String resourceAccess, String urn, List<String> whitelistUrls)
	{
        mDestination = destination;
        mOs = os;
        mWebViewUrl = webViewUrl;

        mUrn = urn;
        mResourceAccess = resourceAccess;

        mWhitelistedUrls = whitelistUrls;
	}
	

	/**
	 * Tasks are created last-to-first so each success handler can capture the next task to start;
	 * only init is started here. Any failure calls onAkamaiFailure with a null response and stops
	 * the chain, so onAkamaiSuccess fires at most once, after all three requests succeed.
	 */
	public static void pullAkamaiCredentials(int timeout,
                                             final AkamaiCallbackListener akamaiListener)
	{
        final PullJsonTask resourceAccessTask = new PullJsonTask(buildAkamaiApiRequestUrl(AkamaiConstants.RESOURCE_ACCESS), timeout, new JsonTaskListener()
        {
            public void onSuccess(JSONObject json)
            {
                // The resource access result is stored first so the three getters hand back every
                // response in the success call.
                akamaiListener.setResourceAccess(json);
                akamaiListener.onAkamaiSuccess(akamaiListener.getInit(),
                        akamaiListener.getIdentity(),
                        akamaiListener.getResourceAccess());
            }
            public void onFailure(String errorMsg)
            {
                akamaiListener.onAkamaiFailure(null, errorMsg);
            }
        }, PullJsonTask.Method.GET);

        final PullJsonTask identityTask = new PullJsonTask(buildAkamaiApiRequestUrl(AkamaiConstants.IDENTITY), timeout, new JsonTaskListener() {
            public void onSuccess(JSONObject json)
            {
                akamaiListener.setIdentity(json);
                String[] params = new String[0];
                // When PullJsonTask is an AsyncTask, the start goes through the New Relic
                // instrumentation wrapper; otherwise execute is called directly, both with no
                // parameters.
                if (!(resourceAccessTask instanceof AsyncTask))
                    resourceAccessTask.execute(params);
                else
                    AsyncTaskInstrumentation.execute((AsyncTask) resourceAccessTask, params);
            }
            public void onFailure(String errorMsg)
            {
                akamaiListener.onAkamaiFailure(null, errorMsg);
            }
        }, PullJsonTask.Method.GET);


        PullJsonTask initTask = new PullJsonTask(buildAkamaiApiRequestUrl(AkamaiConstants.INIT), timeout, new JsonTaskListener() {
			public void onSuccess(JSONObject json)
			{
                akamaiListener.setInit(json);
                String[] params = new String[0];
                if (!(identityTask instanceof AsyncTask))
                    identityTask.execute(params);
                else
                    AsyncTaskInstrumentation.execute((AsyncTask) identityTask, params);
			}
			public void onFailure(String errorMsg)
			{
                akamaiListener.onAkamaiFailure(null, errorMsg);
			}
		}, PullJsonTask.Method.GET);

        String[] params = new String[0];
        if (!(initTask instanceof AsyncTask))
            initTask.execute(params);
        else
            AsyncTaskInstrumentation.execute((AsyncTask) initTask, params);
	}

    /**
     * This methods builds and return the Akamai service request url
     * based on the type of Akamai API call requested.
     *
     * @param akamaiAction constant which defines the type of service called
     *
     * @return Akamai full url
     */
	private static String buildAkamaiApiRequestUrl(AkamaiConstants akamaiAction)
	{
		String apiCommand;
		
		// Only RESOURCE_ACCESS appends a value after its path: with urn "u" and resource "r" it
		// gives the base followed by "u/identity/resourceAccess/r", while INIT gives the base
		// followed by "u/init/".
		switch(akamaiAction)
		{
			case RESOURCE_ACCESS:
				apiCommand = akamaiAction.toString()+mResourceAccess;
				break;
			default:
				apiCommand = akamaiAction.toString();
		}
		
		String url = AkamaiConstants.AKAMAI_BASE_URL.toString() + mUrn + apiCommand;
		return url;
	}
	
	
	/**
	 * Parses the base URL constant and returns only its host part.
	 */
	public static String getAkamaiHostName()
	{
        URL url = null;

        try
        {
            url = new URL(AkamaiConstants.AKAMAI_BASE_URL.toString());
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }

        return url.getHost();
	}

}
