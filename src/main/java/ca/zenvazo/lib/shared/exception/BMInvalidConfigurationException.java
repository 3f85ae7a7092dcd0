/*
 * Unchecked exception for configuration errors, carrying a message and optionally the underlying
 * cause.
 */
package ca.zenvazo.lib.shared.exception;

@Deprecated
public class BMInvalidConfigurationException extends RuntimeException {

	public BMInvalidConfigurationException(String detailMessage) {
		super(detailMessage);
	}

	public BMInvalidConfigurationException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
