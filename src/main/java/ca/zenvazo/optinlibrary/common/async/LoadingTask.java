package ca.zenvazo.optinlibrary.common.async;

import android.app.Application;
import android.os.AsyncTask;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

/**
 * Runs its listener's onTaskStarted on the shared pool, then reports on the UI thread that the task
 * finished, failed or ran out of time. A task that is cancelled reports nothing itself: whoever
 * cancels it reports the reason.
 */
public final class LoadingTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = LogUtils.makeLogTag(LoadingTask.class);

    public interface LoadingTaskListener {
        /**
         * Runs in the background; it may cancel the task.
         */
        Void onTaskStarted(LoadingTask task);

        void onTaskFinished(LoadingTask task);

        void onTaskError(LoadingTask task, Throwable reason);

        void onTaskTimedOut(LoadingTask task);
    }

    private final Application mApplication;
    private final long mTimeoutMs;
    private final LoadingTaskListener mListener;
    private Throwable mError;

    public LoadingTask(Application application, long timeoutMs, LoadingTaskListener listener) {
        mApplication = application;
        mTimeoutMs = timeoutMs;
        mListener = listener;
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Starts the task, and cancels it as timed out if it is still running after the timeout.
     */
    public LoadingTask start() {
        AsyncTaskManager.execute(this);
        HandlerHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getStatus() != Status.FINISHED && !isCancelled()) {
                    LogUtils.LOGW(TAG, "Timed out after " + mTimeoutMs + " ms");
                    cancel(true);
                    mListener.onTaskTimedOut(LoadingTask.this);
                }
            }
        }, mTimeoutMs);
        return this;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            return mListener.onTaskStarted(this);
        } catch (RuntimeException e) {
            mError = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        if (mError != null) {
            mListener.onTaskError(this, mError);
        } else {
            mListener.onTaskFinished(this);
        }
    }
}
