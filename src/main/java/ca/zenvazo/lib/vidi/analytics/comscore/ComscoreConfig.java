/*
 * Builds a Comscore analytics component from generic analytics data, or returns null when the data
 * is null or either its key or its publisher id is empty.
 */
package ca.zenvazo.lib.vidi.analytics.comscore;

import android.content.Context;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.analytics.data.AnalyticsData;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;
import ca.zenvazo.lib.vidi.analytics.comscore.model.ComscoreData;

public class ComscoreConfig {
    public AnalyticsComponent getPlugin(Context context, AnalyticsData analyticsData) {
        AnalyticsComponent analytics = null;
        if (analyticsData != null) {
            // The cast requires the data to be a ComscoreData; any other AnalyticsData subclass
            // throws ClassCastException here.
            ComscoreData comscoreData = (ComscoreData) analyticsData;
            if (!TextUtils.isEmpty(comscoreData.getKey()) && !TextUtils.isEmpty(comscoreData.getPublisherId())) {
                analytics = new ComscoreAnalyticsComponent(context, comscoreData);
            }
        }
        return analytics;
    }
}
