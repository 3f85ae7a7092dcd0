/*
 * Runs one java.util.Timer ticking every second while any listener is registered, and calls each
 * listener once its own tick count reaches its interval. Registering starts the timer if none
 * runs; removing the last listener cancels it. The list and timer share the instance lock with the
 * timer task.
 */
package ca.zenvazo.lib.shared.heartbeat;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DefaultHeartbeat implements Heartbeat {
	private List<HeartbeatSubscriberInfo> subscriberList;
	private Timer timer;

	DefaultHeartbeat() {
		super();
		subscriberList = new ArrayList<>();
	}

	private void start() {
		timer = new Timer();
		TimerTask heartbeatTask = new PostHeartbeatTask();
		// No initial delay, then every 1000 ms, so intervals count seconds.
		timer.schedule(heartbeatTask, 0, 1000);
	}

	private void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void register(Heartbeat.Listener listener, int timeInterval) {
		if (listener == null) {
			throw new BMNullArgumentException("listener is null.");
		}

		final HeartbeatSubscriberInfo heartbeatSubscriberInfo = new HeartbeatSubscriberInfo(
				timeInterval, listener);

		synchronized (this) {
			// Equality is by listener, so registering it again keeps its first interval.
			if (!subscriberList.contains(heartbeatSubscriberInfo)) {
				subscriberList.add(heartbeatSubscriberInfo);
			}

			if (timer == null) {
				// At least one subscriber is now available, we can start the timer.
				start();
			}
		}
	}

	@Override
	public void unregister(Heartbeat.Listener listener) {
		if (listener == null) {
			throw new BMNullArgumentException("listener can not be null.");
		}

		synchronized (this) {
			for (final HeartbeatSubscriberInfo info : subscriberList) {
				if (info.listener == listener) {
					subscriberList.remove(info);
					break;
				}
			}

			if (subscriberList.size() == 0) {
				// No listeners on the event, we can stop the timer.
				stop();
			}
		}
	}

	private class PostHeartbeatTask extends TimerTask {

		@Override
		public void run() {
			synchronized (DefaultHeartbeat.this) {
				// Iterates a copy so a callback can register or unregister without a
				// ConcurrentModificationException.
				for (final HeartbeatSubscriberInfo info : new ArrayList<>(subscriberList)) {
					info.counter = info.counter + 1;
					// With interval 3 the counter goes 1, 2, 3, then fires and resets; intervals
					// of 0 or 1 fire every tick.
					if (info.counter >= info.timeInterval) {
						info.counter = 0;
						info.listener.onHeartBeat();
					}
				}
			}
		}
	}
}
