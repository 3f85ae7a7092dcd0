package ca.zenvazo.lib.shared.util.log;

import java.util.Set;

/**
 * One log call, handed to each of its targets. Levels: 0 verbose, 1 debug, 2 info, 3 warn, 4 error.
 */
public interface LogEvent {

    String getTag();

    int getLevel();

    String getMessage();

    Throwable getThrowable();

    StackTraceElement[] getStack();

    Set<LogTarget> getLogTargets();
}
