/*
 * Registers two listeners on the shared heartbeat with intervals of 1 and 2, and counts their
 * calls over about 2.5 seconds. It then unregisters both and waits past another tick to check that
 * the counts stop.
 */
package ca.zenvazo.lib.shared.heartbeat;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

public class DefaultHeartbeatTest {

    @Test
    public void listenersAreCalledEveryNTicksAndNoMoreAfterUnregister() throws Exception {
        Heartbeat heartbeat = HeartbeatProvider.getInstance();
        AtomicInteger everyTick = new AtomicInteger();
        AtomicInteger everySecondTick = new AtomicInteger();
        Heartbeat.Listener every = everyTick::incrementAndGet;
        Heartbeat.Listener second = everySecondTick::incrementAndGet;
        heartbeat.register(every, 1);
        heartbeat.register(second, 2);

        // Ticks at 0, 1 and 2 seconds.
        Thread.sleep(2500);
        heartbeat.unregister(every);
        heartbeat.unregister(second);
        int calls = everyTick.get();
        // 1200 ms is longer than one second, so at least one more tick falls inside this wait.
        Thread.sleep(1200);

        assertEquals(3, calls);
        assertEquals(1, everySecondTick.get());
        assertEquals(calls, everyTick.get());
    }
}
