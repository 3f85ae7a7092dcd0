package ca.zenvazo.lib.shared.util.logger;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import ca.zenvazo.lib.shared.util.AppCompatUtil;

import java.util.Set;

/**
 * Handles processing for Logger instances.
 * All internal logic related to logging should reside within this class.
 * <p>NOTE: This is an internal class only, and should not be used by itself.</p>
 */
// Package-private
class LoggerWorkerThread extends HandlerThread {

    private LoggerWorkerHandler loggerWorkerHandler;
    /**
     * Guarded by its own monitor, so adding a target waits while an event is being dispatched.
     */
    private final Set<LoggerTarget> loggerTargets = AppCompatUtil.createSet();

    /**
     * Initializes this logger thread.
     */
    LoggerWorkerThread() {
        super("Bell Media Logger");
    }

    @Override
    public synchronized void start() {
        // getLooper() waits until the started thread has prepared its looper, so super.start()
        // must come first.
        super.start();
        this.loggerWorkerHandler = new LoggerWorkerHandler(getLooper());
    }

    /**
     * Returns the Handler associated with this thread.
     */
    Handler getHandler() {
        // Null until start() has run.
        return this.loggerWorkerHandler;
    }

    /**
     * Adds a logger target to this worker thread.
     */
    boolean addLoggerTarget(LoggerTarget loggerTarget) {
        synchronized(loggerTargets) {
            // Returns false if the set already holds this target.
            return this.loggerTargets.add(loggerTarget);
        }
    }

    /**
     * Low-level implementation for managing log events.
     * This handler will run on its own HandlerThread.
     * <p>NOTE: This is an internal class only, and should not be used by itself.</p>
     */
    private class LoggerWorkerHandler extends Handler {
        private LoggerWorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Targets run one after another on this thread with the lock held; a slow target
            // delays every later event, and an exception from one propagates out of handleMessage.
            synchronized (loggerTargets) {
                // Logger.logEvent is the only sender shown, and it always puts a LoggerEvent in
                // obj.
                LoggerEvent loggerEvent = (LoggerEvent) msg.obj;
                for (LoggerTarget target : loggerTargets) {
                    target.writeLogEvent(loggerEvent);
                }
            }
        }
    }
}
