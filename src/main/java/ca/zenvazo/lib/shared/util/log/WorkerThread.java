/*
 * Background thread that queues log events and writes each one to all of its targets in submission
 * order. submitLogEvent appends under WAIT_LOCK and wakes the thread. run empties the queue under
 * the same lock, then waits for the next submission.
 */
package ca.zenvazo.lib.shared.util.log;

import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WorkerThread extends Thread {

    private final Object WAIT_LOCK = new Object();
    private final List<LogEvent> logEvents = new ArrayList<>();
    private final AtomicBoolean running = new AtomicBoolean(true);

    WorkerThread() {
        super("ZenvaZo Log Worker");
    }

    @Override
    public void run() {
        LogEvent currentLogEvent;
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // The queue is drained before each wait, so events submitted before the thread started are
        // still written.
        while (running.get()) {
            synchronized (WAIT_LOCK) {
                while (!logEvents.isEmpty()) {
                    currentLogEvent = logEvents.remove(0);
                    for (LogTarget logTarget : currentLogEvent.getLogTargets()) {
                        logTarget.writeLogEvent(currentLogEvent);
                    }
                }
                try {
                    WAIT_LOCK.wait();
                } catch (InterruptedException e) {
                    LogFactory.newInstance().d("Thread interrupted.", e);
                    running.set(false);
                    interrupt();
                }
            }
        }
    }

    /**
     * Adds a new log event
     *
     * @param logEvent log
     */
    void submitLogEvent(LogEvent logEvent) {
        // A null event is logged as an error instead of being queued.
        if (logEvent == null) {
            LogFactory.newInstance().e("Passing a null log event.");
        } else {
            synchronized (WAIT_LOCK) {
                logEvents.add(logEvent);
                WAIT_LOCK.notifyAll();
            }
        }
    }

}
