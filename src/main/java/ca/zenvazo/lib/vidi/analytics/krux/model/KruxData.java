/*
 * Configuration type for Krux whose constructor passes its key and URL to AnalyticsData.
 */
package ca.zenvazo.lib.vidi.analytics.krux.model;

import ca.zenvazo.lib.shared.analytics.data.AnalyticsData;

public class KruxData extends AnalyticsData {

    public KruxData(String key, String url) {
        super(key, url);
    }
}
