/*
 * Builds log tags of at most 23 characters from strings or class simple names. The logging methods
 * accept a tag and a message and discard both.
 */
package ca.zenvazo.news.util;

public class LogUtils {

    private static final String LOG_PREFIX = "";
    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
    private static final int MAX_LOG_TAG_LENGTH = 23;

    public static String makeLogTag(String str) {
        // A name longer than the room left after the prefix is cut to one character less than that
        // room.
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
        }

        return LOG_PREFIX + str;
    }

    public static String makeLogTag(Class<?> cls) {
        return makeLogTag(cls.getSimpleName());
    }

    // logging is disabled: these methods do nothing

    public static void LOGD(final String tag, String message) {
    }

    public static void LOGI(final String tag, String message) {
    }

    public static void LOGE(final String tag, String message) {
    }

}
