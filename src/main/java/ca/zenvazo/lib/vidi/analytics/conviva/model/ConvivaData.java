/*
 * Configuration data type whose constructor hands its key and URL straight to AnalyticsData.
 */
package ca.zenvazo.lib.vidi.analytics.conviva.model;

import ca.zenvazo.lib.shared.analytics.data.AnalyticsData;

public class ConvivaData extends AnalyticsData {

    public ConvivaData(final String key, final String url) {
        super(key, url);
    }
}
