/*
 * Turns a JSON listing of personalities into a list of PersonalityModel objects sorted by title.
 * It tells the BrandRequest base that the result may be cached for one hour. onParse walks
 * ResponseData.Items and passes each object entry to the static personalityModelFromJsonObject,
 * which BrandShowsRequest also calls to build a show's personalities. The nested comparator
 * supplies the title ordering used after parsing.
 */
package ca.zenvazo.news.requestors.zenvazo.personality;

import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.PersonalityModel;
import ca.zenvazo.news.network.BrandRequest;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandPersonalitiesRequest extends BrandRequest<ArrayList<PersonalityModel>> {

    @Override
    protected ArrayList<PersonalityModel> onParse(String response) {
        ArrayList<PersonalityModel> result = new ArrayList<PersonalityModel>();

        // A failed conversion, a missing ResponseData or a missing Items array each make onParse
        // return null rather than an empty list, so callers can tell "no data" (null) from "no
        // personalities" (empty list).
        JSONObject jsonObject = Util.convertToJSONObject(response);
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
                        // Entries of Items that are not JSON objects are skipped, so the list can
                        // be shorter than Items.
                        if (item != null) {
                            PersonalityModel personalityModel = personalityModelFromJsonObject(item);
                            if (personalityModel != null) {
                                result.add(personalityModel);
                            }
                        }
                    }

                    // Sorting runs once, after every item is added. Titles parsed here default to
                    // "" when Title is absent, and "" sorts before any non-empty title.
                    Collections.sort(result, new PersonalityModelAlphabeticalComparator());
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
     * Missing scalars fall back to -1 for ContentID and "" for strings. FriendlyName and each
     * image key are wrapper objects whose URL is read; when a wrapper is absent its setter is not
     * called at all. For example, {"Title":"Ann","Image":{"URL":"a.jpg"}} gives content id -1,
     * title "Ann" and image URL "a.jpg", and leaves the profile, blog listing and blog roll URLs
     * unset.
     */
    public static PersonalityModel personalityModelFromJsonObject(JSONObject obj) {
        PersonalityModel personality = null;

        if (obj == null) {
            personality = null;
        } else {
            personality = new PersonalityModel();

            personality.setContentId(Util.parseInt(obj, "ContentID", -1));
            personality.setTitle(Util.parseString(obj, "Title", ""));
            personality.setDescription(Util.parseString(obj, "Description", ""));
            personality.setType(Util.parseString(obj, "Type", ""));

            JSONObject friendlyName = Util.getJsonObject(obj, "FriendlyName");
            if (friendlyName != null) {
                personality.setUrlEncodedTitle(Util.parseString(friendlyName, "URL", ""));
            }

            JSONArray shows = Util.getJsonArray(obj, "Shows");
            // An absent or empty Shows array leaves the ids unset instead of storing a zero-length
            // array. Shows and ShowsNames are read independently, so nothing here makes their
            // lengths match.
            if (shows != null && shows.length() > 0) {
                int[] associatedShowIds = new int[shows.length()];
                for (int i = 0; i < shows.length(); i++) {
                    associatedShowIds[i] = Util.getIntForIndex(shows, i);
                }
                personality.setAssociatedShowIds(associatedShowIds);
            }

            JSONArray showsNames = Util.getJsonArray(obj, "ShowsNames");
            if (showsNames != null && showsNames.length() > 0) {
                String[] associateShowNames = new String[showsNames.length()];
                for (int i = 0; i < showsNames.length(); i++) {
                    associateShowNames[i] = Util.getStringForIndex(showsNames, i);
                }
                personality.setAssociateShowNames(associateShowNames);
            }

            personality.setTwitterFeed(Util.parseString(obj, "TwitterFeed", ""));

            JSONObject image = Util.getJsonObject(obj, "Image");
            if (image != null) {
                personality.setImageURL(Util.parseString(image, "URL", ""));
            }

            JSONObject profileImage = Util.getJsonObject(obj, "ProfileImage");
            if (profileImage != null) {
                personality.setProfileImageURL(Util.parseString(profileImage, "URL", ""));
            }

            JSONObject blogListingImage = Util.getJsonObject(obj, "BlogListingImage");
            if (blogListingImage != null) {
                personality.setBlogListingImageURL(Util.parseString(blogListingImage, "URL", ""));
            }

            JSONObject blogRollImage = Util.getJsonObject(obj, "BlogRollImage");
            if (blogRollImage != null) {
                personality.setBlogRollImageURL(Util.parseString(blogRollImage, "URL", ""));
            }
        }
        return personality;
    }

    /**
     * String.compareTo orders by UTF-16 code unit and is case-sensitive, so "Zed" sorts before
     * "adam". Both titles must be non-null.
     */
    public static class PersonalityModelAlphabeticalComparator implements Comparator<PersonalityModel> {
        @Override
        public int compare(PersonalityModel lhs, PersonalityModel rhs) {
            return lhs.getTitle().compareTo(rhs.getTitle());
        }
    }

    /**
     * Only subclasses or code in this package can create one, and it passes null for all five
     * base-constructor arguments.
     */
    protected BrandPersonalitiesRequest() {
        super(null, null, null, null, null);
    }
}
