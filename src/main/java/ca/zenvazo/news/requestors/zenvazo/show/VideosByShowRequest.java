/*
 * Builds a content-listing path for one show's media id and parses ResponseData.Items into
 * AxisVideoModel objects, marked cacheable for one hour. axisVideoModelFromJsonObject takes the
 * item's type, description, media, genre, image and show fields from the item itself. Name,
 * description, thumbnail, id and duration come from the first content package through
 * contentPackageFromJsonObject. When an item has several packages, it also builds a playlist with
 * one model per package.
 */
package ca.zenvazo.news.requestors.zenvazo.show;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.network.BrandRequest;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideosByShowRequest extends BrandRequest<ArrayList<AxisVideoModel>> {

    /**
     * The media id replaces the [SHOW_AXIS_ID] placeholder. The query asks for page 1, at most 50
     * items, thumbnail images, newest broadcast date first. mediaId must be non-null, because
     * String.replace throws NullPointerException otherwise.
     */
    public VideosByShowRequest(String mediaId, Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener) {
        super(context, ID, successListener, failureListener,
                ("collections/67/medias/[SHOW_AXIS_ID]/contents?$include=[authentication," +
                        "broadcastdate,broadcasttime,broadcastdatetime,contentpackages," +
                        "desc,episode,id,images,mediaid,media,name,runtime,season," +
                        "shortdesc,type,keywords,genres]&$page=1&$top=50&$inlinecount=&Images.Type=thumbnail&$sort=broadcastdate&$order=desc").replace("[SHOW_AXIS_ID]", mediaId));
    }

    @Override
    protected ArrayList<AxisVideoModel> onParse(String response) {
        ArrayList<AxisVideoModel> result = new ArrayList<AxisVideoModel>();

        JSONObject jsonObject = Util.convertToJSONObject(response);
        // Only a failed conversion returns null at this level. ResponseData is looked up before
        // that check and handed to getJsonArray, and a null Items array then also yields null.
        JSONObject responseDate = Util.getJsonObject(jsonObject, "ResponseData");
        if (jsonObject == null) {
            result = null;
        } else {
            JSONArray items = Util.getJsonArray(responseDate, "Items");
            if (items == null) {
                result = null;
            } else {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = Util.getJsonObjectForIndex(items, i);
                    if (item != null) {
                        AxisVideoModel axisVideoModel = axisVideoModelFromJsonObject(item);
                        if (axisVideoModel != null) {
                            result.add(axisVideoModel);
                        }
                    }
                }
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
        return CacheModel.CacheExpirationTime.ONE_HOUR;
    }

    public static AxisVideoModel axisVideoModelFromJsonObject(JSONObject obj) {
        AxisVideoModel axisVideo = null;
        if (obj == null) {
            axisVideo = null;
        } else {
            // Items without a ContentPackages array give null, and onParse drops them.
            JSONArray contentPackages = Util.getJsonArray(obj, "ContentPackages");
            if(contentPackages == null) {
                axisVideo = null;
            } else {
                AxisVideoModel contentAxisVideo = new AxisVideoModel();

                int numPackages = contentPackages.length();

                JSONObject videoPackage = Util.getJsonObjectForIndex(contentPackages, 0);
                // contentPackageFromJsonObject later calls setContentId again with the same
                // package Id, but defaults it to -1 instead of 0.
                int stringAxisId = Util.parseInt(videoPackage, "Id", 0);
                contentAxisVideo.setContentId(stringAxisId);
                contentAxisVideo.setType(Util.parseString(obj, "Type", ""));

                contentAxisVideo.setAxisContentId(Util.parseInt(obj, "ContentPackageID", -1));

                // Trims first and then unescapes HTML entities, so " Q&amp;A " becomes "Q&A".
                String shortDesc = StringEscapeUtils.unescapeHtml(Util.parseString(obj, "ShortDesc", "").trim());
                contentAxisVideo.setShortDescription(shortDesc);

                // The authentication flag comes from the first package, not from the item, and
                // defaults to false.
                contentAxisVideo.setNeedsAuthentication(Util.parseBoolean(videoPackage, "Authenticated", false));

                JSONObject media = Util.getJsonObject(obj, "Media");

                contentAxisVideo.setMediaName(Util.parseString(media, "Name", ""));

                JSONArray genres = Util.getJsonArray(obj, "Genres");

                // Only the first genre is used; its Id defaults to -1 and its Name to "".
                JSONObject genre = Util.getJsonObjectForIndex(genres, 0);
                contentAxisVideo.setGenreId(Util.parseInt(genre, "Id", -1));
                contentAxisVideo.setGenreType(Util.parseString(genre, "Name", ""));

                JSONArray images = Util.getJsonArray(obj, "Images");
                if (images != null && images.length() > 0) {
                    JSONObject image = Util.getJsonObjectForIndex(images, 0);
                    if (image != null) {
                        // contentPackageFromJsonObject later calls setThumbnailUrl again with the
                        // package's ThumbnailUrl, defaulting to "".
                        contentAxisVideo.setThumbnailUrl(Util.parseString(image, "Url", ""));
                    }
                }

                contentAxisVideo.setAssociatedShowId(Util.parseInt(obj, "ShowID", -1));
                contentAxisVideo.setAssociatedShowName(Util.parseString(obj, "Show", ""));

                axisVideo = contentPackageFromJsonObject(videoPackage, contentAxisVideo);

                // When ShortDesc is empty after trimming, the package description stands in, cut
                // to 300 characters. For example, a 450-character Desc gives its first 300
                // characters, and a 120-character Desc is used whole.
                String shortDescription = axisVideo.getShortDescription();
                String description = axisVideo.getDescription();
                if ((shortDescription == null || shortDescription.equals("")) && !description.isEmpty() && description != null) {
                    if (description.length() > 300) {
                        axisVideo.setShortDescription(description.substring(0, 300));
                    } else {
                        axisVideo.setShortDescription(description);
                    }
                }

                // A playlist is built only when there are two or more packages. Index 0 repeats
                // the first package. Each entry is a fresh model holding only the five package
                // fields.
                if (numPackages > 1) {
                    ArrayList<AxisVideoModel> playList  = new ArrayList<AxisVideoModel>();

                    for (int x = 0; x < numPackages; x++) {
                        AxisVideoModel axisVideoModel = new AxisVideoModel();
                        axisVideoModel = contentPackageFromJsonObject(Util.getJsonObjectForIndex(contentPackages, x), axisVideoModel);
                        playList.add(axisVideoModel);
                    }

                    axisVideo.setPlaylist(playList);
                }
            }
        }
        return axisVideo;
    }

    /**
     * Fills the given model in place and returns that same instance. Name, Desc and ThumbnailUrl
     * default to "", Id to -1 and Duration to 0.0.
     */
    public static AxisVideoModel contentPackageFromJsonObject(JSONObject videoPackage, AxisVideoModel axisVideo) {
        axisVideo.setName(Util.parseString(videoPackage, "Name", ""));

        axisVideo.setDescription(Util.parseString(videoPackage, "Desc", ""));

        axisVideo.setThumbnailUrl(Util.parseString(videoPackage, "ThumbnailUrl", ""));
        axisVideo.setContentId(Util.parseInt(videoPackage, "Id", -1));

        axisVideo.setVideoDuration(Util.parseDouble(videoPackage, "Duration", 0.0D));

        return axisVideo;
    }

}
