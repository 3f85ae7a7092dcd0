/*
 * Fetches the local category list for one city and flattens it into a single ordered list of
 * CategoryModel entries for display. The constructor builds the request path from the city.
 * onParse then reads ResponseData[0] and walks its NewsCategories, VideoCategories and
 * GalleryCategories sections in that order, tagging each entry with its section's type. On phones
 * a title-only header entry comes before each non-empty section, while tablets get the entries
 * alone. Parsed results are cached for one hour through the base request's cache hooks.
 */
package ca.zenvazo.news.requestors.zenvazo.news;

import android.content.Context;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ECategoryType;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.network.BrandRequest;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalCategoriesRequest extends BrandRequest<ArrayList<CategoryModel>> {

    /**
     * Kept so that onParse can ask the app Configuration whether the device is a tablet when the
     * response arrives.
     */
    private Context context;

    public LocalCategoriesRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener, String city) {
        // The city is inserted literally in place of the placeholder, so Toronto yields the path
        // /GetLocalCategories?city=Toronto.
        super(context, ID, successListener, failureListener, "/GetLocalCategories?city=[CITY_NAME]".replace("[CITY_NAME]", city));
        this.context = context;
    }

    @Override
    protected ArrayList<CategoryModel> onParse(String response) {
        // Starts as an empty list. Unparseable JSON, a missing ResponseData array or no object at
        // index 0 replaces it with null, while a missing section only leaves the list shorter.
        ArrayList<CategoryModel> result = new ArrayList<>();
        JSONObject jsonObject = Util.convertToJSONObject(response);
        if (jsonObject == null) {
            result = null;
        } else {
            JSONArray responseData = Util.getJsonArray(jsonObject, "ResponseData");
            if (responseData == null) {
                result = null;
            } else {
                // Only the first element of ResponseData is read, and it must hold all three
                // category sections.
                JSONObject allCategories = Util.getJsonObjectForIndex(responseData, 0);
                if (allCategories == null) {
                    result = null;
                } else {
                    boolean isTablet = Configuration.getInstance(context).isTablet();

                    JSONObject newsCategories = Util.getJsonObject(allCategories, "NewsCategories");
                    if (newsCategories != null) {
                        JSONArray newsItems = Util.getJsonArray(newsCategories, "Items");
                        // A header is added only when the section has at least one item, so an
                        // empty section leaves no header behind. Example on a phone with 2 news
                        // items, no videos and 1 gallery: NEWS header, 2 news, GALLERIES header, 1
                        // gallery, for 5 entries; on a tablet the same response gives 3.
                        if (newsItems != null && newsItems.length() > 0) {
                            if (!isTablet) {
                                CategoryModel newsHeader = new CategoryModel();
                                newsHeader.setTitle("NEWS");
                                newsHeader.setCategoryType(ECategoryType.CATEGORY_HEADER);
                                result.add(newsHeader);
                            }

                            for (int i = 0; i < newsItems.length(); i++) {
                                // Array slots that are not objects are skipped rather than ending
                                // the parse.
                                JSONObject item = Util.getJsonObjectForIndex(newsItems, i);
                                if (item != null) {
                                    CategoryModel categoryModel = LocalCategoriesRequest.categoryModelFromJsonObject(item, ECategoryType.NEWS_CATEGORY);
                                    if (categoryModel != null)
                                        result.add(categoryModel);
                                }
                            }

                        }
                    }

                    // Same pattern as the news section, with entries typed VIDEO_CATEGORY and a
                    // VIDEOS header.
                    JSONObject videoCategories = Util.getJsonObject(allCategories, "VideoCategories");
                    if (videoCategories != null) {
                        JSONArray videoItems = Util.getJsonArray(videoCategories, "Items");
                        if (videoItems != null && videoItems.length() > 0) {
                            if (!isTablet) {
                                CategoryModel videosHeader = new CategoryModel();
                                videosHeader.setTitle("VIDEOS");
                                videosHeader.setCategoryType(ECategoryType.CATEGORY_HEADER);
                                result.add(videosHeader);
                            }

                            for (int i = 0; i < videoItems.length(); i++) {
                                JSONObject item = Util.getJsonObjectForIndex(videoItems, i);
                                if (item != null) {
                                    CategoryModel categoryModel = LocalCategoriesRequest.categoryModelFromJsonObject(item, ECategoryType.VIDEO_CATEGORY);
                                    if (categoryModel != null)
                                        result.add(categoryModel);
                                }
                            }

                        }
                    }

                    // Same pattern again for galleries, typed GALLERY_CATEGORY with a GALLERIES
                    // header.
                    JSONObject galleryCategories = Util.getJsonObject(allCategories, "GalleryCategories");
                    if (galleryCategories != null) {
                        JSONArray galleryItems = Util.getJsonArray(galleryCategories, "Items");
                        if (galleryItems != null && galleryItems.length() > 0) {
                            if (!isTablet) {
                                CategoryModel galleriesHeader = new CategoryModel();
                                galleriesHeader.setTitle("GALLERIES");
                                galleriesHeader.setCategoryType(ECategoryType.CATEGORY_HEADER);
                                result.add(galleriesHeader);
                            }

                            for (int i = 0; i < galleryItems.length(); i++) {
                                JSONObject item = Util.getJsonObjectForIndex(galleryItems, i);
                                if (item != null) {
                                    CategoryModel categoryModel = LocalCategoriesRequest.categoryModelFromJsonObject(item, ECategoryType.GALLERY_CATEGORY);
                                    if (categoryModel != null)
                                        result.add(categoryModel);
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
        return CacheModel.CacheExpirationTime.ONE_HOUR;
    }

    /**
     * Builds a category from one JSON item, using -1 when ContentID is absent and an empty title
     * when Title is absent. The type comes from the caller, which is how onParse tells news, video
     * and gallery entries apart. Returns null only for a null object.
     */
    public static CategoryModel categoryModelFromJsonObject(JSONObject obj, ECategoryType type) {
        CategoryModel category = null;

        if (obj == null) {
            category = null;
        } else {
            category = new CategoryModel();
            category.setContentId(Util.parseInt(obj, "ContentID", -1));
            category.setTitle(Util.parseString(obj, "Title", ""));
            category.setCategoryType(type);
        }

        return category;
    }

    @Override
    protected String constructUrl() {
        return super.constructUrl();
    }
}
