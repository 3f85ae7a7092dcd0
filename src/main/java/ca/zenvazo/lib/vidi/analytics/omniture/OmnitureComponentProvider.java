/*
 * Builds an Omniture analytics component by handing the context and data to a new OmnitureConfig
 * on every call, keeping nothing between calls.
 */
package ca.zenvazo.lib.vidi.analytics.omniture;

import android.content.Context;

import ca.zenvazo.lib.shared.analytics.data.AnalyticsData;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;

public class OmnitureComponentProvider {

    /**
     * Delegates to OmnitureConfig, so data must be an OmnitureData.
     */
    public static AnalyticsComponent buildComponent(final Context context, final AnalyticsData data) {
        return new OmnitureConfig().getPlugin(context, data);
    }
}
