/*
 * Unchecked exception whose only state is the detail message passed to RuntimeException.
 */
package ca.zenvazo.lib.shared.exception;

public class BMIllegalStateException extends RuntimeException {

	public BMIllegalStateException(String detailMessage) {
		super(detailMessage);
	}
}
