/*
 * Fetches the news category list from a URL the caller supplies and turns each item under
 * ResponseData.Items into a CategoryModel, keeping server order. The result is null when the body
 * is not JSON or has no ResponseData object, and empty when Items is absent or empty. Parsed lists
 * are cached for one hour.
 */
package ca.zenvazo.news.requestors.zenvazo.news;

import android.content.Context;

import ca.zenvazo.news.app.Configuration;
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

public class NewsCategoriesRequest extends BrandRequest<ArrayList<CategoryModel>>{

	boolean mIsTablet = false;
	
	public NewsCategoriesRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener, String url) {
		super(context, ID, successListener, failureListener, url);
		mIsTablet = Configuration.getInstance(context).isTablet();
	}

	@Override
	protected ArrayList<CategoryModel> onParse(String response) {
		ArrayList<CategoryModel> result = new ArrayList<>();

		JSONObject jsonObject = Util.convertToJSONObject(response);
		if (jsonObject == null) {
			result = null;
		} else {
			JSONObject responseData = Util.getJsonObject(jsonObject, "ResponseData");
			if (responseData == null) {
				result = null;
			} else {
				JSONArray newsItems = Util.getJsonArray(responseData, "Items");
	
				// The null check sits in the loop condition, so a missing Items array yields an
				// empty list instead of null.
				for(int i = 0; newsItems != null && i < newsItems.length(); i++) {
					JSONObject item = Util.getJsonObjectForIndex(newsItems, i);
					if (item != null) {
						CategoryModel categoryModel = categoryModelFromJsonObject(item);
						if (categoryModel != null)
							result.add(categoryModel);
					}
				}

                if ("ClientA".equalsIgnoreCase("ClientB")) {
                    CategoryModel inPic1 = new CategoryModel();
                    inPic1.setContentId(12);
                    inPic1.setTitle("In Pictures - Entertainment");
                    result.add(inPic1);

                    CategoryModel inPic2 = new CategoryModel();
                    inPic2.setContentId(13);
                    inPic2.setTitle("In Pictures - News");
                    result.add(inPic2);

                } else if ("ClientA".equalsIgnoreCase("ClientC")) {
                    CategoryModel photos = new CategoryModel();
                    photos.setContentId(9);
                    photos.setTitle("Photo Galleries");
                    result.add(photos);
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
     * Like the local variant, ContentID defaults to -1 and Title to an empty string. This version
     * also copies the Image field. When a FriendlyName object exists, its URL field becomes the
     * friendly name; without that object the friendly name is left unset. Returns null only for a
     * null object.
     */
    public static CategoryModel categoryModelFromJsonObject(JSONObject obj) {
		CategoryModel category = null;

		if (obj == null) {
			category = null;
		} else{
			category = new CategoryModel();

			category.setContentId(Util.parseInt(obj, "ContentID", -1));
			category.setTitle(Util.parseString(obj, "Title", ""));			
			category.setImageUrl(Util.parseString(obj, "Image", ""));

			JSONObject friendlyName = Util.getJsonObject(obj, "FriendlyName");
			if(friendlyName != null) {
				String friendlyUrl = Util.parseString(friendlyName, "URL", "");
				category.setFriendlyName(friendlyUrl);
			}
		}

		return category;
	}

	@Override
	protected String constructUrl() {
    	return super.constructUrl();
	}

}
