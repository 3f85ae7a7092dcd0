/*
 * Fetches a list of videos with a GET request and turns the JSON reply into AxisVideoModel
 * objects. The URL is a fixed base plus an endpoint that each subclass supplies. onParse walks the
 * reply's Items array and builds each entry through axisVideoModelFromJsonObject. Two further
 * public static builders read other JSON layouts: one takes its content id from AxisMediaID, and
 * one reads flat fields. Every builder falls back to the long description when the short one is
 * empty, and picks a broadcast date from whichever date fields are present. Replies are marked
 * cacheable for five minutes.
 */
package ca.zenvazo.news.requestors.axis.video;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.network.JsonRestRequest;
import ca.zenvazo.news.network.RestRequest;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.log.BMNewsLog;

import java.util.ArrayList;
import java.util.TimeZone;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AxisVideosRequest extends JsonRestRequest<ArrayList<AxisVideoModel>>
{
    /**
     * The endpoint is appended to the base URL as given, so a subclass passes only the path
     * segment after Android/.
     */
    protected AxisVideosRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener, String serviceEndpoint)
    {
        super(context, ID, successListener, failureListener, "http://capi.media.example/destinations/Bnn_Android/platforms/Android/" + serviceEndpoint, RestRequest.Method.GET);
    }

    /**
     * Returns null when the reply is not a JSON object or has no Items array. An Items array that
     * is present but empty yields an empty list, so callers can tell a malformed reply from one
     * with no videos. Entries that are not objects, or that the builder rejects, are skipped
     * without stopping the loop.
     */
    @Override
    protected ArrayList<AxisVideoModel> onParse(String response)
    {
        ArrayList<AxisVideoModel> result = new ArrayList<AxisVideoModel>();

        AxisVideoModel axisVideoModel;
        JSONObject jsonObject = Util.convertToJSONObject(response);

        if(jsonObject == null)
            result = null;
        else
        {
            JSONArray items = Util.getJsonArray(jsonObject, "Items");

            if(items == null)
                result = null;
            else
            {
                for(int i = 0; i < items.length(); i++)
                {
                    JSONObject item = Util.getJsonObjectForIndex(items, i);

                    if (item != null)
                    {
                        axisVideoModel = axisVideoModelFromJsonObject(item);
                        if (axisVideoModel != null)
                            result.add(axisVideoModel);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Builds a model from one entry of the Items array, or returns null for a null object. Scalar
     * fields get the fallback values passed here (-1 for ids, "" for text, 0.0 for duration, false
     * for authentication). Nested objects and arrays then override or add fields.
     */
    public static AxisVideoModel axisVideoModelFromJsonObject(JSONObject obj)
    {
        AxisVideoModel axisVideo;

        if(obj == null)
            axisVideo = null;
        else
        {

            axisVideo = new AxisVideoModel();


            axisVideo.setContentId(Util.parseInt(obj, "Id", -1));
            axisVideo.setName(Util.parseString(obj, "Name", ""));
            axisVideo.setType(Util.parseString(obj, "Type", ""));
            axisVideo.setDescription(Util.parseString(obj, "Desc", ""));
            axisVideo.setAxisContentId(Util.parseInt(obj, "ContentPackageID", -1));
            // ShortDesc is trimmed before HTML entities are unescaped, so a whitespace-only value
            // becomes "" and triggers the fallback below.
            String shortDesc = StringEscapeUtils.unescapeHtml(Util.parseString(obj, "ShortDesc", "").trim());
            axisVideo.setShortDescription(shortDesc);
            String shortDescription = axisVideo.getShortDescription();
            String description = axisVideo.getDescription();

            // The fallback copies Desc without HTML unescaping and cuts it to 300 characters. For
            // example, a 450-character description gives its first 300 characters, and a
            // 120-character one is copied whole.
            if((shortDescription == null || "".equals(shortDescription)) && !"".equals(description) && description != null)
            {
                if(description.length() > 300)
                    axisVideo.setShortDescription(description.substring(0, 300));
                else
                    axisVideo.setShortDescription(description);
            }

            JSONObject media = Util.getJsonObject(obj, "Media");
            axisVideo.setMediaName(Util.parseString(media, "Name", ""));

            // Only the first genre is used. An entry with several genres keeps the id and name of
            // index 0.
            JSONArray genres = Util.getJsonArray(obj, "Genres");
            JSONObject genre = Util.getJsonObjectForIndex(genres, 0);
            axisVideo.setGenreId(Util.parseInt(genre, "Id", -1));
            axisVideo.setGenreType(Util.parseString(genre, "Name", ""));

            JSONArray images = Util.getJsonArray(obj, "Images");

            if(images != null && images.length() > 0)
            {
                JSONObject image = Util.getJsonObjectForIndex(images, 0);
                if(image != null)
                    axisVideo.setThumbnailUrl(Util.parseString(image, "Url", ""));
            }

            // When a first content package exists, its Id replaces the ContentPackageID read
            // above, and its Duration becomes the video length.
            JSONArray contentPackages = Util.getJsonArray(obj, "ContentPackages");
            if(contentPackages != null && contentPackages.length() > 0)
            {
                JSONObject contentPackage = Util.getJsonObjectForIndex(contentPackages, 0);
                if(contentPackage != null)
                {
                    axisVideo.setAxisContentId(Util.parseInt(contentPackage, "Id", -1));
                    axisVideo.setVideoDuration(Util.parseDouble(contentPackage, "Duration", 0.0));
                }
            }

            JSONObject authentication = Util.getJsonObject(obj, "Authentication");
            if(authentication != null)
                axisVideo.setNeedsAuthentication(Util.parseBoolean(authentication, "Required", false));

            // Priority is the combined BroadcastDateTime, then BroadcastDate with BroadcastTime,
            // then BroadcastDate alone. A parse failure is printed and leaves the broadcast date
            // unset rather than failing the whole entry.
            String broadcastDateTime = Util.parseString(obj, "BroadcastDateTime", "");
            String broadcastDate = Util.parseString(obj, "BroadcastDate", "");
            String broadcastTime = Util.parseString(obj, "BroadcastTime", "");

            if(!StringUtils.isEmpty(broadcastDateTime))
            {
                try
                {
                    // The pattern reads a zone offset from the string itself, so no time zones are
                    // passed here, unlike the two branches below.
                    axisVideo.setBroadcastDate(new ca.zenvazo.news.util.datetime.DateTime(broadcastDateTime, "yyyy-MM-dd'T'HH:mm:ssZ", ""));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if(!StringUtils.isEmpty(broadcastDate) && !StringUtils.isEmpty(broadcastTime))
            {
                try
                {
                    // Date and time are joined with a space to match the pattern, as in
                    // "2020-01-31 18:30:00". The America/New_York zone and the device's default
                    // zone are passed along with the text.
                    axisVideo.setBroadcastDate(new ca.zenvazo.news.util.datetime.DateTime(broadcastDate + " " + broadcastTime, "yyyy-MM-dd HH:mm:ss", "", TimeZone.getTimeZone("America/New_York"), TimeZone.getDefault()));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if(!StringUtils.isEmpty(broadcastDate))
            {
                try
                {
                    // A date without a time is parsed with the same two zones, so it has no
                    // time-of-day part from the reply.
                    axisVideo.setBroadcastDate(new ca.zenvazo.news.util.datetime.DateTime(broadcastDate, "yyyy-MM-dd", "", TimeZone.getTimeZone("America/New_York"), TimeZone.getDefault()));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            axisVideo.setAssociatedShowId(Util.parseInt(obj, "ShowID", -1));
            axisVideo.setAssociatedShowName(Util.parseString(obj, "Show", ""));
        }

        return axisVideo;
    }

    /**
     * Same steps as axisVideoModelFromJsonObject except for where two ids come from. The content
     * id is read from AxisMediaID as a string and then parsed. The axis content id is first read
     * from Title, and a first content package's Id still overrides it.
     */
    public static AxisVideoModel recommendedAxisVideoModelFromJsonObject(JSONObject obj)
    {
        AxisVideoModel axisVideo;

        if(obj == null)
            axisVideo = null;
        else
        {

            axisVideo = new AxisVideoModel();


            try
            {
                // AxisMediaID is fetched as text. Any value Integer.parseInt rejects, such as
                // "abc" or "", falls back to -1 in the catch below instead of aborting the model.
                axisVideo.setContentId(Integer.parseInt(Util.parseString(obj, "AxisMediaID", "-1")));
            }
            catch (NumberFormatException e)
            {
                axisVideo.setContentId(-1);
            }
            axisVideo.setName(Util.parseString(obj, "Name", ""));
            axisVideo.setType(Util.parseString(obj, "Type", ""));
            axisVideo.setDescription(Util.parseString(obj, "Desc", ""));
            axisVideo.setAxisContentId(Util.parseInt(obj, "Title", -1));
            String shortDesc = StringEscapeUtils.unescapeHtml(Util.parseString(obj, "ShortDesc", "").trim());
            axisVideo.setShortDescription(shortDesc);
            String shortDescription = axisVideo.getShortDescription();
            String description = axisVideo.getDescription();

            // Same fallback as the other builder: an empty short description takes up to the first
            // 300 characters of Desc.
            if((shortDescription == null || "".equals(shortDescription)) && !"".equals(description) && description != null)
            {
                if(description.length() > 300)
                    axisVideo.setShortDescription(description.substring(0, 300));
                else
                    axisVideo.setShortDescription(description);
            }

            JSONObject media = Util.getJsonObject(obj, "Media");
            axisVideo.setMediaName(Util.parseString(media, "Name", ""));

            JSONArray genres = Util.getJsonArray(obj, "Genres");
            JSONObject genre = Util.getJsonObjectForIndex(genres, 0);
            axisVideo.setGenreId(Util.parseInt(genre, "Id", -1));
            axisVideo.setGenreType(Util.parseString(genre, "Name", ""));

            JSONArray images = Util.getJsonArray(obj, "Images");

            if(images != null && images.length() > 0)
            {
                JSONObject image = Util.getJsonObjectForIndex(images, 0);
                if(image != null)
                    axisVideo.setThumbnailUrl(Util.parseString(image, "Url", ""));
            }

            JSONArray contentPackages = Util.getJsonArray(obj, "ContentPackages");
            if(contentPackages != null && contentPackages.length() > 0)
            {
                JSONObject contentPackage = Util.getJsonObjectForIndex(contentPackages, 0);
                if(contentPackage != null)
                {
                    axisVideo.setAxisContentId(Util.parseInt(contentPackage, "Id", -1));
                    axisVideo.setVideoDuration(Util.parseDouble(contentPackage, "Duration", 0.0));
                }
            }

            JSONObject authentication = Util.getJsonObject(obj, "Authentication");
            if(authentication != null)
                axisVideo.setNeedsAuthentication(Util.parseBoolean(authentication, "Required", false));

            String broadcastDateTime = Util.parseString(obj, "BroadcastDateTime", "");
            String broadcastDate = Util.parseString(obj, "BroadcastDate", "");
            String broadcastTime = Util.parseString(obj, "BroadcastTime", "");

            // Same three-way choice of broadcast date fields as in axisVideoModelFromJsonObject,
            // with failures printed and the date left unset.
            if(!StringUtils.isEmpty(broadcastDateTime))
            {
                try
                {
                    axisVideo.setBroadcastDate(new ca.zenvazo.news.util.datetime.DateTime(broadcastDateTime, "yyyy-MM-dd'T'HH:mm:ssZ", ""));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if(!StringUtils.isEmpty(broadcastDate) && !StringUtils.isEmpty(broadcastTime))
            {
                try
                {
                    axisVideo.setBroadcastDate(new ca.zenvazo.news.util.datetime.DateTime(broadcastDate + " " + broadcastTime, "yyyy-MM-dd HH:mm:ss", "", TimeZone.getTimeZone("America/New_York"), TimeZone.getDefault()));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if(!StringUtils.isEmpty(broadcastDate))
            {
                try
                {
                    axisVideo.setBroadcastDate(new ca.zenvazo.news.util.datetime.DateTime(broadcastDate, "yyyy-MM-dd", "", TimeZone.getTimeZone("America/New_York"), TimeZone.getDefault()));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            axisVideo.setAssociatedShowId(Util.parseInt(obj, "ShowID", -1));
            axisVideo.setAssociatedShowName(Util.parseString(obj, "Show", ""));
        }

        return axisVideo;
    }

    /**
     * Builds a model from a flat object in which media name, thumbnail, authentication and
     * duration are top-level fields rather than nested objects. ShortDesc is stored as-is, with no
     * trimming or HTML unescaping, before the same 300-character fallback.
     */
    public static AxisVideoModel axisVideoModelFromJsonObjectHome(JSONObject obj)
    {
        AxisVideoModel axisVideo;

        if(obj == null)
            axisVideo = null;
        else
        {
            axisVideo = new AxisVideoModel();

            axisVideo.setContentId(Util.parseInt(obj, "Id", -1));
            axisVideo.setName(Util.parseString(obj, "Name", ""));
            axisVideo.setType(Util.parseString(obj, "Type", ""));
            axisVideo.setDescription(Util.parseString(obj, "Desc", ""));
            axisVideo.setShortDescription(Util.parseString(obj, "ShortDesc", ""));
            String shortDescription = axisVideo.getShortDescription();
            String description = axisVideo.getDescription();
            // The media name comes from the top-level AxisMedia string here, not from a nested
            // Media object.
            axisVideo.setMediaName(Util.parseString(obj, "AxisMedia", ""));
            axisVideo.setAxisContentId(Util.parseInt(obj, "ContentPackageID", -1));


            if((shortDescription == null || "".equals(shortDescription)) && !"".equals(description) && description != null)
            {
                if(description.length() > 300)
                    axisVideo.setShortDescription(description.substring(0, 300));
                else
                    axisVideo.setShortDescription(description);
            }

            axisVideo.setThumbnailUrl(Util.parseString(obj, "ThumbnailUrl", ""));
            axisVideo.setNeedsAuthentication(Util.parseBoolean(obj, "Authenticated", false));

            axisVideo.setVideoDuration(Util.parseDouble(obj, "Duration", 0.0));

            // A single BroadcastDateandTime field is tried against two patterns in turn. An empty
            // or missing value fails both, and the broadcast date stays unset.
            String broadcastDateandTime = Util.parseString(obj, "BroadcastDateandTime", "");
            try
            {
                // The first attempt expects a space between date and time, as in "2020-01-31
                // 18:30:00". A mismatch is logged, not thrown, so the second attempt below can
                // run.
                axisVideo.setBroadcastDate(new ca.zenvazo.news.util.datetime.DateTime(broadcastDateandTime, "yyyy-MM-dd HH:mm:ss", "", TimeZone.getTimeZone("America/New_York"), TimeZone.getDefault()));
            }catch(Exception e)
            {
                BMNewsLog.i("VideoParsing", " " + e.getMessage());
            }

            // Fall back to the ISO-style format when the first format did not match
            if(axisVideo.getBroadcastDate() == null)
            {
                try
                {
                    // This pattern takes a literal T and no zone offset, as in
                    // "2020-01-31T18:30:00", and uses the same two zones as the first attempt.
                    axisVideo.setBroadcastDate(new ca.zenvazo.news.util.datetime.DateTime(broadcastDateandTime, "yyyy-MM-dd'T'HH:mm:ss", "", TimeZone.getTimeZone("America/New_York"), TimeZone.getDefault()));
                }catch(Exception e)
                {
                    BMNewsLog.i("VideoParsing", " " + e.getMessage());
                }
            }

            axisVideo.setAssociatedShowId(Util.parseInt(obj, "ShowID", -1));
            axisVideo.setAssociatedShowName(Util.parseString(obj, "Show", ""));
        }

        return axisVideo;
    }

    /**
     * Together with getExpirationTime, this lets the base request class keep a parsed reply for
     * five minutes.
     */
    @Override
    protected boolean isCacheable()
    {
        return true;
    }

    @Override
    protected CacheModel.CacheExpirationTime getExpirationTime()
    {
        return CacheModel.CacheExpirationTime.FIVE_MINUTES;
    }
}
