/*
 * Builds log tags from class names and passes each message, with an optional throwable, to the
 * android.util.Log call of the same level.
 */
package ca.zenvazo.optinlibrary.common.utils;

import android.util.Log;

/**
 * Log helpers of the library: tags within Android's 23-character limit, and one method per level.
 */
public final class LogUtils {

    private static final int MAX_LOG_TAG_LENGTH = 23;

    private LogUtils() {
    }

    public static String makeLogTag(Class<?> cls) {
        final String name = cls.getSimpleName();
        // Longer names are cut, not rejected: a 30-character simple name keeps only its first 23
        // characters, and a shorter one is used whole.
        return name.length() > MAX_LOG_TAG_LENGTH ? name.substring(0, MAX_LOG_TAG_LENGTH) : name;
    }

    public static String makeLogTag(Object obj) {
        // Uses the runtime class, so a tag built from this in a base class carries the subclass's
        // name.
        return makeLogTag(obj.getClass());
    }

    public static void LOGD(final String tag, String message) {
        Log.d(tag, message);
    }

    public static void LOGD(final String tag, String message, Throwable cause) {
        Log.d(tag, message, cause);
    }

    public static void LOGI(final String tag, String message) {
        Log.i(tag, message);
    }

    public static void LOGW(final String tag, String message) {
        Log.w(tag, message);
    }

    public static void LOGE(final String tag, String message) {
        Log.e(tag, message);
    }

    public static void LOGE(final String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
