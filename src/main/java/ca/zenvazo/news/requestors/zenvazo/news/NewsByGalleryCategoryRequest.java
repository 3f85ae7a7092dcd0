/*
 * Requests galleries for a category within a city; the constructor only builds the path and
 * ZenvaZoGalleryRequest parses the reply.
 */
package ca.zenvazo.news.requestors.zenvazo.news;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

public class NewsByGalleryCategoryRequest extends ZenvaZoGalleryRequest {

    /**
     * Constructor for request
     */
    public NewsByGalleryCategoryRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener, String category, String cityName) {
        // The category is substituted before the city, which gives the same path shape as
        // LocalGalleryRequest, for example
        // /Toronto/GetGalleries?skip=0&take=&sector=Sports&contentid=.
        super(context, ID, successListener, failureListener,
                "/[CITY_NAME]/GetGalleries?skip=0&take=&sector=[CATEGORY_NAME]&contentid=".replace("[CATEGORY_NAME]", category)
                        .replace("[CITY_NAME]", cityName));
    }
}
