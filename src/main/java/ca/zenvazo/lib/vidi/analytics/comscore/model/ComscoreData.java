/*
 * Carries Comscore settings: the publisher secret fills the parent's key with a null URL, and the
 * publisher id is kept in this subclass.
 */
package ca.zenvazo.lib.vidi.analytics.comscore.model;

import ca.zenvazo.lib.shared.analytics.data.AnalyticsData;

public class ComscoreData extends AnalyticsData {
    private String publisherId;

    public String getPublisherId() {
        return publisherId;
    }

    public ComscoreData(String publisherSecret, String publisherId) {
        super(publisherSecret, null);
        this.publisherId = publisherId;
    }
}
