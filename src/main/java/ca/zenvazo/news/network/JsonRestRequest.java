/*
 * Forwards every constructor argument unchanged to RestRequest and adds no behaviour, leaving P
 * for subclasses to fix.
 */
package ca.zenvazo.news.network;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

public abstract class JsonRestRequest<P> extends RestRequest<P> {
	/**
	 * Callers choose the HTTP method; BrandRequest always passes GET.
	 */
	public JsonRestRequest(Context context, ERequest ID,
			IReqSuccess successListener, IReqFailure failureListener, String url, Method method) {
		super(context, ID, successListener, failureListener, url, method);
	}
}
