package ca.zenvazo.lib.shared.permission;

/**
 * Thrown when a permission check needs the manager's activity before it is attached.
 */
public class ActivityNotReadyException extends RuntimeException {
}
