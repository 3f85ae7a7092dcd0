/*
 * Tracks each run with RequestState: IDLE at first, EXECUTE while delayed or running, FINISHED
 * once a listener is called, and CANCELLED after cancel. Every execute first drops any delayed run
 * and any running task. onPostExecute then ignores any task that is no longer mTask, so only the
 * latest run reports. Worker exceptions become an ERequestStatus through statusOf, and a null
 * result becomes RESPONSE_NULL.
 */
package ca.zenvazo.news.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import ca.zenvazo.news.app.Session;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * A request that fetches and parses off the main thread and reports to its listeners on the main
 * thread: the parsed result to IReqSuccess, or STATUS to IReqFailure. It can be cancelled and run
 * again. A cacheable result is kept in the session cache under getUrl(), where RequestBuilder
 * looks it up.
 */
public abstract class Request<P> {

    public enum RequestState {
        IDLE,
        EXECUTE,
        FINISHED,
        CANCELLED
    }

    final Context mRequestContext;
    private final ERequest mID;
    private final IReqSuccess mSuccessListener;
    private final IReqFailure mFailureListener;

    protected ERequestStatus STATUS = ERequestStatus.NONE;
    /**
     * Volatile, so a thread that reads getRequestState sees the latest write.
     */
    private volatile RequestState mRequestState = RequestState.IDLE;
    private RequestTask mTask;
    private Handler mHandler;
    private Runnable mDelayedExecute;

    public Request(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener) {
        mRequestContext = context;
        mID = ID;
        mSuccessListener = successListener;
        mFailureListener = failureListener;
    }

    public ERequest getID() {
        return mID;
    }

    public RequestState getRequestState() {
        return mRequestState;
    }

    public abstract String getUrl();

    protected abstract boolean isCacheable();

    protected abstract CacheModel.CacheExpirationTime getExpirationTime();

    /** Fetches and parses the result; runs on a worker thread. */
    abstract P fetchAndParse() throws Exception;

    /**
     * Cancelling first stops two runs from overlapping. If TaskHelper.Execute returns false, the
     * failure listener hears CATCH_ALL_ERROR at once, on the caller's thread.
     */
    public void execute() {
        cancelPending();
        STATUS = ERequestStatus.NONE;
        mRequestState = RequestState.EXECUTE;
        mTask = new RequestTask();
        if (!TaskHelper.Execute(mTask)) {
            mTask = null;
            STATUS = ERequestStatus.CATCH_ALL_ERROR;
            notifyFailure();
        }
    }

    /** Runs execute() after the delay, on the main thread. */
    public void execute(long delayMs) {
        cancelPending();
        // The state is set to EXECUTE during the delay, so cancel can mark it CANCELLED before the
        // Runnable fires. STATUS is reset later, when execute runs.
        mRequestState = RequestState.EXECUTE;
        mDelayedExecute = new Runnable() {
            @Override
            public void run() {
                // Cleared first, so the cancelPending inside execute finds no delayed run to
                // remove.
                mDelayedExecute = null;
                execute();
            }
        };
        getHandler().postDelayed(mDelayedExecute, delayMs);
    }

    /** Stops a pending or running execution; neither listener is called for it. */
    public void cancel() {
        cancelPending();
        // Only a request in EXECUTE changes. An IDLE or FINISHED request keeps both its state and
        // its STATUS.
        if (mRequestState == RequestState.EXECUTE) {
            STATUS = ERequestStatus.CANCELLED;
            mRequestState = RequestState.CANCELLED;
        }
    }

    private void cancelPending() {
        if (mDelayedExecute != null) {
            getHandler().removeCallbacks(mDelayedExecute);
            mDelayedExecute = null;
        }
        if (mTask != null) {
            // With cancel(true), AsyncTask runs onCancelled instead of onPostExecute. Clearing
            // mTask also makes the old task fail the identity check if it ever reaches
            // onPostExecute.
            mTask.cancel(true);
            mTask = null;
        }
    }

    private Handler getHandler() {
        // Built lazily on the main looper, so delayed runs fire on the main thread whatever thread
        // called execute(long).
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        return mHandler;
    }

    protected void notifyFailure() {
        mRequestState = RequestState.FINISHED;
        if (mFailureListener != null)
            mFailureListener.onRequestFailed(mID, STATUS);
    }

    @SuppressWarnings("unchecked")
    private void notifySuccess(P result) {
        mRequestState = RequestState.FINISHED;
        if (mSuccessListener != null)
            mSuccessListener.onRequestSuccess(mID, result);
    }

    /**
     * The order of the tests matters. SocketTimeoutException, UnknownHostException and
     * ConnectException are all IOExceptions and would map to IO_ERROR if tested after it. A
     * non-200 reply from RestRequest throws an IOException and gives IO_ERROR. A RuntimeException
     * from parsing gives PARSE_FAILURE.
     */
    private static ERequestStatus statusOf(Exception e) {
        if (e instanceof SocketTimeoutException)
            return ERequestStatus.TIMEDOUT;
        if (e instanceof UnknownHostException || e instanceof ConnectException)
            return ERequestStatus.NO_NETWORK;
        if (e instanceof XmlPullParserException)
            return ERequestStatus.XML_PULL_PARSER_ERROR;
        if (e instanceof IOException)
            return ERequestStatus.IO_ERROR;
        return ERequestStatus.PARSE_FAILURE;
    }

    private class RequestTask extends AsyncTask<Void, Void, P> {
        /**
         * Held on the task, so STATUS is written only in onPostExecute on the main thread and
         * never from the worker.
         */
        private ERequestStatus mStatus = ERequestStatus.NONE;

        @Override
        protected P doInBackground(Void... params) {
            try {
                P result = fetchAndParse();
                // A null result fails with RESPONSE_NULL and is not cached. A cacheable result is
                // stored on the worker before either listener is called.
                if (result == null) {
                    mStatus = ERequestStatus.RESPONSE_NULL;
                } else if (isCacheable()) {
                    CacheModel cacheModel = new CacheModel();
                    cacheModel.setValue(result);
                    cacheModel.setExpirationTime(getExpirationTime());
                    Session.getInstance().getDataCacheManager(mRequestContext).set(getUrl(), cacheModel);
                }
                return result;
            } catch (Exception e) {
                mStatus = statusOf(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(P result) {
            // A task that a later execute replaced, or that cancel cleared, is ignored.
            if (mTask != this)
                return;
            mTask = null;
            STATUS = mStatus;
            // Success means nothing set the status: fetchAndParse returned non-null and threw
            // nothing.
            if (STATUS == ERequestStatus.NONE)
                notifySuccess(result);
            else
                notifyFailure();
        }
    }
}
