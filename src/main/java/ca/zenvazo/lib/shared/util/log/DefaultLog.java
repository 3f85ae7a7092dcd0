/*
 * The default Log implementation. Each call builds a DefaultLogEvent holding the tag, level, time,
 * the caller's stack and a snapshot of the log targets. The event goes to one WorkerThread shared
 * by every instance, which writes it in the background. Each new instance starts with a single
 * ConsoleLogTarget.
 */
package ca.zenvazo.lib.shared.util.log;

import android.text.TextUtils;

import ca.zenvazo.lib.shared.util.AppCompatUtil;

import java.util.Date;
import java.util.Set;

class DefaultLog implements Log {

    /**
     * Created and started by the first newInstance call and never replaced, so every logger queues
     * onto the same thread.
     */
    private static WorkerThread workerThread;

    static DefaultLog newInstance(String tag) {
        if (workerThread == null) {
            workerThread = new WorkerThread();
            workerThread.start();
        }

        return new DefaultLog(tag);
    }

    private final String TAG;
    /**
     * Copied into each event under its own lock, so later changes to this set leave events already
     * queued unchanged.
     */
    private final Set<LogTarget> logTargets = AppCompatUtil.createSet();

    private DefaultLog(String tag) {
        // A null or empty tag falls back to "ZenvaZo". equals and hashCode use only the tag.
        TAG = TextUtils.isEmpty(tag) ? "ZenvaZo" : tag;
        logTargets.add(new ConsoleLogTarget());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DefaultLog that = (DefaultLog) o;
        return TAG.equals(that.TAG);
    }

    @Override
    public int hashCode() {
        return TAG.hashCode();
    }

    @Override
    public String toString() {
        return "DefaultLog{" +
                "TAG='" + TAG + '\'' +
                '}';
    }

    @Override
    public synchronized void v(String message) {
        logEvent(0, message, null);
    }

    @Override
    public synchronized void d(String message) {
        logEvent(1, message, null);
    }

    @Override
    public synchronized void d(String message, Throwable t) {
        logEvent(1, message, t);
    }

    @Override
    public synchronized void i(String message) {
        logEvent(2, message, null);
    }

    @Override
    public synchronized void w(String message) {
        logEvent(3, message, null);
    }

    @Override
    public synchronized void w(String message, Throwable t) {
        logEvent(3, message, t);
    }

    @Override
    public synchronized void e(String message) {
        logEvent(4, message, null);
    }

    @Override
    public synchronized void e(String message, Throwable t) {
        logEvent(4, message, t);
    }

    /**
     * Builds the event on the calling thread, so the recorded stack is the caller's, then only
     * queues it. Writing happens later on the worker thread.
     */
    private void logEvent(int level, String message, Throwable t) {
        LogEvent logEvent;
        synchronized (logTargets) {
            logEvent = new DefaultLogEvent(TAG, level, message, t, new Date(), getAdjustedStackTrace(), logTargets);
        }
        workerThread.submitLogEvent(logEvent);
    }

    /**
     * Trims the current stack so it starts at the code that called the logger: it passes the
     * getStackTrace frame, then the run of DefaultLog frames, and stops at the next frame. For
     * Thread.getStackTrace, DefaultLog.getAdjustedStackTrace, DefaultLog.logEvent, DefaultLog.d,
     * Caller.run, the copy begins at Caller.run. If no frame follows, index reaches the length and
     * the result is empty.
     */
    private StackTraceElement[] getAdjustedStackTrace() {
        StackTraceElement[] fullStackTrace = Thread.currentThread().getStackTrace();
        StackTraceElement[] adjustedTrace;
        boolean afterLogFactoryMethod = false;
        boolean afterGetStackTrace = false;
        int index;
        for (index = 0; index < fullStackTrace.length; ++index) {
            if (!afterGetStackTrace && fullStackTrace[index].getMethodName().contains("getStackTrace")) {
                afterGetStackTrace = true;
            } else if (!afterLogFactoryMethod && fullStackTrace[index].getClassName().contains("DefaultLog")) {
                afterLogFactoryMethod = true;
            } else if (afterLogFactoryMethod && !fullStackTrace[index].getClassName().contains("DefaultLog")) {
                break;
            }
        }

        adjustedTrace = new StackTraceElement[fullStackTrace.length - index];
        System.arraycopy(fullStackTrace, index, adjustedTrace, 0, adjustedTrace.length);

        return adjustedTrace;
    }
}
