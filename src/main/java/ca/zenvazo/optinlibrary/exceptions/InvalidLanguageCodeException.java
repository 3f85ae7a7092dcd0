/*
 * Checked language-code error with an optional message; callers must catch or declare it.
 */
package ca.zenvazo.optinlibrary.exceptions;

public final class InvalidLanguageCodeException extends Exception {
    public InvalidLanguageCodeException() {
    }
    public InvalidLanguageCodeException(final String msg) {
        super(msg);
    }
}
