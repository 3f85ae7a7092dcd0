/*
 * Requests news articles from a service endpoint and maps each entry of ResponseData.Items to a
 * NewsModel. The public constructor targets "GetNews" and adds paging, sector and content-id query
 * parameters. onParse walks the items and hands each to the static newsModelFromJsonObject. That
 * method copies images, text, videos, gallery, thumbnails, categories, keywords, dates and ids.
 * Responses are cached for five minutes.
 */
package ca.zenvazo.news.requestors.zenvazo.news;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.network.BrandRequest;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;

import java.util.ArrayList;
import java.util.TimeZone;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ZenvaZoNewsRequest extends BrandRequest<ArrayList<NewsModel> > 
{
    /**
     * Context from the constructor, passed to newsModelFromJsonObject because the body top and
     * bottom setters take it.
     */
    private Context mContext;

	protected ZenvaZoNewsRequest(Context context,
                                   ERequest ID,
                                   IReqSuccess successListener,
                                   IReqFailure failureListener,
                                   String serviceEndpoint)
	{
		super(context, ID, successListener, failureListener, serviceEndpoint);
        mContext = context;
	}

    public ZenvaZoNewsRequest(String category,
                                String contentId,
                                Context context,
                                ERequest ID,
                                IReqSuccess successListener,
                                IReqFailure failureListener)
    {
        // The "GetNews" endpoint with skip 0 and take 10 asks for the first ten items only.
        super(context, ID, successListener, failureListener, "GetNews");
        mContext = context;

        addGetParam("skip", "0");
        addGetParam("take", "10");
        addGetParam("sector", category);
        // String.valueOf turns a null contentId into the text "null", so that value is sent.
        addGetParam("contentid", String.valueOf(contentId));
    }

    @Override
    protected ArrayList<NewsModel> onParse(String response)
    {
        // Returns null when the body is not a JSON object, or when ResponseData or Items is
        // absent. Entries that are not objects are skipped.
        ArrayList<NewsModel> result = new ArrayList<NewsModel>();
        JSONObject jsonObject = Util.convertToJSONObject(response);

        if (jsonObject == null)
        {
            result = null;
        }
        else
        {
            JSONObject responseData = Util.getJsonObject(jsonObject, "ResponseData");

            if (responseData == null)
            {
                result = null;
            }
            else
            {
                JSONArray items = Util.getJsonArray(responseData, "Items");

                if (items == null)
                {
                    result = null;
                }
                else
                {
                    for (int i = 0; i < items.length(); i++)
                    {
                        JSONObject item = Util.getJsonObjectForIndex(items, i);
                        if (item != null)
                        {
                            NewsModel news = newsModelFromJsonObject(mContext, item);
                            if (news != null)
                            {
                                result.add(news);
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * @see ca.zenvazo.news.network.BrandRequest#isCacheable()
     */
    @Override
    protected boolean isCacheable()
    {
        // News lists are cached, expiring after the five minutes set below.
        return true;
    }

    /**
     * @see ca.zenvazo.news.network.BrandRequest#getExpirationTime()
     */
    @Override
    protected CacheModel.CacheExpirationTime getExpirationTime()
    {
        return CacheModel.CacheExpirationTime.FIVE_MINUTES;
    }
	
	/**
	 * Builds one NewsModel from an article object, or returns null for a null object. Missing
	 * strings become "", and array fields are set only under the conditions noted below.
	 */
	public static NewsModel newsModelFromJsonObject(Context context, JSONObject obj)
	{
	    NewsModel news;

        if (obj == null)
        {
            news = null;
        }
        else
        {
            news = new NewsModel();

            JSONObject jsonObject;
            JSONArray jsonArray;

            // ThumbImages is optional; when it is absent, the four size-specific image URLs stay
            // unset.
            jsonObject = Util.getJsonObject(obj, "ThumbImages");
            if (jsonObject != null)
            {
                news.setDetailImageUrl(Util.parseString(jsonObject, "detail", ""));
                news.setListingImageUrl(Util.parseString(jsonObject, "listing", ""));
                news.setExtendedImageUrl(Util.parseString(jsonObject, "extended", ""));
                news.setTopstoryImageUrl(Util.parseString(jsonObject, "topstory", ""));
            }

            news.setImageUrl(Util.parseString(obj, "ImageUrl", ""));
            news.setUrl(Util.parseString(obj, "Url", ""));
            news.setHeadline(Util.parseString(obj, "Headline", ""));
            news.setByline(Util.parseString(obj, "Byline", ""));
            news.setCreditline(Util.parseString(obj, "CreditLine", ""));

            // Teaser is trimmed first, then HTML entities are decoded, so " A &amp; B " becomes "A
            // &amp; B" decoded to "A & B".
            String teaser = StringEscapeUtils.unescapeHtml(Util.parseString(obj, "Teaser", "").trim());

            news.setTeaser(teaser);

            String body = Util.parseString(obj, "Body", "");

            // The same raw body is stored whole and also passed to the top and bottom setters,
            // which take the context.
            news.setBody(body);
            news.setBodyTop(context, body);
            news.setBodyBottom(context, body);

            // Video ids are set only when the array is non-empty. Captions are read from a
            // separate array whose length is not compared with it.
            jsonArray = Util.getJsonArray(obj, "AxisVideoID");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                int[] videoIds = new int[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    videoIds[i] = Util.getIntForIndex(jsonArray, i);
                }
                news.setVideoIds(videoIds);
            }

            jsonArray = Util.getJsonArray(obj, "AxisVideoCaption");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                String[] videoCaptions = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    videoCaptions[i] = Util.getStringForIndex(jsonArray, i);
                }
                news.setVideoCaptions(videoCaptions);
            }

            // AxisVideoCount is read on its own field, defaulting to 0, not derived from the id
            // array.
            int axisVideoCount = Util.parseInt(obj, "AxisVideoCount", 0);
            news.setAxisVideoCount(axisVideoCount);

            // Unlike the video arrays, the gallery arrays are set even when empty, so an empty
            // "gallery" gives zero-length arrays rather than unset ones. URL i and caption i come
            // from the same entry.
            jsonArray = Util.getJsonArray(obj, "gallery");
            if (jsonArray != null)
            {
                String[] galleryURLs = new String[jsonArray.length()];
                String[] galleryCaptions = new String[jsonArray.length()];

                for (int i = 0; i < jsonArray.length(); i++)
                {
                    jsonObject = Util.getJsonObjectForIndex(jsonArray, i);

                    galleryURLs[i] = Util.parseString(jsonObject, "Url", "");
                    galleryCaptions[i] = Util.parseString(jsonObject, "Caption", "");
                }

                news.setGalleryURLs(galleryURLs);
                news.setGalleryCaptions(galleryCaptions);
            }

            // The three thumbnail arrays are each set whenever present, including when empty.
            jsonArray = Util.getJsonArray(obj, "AxisVideoThumbnailSmall");
            if (jsonArray != null)
            {
                String[] smallThumbs = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    smallThumbs[i] = Util.getStringForIndex(jsonArray, i);
                }
                news.setSmallThumbnails(smallThumbs);
            }
            jsonArray = Util.getJsonArray(obj, "AxisVideoThumbnailMedium");
            if (jsonArray != null)
            {
                String[] mediumThumbs = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    mediumThumbs[i] = Util.getStringForIndex(jsonArray, i);
                }
                news.setMediumThumbnails(mediumThumbs);
            }
            jsonArray = Util.getJsonArray(obj, "AxisVideoThumbnailLarge");
            if (jsonArray != null)
            {
                String[] largeThumbs = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    largeThumbs[i] = Util.getStringForIndex(jsonArray, i);
                }
                news.setLargeThumbnails(largeThumbs);
            }

            // Category ids and names come from separate arrays, each set only when non-empty.
            jsonArray = Util.getJsonArray(obj, "Categories");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                int[] relatedCategories = new int[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    relatedCategories[i] = Util.getIntForIndex(jsonArray, i);
                }
                news.setCategories(relatedCategories);
            }

            jsonArray = Util.getJsonArray(obj, "CategoryNames");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                String[] relatedCategoryNames = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    relatedCategoryNames[i] = Util.getStringForIndex(jsonArray, i);
                }
                news.setCategoryNames(relatedCategoryNames);
            }

            jsonArray = Util.getJsonArray(obj, "Keywords");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                String[] keyWords = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    keyWords[i] = Util.getStringForIndex(jsonArray, i);
                }
                news.setKeywords(keyWords);
            }

            String createdDate = Util.parseString(obj, "CreatedDate", "");
            DateTime dateTime;
            try
            {
                // CreatedDate expects milliseconds and a literal Z, and the DateTime is given UTC
                // and the device default zone. A parse failure prints the stack trace and leaves
                // the date unset.
                dateTime = new DateTime(createdDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","", TimeZone.getTimeZone("UTC"), TimeZone.getDefault());
                news.setCreatedDate(dateTime);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            String modifiedDate = Util.parseString(obj, "ModifiedDate", "");
            try
            {
                // ModifiedDate uses the same pattern and zones as CreatedDate, and a failure
                // likewise leaves it unset.
                dateTime = new DateTime(modifiedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","", TimeZone.getTimeZone("UTC"), TimeZone.getDefault());
                news.setModifiedDate(dateTime);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // ContentID is read with optString directly, with "" as the fallback when the key is
            // absent.
            news.setContentId(obj.optString("ContentID", ""));

            news.setContentType(Util.parseString(obj, "Type", ""));

            news.setAxisId(Util.parseString(obj, "AxisId", ""));
        }

        return news;
    }

}
