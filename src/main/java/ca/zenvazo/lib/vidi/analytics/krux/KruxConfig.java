/*
 * Creates the Krux analytics component from generic analytics data; because of the cast, any
 * non-null data other than a KruxData fails with ClassCastException.
 */
package ca.zenvazo.lib.vidi.analytics.krux;

import android.content.Context;

import ca.zenvazo.lib.shared.analytics.data.AnalyticsData;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;
import ca.zenvazo.lib.vidi.analytics.krux.model.KruxData;

public class KruxConfig {
    public AnalyticsComponent getPlugin(final Context context, final AnalyticsData data) {
        return new KruxAnalyticsComponent(context, (KruxData) data);
    }
}
