/*
 * Pairs a listener with its tick interval and a running counter that the heartbeat task advances.
 */
package ca.zenvazo.lib.shared.heartbeat;

class HeartbeatSubscriberInfo {
	int counter = 0;
	int timeInterval;
	public Heartbeat.Listener listener;

	HeartbeatSubscriberInfo(int timeInterval, Heartbeat.Listener listener) {
		super();
		this.timeInterval = timeInterval;
		this.listener = listener;
	}

	@Override
	public boolean equals(Object o) {
		// Compares listeners only, so interval and counter never affect list lookups.
		if (o instanceof HeartbeatSubscriberInfo) {
			final HeartbeatSubscriberInfo compareTo = (HeartbeatSubscriberInfo) o;
			return compareTo.listener.equals(this.listener);
		}
		return false;
	}
}
