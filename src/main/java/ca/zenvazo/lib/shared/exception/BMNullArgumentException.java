/*
 * Unchecked exception whose only state is the detail message passed to RuntimeException.
 */
package ca.zenvazo.lib.shared.exception;

public class BMNullArgumentException extends RuntimeException {

	public BMNullArgumentException(String detailMessage) {
		super(detailMessage);
	}
}
