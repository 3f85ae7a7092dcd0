/*
 * Returns the navigation model's title as the ad tag section, or null when the model or its nav
 * info is missing.
 */
package ca.zenvazo.news.analytics;

import android.content.Context;

import ca.zenvazo.news.models.app.navigation.NavModel;

public class AdAnalyticsTag {

    public static String findAdTagSectionByNavModel(NavModel navModel, Context context) {
        if (navModel != null && navModel.getNavInfo() != null) {
            return navModel.getTitle(context);
        } else {
            return null;
        }
    }


}
