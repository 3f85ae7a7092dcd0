/*
 * Requests galleries for one city and category by filling both into a fixed GetGalleries path,
 * while ZenvaZoGalleryRequest does the parsing.
 */
package ca.zenvazo.news.requestors.zenvazo.news;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

public class LocalGalleryRequest extends ZenvaZoGalleryRequest {

    public LocalGalleryRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener, String city, String categoryName) {
        // Both values are substituted literally, city first and then category.
        super(context, ID, successListener, failureListener,
                "/[CITY_NAME]/GetGalleries?skip=0&take=&sector=[CATEGORY_NAME]&contentid=".replace("[CITY_NAME]", city).replace("[CATEGORY_NAME]", categoryName));
    }
}
