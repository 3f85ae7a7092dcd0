/*
 * Builds a Comscore analytics component by handing the context and data to a new ComscoreConfig on
 * every call, keeping nothing between calls.
 */
package ca.zenvazo.lib.vidi.analytics.comscore;

import android.content.Context;

import ca.zenvazo.lib.shared.analytics.data.AnalyticsData;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;

public class ComscoreComponentProvider {

    /**
     * Delegates to ComscoreConfig, so data must be a ComscoreData.
     */
    public static AnalyticsComponent buildComponent(final Context context, final AnalyticsData data) {
        return new ComscoreConfig().getPlugin(context, data);
    }
}
