// Stand-in for Conviva's SystemSettings (not served): the settings the system factory is built with.
package com.conviva.api;

public final class SystemSettings {
    public LogLevel logLevel;
    public boolean allowUncaughtExceptions;

    public enum LogLevel {
        DEBUG
    }

    @Override
    public String toString() {
        return "logLevel=" + logLevel + " allowUncaughtExceptions=" + allowUncaughtExceptions;
    }
}
