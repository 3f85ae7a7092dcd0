package ca.zenvazo.news.requestors.axis.video;

import android.content.Context;
import android.net.Uri;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

/**
 * A request which pulls down videos matching a keyword from the AXIS video service and
 * mapping it to local data objects.
 */
public class AxisVideosByKeywordRequest extends AxisVideosRequest {

    // ************************************************************************
    // * Constructors
    // ************************************************************************

    /**
     * Create a new instance for pulling down videos matching a keyword from the AXIS
     * service.
     *
     * @param keyword
     *            - The keyword we are fetching videos for.
     * @param context
     *            - The context of the caller.
     * @param id
     *            - An ID used to uniquely identify this request.
     * @param successListener
     *            - The caller's success blocks.
     * @param failureListener
     *            - The caller's error blocks.
     */
    public AxisVideosByKeywordRequest(String keyword, Context context, ERequest id,
                                      IReqSuccess successListener, IReqFailure failureListener) {
        // The keyword is URL-encoded before it is inserted, and a null keyword throws from
        // replace. Only the first page is requested: at most 25 videos, newest first by broadcast
        // date.
        super(context, id, successListener, failureListener,
                "contents?$inlinecount=true&$Images.Type=thumbnail&$include=[Images,Desc,ShortDesc,BroadcastDate,Type,Authentication,BroadcastTime,broadcastdatetime,ContentPackages,Media,Keywords,Genres]&$page=1&$top=25&$sort=broadcastdate&$order=desc&$search=[KEYWORD]"
                        .replace("[KEYWORD]", Uri.encode(keyword)));
    }
}
