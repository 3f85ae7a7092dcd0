/*
 * Requests videos for one city and category through ZenvaZoVideosRequest, which handles parsing;
 * this class only builds the path.
 */
package ca.zenvazo.news.requestors.zenvazo.news;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.requestors.zenvazo.video.ZenvaZoVideosRequest;

public class LocalVideosRequest extends ZenvaZoVideosRequest {

    /**
     * Constructor for request.
     */
    public LocalVideosRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener, String city, String categoryName) {
        // Both values are inserted literally, so Toronto and Sports give
        // /Toronto/GetVideos?sector=Sports.
        super(context, ID, successListener, failureListener,
            "/[CITY_NAME]/GetVideos?sector=[CATEGORY_NAME]".replace("[CITY_NAME]", city).replace("[CATEGORY_NAME]", categoryName));
    }

}
