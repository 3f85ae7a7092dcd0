/*
 * Static entry point that builds a Krux analytics component through a new KruxConfig; the data
 * passed in must be a KruxData.
 */
package ca.zenvazo.lib.vidi.analytics.krux;

import android.content.Context;

import ca.zenvazo.lib.shared.analytics.data.AnalyticsData;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;

public class KruxComponentProvider {

    public static AnalyticsComponent buildComponent(final Context context, final AnalyticsData data) {
        return new KruxConfig().getPlugin(context, data);
    }
}
