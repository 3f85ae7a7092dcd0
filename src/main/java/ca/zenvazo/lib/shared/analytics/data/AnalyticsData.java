package ca.zenvazo.lib.shared.analytics.data;

/**
 * The settings an analytics component is built from: its key and its server URL.
 */
public class AnalyticsData {

    private final String key;
    private final String url;

    public AnalyticsData(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
