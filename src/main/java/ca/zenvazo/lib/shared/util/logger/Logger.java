package ca.zenvazo.lib.shared.util.logger;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import ca.zenvazo.lib.shared.util.AppCompatUtil;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

/**
 * A Logger instance, with a specified tag.
 */
public class Logger {

    /**
     * Null until start(); every public entry point checks this before use.
     */
    private static LoggerWorkerThread workerThread;
    private static Handler workerHandler;
    private static final Set<LoggerTarget> loggerTargets = AppCompatUtil.createSet();
    private static final ConsoleLoggerTarget consoleLoggerTarget = new ConsoleLoggerTarget();
    private final String tag;

    /**
     * Weak values let unused Loggers be collected, but keys are never removed, so each distinct
     * tag keeps an entry.
     */
    private static final HashMap<String, WeakReference<Logger>> instanceMap = new HashMap<>();

    static {
        // Enabled before start() registers it, so console output works from the first event.
        consoleLoggerTarget.setIsEnabled(true);
    }

    /**
     * Initialize the logger: starts the worker thread and registers the console target.
     * Calling it again has no effect.
     */
    public static synchronized void start() {
        if (workerThread == null) {
            workerThread = new LoggerWorkerThread();
            workerThread.start();
            workerHandler = workerThread.getHandler();
            // Set.add returns false when the target is already present.
            if (!addLoggerTarget(consoleLoggerTarget)) {
                Log.e("ZenvaZo", "Could not add console logger.");
            }
        }
    }

    /**
     * Get the instance associated with the given tag, creating it if needed.
     *
     * @throws IllegalStateException Thrown if start() is not called first.
     */
    public static synchronized Logger getInstance(String tag) {
        if (workerThread == null) {
            throw new IllegalStateException("Must call start() first.");
        }

        // Keyed by the raw tag, so null and "" get separate entries even though both log under
        // "ZenvaZo".
        Logger logger;
        if (!instanceMap.containsKey(tag)) {
            logger = new Logger(tag);
            instanceMap.put(tag, new WeakReference<Logger>(logger));
        } else {
            WeakReference<Logger> check = instanceMap.get(tag);
            logger = check.get();
            // The earlier Logger was collected; a new one replaces the cleared reference.
            if (logger == null) {
                logger = new Logger(tag);
                instanceMap.put(tag, new WeakReference<Logger>(logger));
            }
        }

        return logger;
    }

    private Logger(String tag) {
        // Null or empty tags fall back to "ZenvaZo".
        this.tag = TextUtils.isEmpty(tag) ? "ZenvaZo" : tag;
    }

    /**
     * Equality uses the stored tag, so loggers made from null and "" are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Logger log = (Logger) o;
        return tag.equals(log.tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    @Override
    public String toString() {
        return "Logger{" +
                "tag='" + tag + '\'' +
                '}';
    }

    /**
     * Add a new logger target to LoggerWorkerThread.
     *
     * @param loggerTarget The new logger target to process log events
     * @throws IllegalStateException Thrown if start() is not called first.
     */
    public static synchronized boolean addLoggerTarget(LoggerTarget loggerTarget) {
        if (workerThread == null || workerHandler == null) {
            throw new IllegalStateException("Must call start() first.");
        }
        return workerThread.addLoggerTarget(loggerTarget);
    }

    /**
     * Log a "warn" event.
     *
     * @param message the message to log
     * @throws IllegalStateException Thrown if start() is not called first.
     */
    public synchronized void w(String message) {
        if (workerThread == null || workerHandler == null) {
            throw new IllegalStateException("Must call start() first.");
        }
        this.logEvent(LoggerEvent.WARN, message, null);
    }

    private void logEvent(int level, String message, Throwable throwable) {
        LoggerEvent loggerEvent;
        // This locks Logger's static set, not the worker thread's target set, so it does not wait
        // on handleMessage.
        synchronized (loggerTargets) {
            loggerEvent = new LoggerEvent(
                    this.tag,
                    level,
                    message,
                    throwable,
                    new Date(),
                    // re-calculated for every log event
                    this.getAdjustedStackTrace());
        }
        // The event is handed off and written later on the worker thread; what is 0 and the
        // handler ignores it.
        Message workerMessage = workerHandler.obtainMessage(0, loggerEvent);
        workerHandler.sendMessage(workerMessage);
    }

    /**
     * Calculates an adjusted stack trace by removing all elements up through Logger.
     * This allows the most recent non-Logger element to be pushed to the top of the stack
     * so that the actual code being logged can be known.
     */
    private StackTraceElement[] getAdjustedStackTrace() {
        // E.g. [VMStack.getThreadStackTrace, Thread.getStackTrace, Logger.getAdjustedStackTrace,
        // Logger.logEvent, Logger.w, Foo.bar] gives offset 5, so Foo.bar is on top.
        StackTraceElement[] fullStackTrace = Thread.currentThread().getStackTrace();

        boolean foundStackTrace = false;
        boolean foundDefaultLog = false;
        int offset = 0;

        // Any class whose name contains "Logger" counts as part of the logger and is skipped as
        // well.
        for (offset = 0; offset < fullStackTrace.length; offset++) {
            if (!foundStackTrace && fullStackTrace[offset].getMethodName().contains("getStackTrace")) {
                foundStackTrace = true;
            } else if (!foundDefaultLog && fullStackTrace[offset].getClassName().contains("Logger")) {
                foundDefaultLog = true;
            } else if (foundDefaultLog && !fullStackTrace[offset].getClassName().contains("Logger")) {
                break;
            }
        }

        // If no non-Logger frame follows, offset equals the length and an empty array is returned.
        StackTraceElement[] adjustedStackTrace = new StackTraceElement[fullStackTrace.length - offset];
        System.arraycopy(fullStackTrace, offset, adjustedStackTrace, 0, adjustedStackTrace.length);
        return adjustedStackTrace;
    }
}
