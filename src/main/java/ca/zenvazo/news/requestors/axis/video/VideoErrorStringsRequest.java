/*
 * Fetches the Messages settings resource and passes the raw reply text to the VideoErrorsManager
 * singleton, which takes the context as well. The same text is then returned unchanged as the
 * result, and the request is marked not cacheable.
 */
package ca.zenvazo.news.requestors.axis.video;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.managers.VideoErrorsManager;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.requestors.settings.SettingsRequest;

public class VideoErrorStringsRequest extends SettingsRequest<String>
{
    /**
     * Kept from the constructor because onParse needs a context to hand to VideoErrorsManager.
     */
    private Context ctx;

    public VideoErrorStringsRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener)
    {
        super(context, ID, successListener, failureListener, "Messages");

        ctx = context;
    }

    @Override
    protected boolean isCacheable()
    {
        return false;
    }

    @Override
    protected CacheModel.CacheExpirationTime getExpirationTime()
    {
        return CacheModel.CacheExpirationTime.ONE_HOUR;
    }

    @Override
    protected String onParse(String response)
    {
        //Initialize the VideoErrorsManager singleton with the data
        VideoErrorsManager.getInstance().setData(ctx, response);

        return response;
    }
}
