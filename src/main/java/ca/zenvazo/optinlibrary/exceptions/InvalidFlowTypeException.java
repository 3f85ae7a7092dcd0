/*
 * Checked flow-type error with an optional message; callers must catch or declare it.
 */
package ca.zenvazo.optinlibrary.exceptions;

public final class InvalidFlowTypeException extends Exception {
    public InvalidFlowTypeException() {
    }
    public InvalidFlowTypeException(final String msg) {
        super(msg);
    }
}
