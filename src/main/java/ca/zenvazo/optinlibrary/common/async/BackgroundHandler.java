package ca.zenvazo.optinlibrary.common.async;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A Handler whose messages run on its own background thread.
 */
final class BackgroundHandler extends Handler {

    BackgroundHandler() {
        super(startThread());
    }

    private static android.os.Looper startThread() {
        final HandlerThread thread = new HandlerThread("BackgroundHandler");
        thread.start();
        return thread.getLooper();
    }
}
