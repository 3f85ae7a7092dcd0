package ca.zenvazo.lib.shared.heartbeat;

/**
 * Factory class to obtain an instance of {@link Heartbeat}
 */
public final class HeartbeatProvider {
	private static Heartbeat instance;

	/**
	 * @return a default Heartbeat implementation
	 */
	public static Heartbeat getInstance() {
		// Creates the shared instance on first call; the constructor is package-private.
		if (instance == null) {
			instance = new DefaultHeartbeat();
		}
		return instance;
	}
}
