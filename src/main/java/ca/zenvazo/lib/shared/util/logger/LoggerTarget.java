package ca.zenvazo.lib.shared.util.logger;

/**
 * Where logger events are written.
 */
public interface LoggerTarget {

    void writeLogEvent(LoggerEvent event);
}
