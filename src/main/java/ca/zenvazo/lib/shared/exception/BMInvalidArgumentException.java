/*
 * Unchecked exception whose only state is the detail message passed to RuntimeException.
 */
package ca.zenvazo.lib.shared.exception;

public class BMInvalidArgumentException extends RuntimeException {

	public BMInvalidArgumentException(String detailMessage) {
		super(detailMessage);
	}
}
