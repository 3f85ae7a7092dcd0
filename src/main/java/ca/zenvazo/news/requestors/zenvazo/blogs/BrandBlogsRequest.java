/*
 * Fetches a list of blog posts from the brand "GetBlogs" endpoint and turns each JSON item into a
 * BlogModel. The constructor fixes the paging and filter query parameters, onParse walks the
 * ResponseData.Items array, and the static blogModelFromJsonObject does the mapping for each item.
 * The snapshot request also calls that helper for its blog items. Parsed results are cacheable for
 * five minutes.
 */
package ca.zenvazo.news.requestors.zenvazo.blogs;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.network.BrandRequest;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;

import java.util.ArrayList;
import java.util.TimeZone;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class BrandBlogsRequest extends BrandRequest<ArrayList<BlogModel>> {
    /**
     * Kept so onParse can pass a context to blogModelFromJsonObject, which needs one to derive the
     * top and bottom parts of the body.
     */
    private Context mContext;

    public BrandBlogsRequest(final String category, final String author, final String id, final Context context, final ERequest ID, IReqSuccess successListener, IReqFailure failureListener) {
        super(context, ID, successListener, failureListener, "GetBlogs");
        // Paging is fixed: skip 0 and take 10 ask for the first ten posts, and this constructor
        // cannot request any other page.
        addGetParam("skip", "0");
        addGetParam("take", "10");
        addGetParam("sector", category);
        addGetParam("author", author);
        addGetParam("contentid", id);
        mContext = context;
    }

    @Override
    protected ArrayList<BlogModel> onParse(String response) {
        ArrayList<BlogModel> blogs = new ArrayList<BlogModel>();

        // Each missing layer (root object, ResponseData, Items) returns null, while an Items array
        // that is present but empty yields an empty list, so callers can tell the two apart.
        final JSONObject jsonObject = Util.convertToJSONObject(response);
        if (jsonObject == null) {
            return null;
        }

        final JSONObject responseData = Util.getJsonObject(jsonObject, "ResponseData");
        if (responseData == null) {
            return null;
        }

        final JSONArray itemsArray = Util.getJsonArray(responseData, "Items");
        if (itemsArray == null) {
            return null;
        }

        for (int i = 0; i < itemsArray.length(); i++) {
            // Entries that are not objects, or that the helper rejects, are skipped rather than
            // failing the whole list, so the result can be shorter than Items.
            final JSONObject itemObject = Util.getJsonObjectForIndex(itemsArray, i);

            if (itemObject != null) {
                BlogModel blog = blogModelFromJsonObject(mContext, itemObject);

                if (blog != null) {
                    blogs.add(blog);
                }
            }
        }

        return blogs;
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

    //region Parsing Helper Methods

    public static BlogModel blogModelFromJsonObject(final Context context, final JSONObject object) {
        // A null object gives null; otherwise missing scalar fields fall back to empty strings, or
        // to -1 for the author id.
        if (object == null) return null;
        BlogModel model = new BlogModel();
        model.setContentId(Util.parseString(object, "ContentID", ""));
        model.setAuthorId(Util.parseInt(object, "AuthorID", -1));
        final JSONArray videoIdsArray = Util.getJsonArray(object, "AxisVideoID");
        // Each of the four arrays (video ids, categories, category names, keywords) is copied
        // element by element and set only when present and non-empty, so an absent or empty array
        // leaves the model's own value untouched.
        if (videoIdsArray != null && videoIdsArray.length() > 0) {
            final int[] videoIds = new int[videoIdsArray.length()];
            for (int i = 0; i < videoIdsArray.length(); i++) {
                videoIds[i] = Util.getIntForIndex(videoIdsArray, i);
            }
            model.setVideoIds(videoIds);
        }
        model.setAuthorName(Util.parseString(object, "AuthorName", ""));
        model.setURL(Util.parseString(object, "Url", ""));
        model.setBylineImageURL(Util.parseString(object, "BylineImage", ""));
        model.setImageURL(Util.parseString(object, "ImageUrl", ""));
        final JSONArray categoriesJsonArray = Util.getJsonArray(object, "Categories");
        if (categoriesJsonArray != null && categoriesJsonArray.length() > 0) {
            final int[] categories = new int[categoriesJsonArray.length()];
            for (int i = 0; i < categories.length; i++) {
                categories[i] = Util.getIntForIndex(categoriesJsonArray, i);
            }
            model.setCategories(categories);
        }
        final JSONArray categoryNamesJsonArray = Util.getJsonArray(object, "CategoryNames");
        if (categoryNamesJsonArray != null && categoryNamesJsonArray.length() > 0) {
            final String[] categoryNames = new String[categoryNamesJsonArray.length()];
            for (int i = 0; i < categoryNames.length; i++) {
                categoryNames[i] = Util.getStringForIndex(categoryNamesJsonArray, i);
            }
            model.setCategoryNames(categoryNames);
        }
        final JSONArray keywordsJsonArray = Util.getJsonArray(object, "Keywords");
        if (keywordsJsonArray != null && keywordsJsonArray.length() > 0) {
            final String[] keywords = new String[keywordsJsonArray.length()];
            for (int i = 0; i < keywords.length; i++) {
                keywords[i] = Util.getStringForIndex(keywordsJsonArray, i);
            }
            model.setKeywords(keywords);
        }
        model.setHeadline(Util.parseString(object, "Headline", ""));
        // The teaser is trimmed before unescaping, so "  &lt;b&gt; " becomes "<b>".
        final String teaser = StringEscapeUtils.unescapeHtml(Util.parseString(object, "Teaser", "").trim());
        model.setTeaser(teaser);
        // The body is trimmed once here; the same trimmed text is stored whole and is also passed,
        // with the context, to the setters that derive its top and bottom parts.
        final String body = Util.parseString(object, "Body", "").trim();
        model.setBody(body.trim());
        model.setBodyTop(context, body.trim());
        model.setBodyBottom(context, body.trim());
        // Created date is given in UTC and converted to the device time zone
        final String createdDateString = Util.parseString(object, "CreatedDate", "");

        try {
            // On a parse failure the stack trace is printed and the created date is left unset,
            // rather than the whole blog being discarded.
            model.setCreatedDate(new DateTime(createdDateString, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "", TimeZone.getTimeZone("UTC"), TimeZone.getDefault()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String dateModifiedString = Util.parseString(object, "ModifiedDate", "");

        try {
            // Unlike the created date, the modified date is parsed without the UTC and device time
            // zone arguments; a failure likewise leaves it unset.
            model.setModifiedDate(new DateTime(dateModifiedString, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    //endregion
}
