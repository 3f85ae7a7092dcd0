/*
 * Carries one log record from DefaultLog to its log targets. The constructor checks its arguments
 * and stores its own copy of the target set. Neither the creator's set nor a set returned by
 * getLogTargets can change which targets the event is written to.
 */
package ca.zenvazo.lib.shared.util.log;

import ca.zenvazo.lib.shared.exception.BMInvalidArgumentException;
import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.util.DefensiveUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.Set;

/**
 * Immutable
 */
class DefaultLogEvent implements LogEvent {

    private final String tag;
    private final int level;
    private final String message;
    private final Throwable throwable;
    private final Date time;
    private final StackTraceElement[] stack;
    /**
     * Never null or empty once constructed.
     */
    private final Set<LogTarget> logTargets;

    /**
     * Rejects a null tag, time or target set, an empty target set, and a level outside 0 to 4,
     * each with its own exception. Message and throwable may be null.
     */
    DefaultLogEvent(String tag, int level, String message, Throwable throwable, Date time, StackTraceElement[] stack, Set<LogTarget> logTargets) {
        if (tag == null) {
            throw new BMNullArgumentException("tag can not be null.");
        } else if (level < 0) {
            throw new BMInvalidArgumentException("level can not be below 0.");
        } else if (level > 4) {
            throw new BMInvalidArgumentException("level can not be above 4.");
        } else if (time == null) {
            throw new BMNullArgumentException("time can not be null.");
        } else if (logTargets == null) {
            throw new BMNullArgumentException("logTargets can not be null.");
        } else if (logTargets.isEmpty()) {
            throw new BMInvalidArgumentException("logTargets can not be empty.");
        }

        this.tag = tag;
        this.level = level;
        this.message = message;
        this.throwable = throwable;
        this.time = time;
        // A null stack becomes an empty array, which ConsoleLogTarget treats as having no caller
        // frame.
        this.stack = stack == null ? new StackTraceElement[] {} : stack;
        this.logTargets = DefensiveUtil.copySet(logTargets);
    }

    @Override
    public String toString() {
        return "DefaultLogEvent{" +
                "tag='" + tag + '\'' +
                ", level=" + level +
                ", message='" + message + '\'' +
                ", throwable=" + throwable +
                ", time=" + time +
                ", logTargets=" + Arrays.toString(logTargets.toArray()) +
                '}';
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public StackTraceElement[] getStack() {
        return stack;
    }

    @Override
    public Set<LogTarget> getLogTargets() {
        // Returns a new copy on each call, so changing the result leaves this event untouched.
        return DefensiveUtil.copySet(logTargets);
    }

}
