/*
 * Checked configuration error that can carry a message, a wrapped cause, or neither.
 */
package ca.zenvazo.optinlibrary.exceptions;

public final class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException() {
    }

    public InvalidConfigurationException(final String msg) {
        super(msg);
    }

    public InvalidConfigurationException(final Throwable t) {
        super(t);
    }
}
