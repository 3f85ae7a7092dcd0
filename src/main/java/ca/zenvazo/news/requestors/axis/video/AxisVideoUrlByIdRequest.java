package ca.zenvazo.news.requestors.axis.video;

import android.content.Context;
import android.content.DialogInterface;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.network.JsonRestRequest;
import ca.zenvazo.news.network.RestRequest;
import ca.zenvazo.news.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A video service request which pulls down a video's associated AXIS content identifier given the
 * video's Bell identifier
 */
public class AxisVideoUrlByIdRequest extends JsonRestRequest<Integer>
        implements DialogInterface.OnCancelListener {
    private static final String TAG = AxisVideoUrlByIdRequest.class.getSimpleName();

    /** The Bell console identifier. */
    private int mContentId;

    // ************************************************************************
    // * Constructors
    // ************************************************************************

    /**
     * Create a new instance for pulling down this video's associated AXIS Id
     *
     * @param contentId
     *            - The Bell console identifier for this video
     * @param context
     *            - The context of the caller.
     * @param id
     *            - An ID used to uniquely identify this request.
     * @param successListener
     *            - The caller's success blocks.
     * @param failureListener
     *            - The caller's error blocks.
     */
    public AxisVideoUrlByIdRequest(int contentId, Context context, ERequest id,
                                   IReqSuccess successListener, IReqFailure failureListener) {
        // The content id goes into the path in decimal form. For example, contentId 1234 gives
        // ".../contents/1234/contentpackages".
        super(context, id, successListener, failureListener, "http://capi.9c9media.com/destinations/Bnn_Android/platforms/Android/contents/" + String.valueOf(contentId) + "/contentpackages",
                RestRequest.Method.GET);

        // Kept as given; the request URL above already embeds this value.
        mContentId = contentId;
    }

    // ************************************************************************
    // * JsonRestRequest implementation
    // ************************************************************************

    /**
     * Inspects the response data from the API, and attempts to extract the AXIS content id with it.
     *
     * @param response
     *            A string containing JSON data
     * @return The id of the first content package (-1 if it has none), or null if there is no
     *         content package.
     */
    @Override
    protected Integer onParse(String response) {
        // There are three outcomes. The result is null when the body is not a JSON object or
        // "Items" is missing or empty. It is -1 when the first package has no usable "Id".
        // Otherwise it is that package's id.
        Integer axisUrl = null;
        JSONObject json = Util.convertToJSONObject(response);

        if (json != null) {
            JSONArray contentPackages = Util.getJsonArray(json, "Items");

            if (contentPackages != null && contentPackages.length() != 0) {
                // Only the first content package is read; any later packages are ignored.
                JSONObject contentPackage = Util.getJsonObjectForIndex(contentPackages, 0);

                if (contentPackage != null) {
                    axisUrl = contentPackage.optInt("Id", -1);
                }
            }
        }
        return axisUrl;
    }

    /**
     * @return a 'true' value indicating that this request's raw response and parsed objects should
     *         be cached.
     */
    @Override
    protected boolean isCacheable() {
        return true;
    }

    /** @return the length of time for which this request should be re-cached. */
    @Override
    protected CacheModel.CacheExpirationTime getExpirationTime() {
        return CacheModel.CacheExpirationTime.ONE_HOUR;
    }

    // ************************************************************************
    // * DialogInterface.OnCancelListener implementation
    // ************************************************************************

    /*
     * Upon receiving notice of dialog cancellation from the caller, attempts to cancel the request.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the progress dialog also cancels the network request.
        cancel();
    }

    /**
     * Builds the HLS manifest URL from the same prefix as the constructor's URL, so the two must
     * change together. For example, contentId 1234 and packageId 56 give
     * ".../contents/1234/contentpackages/56/manifest.m3u8".
     */
    public static String convertContentPackageIdToAxisVideoUrl(int contentId, int packageId) {
        String videoUrlStart = "http://capi.9c9media.com/destinations/Bnn_Android/platforms/Android/contents/" + String.valueOf(contentId) + "/contentpackages/";
        String videoUrlEnd = "/manifest.m3u8";

        return videoUrlStart + String.valueOf(packageId) + videoUrlEnd;
    }
}
