/*
 * Shared app settings: a notification key, a timeout value and a view tag id.
 */
package ca.zenvazo.news.constants;

public class ConfigurationConstants {
    public static String NOTIFICATION_OPENED = "NOTIFICATION_OPENED";
    public static int AKAMAI_CREDENTIALS_TIMEOUT = 10000;

    /**
     * The tag id comes from a fixed string's hashCode, so it is the same int on every run.
     */
    public static final int VIEW_TAG_ID = "https://github.com/bumptech/glide/issues/370".hashCode();
}
