/*
 * Builds a Conviva analytics component by handing the context and data to a new ConvivaConfig on
 * every call, keeping nothing between calls.
 */
package ca.zenvazo.lib.vidi.analytics.conviva;

import android.content.Context;

import ca.zenvazo.lib.shared.analytics.data.AnalyticsData;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;

public class ConvivaComponentProvider {

    /**
     * Delegates to ConvivaConfig, so data must be a ConvivaData.
     */
    public static AnalyticsComponent buildComponent(final Context context, final AnalyticsData data) {
        return new ConvivaConfig().getPlugin(context, data);
    }
}
