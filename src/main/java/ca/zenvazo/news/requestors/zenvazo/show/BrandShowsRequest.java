/*
 * Requests up to thirty shows (skip 0, take 30) from "GetShows" for one contentid, asking the
 * server to include personalities. It parses ResponseData.Items into ShowModel objects in server
 * order, and the result is marked cacheable for one hour. showModelFromJsonObject fills each
 * show's poster, host id order, embedded personalities and at most one news category. The
 * personalities are parsed by BrandPersonalitiesRequest.personalityModelFromJsonObject.
 */
package ca.zenvazo.news.requestors.zenvazo.show;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.models.zenvazo.MediaModel;
import ca.zenvazo.news.models.zenvazo.PersonalityModel;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.network.BrandRequest;
import ca.zenvazo.news.requestors.zenvazo.personality.BrandPersonalitiesRequest;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandShowsRequest extends BrandRequest<ArrayList<ShowModel>> {

    /**
     * contentId is sent unchanged as the "contentid" query parameter, next to the fixed paging and
     * includePersonality values.
     */
    public BrandShowsRequest(String contentId, Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener) {
        super(context, ID, successListener, failureListener, "GetShows");
        addGetParam("skip", "0");
        addGetParam("take", "30");
        addGetParam("includePersonality", "true");
        addGetParam("contentid", contentId);
    }

    @Override
    protected ArrayList<ShowModel> onParse(String response) {
        ArrayList<ShowModel> result = new ArrayList<ShowModel>();

        JSONObject jsonObject = Util.convertToJSONObject(response);
        // As with the other list requests, a failed conversion, a missing ResponseData or a
        // missing Items array yields null, while an empty Items yields an empty list.
        if (jsonObject == null) {
            result = null;
        } else {
            JSONObject responseData = Util.getJsonObject(jsonObject, "ResponseData");
            if (responseData == null) {
                result = null;
            } else {
                JSONArray items = Util.getJsonArray(responseData, "Items");
                if (items == null) {
                    result = null;
                } else {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = Util.getJsonObjectForIndex(items, i);
                        if (item != null) {
                            ShowModel showModel = showModelFromJsonObject(item);
                            if (showModel != null) {
                                result.add(showModel);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Static, so a show object can be parsed outside this request.
     */
    public static ShowModel showModelFromJsonObject(JSONObject obj) {
        ShowModel show = null;

        if (obj == null) {
            show = null;
        } else {
            show = new ShowModel();
            // The show id is read with optString and defaults to "". Personality ids are instead
            // parsed as ints with a -1 default.
            show.setContentId(obj.optString("ContentID", ""));
            String axisMediaId = Util.parseString(obj, "AxisMediaID", "");
            show.setAxisMediaId(axisMediaId);

            show.setTitle(Util.parseString(obj, "Title", ""));
            show.setDescription(Util.parseString(obj, "Description", ""));
            show.setPageUrl(Util.parseString(obj, "PageURL", ""));

            // Only the poster URL is copied into a new MediaModel. Without ShowPoster, setMedia is
            // never called.
            JSONObject jsonPoster = Util.getJsonObject(obj, "ShowPoster");
            if (jsonPoster != null) {
                MediaModel media = new MediaModel();
                media.setThumbnailUrl(Util.parseString(jsonPoster, "URL", ""));
                show.setMedia(media);
            }

                // HostsOrder becomes an int array in server order. It is stored apart from the
                // Personalities list, and nothing here aligns the two.
                JSONArray hostsOrder = Util.getJsonArray(obj, "HostsOrder");
                if (hostsOrder != null && hostsOrder.length() > 0) {
                    int[] mAssociatedPersonalityIds = new int[hostsOrder.length()];
                    for (int i = 0; i < hostsOrder.length(); i++) {
                        mAssociatedPersonalityIds[i] = Util.getIntForIndex(hostsOrder, i);
                    }
                    show.setAssociatedPersonalityIds(mAssociatedPersonalityIds);
                }

                JSONArray personalities = Util.getJsonArray(obj, "Personalities");
                if (personalities != null && personalities.length() > 0) {
                    ArrayList<PersonalityModel> associatedPersonalities = new ArrayList<PersonalityModel>();
                    for (int i = 0; i < personalities.length(); i++) {
                        JSONObject personality = Util.getJsonObjectForIndex(personalities, i);
                        // Non-object entries are skipped. The personality parser returns a model
                        // for every non-null object, so the list holds one entry per object
                        // element.
                        if (personality != null) {
                            associatedPersonalities.add(BrandPersonalitiesRequest.personalityModelFromJsonObject(personality));
                        }
                    }
                    show.setAssociatedPersonalities(associatedPersonalities);
                }

            // NewsCategory is a single object, yet the show gets a list. A category is added only
            // when FriendlyName.URL is non-empty. For example,
            // {"Title":"Markets","FriendlyName":{"URL":"markets"}} gives one CategoryModel with
            // title "Markets" and friendly name "markets". An empty URL leaves the list empty.
            JSONObject newsCategories = Util.getJsonObject(obj, "NewsCategory");
            ArrayList<CategoryModel> associatedCategories = new ArrayList<CategoryModel>();

            JSONObject friendlyName = Util.getJsonObject(newsCategories, "FriendlyName");
            if (friendlyName != null) {
                String friendlyUrl = Util.parseString(friendlyName, "URL", "");

                if(friendlyUrl != null && !friendlyUrl.isEmpty()) {
                    CategoryModel cm = new CategoryModel();
                    String categoryTitle = Util.parseString(newsCategories, "Title", "");
                    cm.setTitle(categoryTitle);

                    cm.setFriendlyName(friendlyUrl);
                    associatedCategories.add(cm);
                }
            }
            // Called on every path, so a show parsed here always receives a list, possibly empty.
            show.setAssociatedNewsCategories(associatedCategories);
        }
        return show;
    }

    @Override
    protected boolean isCacheable() {
        return true;
    }

    @Override
    protected CacheModel.CacheExpirationTime getExpirationTime() {
        return CacheModel.CacheExpirationTime.ONE_HOUR;
    }
}
