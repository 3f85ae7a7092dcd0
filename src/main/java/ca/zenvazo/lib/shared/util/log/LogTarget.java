package ca.zenvazo.lib.shared.util.log;

/**
 * Where log events are written.
 */
public interface LogTarget {

    void writeLogEvent(LogEvent logEvent);
}
