/*
 * Requests the first ten recommended entries (skip 0, take 10) from "GetRecommended" and parses
 * each into a RecommendedModel. The related story, blog and video are built by the static parsers
 * of ZenvaZoNewsRequest, BrandBlogsRequest and AxisVideosRequest. The context given at
 * construction is stored so onParse can pass it to the story and blog parsers. The result is
 * marked cacheable for thirty minutes.
 */
package ca.zenvazo.news.requestors.zenvazo.recommended;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.RecommendedModel;
import ca.zenvazo.news.network.BrandRequest;
import ca.zenvazo.news.requestors.axis.video.AxisVideosRequest;
import ca.zenvazo.news.requestors.zenvazo.blogs.BrandBlogsRequest;
import ca.zenvazo.news.requestors.zenvazo.news.ZenvaZoNewsRequest;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BnnRecommendedRequest extends BrandRequest<ArrayList<RecommendedModel>> {

    /**
     * Kept only so onParse can pass it to recommendedModelFromJsonObject.
     */
    private Context mContext;

    public BnnRecommendedRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener) {
        super(context, ID, successListener, failureListener, "GetRecommended");
        addGetParam("skip", "0");
        addGetParam("take", "10");
        mContext = context;
    }

    @Override
    protected ArrayList<RecommendedModel> onParse(String response) {

        ArrayList<RecommendedModel> result = new ArrayList<RecommendedModel>();

        JSONObject jsonObject = Util.convertToJSONObject(response);

        // Returns null when the response does not convert or when ResponseData is missing.
        if (jsonObject == null) {
            result = null;
        } else {
            JSONObject responseData = Util.getJsonObject(jsonObject, "ResponseData");
            if (responseData == null) {
                result = null;
            } else {
                // A missing TotalCount defaults to 0, and 0 makes the result null even if Items
                // holds entries. So a null result means either no data or nothing recommended.
                int totalCount = Util.parseInt(responseData, "TotalCount", 0);
                if (totalCount == 0) {
                    result = null;
                } else {
                    JSONArray items = Util.getJsonArray(responseData, "Items");
                    if (items == null) {
                        result = null;
                    } else {
                        int validItems = 0;
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = Util.getJsonObjectForIndex(items, i);
                            // Non-object entries are skipped. A non-null item always yields a
                            // model, so every object entry is added.
                            if (item != null) {

                                RecommendedModel recommended = recommendedModelFromJsonObject(mContext, item);
                                if (recommended != null) {
                                    result.add(recommended);
                                    validItems++;
                                }
                            }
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
        return CacheModel.CacheExpirationTime.THIRTY_MINUTES;
    }

    /**
     * Static, so one recommended entry can be parsed outside this request. Type, Title, PageURL
     * and ImageUrl default to "". Each Related* lookup is passed on even when the key is absent,
     * so what a missing story, blog or video produces depends on how the nested parser handles
     * null. Only the video parser takes no context.
     */
    public static RecommendedModel recommendedModelFromJsonObject(Context context, JSONObject obj) {
        RecommendedModel recommendedModel = null;

        if (obj == null) {
            recommendedModel = null;
        } else {
            recommendedModel = new RecommendedModel();
            recommendedModel.setType(Util.parseString(obj, "Type", ""));
            recommendedModel.setTitle(Util.parseString(obj, "Title", ""));
            recommendedModel.setPageUrl(Util.parseString(obj, "PageURL", ""));

            recommendedModel.setImageUrl(Util.parseString(obj, "ImageUrl", ""));

            JSONObject relatedNews = Util.getJsonObject(obj, "RelatedStory");
            recommendedModel.setNews(ZenvaZoNewsRequest.newsModelFromJsonObject(
                    context, relatedNews));

            JSONObject relatedBlog = Util.getJsonObject(obj, "RelatedBlog");
            recommendedModel.setBlog(BrandBlogsRequest.blogModelFromJsonObject(context, relatedBlog));

            JSONObject relatedVideo = Util.getJsonObject(obj, "RelatedVideo");
            recommendedModel.setVideo(AxisVideosRequest.recommendedAxisVideoModelFromJsonObject(relatedVideo));
        }

        return recommendedModel;
    }

}
