package ca.zenvazo.news.requestors.axis.video;

import android.content.Context;
import android.text.TextUtils;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.network.JsonRestRequest;
import ca.zenvazo.news.network.RestRequest;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;

import java.util.ArrayList;
import java.util.TimeZone;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A request which pulls down video relevant to a specific show from the AXIS video service and maps
 * it to local data objects.
 */
public class AxisVideosByShowRequest extends JsonRestRequest<ArrayList<AxisVideoModel>> {

    // ************************************************************************
    // * Constructors
    // ************************************************************************

	/**
	 * Create a new instance for pulling down videos relevant to a specific show from the AXIS
	 * service.
	 *
	 * @param axisId
	 * 			  - The AXIS show id.
	 * @param context
	 *            - The context of the caller.
	 * @param id
	 *            - An ID used to uniquely identify this request.
	 * @param successListener
	 *            - The caller's success blocks.
	 * @param failureListener
	 *            - The caller's error blocks.
	 */
	public AxisVideosByShowRequest(String axisId, Context context, ERequest id,
								   IReqSuccess successListener, IReqFailure failureListener) {
		// Unlike the AxisVideosRequest subclasses, this passes a full absolute URL. It asks for
		// one page of at most 50 videos for the show, newest first. A null axisId throws from
		// replace.
		super(context, id, successListener, failureListener, "http://capi.9c9media.com/destinations/Bnn_Android/platforms/Android/" + "collections/67/medias/[SHOW_AXIS_ID]/contents?$include=[authentication,broadcastdate,broadcasttime,broadcastdatetime,contentpackages,desc,episode,id,images,mediaid,media,name,runtime,season,shortdesc,type,keywords,genres]&$page=1&$top=50&$inlinecount=&Images.Type=thumbnail&$sort=broadcastdate&$order=desc".replace(
				"[SHOW_AXIS_ID]", axisId), RestRequest.Method.GET);

	}

	// ************************************************************************
	// * JsonRestRequest implementation
	// ************************************************************************

	/** @return 'true' indicating that this request should be cached. */
	@Override
	protected boolean isCacheable() {
		return true;
	}

	/**
	 * @return the length of time for which this request should be re-cached; one hour.
	 */
	@Override
	protected CacheModel.CacheExpirationTime getExpirationTime() {
		return CacheModel.CacheExpirationTime.ONE_HOUR;
	}

	/**
	 * Inspects the response data from the API, and attempts to create an array of {@link AxisVideoModel}s
	 * with it.
	 *
	 * @param response
	 *            A string containing JSON data
	 * @return The array of data objects models generated from the input.
	 */
	@Override
	protected ArrayList<AxisVideoModel> onParse(String response) {
		// Returns null when the body is not a JSON object or has no "Items" array. An empty array
		// yields an empty list, and entries that are not objects are skipped.
		ArrayList<AxisVideoModel> videos = new ArrayList<AxisVideoModel>();

		// Parse the response.
		JSONObject json = Util.convertToJSONObject(response);
		if (json == null) {
			return null;
		}

		// Grab the array of videos.
		JSONArray videoArray = Util.getJsonArray(json, "Items");
		if (videoArray == null) {
			return null;
		}

		// Iterate through the list of videos, and load their data.
		for (int i = 0; i < videoArray.length(); i++) {
			JSONObject videoJson = Util.getJsonObjectForIndex(videoArray, i);
			if (videoJson != null) {
				AxisVideoModel axisVideoModel = axisVideoModelFromJsonObject(videoJson);
				if (axisVideoModel != null) {
					videos.add(axisVideoModel);
				}
			}
		}

		// Return the video data.
		return videos;
	}

    /**
     * Shared with AxisVideosByIdRequest. A null item gives null; any other item always yields a
     * model. Missing fields fall back to 0 or -1 for numbers and "" for text.
     */
    public static AxisVideoModel axisVideoModelFromJsonObject(JSONObject videoItem) {
        if (videoItem == null) {
            return null;
        }

        AxisVideoModel axisVideoModel = new AxisVideoModel();
        axisVideoModel.setContentId(Util.parseInt(videoItem, "Id", 0));
        axisVideoModel.setName(Util.parseString(videoItem, "Name", ""));
        axisVideoModel.setType(Util.parseString(videoItem, "Type", ""));
        axisVideoModel.setDescription(Util.parseString(videoItem, "Desc", ""));

        // ShortDesc is trimmed and has HTML entities unescaped. Desc is stored untouched, so the
        // fallback below copies it raw.
        String shortDesc = StringEscapeUtils.unescapeHtml(Util.parseString(videoItem, "ShortDesc", "").trim());
        axisVideoModel.setShortDescription(shortDesc);

        //If we don't have a shortDesc than we need to use the description for it
        String articleShortDescription = axisVideoModel.getShortDescription();
        String articleDescription = axisVideoModel.getDescription();
        // With no short description, the first 300 characters of the description are used instead.
        // For example, a 450-character description keeps characters 0 to 299.
        if (articleShortDescription == null || articleShortDescription.equals("")) {
            if (articleDescription.isEmpty() == false && articleDescription != null) {
                if (articleDescription.length() > 300) {
                    axisVideoModel.setShortDescription(articleDescription.substring(0, 300));
                } else {
                    axisVideoModel.setShortDescription(articleDescription);
                }
            }
        }

        //Media
        JSONObject mediaItem = Util.getJsonObject(videoItem, "Media");
        axisVideoModel.setMediaName(Util.parseString(mediaItem, "Name", ""));

        //Genres
        JSONArray genreArray = Util.getJsonArray(videoItem, "Genres");
        // Only the first genre is kept.
        JSONObject genreItem = Util.getJsonObjectForIndex(genreArray, 0);
        axisVideoModel.setGenreId(Util.parseInt(genreItem, "Id", -1));
        axisVideoModel.setGenreType(Util.parseString(genreItem, "Name", ""));

        //Images
        JSONArray imageArray = Util.getJsonArray(videoItem, "Images");

        // The first image becomes the thumbnail; with no images the thumbnail is left unset.
        if (imageArray != null && imageArray.length() > 0) {
            JSONObject imageItem = Util.getJsonObjectForIndex(imageArray, 0);
            if (imageItem != null) {
                axisVideoModel.setThumbnailUrl(Util.parseString(imageItem, "Url", ""));
            }
        }

        //ContentPackages
        JSONArray contentPackageArray = Util.getJsonArray(videoItem, "ContentPackages");

        if (contentPackageArray != null) {
            int numPackages = contentPackageArray.length();

            if (numPackages > 0) {
                // The first package's Id is the same value AxisVideoUrlByIdRequest returns. It
                // defaults to -1, and the duration to 0.0.
                JSONObject packageItem = Util.getJsonObjectForIndex(contentPackageArray, 0);
                if (packageItem != null) {
                    axisVideoModel.setAxisContentId(Util.parseInt(packageItem, "Id", -1));
                    axisVideoModel.setVideoDuration(Util.parseDouble(packageItem, "Duration", 0.0));
                }
            }
        }

        //Authentication
        JSONObject authenticationSet = Util.getJsonObject(videoItem, "Authentication");
        // The flag is set only when an Authentication object is present; otherwise the model keeps
        // its own default.
        if (authenticationSet != null) {
            axisVideoModel.setNeedsAuthentication(Util.parseBoolean(authenticationSet, "Required", false));
        }

        //Broadcast date
        String articleBroadcastDateTime = Util.parseString(videoItem, "BroadcastDateTime", "");
        String articleBroadcastDate = Util.parseString(videoItem, "BroadcastDate", "");
        String articleBroadcastTime = Util.parseString(videoItem, "BroadcastTime", "");

        // A combined date-time with its own zone offset wins. Next comes separate date and time
        // read as Eastern, then a date alone. A parse failure is printed and leaves the broadcast
        // date unset, as does having none of the three fields.
        if (!TextUtils.isEmpty(articleBroadcastDateTime)) {
            try {
                axisVideoModel.setBroadcastDate(new DateTime(articleBroadcastDateTime, "yyyy-MM-dd'T'HH:mm:ssZ", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(articleBroadcastDate) && !TextUtils.isEmpty(articleBroadcastTime)){
            try {
                //Separate date and time are read as Eastern time
                axisVideoModel.setBroadcastDate(
                        new DateTime(articleBroadcastDate + " " + articleBroadcastTime, "yyyy-MM-dd HH:mm:ss", "",
                                TimeZone.getTimeZone("America/New_York"),
                                TimeZone.getDefault()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(articleBroadcastDate)){
            try {
                //A date without time is read as Eastern time
                axisVideoModel.setBroadcastDate(
                        new DateTime(articleBroadcastDate, "yyyy-MM-dd", "",
                                TimeZone.getTimeZone("America/New_York"),
                                TimeZone.getDefault()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Related show details
        axisVideoModel.setAssociatedShowId(Util.parseInt(videoItem, "ShowID", -1));
        axisVideoModel.setAssociatedShowName(Util.parseString(videoItem, "Show", ""));

        return axisVideoModel;
    }
}
