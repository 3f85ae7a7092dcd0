package ca.zenvazo.lib.vidi.analytics.omniture;

/**
 * Screen orientation a video is watched in, as reported to Omniture.
 */
public enum VideoOrientation {
    LANDSCAPE("landscape");

    private final String value;

    VideoOrientation(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
