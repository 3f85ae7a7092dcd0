/*
 * Fetches a page of videos through BrandRequest from an endpoint the caller gives and turns the
 * JSON reply into AxisVideoModel objects. onParse unwraps ResponseData.Items and calls
 * axisVideoModelFromJsonObject for each entry. That method reads the top-level fields, fills
 * package fields from the first ContentPackages entry through contentPackageFromJsonObject,
 * applies urlOverrideFromJsonObject, and builds a playlist when there are several packages.
 * Subclasses such as VideosByCategoryRequest only choose the endpoint. Results are cached for one
 * hour.
 */
package ca.zenvazo.news.requestors.zenvazo.video;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.network.BrandRequest;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ZenvaZoVideosRequest
		extends BrandRequest<ArrayList<AxisVideoModel>> {

	/*
	 * ------------------------------------------------------------------------------------------------
	 * Public Constructors
	 * ------------------------------------------------------------------------------------------------
	 */
	public ZenvaZoVideosRequest(Context context, ERequest ID,
	IReqSuccess successListener, IReqFailure failureListener,
	String endpoint) {
		super(context, ID, successListener, failureListener, endpoint);
	}

	@Override
	protected ArrayList<AxisVideoModel> onParse(String response) {
		ArrayList<AxisVideoModel> result = new ArrayList<AxisVideoModel>();

		JSONObject jsonObject = Util.convertToJSONObject(response);
		// ResponseData is looked up before jsonObject is checked. Only a null jsonObject or a
		// missing Items array makes the result null, while entries that are not objects or that
		// convert to null are skipped.
		JSONObject responseData = Util.getJsonObject(jsonObject, "ResponseData");
		if ((jsonObject == null))
			result = null;
		else {
			JSONArray items = Util.getJsonArray(responseData, "Items");
			if (items == null)
				result = null;
			else {
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = Util.getJsonObjectForIndex(items, i);
					if (item != null) {
						AxisVideoModel axisVideoModel = axisVideoModelFromJsonObject(item);
						if (axisVideoModel == null)
							continue;
						result.add(axisVideoModel);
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
	 * Returns null for a null input or when ContentPackages is absent; an empty ContentPackages
	 * array still produces a model.
	 */
	public static AxisVideoModel axisVideoModelFromJsonObject(JSONObject obj) {
		AxisVideoModel axisVideo = null;

		if (obj == null)
			axisVideo = null;
		else {
			JSONArray contentPackages = Util.getJsonArray(obj,
					"ContentPackages");
			int numPackages = 0;

			if (contentPackages == null)
				axisVideo = null;
			else {
				axisVideo = new AxisVideoModel();
				numPackages = contentPackages.length();
				// The first package drives the main model's id, type and authentication flag.
				JSONObject videoPackage = Util.getJsonObjectForIndex(
						contentPackages, 0);

				int contentId = Util.parseInt(videoPackage, "Id", 0);
				axisVideo.setContentId(contentId);
				axisVideo.setPlayListId(Util.parseString(obj, "AxisMediaID", ""));
				axisVideo.setType(Util.parseString(videoPackage, "Type", "VIDEO"));
				axisVideo.setAxisContentId(Util.parseInt(obj, "ContentPackageID", -1));


				// The text is trimmed before HTML entities are unescaped, so whitespace produced
				// by unescaping is kept.
				String shortDesc = Util.parseString(obj, "ShortDesc", "");
				shortDesc = shortDesc.trim();
				shortDesc = StringEscapeUtils.unescapeHtml(shortDesc);
				axisVideo.setShortDescription(shortDesc);
				// needsAuthentication is false when the first package is null or lacks an
				// Authenticated value.
				axisVideo.setNeedsAuthentication(videoPackage != null
						&& videoPackage.optBoolean("Authenticated", false));

				JSONObject media = Util.getJsonObject(obj, "Media");
				axisVideo.setMediaName(Util.parseString(media, "Name", ""));

				JSONArray genres = Util.getJsonArray(obj, "Genres");
				// Only the first genre supplies genreId and genreType, with defaults of -1 and
				// empty.
				JSONObject genre = Util.getJsonObjectForIndex(genres, 0);
				axisVideo.setGenreId(Util.parseInt(genre, "Id", -1));
				axisVideo.setGenreType(Util.parseString(genre, "Name", ""));

				JSONArray images = Util.getJsonArray(obj, "Images");
				if (images != null && images.length() > 0) {
					JSONObject image = Util.getJsonObjectForIndex(images, 0);
					if (image != null) {
						axisVideo.setThumbnailUrl(Util.parseString(image, "Url", ""));
					}
				}

				axisVideo.setAssociatedShowId(Util.parseInt(obj, "ShowID", -1));
				axisVideo.setAssociatedShowName(Util.parseString(obj, "Show", ""));
				// Order matters here. contentPackageFromJsonObject overwrites contentId (whose
				// default is now -1 instead of 0), the type and the thumbnail taken from Images.
				// urlOverrideFromJsonObject then overwrites the thumbnail again, so the thumbnail
				// kept is the item's own ThumbnailUrl, or empty when that key is absent.
				axisVideo = contentPackageFromJsonObject(videoPackage, axisVideo);
				axisVideo = urlOverrideFromJsonObject(obj, axisVideo);


				String shortDescription = axisVideo.getShortDescription();
				String description = axisVideo.getDescription();
				// When ShortDesc gave nothing, the package description fills the short
				// description, cut to its first 300 characters; a 450-character description keeps
				// characters 0 through 299.
				if ((shortDescription == null
						|| shortDescription.equals(""))
						&& (!description.isEmpty() && description != null))
				{

					if (description.length() > 300)
						axisVideo.setShortDescription(description.substring(0, 300));
					else
						axisVideo.setShortDescription(description);
				}

				// With two or more packages, each one, including the first, becomes its own
				// playlist model holding only package fields; a single package leaves the playlist
				// unset.
				if (numPackages > 1) {
					ArrayList<AxisVideoModel> playList = new ArrayList<AxisVideoModel>();
					for (int content = 0; content < numPackages; content++) {
						AxisVideoModel axisVideoModel = new AxisVideoModel();
						axisVideoModel = contentPackageFromJsonObject(Util.getJsonObjectForIndex(
								contentPackages, content), axisVideoModel);
						playList.add(axisVideoModel);
					}
					axisVideo.setPlaylist(playList);
				}
			}
		}

		return axisVideo;
	}

	/**
	 * Writes the package's name, description, id, duration, thumbnail and type into the given
	 * model and returns that same instance, so it can fill either the main model or a fresh
	 * playlist entry.
	 */
	public static AxisVideoModel contentPackageFromJsonObject(JSONObject videoPackage, AxisVideoModel axisVideo) {
		axisVideo.setName(Util.parseString(videoPackage, "Name", ""));
		axisVideo.setDescription(Util.parseString(videoPackage, "Desc", ""));
		axisVideo.setContentId(Util.parseInt(videoPackage, "Id", -1));
		axisVideo.setVideoDuration(Util.parseDouble(videoPackage, "Duration", 0.0D));
		axisVideo.setThumbnailUrl(Util.parseString(videoPackage, "ThumbnailUrl", ""));
		axisVideo.setType(Util.parseString(videoPackage, "Type", "VIDEO"));
		return axisVideo;
	}

	/**
	 * Sets thumbnailUrl and largeThumbnailUrl from the item unconditionally, replacing any earlier
	 * thumbnail with an empty string when the key is absent.
	 */
	private static AxisVideoModel urlOverrideFromJsonObject(JSONObject obj, AxisVideoModel axisVideo) {
			axisVideo.setThumbnailUrl(Util.parseString(obj, "ThumbnailUrl", ""));
			axisVideo.setLargeThumbnailUrl(Util.parseString(obj, "LargeThumbnailUrl", ""));

			return axisVideo;
	}
}
