/*
 * Fetches a list of photo galleries from the given service endpoint and maps each object in the
 * top-level "galleries" array to a GalleryModel. onParse walks the array and delegates each entry
 * to the static galleryModelFromJsonObject. That method fills headline, byline, parallel image
 * description and URL arrays, created and modified dates, and the content id. Responses are cached
 * for five minutes.
 */
package ca.zenvazo.news.requestors.zenvazo.news;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.GalleryModel;
import ca.zenvazo.news.network.BrandRequest;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;

import java.util.ArrayList;
import java.util.TimeZone;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ZenvaZoGalleryRequest extends BrandRequest<ArrayList<GalleryModel>>
{
    /**
     * Context from the constructor, passed along to galleryModelFromJsonObject for each gallery.
     */
    private Context mContext;

	protected ZenvaZoGalleryRequest(Context context,
                                     ERequest ID,
                                     IReqSuccess successListener,
                                     IReqFailure failureListener,
                                     String serviceEndpoint)
	{
		super(context, ID, successListener, failureListener, serviceEndpoint);
        mContext = context;
	}

    @Override
    protected ArrayList<GalleryModel> onParse(String response)
    {
        // Returns null when the body is not a JSON object or lacks "galleries"; otherwise a list
        // that skips entries that are not objects.
        ArrayList<GalleryModel> result = new ArrayList<GalleryModel>();
        JSONObject jsonObject = Util.convertToJSONObject(response);

        if (jsonObject == null)
        {
            result = null;
        }
        else
        {
            JSONArray galleries = Util.getJsonArray(jsonObject, "galleries");
            if (galleries == null)
            {
                result = null;
            }
            else
            {
                for (int i = 0; i < galleries.length(); i++)
                {
                    JSONObject gallery = Util.getJsonObjectForIndex(galleries, i);
                    if (gallery != null)
                    {
                        GalleryModel galleryModel = galleryModelFromJsonObject(mContext, gallery);
                        if (galleryModel != null)
                        {
                            result.add(galleryModel);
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
        // Gallery lists are cached, expiring after the five minutes set below.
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
	 * Builds one GalleryModel from a gallery object, or returns null for a null object.
	 */
	public static GalleryModel galleryModelFromJsonObject(Context context, JSONObject obj)
	{
	    GalleryModel galleryModel;
        if (obj == null)
        {
            galleryModel = null;
        }
        else
        {
            galleryModel = new GalleryModel();
            // Title and description are trimmed, then XML entities are decoded, so " Q&amp;A "
            // becomes "Q&A".
            galleryModel.setHeadline(StringEscapeUtils.unescapeXml(Util.parseString(obj, "title", "").trim()));
            galleryModel.setByline(StringEscapeUtils.unescapeXml(Util.parseString(obj, "description", "").trim()));

            JSONObject tempImages = Util.getJsonObject(obj, "images");
            JSONArray imageDetails = Util.getJsonArray(tempImages, "imageDetails");
            
            // The image arrays are set only when at least one image detail exists; otherwise they
            // are left unset.
            if (imageDetails != null && imageDetails.length() > 0)
            {
            	// descriptions[i] and urls[i] describe the same image, so both arrays are sized
            	// and filled by the same index.
            	String[] descriptions = new String[imageDetails.length()];
            	String[] urls = new String[imageDetails.length()];
            	
            	for (int i = 0; i < imageDetails.length(); i++)
            	{
            		JSONObject image = Util.getJsonObjectForIndex(imageDetails, i);
            		descriptions[i] = StringEscapeUtils.unescapeXml(Util.parseString(image, "description", "").trim());

            		JSONObject sizes = Util.getJsonObject(image, "sizes");
            		JSONObject landscape = Util.getJsonObject(sizes, "landscape_800");
            		// Each URL is the "#text" value of the landscape_800 size; a missing value
            		// gives "".
            		urls[i] = Util.parseString(landscape, "#text", "");
            	}
            	galleryModel.setImageDescriptions(descriptions);
            	galleryModel.setImageUrls(urls);
            }
            
            String createdDate = Util.parseString(obj, "created", "");
            DateTime dateTime;
            try
            {
                // Created is parsed with the minute-precision pattern and a numeric zone offset,
                // and the DateTime is given UTC and the device default zone. A parse failure
                // prints the stack trace and leaves the created date unset.
                dateTime = new DateTime(createdDate, "yyyy-MM-dd'T'HH:mmZ","", TimeZone.getTimeZone("UTC"), TimeZone.getDefault());
                galleryModel.setCreatedDate(dateTime);
            }
            catch (Exception e)
            {
                e.printStackTrace(); 
            }
            
            String modifiedDate = Util.parseString(obj, "modified", "");
            try
            {
                // Modified uses the two-argument DateTime constructor, without the time zones
                // given to created; a failure leaves it unset.
                dateTime = new DateTime(modifiedDate, "yyyy-MM-dd'T'HH:mmZ");
                galleryModel.setModifiedDate(dateTime);
            }
            catch (Exception e)
            {
                e.printStackTrace(); 
            }
            
            galleryModel.setContentId(Util.parseString(obj, "id", ""));
        }
        
        return galleryModel;
	}
}
