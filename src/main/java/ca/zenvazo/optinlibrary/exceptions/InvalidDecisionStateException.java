/*
 * Checked error for a missing or unusable decision state, caught below to fall back or report.
 */
package ca.zenvazo.optinlibrary.exceptions;

public final class InvalidDecisionStateException extends Exception {
    public InvalidDecisionStateException() {
    }
    public InvalidDecisionStateException(final String msg) {
        super(msg);
    }
}
