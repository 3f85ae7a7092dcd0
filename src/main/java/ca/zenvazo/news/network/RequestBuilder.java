package ca.zenvazo.news.network;

import android.content.Context;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.app.Session;
import ca.zenvazo.news.enums.EAboutType;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.managers.DataCacheManager;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.requestors.axis.video.AxisVideoUrlByIdRequest;
import ca.zenvazo.news.requestors.axis.video.AxisVideosAllRequest;
import ca.zenvazo.news.requestors.axis.video.AxisVideosByIdRequest;
import ca.zenvazo.news.requestors.axis.video.AxisVideosByKeywordRequest;
import ca.zenvazo.news.requestors.axis.video.AxisVideosByShowRequest;
import ca.zenvazo.news.requestors.axis.video.VideoErrorStringsRequest;
import ca.zenvazo.news.requestors.zenvazo.PublishflowEvent;
import ca.zenvazo.news.requestors.zenvazo.blogs.BrandBlogsRequest;
import ca.zenvazo.news.requestors.zenvazo.home.BrandSnapshotRequest;
import ca.zenvazo.news.requestors.zenvazo.home.HomeScreenSectionsRequest;
import ca.zenvazo.news.requestors.zenvazo.news.ZenvaZoNewsRequest;
import ca.zenvazo.news.requestors.zenvazo.news.BreakingNewsRequest;
import ca.zenvazo.news.requestors.zenvazo.news.LocalCategoriesRequest;
import ca.zenvazo.news.requestors.zenvazo.news.LocalGalleryRequest;
import ca.zenvazo.news.requestors.zenvazo.news.LocalNewsRequest;
import ca.zenvazo.news.requestors.zenvazo.news.LocalVideosRequest;
import ca.zenvazo.news.requestors.zenvazo.news.NewsByCategoryRequest;
import ca.zenvazo.news.requestors.zenvazo.news.NewsByGalleryCategoryRequest;
import ca.zenvazo.news.requestors.zenvazo.news.NewsByUrlRequest;
import ca.zenvazo.news.requestors.zenvazo.news.NewsCategoriesRequest;
import ca.zenvazo.news.requestors.zenvazo.news.NewsTopStoriesRequest;
import ca.zenvazo.news.requestors.zenvazo.news.PolopolyNewsRequest;
import ca.zenvazo.news.requestors.zenvazo.news.PolopolyPlaylistRequest;
import ca.zenvazo.news.requestors.zenvazo.recommended.BnnRecommendedRequest;
import ca.zenvazo.news.requestors.zenvazo.show.BrandShowsRequest;
import ca.zenvazo.news.requestors.zenvazo.show.VideosByShowRequest;
import ca.zenvazo.news.requestors.zenvazo.toppicks.GuestAppearanceRequest;
import ca.zenvazo.news.requestors.zenvazo.tv.TvScheduleRequest;
import ca.zenvazo.news.requestors.zenvazo.twitter.TwitterFeedRequest;
import ca.zenvazo.news.requestors.zenvazo.video.ZenvaZoVideosRequest;
import ca.zenvazo.news.requestors.zenvazo.video.VideoCategoriesRequest;
import ca.zenvazo.news.requestors.zenvazo.video.VideosByCategoryRequest;
import ca.zenvazo.news.requestors.reuters.ReutersTokenRequest;
import ca.zenvazo.news.requestors.reuters.ReutersTsx60Request;
import ca.zenvazo.news.requestors.settings.about.SettingsAboutRequest;
import ca.zenvazo.news.requestors.settings.about.SettingsBaseAboutRequest;
import ca.zenvazo.news.requestors.settings.about.SettingsPolicyRequest;
import ca.zenvazo.news.requestors.settings.about.SettingsTermsRequest;
import ca.zenvazo.news.requestors.settings.faq.SettingsFaqRequest;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.util.datetime.DateTimeFormat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Builds the Request objects we use thoughout Bell Media Apps.
 * This is done to reuse them.
 * 
 */
public class RequestBuilder {

	/**
	 * Brings the Axis video from the API by its contentId
	 * @param contentId
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @return
	 */
	public static AxisVideosByIdRequest buildGetAxisVideoByIdRequest(int contentId, Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		// The int id becomes a string through contentIdToString, so a zero or negative id is sent
		// as an empty string.
		AxisVideosByIdRequest retVal = new AxisVideosByIdRequest(contentIdToString(contentId), context, ERequest.REQ_BM_VIDEO, successCb, errorCb);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Brings the Axis video URL from the API by its contentId
	 * @param contentId
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @return
	 */
	public static AxisVideoUrlByIdRequest buildGetAxisVideoUrlByIdRequest(int contentId, Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		// This request takes the raw int id and does not pass through contentIdToString.
		AxisVideoUrlByIdRequest retVal = new AxisVideoUrlByIdRequest(contentId, context, ERequest.REQ_AXIS_VIDEO, successCb, errorCb);
		// This repeats the shared cache check so that the callback receives
		// cachedResult.toString() and not the cached object itself. Any object stored under this
		// URL reaches the callback as its string form.
		if (!refresh && execute) {
			Object cachedResult = tryGetObjectFromCache(context, retVal.getUrl());
			if (cachedResult != null) {
				if (successCb != null)
					successCb.onRequestSuccess(retVal.getID(), cachedResult.toString());
				// As in checkCacheAndFireTheRequest, a cache hit returns null and the callback has
				// already run.
				retVal = null;
				return retVal;
			}
		}
		
		if(execute)
			retVal.execute();
		return retVal;
	}

	/**
	 * Convert int to string and returns "" if zero or minus
	 * @param contentId
	 * @return
	 */
	private static String contentIdToString(int contentId) {
		// Zero and negative ids become an empty string, so the request gets no id segment. For
		// example, 42 gives "42" and both 0 and -7 give "".
		if(contentId>0){
			return String.valueOf(contentId);
		}else{
			return "";
		}
	}
	
    /**
     * Returns a result for the URL if it exists in the memory cache
     * @param context - The context
     * @param url - The URL to find in the cache
     * @return The previously-obtained result or null if none is found
     */
    private static Object tryGetObjectFromCache(Context context, String url) {
    	Session session = Session.getInstance();
        // The cache manager is fetched from the Session even when the memory cache is off. Only
        // the lookup depends on the configuration flag.
        DataCacheManager<Object, Object> mMemoryCache = session.getDataCacheManager(context);
        Object cachedResult = null;
        // When the memory cache is turned off in Configuration this always returns null, so every
        // builder falls through to a network request.
        if(Configuration.getInstance(context).useCacheMemory()){
        	cachedResult = mMemoryCache.tryGet(url);
        }
        return cachedResult;
    }
	
	/**
	 * Checks to see if there is a previous cached result of the current request and if there is cached data returns the cached data and doesn't require the 
	 * previously requested data otherwise it executes the request to fetch the data from the server and create the object.
	 * @param context
	 * @param request The reference to the request being made
	 * @param successCb
	 * @param execute
	 */
	@SuppressWarnings("unchecked")
	private static <T extends RestRequest> T checkCacheAndFireTheRequest(Context context, T request, IReqSuccess successCb, boolean execute, boolean refresh) {
		// A cached result is used only when the caller asked to execute and did not ask to
		// refresh. With execute false the request is only built, and with refresh true the cache
		// is skipped and the request always goes to the network.
		if (!refresh && execute) {
			// The cache key is the request URL, so two requests that build the same URL share one
			// cached result.
			Object cachedResult = tryGetObjectFromCache(context, request.getUrl());
			// On a cache hit the success callback runs at once on the calling thread and gets the
			// cached object as it is. The method then returns null rather than the request, so
			// callers that pass execute true and refresh false must handle a null return.
			if (cachedResult != null) {
				if (successCb != null)
					successCb.onRequestSuccess(request.getID(), cachedResult);
				request = null;
				return request;
			}
		}
		
		// When execute is false the unexecuted request is returned and the caller decides when to
		// run it.
		if(execute)
			request.execute();
		return request;
	}

	/**
	 * Fires this request on new thread and returns data to successCb method
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @return
	 */
	public static VideoCategoriesRequest buildGetVideoCategoriesRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		VideoCategoriesRequest retVal = new VideoCategoriesRequest(context, ERequest.REQ_VIDEO_CATEGORY, successCb, errorCb);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Load all shows
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @return
	 */
	public static BrandShowsRequest buildGetShowsAllRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		BrandShowsRequest retVal = new BrandShowsRequest("", context, ERequest.REQ_ALL_SHOWS, successCb, errorCb);
    	// The timeout is set before the cache check and execution, because execution may start the
    	// request straight away.
    	retVal.setRequestTimeout(5000);
    	return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Load Reuters TSX60 Stock
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @return
	 */
	public static ReutersTsx60Request buildGetReutersTsx60Request(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute) {
		// The Reuters requests take no refresh flag and never read the memory cache. With execute
		// true they always go to the network.
		ReutersTsx60Request retVal = new ReutersTsx60Request(context, ERequest.REQ_RTR_TSX_60, successCb, errorCb);
    	if(execute)
			retVal.execute();
		return retVal;
	}
	
	/**
	 * Load Reuters token
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @return
	 */
	public static ReutersTokenRequest buildGetReutersTokenRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute) {
		ReutersTokenRequest retVal = new ReutersTokenRequest(context, ERequest.REQ_RTR_TOKEN, successCb, errorCb);
    	if(execute)
			retVal.execute();
		return retVal;
	}
	
	/**
	 * Loads all settings about, terms or policy
	 * @param type
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @param refresh
	 * @return
	 */
	public static SettingsBaseAboutRequest buildGetSettingsAboutRequest(EAboutType type, Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		SettingsBaseAboutRequest retVal = null;
		// A null type makes the enum switch throw NullPointerException. All three cases pass
		// REQ_SETTINGS_ABOUT, so the request id does not tell About, Terms and Policy apart. Only
		// the subclass does.
		switch (type){
		case ABOUT: retVal = new SettingsAboutRequest(context, ERequest.REQ_SETTINGS_ABOUT, successCb, errorCb); break;
		case TERMS: retVal = new SettingsTermsRequest(context, ERequest.REQ_SETTINGS_ABOUT, successCb, errorCb); break;
		case POLICY: retVal = new SettingsPolicyRequest(context, ERequest.REQ_SETTINGS_ABOUT, successCb, errorCb); break;
		}
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Loads all settings faq
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @param refresh
	 * @return
	 */
	public static SettingsFaqRequest buildGetSettingsFaqRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		SettingsFaqRequest retVal = new SettingsFaqRequest(context, ERequest.REQ_SETTINGS_FAQ, successCb, errorCb);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
    /**
     * Loads all twitter feeds
     * @param successCb
     * @param errorCb
     * @param execute
     */
    public static TwitterFeedRequest buildGetTwitterFeedRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh){
    	TwitterFeedRequest retVal = null;
    	retVal = new TwitterFeedRequest(context, ERequest.REQ_BNN_TWITTER, successCb, errorCb);
    	// This repeats the shared cache check so that the cached value can be handed on as an
    	// ArrayList. Anything cached under this URL must be an ArrayList, or the cast on the next
    	// line throws ClassCastException.
    	if (!refresh && execute) {
			Object cachedResult = tryGetObjectFromCache(context, retVal.getUrl());
			if (cachedResult != null) {
				if (successCb != null)
					successCb.onRequestSuccess(retVal.getID(), (ArrayList) cachedResult);
				// A cache hit returns null after the callback has run.
				retVal = null;
				return retVal;
			}
		}
    	if(execute)
			retVal.execute();
		return retVal;
    }
    
    /**
     * Loads tv schedule from a BNN feed
     * @param context
     * @param successCb
     * @param errorCb
     * @param execute
     */
	public static TvScheduleRequest buildGetTvScheduleRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute) {
		// This request never reads the memory cache and is fired whenever execute is true.
		TvScheduleRequest retVal = new TvScheduleRequest(context, ERequest.REQ_BNN_TV, successCb, errorCb);
    	if(execute)
			retVal.execute();
		return retVal;
	}
	
	/**
	 * Loads Home snapshot data
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @return
	 */
	public static BrandSnapshotRequest buildGetHomeRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh, String params) {
		// params is passed to the request unchanged. A different params value can give a different
		// URL and so a separate cache entry.
		BrandSnapshotRequest retVal = new BrandSnapshotRequest(context, ERequest.REQ_HOME_SNAPSHOT, successCb, errorCb, params);
        return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Retrieve blog articles with a specific blog category
	 * @param contentId
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @return
	 */
	public static BrandBlogsRequest buildGetBlogsByIdRequest(String contentId, Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		// Both leading arguments are empty, so only contentId narrows the blog request.
		// buildGetBlogsAllRequest passes all three as empty.
		BrandBlogsRequest retVal = new BrandBlogsRequest("", "", contentId, context, ERequest.REQ_BM_BLOG, successCb, errorCb);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Retrieve news articles with a specific category
	 * @param contentId
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @return
	 */
	public static ZenvaZoNewsRequest buildGetNewsByIdRequest(String contentId, Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		// An empty first argument together with a category id narrows the news request.
		// buildGetNewsAllRequest passes both as empty.
		ZenvaZoNewsRequest retVal = new ZenvaZoNewsRequest("", contentId, context, ERequest.REQ_BM_NEWS, successCb, errorCb);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Retrieve news articles by a specific category from Polopoly
	 * @param contentId
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @param refresh
	 * @return
	 */
	public static PolopolyNewsRequest buildGetNewsByIdFromPolopolyRequest(String contentId, Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		// The Polopoly requests take contentId as the last constructor argument, unlike
		// ZenvaZoNewsRequest, where it comes before the context.
		PolopolyNewsRequest retVal = new PolopolyNewsRequest(context, ERequest.REQ_BM_NEWS, successCb, errorCb, contentId);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Retrieve a playlist by its id from Polopoly
	 * @param contentId
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @param refresh
	 * @return
	 */
	public static PolopolyPlaylistRequest buildGetPlaylistByIdFromPolopolyRequest(String contentId, Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		PolopolyPlaylistRequest retVal = new PolopolyPlaylistRequest(context, ERequest.REQ_BM_NEWS, successCb, errorCb, contentId);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Retrieve live video
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @param refresh
	 * @return
	 */
	public static ZenvaZoVideosRequest buildGetLiveVideoRequest(Context context, ERequest requestId,IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		// The refresh flag is accepted but not used here. This request never reads the memory
		// cache and always goes to the network when execute is true.
		ZenvaZoVideosRequest retVal = new ZenvaZoVideosRequest(context, requestId, successCb, errorCb, "GetVideos?sector=Live");
    	if(execute)
			retVal.execute();
		return retVal;
	}
	
	/**
	 * Retrieves all video lists
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @param refresh
	 * @return
	 */
	public static AxisVideosAllRequest buildGetVideosAll(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		AxisVideosAllRequest retVal = new AxisVideosAllRequest(context, ERequest.REQ_BM_VIDEO, successCb, errorCb);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Requests the video with a specific category
	 * @param category
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 */
	public static VideosByCategoryRequest buildGetVideosByCategoryRequest(CategoryModel category, Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		VideosByCategoryRequest retVal = null;
		if("BNN".equalsIgnoreCase("BNN")){
			// category must be non-null. Its friendly name is used as the identifier sent to
			// VideosByCategoryRequest.
			String categoryId = category.getFriendlyName();
			retVal = new VideosByCategoryRequest(categoryId, context, ERequest.REQ_BM_VIDEO, successCb, errorCb);
		} else {
			String categoryTitle = "";
			try {
				categoryTitle = URLEncoder.encode(category.getTitle(), "utf-8");
			} catch (UnsupportedEncodingException e) {
			}
			retVal = new VideosByCategoryRequest(categoryTitle, context, ERequest.REQ_BM_VIDEO, successCb, errorCb);			
		}
    	return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Requests the top stories of Zenvazo Polopoly or ATEX
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 */
	public static NewsTopStoriesRequest buildGetTopStoriesRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		// Several builders here use REQ_BM_NEWS, so the request id alone does not tell a
		// top-stories result from other news results.
		NewsTopStoriesRequest retVal = new NewsTopStoriesRequest(context, ERequest.REQ_BM_NEWS, successCb, errorCb);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Retrieve the news article by city
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @param refresh
	 * @param localCity The name of the city
	 * @return
	 */
	public static LocalNewsRequest buildGetLocalNewsRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh, String localCity, String categoryName) {
		// localCity and categoryName are passed straight to the request. Different values build
		// different URLs and therefore separate cache entries.
		LocalNewsRequest retVal = new LocalNewsRequest(context, ERequest.REQ_BM_NEWS, successCb, errorCb, localCity, categoryName);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Requests the local videos with a specific city
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @param localCity
	 * @param categoryName
	 * @return
	 */
	public static LocalVideosRequest buildGetLocalVideosRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh, String localCity, String categoryName) {
		LocalVideosRequest retVal = new LocalVideosRequest(context, ERequest.REQ_BM_VIDEO, successCb, errorCb, localCity, categoryName);
    	return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Requests the local galleries with a specific city
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @param localCity
	 * @param categoryName
	 * @return
	 */
	public static LocalGalleryRequest buildGetLocalGalleryRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh, String localCity, String categoryName) {
		LocalGalleryRequest retVal = new LocalGalleryRequest(context, ERequest.REQ_BM_GALLERY, successCb, errorCb, localCity, categoryName);
    	return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Requests the video with a specific show
	 * @param show
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 */
	public static VideosByShowRequest buildGetVideosByShowRequest(ShowModel show, Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
    	// show must be non-null. Its content id selects the videos.
    	VideosByShowRequest retVal = new VideosByShowRequest(show.getContentId(), context, ERequest.REQ_BM_VIDEO, successCb, errorCb);
    	return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Requests the video with a specific show
	 * @param show
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 */
	public static AxisVideosByShowRequest buildGetBnnVideosByShowRequest(ShowModel show, Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
    	// show must be non-null. Unlike buildGetVideosByShowRequest, this request uses the show's
    	// Axis media id and not its content id.
    	AxisVideosByShowRequest retVal = new AxisVideosByShowRequest(show.getAxisMediaId(), context, ERequest.REQ_BM_VIDEO, successCb, errorCb);
    	return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Fires this request on new thread and returns data to successCb method
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @return
	 */
	public static NewsCategoriesRequest buildGetNewsCategoriesRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		// The last argument names the endpoint. Categories are fetched with the REQ_NEWS_CATEGORY
		// id, the same id the local categories request uses.
		NewsCategoriesRequest retVal = new NewsCategoriesRequest(context, ERequest.REQ_NEWS_CATEGORY, successCb, errorCb, "GetCategories");
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Request the news article with specific category
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @param refresh
	 * @return
	 */
	public static NewsByCategoryRequest buildGetNewsByCategoryRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh, String category) {
		NewsByCategoryRequest retVal = new NewsByCategoryRequest(context, ERequest.REQ_BM_NEWS, successCb, errorCb, category);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Fire this request on new thread and returns data to successCb method
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @return
	 */
	public static LocalCategoriesRequest buildGetLocalCategoriesRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh, String localCity) {
		// This request shares REQ_NEWS_CATEGORY with the news categories request and differs from
		// it only by localCity.
		LocalCategoriesRequest retVal = new LocalCategoriesRequest(context, ERequest.REQ_NEWS_CATEGORY, successCb, errorCb, localCity);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Requests the galleries with a specific category and city
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @param category
	 * @param cityName
	 * @return
	 */
	public static NewsByGalleryCategoryRequest buildGetNewsByGalleryCategoryRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh, String category, String cityName) {
		NewsByGalleryCategoryRequest retVal = new NewsByGalleryCategoryRequest(context, ERequest.REQ_BM_GALLERY, successCb, errorCb, category, cityName);
    	return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Requests to get breaking news
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @return
	 */
	public static BreakingNewsRequest buildGetBreakingNewsRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute) {
		// Breaking news never reads the memory cache, so each executed call fetches fresh data.
		BreakingNewsRequest retVal = new BreakingNewsRequest(context, ERequest.REQ_BREAKING_NEWS, successCb, errorCb);
		if(execute)
			retVal.execute();
    	return retVal;
	}
	
	/**
	 * Request to get the items displayed in the homescreen
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @param refresh
	 * @return
	 */
	public static HomeScreenSectionsRequest buildGetHomeScreenSections(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		HomeScreenSectionsRequest retVal = new HomeScreenSectionsRequest(context, ERequest.REQ_HOMESCREEN_SECTIONS, successCb, errorCb);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Returns the videos that match the keyword
	 */
	public static AxisVideosByKeywordRequest buildGetVideosByKeywordRequest(String keyword, Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		AxisVideosByKeywordRequest retVal = new AxisVideosByKeywordRequest(keyword, context, ERequest.REQ_BM_VIDEO, successCb, errorCb);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Retrieve all the blog articles
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @return
	 */
	public static BrandBlogsRequest buildGetBlogsAllRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		// All three identifiers are empty, so the request is not narrowed.
		BrandBlogsRequest retVal = new BrandBlogsRequest("", "","", context, ERequest.REQ_BM_BLOG, successCb, errorCb);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Retrieve all the news articles
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @return
	 */
	public static ZenvaZoNewsRequest buildGetNewsAllRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		// Both identifiers are empty, so the request is not narrowed.
		ZenvaZoNewsRequest retVal = new ZenvaZoNewsRequest("","", context, ERequest.REQ_BM_NEWS, successCb, errorCb);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Retrieve the news article by url
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @param refresh
	 * @return
	 */ 
	public static NewsByUrlRequest buildGetNewsByURLRequest(String url, Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		NewsByUrlRequest retVal = new NewsByUrlRequest(url, context, ERequest.REQ_BM_NEWS, successCb, errorCb);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Fires a user interaction event to a BM specified- Publish flow end point.
	 * @param url User interaction in URL format
	 * @param context App context.
	 * @param successCb Success callback
	 * @param errorCb Error callback.
	 * @param execute Whether to execute the request upon creation or not.
	 * @param refresh Whether to force the request or query from a previous cached request not.
	 * @return Reference to the request.
	 */
	public static PublishflowEvent sendPublishflowEvent(String url, Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		// The url is passed both as the request address and as the last argument. With refresh
		// false, a cached result for the same URL means the event is not sent again and the
		// success callback gets the cached value.
		PublishflowEvent retVal = new PublishflowEvent(url, context, ERequest.REQ_BM_NEWS, successCb, errorCb, url);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Retrieve the BNN recommended content
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param execute
	 * @param refresh
	 * @return
	 */
	public static BnnRecommendedRequest buildGetBnnRecommendedRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, boolean execute, boolean refresh) {
		BnnRecommendedRequest retVal = new BnnRecommendedRequest(context, ERequest.REQ_BNN_RECOMMENDED, successCb, errorCb);
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Retrieve the guest appearances from the last month until now
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @param showId
	 * @param execute
	 * @return
	 */
	public static GuestAppearanceRequest buildGetTopPicksByIdRequest(Context context, IReqSuccess successCb, IReqFailure errorCb, int showId, boolean execute, boolean refresh) {
		// Get system current converted time minus one month
		Calendar calendar = Calendar.getInstance();
		// The window starts one calendar month before now. Calendar.add clamps to the end of a
		// shorter month, so March 31 minus one month gives the last day of February.
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.MONTH, -1);
	    // The start time is read out before any DateTime is built from it, so both ends of the
	    // window come from one clock reading.
	    long currentDateMinusMonthInMillies = calendar.getTimeInMillis();
	    new DateTime();
	    DateTime endDate =  DateTime.getCurrentDateTime();
	    
	    DateTime startDate = new DateTime();
	    // The start date is set from the adjusted calendar time. The end date comes from
	    // DateTime.getCurrentDateTime.
	    startDate.setTimeInMillis(currentDateMinusMonthInMillies);
	    // Both ends must use the same output format, DT17, before toString, because their string
	    // forms are passed into the request.
	    startDate.setOutputFormat(DateTimeFormat.DT17);
	    endDate.setOutputFormat(DateTimeFormat.DT17);
	    // The three empty arguments leave the remaining filters unset. showId is not used when
	    // building this request.
	    GuestAppearanceRequest retVal = new GuestAppearanceRequest(startDate.toString(), endDate.toString(), "", "", "", context, ERequest.REQ_BNN_TOP_PICKS, successCb, errorCb);
	       
		return checkCacheAndFireTheRequest(context, retVal, successCb, execute, refresh);
	}
	
	/**
	 * Request to get the video error strings
	 * @param context
	 * @param successCb
	 * @param errorCb
	 * @return
	 */
	public static VideoErrorStringsRequest buildVideoErrorMessagesRequest(Context context, IReqSuccess successCb, IReqFailure errorCb) {
		VideoErrorStringsRequest retVal = new VideoErrorStringsRequest(context, ERequest.REQ_VIDEO_ERRORS, successCb, errorCb);
		// Both execute and refresh are true, so the cache is never consulted. This request is
		// always fired and always returned non-null.
		return checkCacheAndFireTheRequest(context, retVal, successCb, true, true);
	}
	
}
