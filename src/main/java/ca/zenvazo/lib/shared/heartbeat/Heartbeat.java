package ca.zenvazo.lib.shared.heartbeat;

/**
 * An Heartbeat allows multiple subscribers to be notified of a fired event at a specific time
 * interval.
 */
public interface Heartbeat {

	/**
	 * Register an {@link Heartbeat.Listener} to be run on the default thread of a particular {@link Heartbeat}.
	 *
	 * @param listener     the subscriber.
	 * @param timeInterval the time interval at which the subscriber would like to be informed of event.
	 */
	void register(Heartbeat.Listener listener, int timeInterval);

	/**
	 * Unregister and remove a subscriber listener.
	 *
	 * @param listener the {@link Heartbeat.Listener} to be removed.
	 */
	void unregister(Heartbeat.Listener listener);

	/**
	 * Classes that wish to subscribe to {@link Heartbeat} events should implement this interface.
	 */
	interface Listener {

		/**
		 * Implement this to perform all actions that should be taken on a {@link Heartbeat}
		 * event.
		 */
		void onHeartBeat();
	}
}
