/*
 * Runs Runnables on the main thread through a Handler bound to the main Looper, or on the shared
 * pool from AsyncExecutor. Delayed background work waits on BackgroundHandler and only then goes
 * to the pool.
 */
package ca.zenvazo.optinlibrary.common.async;

import android.os.Handler;
import android.os.Looper;

public final class HandlerHelper extends AsyncExecutor {

    private final static Handler mUIHandler;
    private final static BackgroundHandler mDelayHandler;

    static {
        mUIHandler = new Handler(Looper.getMainLooper());
        mDelayHandler = new BackgroundHandler();
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnUiThread(runnable, 0);
    }

    public static void runOnUiThread(Runnable runnable, long msOffset) {
        // With zero delay on the main thread, the task runs inline at once. Otherwise it is
        // posted, including a zero delay from another thread.
        if (msOffset == 0 && isUiThread())
            runnable.run();
        else mUIHandler.postDelayed(runnable, msOffset);
    }

    public static void runOnBackgroundThread(final Runnable runnable) {
        runOnBackgroundThread(runnable, 0);
    }

    public static void runOnBackgroundThread(final Runnable runnable, long msOffset) {
        if (msOffset == 0)
            getExecutor().execute(runnable);
        else mDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getExecutor().execute(runnable);
            }
        }, msOffset);
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == mUIHandler.getLooper();
    }
}
