/*
 * Downloads one story as JSON from a fixed content link plus the given content id and maps it into
 * a single NewsModel. onParse returns null for an unparseable body; otherwise it returns a
 * one-element list built by the public static newsModelFromJsonObject. That mapper fills the text
 * fields, decodes HTML in the teaser and body, and builds parallel arrays for video clips. It also
 * merges top and related images into one gallery and parses the dateline. Results are cached for
 * five minutes.
 */
package ca.zenvazo.news.requestors.zenvazo.news;

import android.content.Context;
import android.text.Html;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.network.JsonRestRequest;
import ca.zenvazo.news.network.RestRequest;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.util.datetime.DateTimeFormat;

import java.util.ArrayList;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class PolopolyNewsRequest extends JsonRestRequest<ArrayList<NewsModel>> {
    /**
     * Kept for onParse, because the static mapper needs a context for setBodyTop and
     * setBodyBottom.
     */
    private Context mContext;

    public PolopolyNewsRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener, String contentId) {
        // The content id is appended directly, so id 123 ends the URL in cmlink/123. The request
        // uses GET, and its timeout is the JSON timeout from Configuration.
        super(context, ID, successListener, failureListener, "http://www.news-site.example/rss/cmlink/" + contentId, RestRequest.Method.GET);
        setRequestTimeout(Configuration.getInstance(context).getJsonRequestTimeout());

        mContext = context;
    }

    @Override
    protected ArrayList<NewsModel> onParse(String response) {
        ArrayList<NewsModel> result = new ArrayList<>();

        JSONObject jsonObject = Util.convertToJSONObject(response);
        if (jsonObject == null) {
            result = null;
        } else {
            NewsModel news = newsModelFromJsonObject(mContext, jsonObject);
            if (news != null) {
                result.add(news);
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

    public static NewsModel newsModelFromJsonObject(Context context, JSONObject obj) {
        NewsModel news = null;

        final String thumbSmallTag = "img_s";
        final String thumbMediumTag = "img_m";
        final String thumbLargeTag = "img_l";

        if (obj == null) {
            news = null;
        } else {
            news = new NewsModel();

            news.setContentId(Util.parseString(obj, "id", ""));
            news.setHeadline(Util.parseString(obj, "title", ""));

            news.setByline(Util.parseString(obj, "byline", ""));
            news.setCreditline(Util.parseString(obj, "creditLine", ""));
            news.setContentType("");

            // The description is trimmed first, and then its HTML entities are unescaped into
            // plain characters.
            String teaser = StringEscapeUtils.unescapeHtml(Util.parseString(obj, "desc", "").trim());

            news.setTeaser(teaser);
            String body = Util.parseString(obj, "body", "");
            // Html.fromHtml drops the tags and decodes entities. The body, top and bottom setters
            // all receive this same plain text.
            body = Html.fromHtml(body).toString();
            news.setBody(body);
            news.setBodyTop(context, body);
            news.setBodyBottom(context, body);

            // parse and set clips
            JSONArray clipsArray = Util.getJsonArray(obj, "clips");
            // Clip data is set only when at least one clip exists; otherwise those fields keep the
            // model's defaults. The five arrays run in parallel, so index i in each describes clip
            // i.
            if (clipsArray != null && clipsArray.length() > 0) {
                int numClips = clipsArray.length();
                news.setAxisVideoCount(numClips);
                int videoIds[] = new int[numClips];
                String videoCaptions[] = new String[numClips];
                String smallThumbs[] = new String[numClips];
                String mediumThumbs[] = new String[numClips];
                String largeThumbs[] = new String[numClips];
                for (int i = 0; i < numClips; i++) {
                    JSONObject clipObject = Util.getJsonObjectForIndex(clipsArray, i);
                    try {
                        // A missing id falls back to the string "-1" and a non-numeric id throws,
                        // so both cases store -1.
                        videoIds[i] = Integer.parseInt(Util.parseString(clipObject, "id", "-1"));
                    } catch (NumberFormatException e) {
                        videoIds[i] = -1;
                    }
                    videoCaptions[i] = Util.parseString(clipObject, "desc", "");
                    smallThumbs[i] = Util.parseString(clipObject, thumbSmallTag, "");
                    mediumThumbs[i] = Util.parseString(clipObject, thumbMediumTag, "");
                    largeThumbs[i] = Util.parseString(clipObject, thumbLargeTag, "");
                }

                news.setVideoIds(videoIds);
                news.setVideoCaptions(videoCaptions);
                news.setSmallThumbnails(smallThumbs);
                news.setMediumThumbnails(mediumThumbs);
                news.setLargeThumbnails(largeThumbs);
            }

            int numTopImages = 0;
            int numRelatedImages = 0;


            /** gallery */
            JSONArray topGallery = Util.getJsonArray(obj, "topImages");
            if (topGallery != null) {
                numTopImages = topGallery.length();
            }

            JSONArray relatedGallery = Util.getJsonArray(obj, "relatedImages");
            if (relatedGallery != null) {

                numRelatedImages = relatedGallery.length();
            }

            // Top images fill the front of the combined arrays and related images follow them.
            // Example: 2 top and 3 related images give 5 slots, with related image 0 at slot 2 and
            // related image 2 at slot 4.
            int numImages = numTopImages + numRelatedImages;
            if (numImages > 0) {
                String galleryURLs[] = new String[numImages];
                String galleryCaptions[] = new String[numImages];

                int image = 0;
                for (image = 0; image < numTopImages; image++) {
                    JSONObject topImage = Util.getJsonObjectForIndex(topGallery, image);
                    galleryURLs[image] = Util.parseString(topImage, thumbLargeTag, "");
                    galleryCaptions[image] = Util.parseString(topImage, "desc", "");
                }

                // related images follow the top images in the combined arrays
                for (image = numTopImages; image < numImages; image++) {
                    JSONObject relatedImage = Util.getJsonObjectForIndex(relatedGallery, image - numTopImages);
                    galleryURLs[image] = Util.parseString(relatedImage, thumbLargeTag, "");
                    galleryCaptions[image] = Util.parseString(relatedImage, "desc", "");
                }

                news.setGalleryURLs(galleryURLs);
                news.setGalleryCaptions(galleryCaptions);
                // numImages > 0 guarantees slot 0 exists. It holds the first top image, or the
                // first related image when there are no top images; all gallery URLs use the large
                // size tag.
                news.setImageUrl(galleryURLs[0]);
            }

            /** created date */
            String createdDate = Util.parseString(obj, "dateLine", "");
            DateTimeFormat df = DateTimeFormat.DT18;
            try {
                // A dateline that does not parse in DT18 format is logged and the created date is
                // left unset, so a bad date does not fail the whole story.
                DateTime d1 = new DateTime(createdDate, df);
                news.setCreatedDate(d1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return news;
    }
}
