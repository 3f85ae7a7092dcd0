package ca.zenvazo.optinlibrary.common.async;

import android.os.AsyncTask;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

@SuppressWarnings("unused")
@Instrumented
public final class AsyncTaskManager extends AsyncExecutor {

    private static final String TAG = LogUtils.makeLogTag(AsyncTaskManager.class);

    private AsyncTaskManager() {
    }

    /**
     * Execute the {@link AsyncTask} on a wrapped thread pool executor that:
     * <ul>
     * <li>lets idle threads time out after 60 seconds of inactivity
     * <li>will operate with a core pool size of at least 2, and a max size of Integer.MAX_VALUE
     * </ul>
     *
     * @param task   The task to execute
     * @param params The parameters used when executing the task
     * @return The task that was executed
     */
    @SuppressWarnings("UnusedReturnValue")
    @SafeVarargs
    public static <P> AsyncTask<P, ?, ?> execute(AsyncTask<P, ?, ?> task, P... params) {
        // Only rejection and OutOfMemoryError are caught, which thread creation can throw; any
        // other exception reaches the caller.
        try {
            Executor executor = getExecutor();
            if (!(task instanceof AsyncTask)) {
                task.executeOnExecutor(executor, params);
            } else {
                // Starts the task through the agent's instrumentation wrapper on the shared
                // scaling pool.
                AsyncTaskInstrumentation.executeOnExecutor(task, executor, params);
            }
        } catch (RejectedExecutionException | OutOfMemoryError oOmEx) {
            LogUtils.LOGE(TAG, "Could not execute task", oOmEx);
        }
        // The same task is returned whether or not it actually started.
        return task;
    }
}
