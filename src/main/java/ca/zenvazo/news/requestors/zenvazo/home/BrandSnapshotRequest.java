/*
 * Loads the home screen snapshot from the brand "GetAppSnapshot" endpoint and assembles it into
 * one HomeModel. onParse reads three optional parts of ResponseData: top-level blog items, mapped
 * by the BrandBlogsRequest helper, and top-level video items, mapped by the AxisVideosRequest home
 * helper. It also reads news sections, which go into a name-to-articles map or a name-to-videos
 * map depending on their UseVideoData flag. Each part is set on the model only when its array is
 * present, and the result is cacheable for five minutes.
 */
package ca.zenvazo.news.requestors.zenvazo.home;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.models.zenvazo.home.HomeModel;
import ca.zenvazo.news.network.BrandRequest;
import ca.zenvazo.news.requestors.axis.video.AxisVideosRequest;
import ca.zenvazo.news.requestors.zenvazo.blogs.BrandBlogsRequest;
import ca.zenvazo.news.requestors.zenvazo.news.ZenvaZoNewsRequest;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandSnapshotRequest extends BrandRequest<HomeModel> {
    /**
     * Held for the news and blog item mappers, which both take a context.
     */
    private Context mContext;

    public BrandSnapshotRequest(final Context context, final ERequest ID, IReqSuccess successListener, IReqFailure failureListener, String params) {
        // The params string is appended unchanged to the endpoint name, so any query separator has
        // to be part of it already.
        super(context, ID, successListener, failureListener, "GetAppSnapshot" + params);
        mContext = context;
    }

    @Override
    protected HomeModel onParse(String response) {
        // Null comes back only when the reply or its ResponseData object is missing; otherwise a
        // HomeModel is returned even if all three parts are absent, and in that case none of its
        // setters are called.
        final JSONObject jsonObject = Util.convertToJSONObject(response);
        if (jsonObject == null) {
            return null;
        }

        final JSONObject responseData = Util.getJsonObject(jsonObject, "ResponseData");
        if (responseData == null) {
            return null;
        }

        final HomeModel homeModel = new HomeModel();

        final JSONArray blogsItemsArray = Util.getJsonArray(responseData, "BlogItems");

        // Blog items reuse the mapping of the blog list request, so a snapshot blog gets the same
        // fields and date handling.
        if (blogsItemsArray != null) {
            final ArrayList<BlogModel> blogModelArrayList = new ArrayList<BlogModel>();
            final int blogCount = blogsItemsArray.length();

            for (int i = 0; i < blogCount; i++) {
                final JSONObject itemObject = Util.getJsonObjectForIndex(blogsItemsArray, i);
                if (itemObject != null) {
                    final BlogModel blogModel = BrandBlogsRequest.blogModelFromJsonObject(mContext, itemObject);
                    if (blogModel != null) {
                        blogModelArrayList.add(blogModel);
                    }
                }
            }

            homeModel.setBlogList(blogModelArrayList);
        }
        final JSONArray videoItemsArray = Util.getJsonArray(responseData, "VideoItems");

        // Non-object entries and items the video helper rejects are dropped, as with blogs.
        if (videoItemsArray != null) {
            final ArrayList<AxisVideoModel> axisVideoModelArrayList = new ArrayList<AxisVideoModel>();

            final int videoCount = videoItemsArray.length();

            for (int i = 0; i < videoCount; i++) {
                final JSONObject itemObject = Util.getJsonObjectForIndex(videoItemsArray, i);
                if (itemObject != null) {
                    final AxisVideoModel axisVideo = AxisVideosRequest.axisVideoModelFromJsonObjectHome(itemObject);
                    if (axisVideo != null) {
                        axisVideoModelArrayList.add(axisVideo);
                    }
                }
            }

            homeModel.setVideoList(axisVideoModelArrayList);
        }
        final JSONArray newsSectionsArray = Util.getJsonArray(responseData, "NewsSections");

        if (newsSectionsArray != null) {
            final HashMap<String, ArrayList<NewsModel>> newsHashMap = new HashMap<String, ArrayList<NewsModel>>();
            final HashMap<String, ArrayList<AxisVideoModel>> videosHashMap = new HashMap<String, ArrayList<AxisVideoModel>>();

            final int newsSectionsCount = newsSectionsArray.length();

            for (int i = 0; i < newsSectionsCount; i++) {

                final JSONObject sectionObject = Util.getJsonObjectForIndex(newsSectionsArray, i);
                // A section without a name is keyed by the empty string, and a later section with
                // the same name replaces an earlier one in its map.
                final String sectionName = Util.parseString(sectionObject, "SectionName", "");
                final boolean useVideoData = Util.parseBoolean(sectionObject, "UseVideoData", false);
                final ArrayList<NewsModel> sectionNewsList = new ArrayList<NewsModel>();



                // Video sections go only into the videos map, and only when they carry a
                // VideoItems array; a video section without one leaves no entry at all.
                if (useVideoData) {

                    final JSONArray videoItemsArrayVid = Util.getJsonArray(sectionObject, "VideoItems");

                    if (videoItemsArrayVid != null) {
                        final ArrayList<AxisVideoModel> axisVideoModelArrayList = new ArrayList<AxisVideoModel>();

                        final int videoCount = videoItemsArrayVid.length();

                        for (int v = 0; v < videoCount; v++) {
                            final JSONObject itemObject = Util.getJsonObjectForIndex(videoItemsArrayVid, v);
                            if (itemObject != null) {
                                final AxisVideoModel axisVideo = AxisVideosRequest.axisVideoModelFromJsonObjectHome(itemObject);
                                if (axisVideo != null) {
                                    axisVideoModelArrayList.add(axisVideo);
                                }
                            }
                        }
                        videosHashMap.put(sectionName, axisVideoModelArrayList);
                    }

                } else {
                    final JSONArray newsItemsArray = Util.getJsonArray(sectionObject, "Items");

                    if (newsItemsArray != null) {
                        final int itemsCount = newsItemsArray.length();

                        for (int j = 0; j < itemsCount; j++) {
                            final JSONObject itemObject = Util.getJsonObjectForIndex(newsItemsArray, j);
                            if (itemObject != null) {
                                final NewsModel newsModel = ZenvaZoNewsRequest.newsModelFromJsonObject(mContext,itemObject);
                                if (newsModel != null) {
                                    sectionNewsList.add(newsModel);
                                }
                            }
                        }
                    }
                    // News sections are always added, with an empty list when Items is missing, so
                    // every non-video section name appears as a key.
                    newsHashMap.put(sectionName, sectionNewsList);
                }


            }
            // Both maps are set together, and only when NewsSections exists; if every section uses
            // video data, an empty articles map is still set.
            homeModel.setSectionsArticles(newsHashMap);
            homeModel.setSectionsVideos(videosHashMap);
        }
        return homeModel;
    }

    /**
     * Overriding that this request should be cached
     **/
    @Override
    protected boolean isCacheable() {
        return true;
    }

    @Override
    protected CacheModel.CacheExpirationTime getExpirationTime() {
        return CacheModel.CacheExpirationTime.FIVE_MINUTES;
    }

}
