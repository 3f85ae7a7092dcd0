package ca.zenvazo.news.requestors.axis.video;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Fetches a single video by its AXIS id. Unlike the list requests, the response body is one video
 * object rather than an "Items" array.
 */
public class AxisVideosByIdRequest extends AxisVideosRequest {

    // ************************************************************************
    // * Constructors
    // ************************************************************************

    /**
     * Create a new instance for pulling down a video from the AXIS service using its video Id.
     *
     * @param axisVideoId
     *            - The AXIS id.
     * @param context
     *            - The context of the caller.
     * @param id
     *            - An ID used to uniquely identify this request.
     * @param successListener
     *            - The caller's success blocks.
     * @param failureListener
     *            - The caller's error blocks.
     */
    public AxisVideosByIdRequest(String axisVideoId, Context context, ERequest id,
                                 IReqSuccess successListener, IReqFailure failureListener) {
        // The id replaces the placeholder exactly as given, with no encoding. A null id makes
        // replace throw a NullPointerException.
        super(context, id, successListener, failureListener,
                "contents/[VIDEO_ID]?$include=[Name,Images,Season,Episode,Media,ContentPackages,Authentication,Desc,ShortDesc,BroadcastDate,Type,Genres,Keywords,Tags]"
                        .replace("[VIDEO_ID]", axisVideoId));
    }

    /**
     * Returns null only when the body is not a JSON object. Otherwise the list holds exactly one
     * video, because axisVideoModelFromJsonObject returns null only for null input.
     */
    @Override
    protected ArrayList<AxisVideoModel> onParse(String response) {
        ArrayList<AxisVideoModel> videos = new ArrayList<AxisVideoModel>();
        // The response is a single video object.
        JSONObject json = Util.convertToJSONObject(response);
        if (json == null) {
            return null;
        }

        AxisVideoModel axisVideoModel = axisVideoModelFromJsonObject(json);

        if (axisVideoModel != null) {
            videos.add(axisVideoModel);
        }

        // Return the video data.
        return videos;
    }
}
