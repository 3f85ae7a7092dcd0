/*
 * Loads the list of video categories from the brand's REST API with a GET to GetVideoCategories
 * and maps each JSON item to a CategoryModel. JsonRestRequest issues the call and passes the body
 * text to onParse, which unwraps ResponseData.Items and converts each entry with
 * categoryModelFromJsonObject. Results are cached for one hour.
 */
package ca.zenvazo.news.requestors.zenvazo.video;

import android.content.Context;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.network.JsonRestRequest;
import ca.zenvazo.news.network.RestRequest;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoCategoriesRequest
		extends JsonRestRequest<ArrayList<CategoryModel>> {
	/*
	 * ------------------------------------------------------------------------------------------------
	 * Public Constructors
	 * ------------------------------------------------------------------------------------------------
	 */
	public VideoCategoriesRequest(Context context, ERequest ID,
	                              IReqSuccess successListener, IReqFailure failureListener) {
		// The path is appended to the configured brand base URL with no separator added, so the
		// base URL must supply it.
		super(context, ID, successListener, failureListener, Configuration.getInstance(context).getBaseBrandURL() + "GetVideoCategories", RestRequest.Method.GET);
	}


	@Override
	protected ArrayList<CategoryModel> onParse(String response) {
		ArrayList<CategoryModel> result = new ArrayList<CategoryModel>();

		JSONObject jsonObject = Util.convertToJSONObject(response);
		// Unparseable JSON or a missing ResponseData object yields null; a missing Items array
		// instead yields an empty list, because the loop condition checks items for null.
		if (jsonObject == null)
			result = null;
		else {
			JSONObject responseData = Util.getJsonObject(jsonObject, "ResponseData");


			if (responseData == null)
				result = null;
			else {

				JSONArray items = Util.getJsonArray(responseData, "Items");
				for (int i = 0; items != null && i < items.length(); i++) {

					JSONObject item = Util.getJsonObjectForIndex(items, i);
					// Entries that are not objects, or that convert to null, are skipped.
					if (item != null) {
						CategoryModel categoryModel = categoryModelFromJsonObject(item);
						if (categoryModel == null)
							continue;
						result.add(categoryModel);
					} else
						continue;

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
	 * Builds one CategoryModel and returns null only for a null input; a missing ContentID gives
	 * contentId -1, and a missing Title gives an empty title.
	 */
	public static CategoryModel categoryModelFromJsonObject(JSONObject obj) {
		CategoryModel category = null;

		if (obj == null)
			category = null;
		else {

			category = new CategoryModel();

			category.setContentId(Util.parseInt(obj,
					"ContentID", -1));
			category.setTitle(Util.parseString(obj, "Title", ""));


			// friendlyName comes from FriendlyName.URL; without that object it falls back to the
			// ContentID as text, defaulting to 0, so an item lacking both gets contentId -1 but
			// friendlyName "0".
			JSONObject friendlyName = Util.getJsonObject(obj, "FriendlyName");
			if (friendlyName != null) {
				category.setFriendlyName(Util.parseString(friendlyName, "URL", ""));
			} else {
				category.setFriendlyName(String.valueOf(Util.parseInt(obj, "ContentID", 0)));
			}


			// Only the first image's Url is used; with no images, imageUrl is left unset.
			JSONArray images = Util.getJsonArray(obj, "Images");
			if (images != null && images.length() > 0) {
				JSONObject image = Util.getJsonObjectForIndex(images, 0);
				if (image != null) {
					category.setImageUrl(Util.parseString(image, "Url", ""));
				}
			}
		}
		return category;
	}

	@Override
	protected String constructUrl() {

		// The base URL is returned unchanged.
		String url = super.constructUrl();

		return url;
	}
}
