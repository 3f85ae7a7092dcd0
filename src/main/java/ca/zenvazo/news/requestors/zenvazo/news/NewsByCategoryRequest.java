/*
 * Requests the first page of news for one category, and ZenvaZoNewsRequest parses the reply.
 */
package ca.zenvazo.news.requestors.zenvazo.news;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

public class NewsByCategoryRequest extends ZenvaZoNewsRequest {

    /**
     * Constructor for request
     */
    public NewsByCategoryRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener, String category) {
        // skip=0 and take=10 ask for the first ten stories, and the category replaces the
        // placeholder as-is.
        super(context, ID, successListener, failureListener,
                "GetNews?skip=0&take=10&sector=[CATEGORY_NAME]&contentid".replace("[CATEGORY_NAME]", category));
    }
}
