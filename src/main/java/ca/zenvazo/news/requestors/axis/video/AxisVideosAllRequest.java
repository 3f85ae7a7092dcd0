package ca.zenvazo.news.requestors.axis.video;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

/** A request which pulls down the contents of a collection from the AXIS video service. */
public class AxisVideosAllRequest extends AxisVideosRequest {

    // ************************************************************************
    // * Constructors
    // ************************************************************************

    /**
     * Create a new instance for pulling down the contents of a collection from the AXIS service.
     *
     * @param context
     *            - The context of the caller.
     * @param id
     *            - An ID used to uniquely identify this request.
     * @param successListener
     *            - The caller's success blocks.
     * @param failureListener
     *            - The caller's error blocks.
     */
    public AxisVideosAllRequest(Context context, ERequest id, IReqSuccess successListener,
                                IReqFailure failureListener) {
        // Requests only the first page, at most 15 items from collection 273, with images limited
        // to thumbnails. The path is relative, so the parent constructor supplies the base.
        super(context, id, successListener, failureListener,
                "collections/273/contents?$include=[authentication,broadcastdate,broadcasttime,broadcastdatetime,contentpackages,desc,id,images,media,name,shortdesc,type,genres]&$page=1&" +
                        "$top=15&" +
                        "Images.Type=thumbnail");
    }
}
