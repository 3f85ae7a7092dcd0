/*
 * Builds GET requests whose URL is the configured REST base URL followed by the endpoint, with the
 * configured JSON timeout.
 */
package ca.zenvazo.news.network;

import android.content.Context;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

public abstract class BrandRequest<T> extends JsonRestRequest<T> {
	public BrandRequest(Context context, ERequest ID,
			IReqSuccess successListener, IReqFailure failureListener, String serviceEndpoint) {
		// Plain concatenation adds no slash, so the base URL or the endpoint must supply it.
		super(context, ID, successListener, failureListener, 
				Configuration.getInstance(context).getRestBaseURL() + serviceEndpoint, Method.GET);
		setRequestTimeout(Configuration.getInstance(context).getJsonRequestTimeout());
	}
}
