package ca.zenvazo.news.requestors.zenvazo;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.network.JsonRestRequest;
import ca.zenvazo.news.network.RestRequest;
import ca.zenvazo.news.util.Util;

import org.json.JSONObject;

/**
 * Posts to the given url and yields the integer "status" field of the JSON reply.
 */
public class PublishflowEvent extends JsonRestRequest<Integer> {

    public PublishflowEvent(final String url, final Context context, final ERequest ID, IReqSuccess successListener, IReqFailure failureListener, final String data) {
        super(context, ID, successListener, failureListener, url, RestRequest.Method.POST);
    }

    @Override
    protected CacheModel.CacheExpirationTime getExpirationTime() {
        // Replies are kept for five minutes, since isCacheable below returns true.
        return CacheModel.CacheExpirationTime.FIVE_MINUTES;
    }

    /**
     * Overriding that this request should be cached
     **/
    @Override
    protected boolean isCacheable() {
        return true;
    }

    /**
     * Override the JsonRequest parse to only parse the expected portion of the response
     **/
    @Override
    protected Integer onParse(String response) {
        final JSONObject jsonObject = Util.convertToJSONObject(response);
        // A reply without a "status" field falls back to 1.
        return Util.parseInt(jsonObject,"status",1);
    }
}
