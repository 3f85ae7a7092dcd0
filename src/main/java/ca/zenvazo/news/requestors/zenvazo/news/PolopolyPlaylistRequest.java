/*
 * Downloads a video playlist as JSON from the fixed content link plus the given id. It maps the
 * playlist into one AxisVideoModel whose playlist field holds one AxisVideoModel per clip. onParse
 * returns null when the body is not JSON and otherwise a one-element list. Responses are cached
 * for five minutes, the same as the story request.
 */
package ca.zenvazo.news.requestors.zenvazo.news;

import android.content.Context;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.network.JsonRestRequest;
import ca.zenvazo.news.network.RestRequest;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PolopolyPlaylistRequest extends JsonRestRequest<ArrayList<AxisVideoModel>> {
    private Context mContext;

    public PolopolyPlaylistRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener, String contentId) {
        super(context, ID, successListener, failureListener, "http://www.news-site.example/rss/cmlink/" + contentId, RestRequest.Method.GET);
        setRequestTimeout(Configuration.getInstance(context).getJsonRequestTimeout());

        // Stored only so that onParse can pass it on to the static mapper.
        mContext = context;
    }

    @Override
    protected ArrayList<AxisVideoModel> onParse(String response) {
        ArrayList<AxisVideoModel> result = new ArrayList<>();

        JSONObject jsonObject = Util.convertToJSONObject(response);
        if (jsonObject == null) {
            result = null;
        } else {
            AxisVideoModel video = playlistModelFromJsonObject(mContext, jsonObject);
            if (video != null) {
                result.add(video);
            }
        }

        return result;
    }

    @Override
    protected boolean isCacheable() {
        return true;
    }

    @Override
    protected CacheModel.CacheExpirationTime getExpirationTime() {
        return CacheModel.CacheExpirationTime.FIVE_MINUTES;
    }

    public static AxisVideoModel playlistModelFromJsonObject(Context context, JSONObject obj) {

        AxisVideoModel playlist;

        if (obj == null) {
            playlist = null;
        } else {
            playlist = new AxisVideoModel();

            playlist.setPlayListId(Util.parseString(obj, "id", ""));
            playlist.setName(Util.parseString(obj, "name", ""));

            // This list is always set on the playlist, so a playlist without clips gets an empty
            // list rather than null.
            ArrayList<AxisVideoModel> clips = new ArrayList<>();
            // parse and set clips
            JSONArray clipsArray = Util.getJsonArray(obj, "clips");
            if (clipsArray != null && clipsArray.length() > 0) {
                int numClips = clipsArray.length();

                for (int i = 0; i < numClips; i++) {
                    JSONObject clipObject = Util.getJsonObjectForIndex(clipsArray, i);
                    AxisVideoModel videoModel = new AxisVideoModel();
                    try {
                        // A missing clipId falls back to "-1" and a non-numeric one throws, so
                        // both cases end as content id -1.
                        videoModel.setContentId(Integer.parseInt(Util.parseString(clipObject, "clipId", "-1")));
                    } catch (NumberFormatException e) {
                        videoModel.setContentId(-1);
                    }
                    videoModel.setDescription(Util.parseString(clipObject, "desc", ""));
                    videoModel.setName(Util.parseString(clipObject, "name", ""));
                    videoModel.setThumbnailUrl(Util.parseString(clipObject, "img", ""));
                    // Clips with no type field are treated as "video".
                    videoModel.setType(Util.parseString(clipObject, "type", "video"));

                    clips.add(videoModel);
                }
            }
            playlist.setPlaylist(clips);
        }


        return playlist;
    }
}
