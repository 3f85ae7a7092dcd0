/*
 * Builds the request for the breaking-news feed, whose URL comes from Configuration, and turns the
 * response body into an AllBreakingNews holding a total count and a list of BreakingNewsModel
 * items. onParse picks the decoder from BrandConfigurationConstants.BREAKING_NEWS_FORMAT. JSON
 * bodies go to parseJsonResponseBNN, and any other format is handed to BreakingNewsParser as UTF-8
 * bytes. Both JSON parsers walk ResponseData.Items and map each object with the matching static
 * mapper. They then stamp every kept item with background and font colours, read from resources
 * through the Context that the constructor stores. Results are not cached.
 */
package ca.zenvazo.news.requestors.zenvazo.news;

import android.content.Context;
import android.content.res.Resources;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.constants.BrandConfigurationConstants;
import ca.zenvazo.news.enums.EFeedFormat;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.AllBreakingNews;
import ca.zenvazo.news.models.zenvazo.BreakingNewsModel;
import ca.zenvazo.news.network.BrandRequest;
import ca.zenvazo.news.parsers.BreakingNewsParser;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.log.BMNewsLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BreakingNewsRequest extends BrandRequest<AllBreakingNews>
{
    /**
     * Context from the constructor, kept so the JSON parsers can read the breaking-news colour
     * resources after construction.
     */
    private Context mContext;

    public BreakingNewsRequest(Context context,
                               ERequest ID,
                               IReqSuccess successListener,
                               IReqFailure failureListener)
    {
        // No service endpoint is passed; the full address is set right after through setBaseUrl
        // from the configured breaking-news URL.
        super(context, ID, successListener, failureListener, null);

        String url = Configuration.getInstance(context).getBreakingNewsUrl();

        setBaseUrl(url);

        mContext = context;
    }

    @Override
    protected AllBreakingNews onParse(String response)
    {
        AllBreakingNews result;

        // The feed format is a build-time constant, so every request of one build takes the same
        // branch.
        if (BrandConfigurationConstants.BREAKING_NEWS_FORMAT == EFeedFormat.JSON)
        {
            // The two literals are equal, so this test holds and JSON bodies are parsed by
            // parseJsonResponseBNN.
            if ("BNN Production".equals("BNN Production"))
            {
            	result = parseJsonResponseBNN(response);
            }
            else
            {
            	result = parseJsonResponse(response);
            }
        }
        else
        {
            // parse response body using Xml parser
            List<BreakingNewsModel> breakingNewsList = new ArrayList<BreakingNewsModel>();

            // The XML path returns a non-null result even on failure: if parsing throws, the error
            // is logged and breakingNewsList keeps the empty list created above, giving a count of
            // 0 and an empty list.
            result = new AllBreakingNews();

            try
            {
                // The body is turned back into UTF-8 bytes because the XML parser reads from a
                // stream, not a String.
                InputStream in = new ByteArrayInputStream(response.getBytes("UTF-8"));
                BreakingNewsParser breakingParser = new BreakingNewsParser();
                breakingNewsList = breakingParser.parseBreakingNews(in);
            }
            catch (Exception e)
            {
                BMNewsLog.e("Request", "Problem parsing breaking news feed: " + e.toString());
            }

            // A null list from the parser leaves result with neither count nor list set.
            if (breakingNewsList != null)
            {
                result.setTotalCount(breakingNewsList.size());
                // The cast requires the parser to hand back an ArrayList, since setNewsModels
                // takes that type.
                ArrayList<BreakingNewsModel> aa = (ArrayList<BreakingNewsModel>)breakingNewsList;
                result.setNewsModels(aa);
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
        // Breaking news is always fetched fresh; with no cache entry there is no expiration time,
        // hence the null below.
        return false;
    }
    
    /**
     * @see ca.zenvazo.news.network.BrandRequest#getExpirationTime()
     */
    @Override
    protected CacheModel.CacheExpirationTime getExpirationTime()
    {
        return null;
    }
    
    /**
     * Maps one item of the plain JSON format; a null object gives null. ContentID is read strictly
     * and becomes "" when it is missing. The other fields fall back to "", except LinkedContentID,
     * which falls back to "-1". No colours are set here; the caller adds them.
     */
    public static BreakingNewsModel newsModelFromJsonObject(JSONObject obj)
    {
        BreakingNewsModel newsModel;

        if (obj == null)
        {
            newsModel = null;
        }
        else
        {
            newsModel = new BreakingNewsModel();
            try
            {
                newsModel.setContentId(obj.getString("ContentID"));
            }
            catch(JSONException e)
            {
                newsModel.setContentId("");
            }
            newsModel.setTitle(Util.parseString(obj, "Title", ""));
            newsModel.setDescription(Util.parseString(obj, "Description", ""));
            newsModel.setUrl(Util.parseString(obj, "Url", ""));
            newsModel.setLinkedContentId(Util.parseString(obj, "LinkedContentID", "-1"));
            newsModel.setLinkedContentType(Util.parseString(obj, "LinkedContentType", ""));
        }

        return newsModel;
    }	
    
    /**
     * Maps one item of the JSON format that parseJsonResponseBNN uses; Type decides the content id
     * and link type. For example, {"Type":"Video","AxisId":"42"} gives content id "42", linked id
     * "42" and type "video". A Type that matches none of the three values sets neither field.
     * Headline and Teaser always become title and description, even after the catch below.
     */
    public static BreakingNewsModel newsModelBNNFromJsonObject(JSONObject obj)
    {
        BreakingNewsModel newsModel;

        if (obj == null)
        {
            newsModel = null;
        }
        else
        {
            newsModel = new BreakingNewsModel();
            try
            {
            	// getString throws when Type is absent, which sends control to the catch below.
            	String type = obj.getString("Type");

                if (type.equals("Article"))
                {
                    newsModel.setContentId(Util.parseString(obj, "ContentID", ""));
                    newsModel.setLinkedContentType("article");
                }
                else if (type.equals("Video"))
                {
                    newsModel.setContentId(Util.parseString(obj, "AxisId", ""));
                    newsModel.setLinkedContentId(Util.parseString(obj, "AxisId", ""));
                    newsModel.setLinkedContentType("video");
                }
                else if (type.equals("Dismissable"))
                {
                	// the teaser (or else the headline) serves as the content id for this type
                    String contentIDForDismissible = Util.parseString(obj, "Teaser", Util.parseString(obj,"Headline",""));
                    newsModel.setContentId(contentIDForDismissible);
                    newsModel.setLinkedContentType("dismissible");
                }
            }
            catch(JSONException e)
            {
                // A missing Type falls back to an article with an empty content id.
                newsModel.setContentId("");
                newsModel.setLinkedContentType("article");
            }
            newsModel.setTitle(Util.parseString(obj, "Headline", ""));
            newsModel.setDescription(Util.parseString(obj, "Teaser", ""));
        }

        return newsModel;
    } 
    
    /**
     * Parses the plain JSON format. It returns null when the body is not a JSON object, or when
     * ResponseData or Items is absent. Message is copied and TotalCount defaults to -1. Entries
     * that are not objects, and items that map to null, are skipped, so the list may be shorter
     * than TotalCount.
     */
    public AllBreakingNews parseJsonResponse(String response)
    {
        AllBreakingNews result = new AllBreakingNews();

        JSONObject jsonObject = Util.convertToJSONObject(response);

        if (jsonObject == null)
        {
            result = null;
        }
        else
        {
            result.setMessage(Util.parseString(jsonObject, "Message", ""));

            JSONObject responseData = Util.getJsonObject(jsonObject, "ResponseData");

            if (responseData == null)
            {
                result = null;
            }
            else
            {
                result.setTotalCount(Util.parseInt(responseData, "TotalCount", -1));

                JSONArray items = Util.getJsonArray(responseData, "Items");

                if (items == null)
                {
                    result = null;
                }
                else
                {
                    ArrayList<BreakingNewsModel> newsModels =
                        new ArrayList<BreakingNewsModel>();

                    // Resources are fetched once and reused for every item; mContext must be set,
                    // which the constructor does.
                    Resources res = mContext.getResources();

                    for (int i = 0; i < items.length(); i++)
                    {
                        JSONObject item = Util.getJsonObjectForIndex(items, i);
                        if (item != null)
                        {
                            BreakingNewsModel news = newsModelFromJsonObject(item);
                            if (news != null)
                            {
                                news.setBackgroundColor(res.getColor(R.color.breaking_news_bg_color));
                                news.setFontColor(res.getColor(R.color.breaking_news_font_color));
                                newsModels.add(news);
                            }
                        }
                    }

                    result.setNewsModels(newsModels);
                }
            }
        }

        return result;
    }    
    
    /**
     * Parses the JSON format chosen in onParse. Unlike parseJsonResponse it reads no Message, and
     * TotalCount defaults to 0. A missing Items array gives an empty list rather than a null
     * result. A null result comes only from an unparseable body or a missing ResponseData.
     */
    public AllBreakingNews parseJsonResponseBNN(String response)
    {
    	AllBreakingNews result = new AllBreakingNews();
        JSONObject jsonObject = Util.convertToJSONObject(response);

        if (jsonObject == null)
        {
            result = null;
        }
        else
        {   
    		JSONObject data = Util.getJsonObject(jsonObject, "ResponseData");
    		if (data == null)
    		{
    			result = null;
    		}
    		else
    		{
    		    JSONArray breaking = Util.getJsonArray(data, "Items");
	    		int totalCount = Util.parseInt(data, "TotalCount", 0);
	            result.setTotalCount(totalCount);
	            
	            ArrayList<BreakingNewsModel> newsModels = new ArrayList<BreakingNewsModel>();
	            Resources res = mContext.getResources();

                // The null check sits in the loop condition, so a missing Items array runs zero
                // passes and an empty list is still stored.
                for (int i = 0; breaking != null && i < breaking.length(); i++)
                {
                    JSONObject item = Util.getJsonObjectForIndex(breaking, i);
                    if (item != null)
                    {
			            BreakingNewsModel news = newsModelBNNFromJsonObject(item);
			            if (news != null)
			            {
			                news.setBackgroundColor(res.getColor(R.color.breaking_news_bg_color));
			                news.setFontColor(res.getColor(R.color.breaking_news_font_color));
			                newsModels.add(news);
	                    }
                    }
                }
                result.setNewsModels(newsModels);
            }
        }
        
        return result;
    }
}
