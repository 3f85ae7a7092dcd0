/*
 * Requests the general top stories list; the constructor only names the GetTopStories path, and
 * ZenvaZoNewsRequest does everything else.
 */
package ca.zenvazo.news.requestors.zenvazo.news;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

public class NewsTopStoriesRequest extends ZenvaZoNewsRequest {

	/**
	 * Constructor for a request
	 */
	public NewsTopStoriesRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener) {
		super(context, ID, successListener, failureListener, "GetTopStories");
	}

}
