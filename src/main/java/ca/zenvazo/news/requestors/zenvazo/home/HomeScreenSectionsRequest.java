/*
 * Fetches the available category titles from the brand "GetCategories" endpoint with a GET request
 * and returns them as a list of strings. During parsing it also passes the full list to
 * CustomSectionsManager.addAvailableIfNotSelectedSections before returning it. Results are cached
 * for one hour.
 */
package ca.zenvazo.news.requestors.zenvazo.home;

import android.content.Context;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.managers.CustomSectionsManager;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.network.JsonRestRequest;
import ca.zenvazo.news.network.RestRequest;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenSectionsRequest extends JsonRestRequest<ArrayList<String>> {
    private Context mContext;

    public HomeScreenSectionsRequest(final Context context, final ERequest ID, IReqSuccess successListener, IReqFailure failureListener) {
        // The URL is the configured base brand URL with "GetCategories" appended directly, with no
        // separator added.
        super(context, ID, successListener, failureListener, Configuration.getInstance(context).getBaseBrandURL() + "GetCategories", RestRequest.Method.GET);
        mContext = context;
    }

    @Override
    protected ArrayList<String> onParse(String response) {
        ArrayList<String> sections  = new ArrayList<String>();

        // A missing root, ResponseData or Items gives null, and the manager is then not called at
        // all; an empty Items array still reaches the manager as an empty list.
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

        final int itemCount = itemsArray.length();

        for (int i = 0; i < itemCount; i++) {
            final JSONObject itemObject = Util.getJsonObjectForIndex(itemsArray, i);

            if(itemObject != null){
                final String section = sectionModelFromJsonObject(itemObject);
                if(section != null) {
                    sections.add(section);
                }
            }
        }

        // This runs inside parsing, so the manager only sees titles from replies that parse this
        // far, in the order the server listed them.
        CustomSectionsManager.addAvailableIfNotSelectedSections(mContext, sections);

        return sections;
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
        // Categories are cached for an hour, longer than the five minutes used by the blog and
        // snapshot requests.
        return CacheModel.CacheExpirationTime.ONE_HOUR;
    }

    //region Parsing Helper Methods

    /**
     * Returns the section title of the given item, or null if there is no item.
     **/
    public static String sectionModelFromJsonObject(final JSONObject object) {
        // Only a null object yields null; an item without a Title gives the empty string default.
        if (object == null) return null;
        String section = Util.parseString(object, "Title","");
        return section;
    }
    //endregion

    @Override
    protected String constructUrl() {

        // Adds nothing to the inherited URL construction.
        return super.constructUrl();

    }
}
