/*
 * Holds one log call's tag, level, message, throwable, timestamp and caller stack. It is created
 * within the package and read by logger targets through its getters. The timestamp has no getter
 * and appears only in toString.
 */
package ca.zenvazo.lib.shared.util.logger;

import java.util.Arrays;
import java.util.Date;

/**
 * Data structure for holding a log event to be sent to the LoggerWorkerHandler.handleMessage.
 */
@SuppressWarnings("WeakerAccess")
public class LoggerEvent {

    /**
     * Levels rise with severity, and ConsoleLoggerTarget maps 0 through 4 onto Log.v through
     * Log.e.
     */
    public static int VERBOSE = 0;
    public static int DEBUG = 1;
    public static int INFO = 2;
    public static int WARN = 3;
    public static int ERROR = 4;

    private final String tag;
    private final int level;
    private final String message;
    private final Throwable throwable;
    private final Date time;
    private final StackTraceElement[] stack;

    /* package-private */ LoggerEvent(
            String tag,
            int level,
            String message,
            Throwable throwable,
            Date time,
            StackTraceElement[] stack) {
        this.tag = tag;
        this.level = level;
        this.message = message;
        this.throwable = throwable;
        this.time = time;
        // The stack array is kept as passed, not copied, so getStack hands out that same array.
        this.stack = stack;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each stack frame in order.
        return "LoggerEvent{" +
                "tag='" + tag + '\'' +
                ", level=" + level +
                ", message='" + message + '\'' +
                ", throwable=" + throwable +
                ", time=" + time +
                ", stack=" + Arrays.toString(stack)  +
                '}';
    }

    public String getTag() {
        return tag;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public StackTraceElement[] getStack() {
        return stack;
    }
}
