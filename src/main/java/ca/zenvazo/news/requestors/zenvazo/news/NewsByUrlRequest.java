/*
 * Looks up news stories by their web URL through ZenvaZoNewsRequest.
 */
package ca.zenvazo.news.requestors.zenvazo.news;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

public class NewsByUrlRequest extends ZenvaZoNewsRequest {


    /**
     * Constructor for request
     */
    public NewsByUrlRequest(String url, Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener) {
        super(context, ID, successListener, failureListener, "GetStoryByURL");
        // The path carries no query string. skip, take and the story URL are attached through
        // addGetParam, which needs the base constructor to have run first.
        addGetParam("skip", "0");
        addGetParam("take", "10");
        addGetParam("url", url);
    }

}
