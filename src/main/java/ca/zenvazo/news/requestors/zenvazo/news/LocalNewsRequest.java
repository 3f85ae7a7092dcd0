/*
 * Requests top stories for one city by putting the city in front of GetTopStories, while
 * ZenvaZoNewsRequest handles parsing.
 */
package ca.zenvazo.news.requestors.zenvazo.news;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

public class LocalNewsRequest extends ZenvaZoNewsRequest {

    public LocalNewsRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener, String city, String categoryName) {
        // For example, city Toronto gives the path Toronto/GetTopStories.
        super(context, ID, successListener, failureListener,
            "[CITY_NAME]/GetTopStories".replace("[CITY_NAME]", city).replace("[CATEGORY_NAME]", categoryName));
    }
}
