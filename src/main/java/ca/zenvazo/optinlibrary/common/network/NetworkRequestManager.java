/*
 * Keeps one process-wide Volley RequestQueue and retry policy. init must run before addRequests,
 * which throws otherwise. Later init calls only log a warning and keep the first timeout.
 */
package ca.zenvazo.optinlibrary.common.network;

import android.content.Context;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

public final class NetworkRequestManager {

    private static RequestQueue mRequestQueue;
    private static RetryPolicy sRetryPolicy;

    public static synchronized void init(Context ctx, long connectionTimeoutMs) {
        LogUtils.LOGD(VolleyLog.TAG, "init() called with: context = [" + ctx + "], connectionTimeoutMs = [" + connectionTimeoutMs + "]");

        if (mRequestQueue == null) {

            mRequestQueue = Volley.newRequestQueue(ctx);

            // Zero retries and a backoff multiplier of 1 give each request a single attempt with
            // this timeout. intValue keeps only the low 32 bits of a timeout beyond int range.
            sRetryPolicy = new DefaultRetryPolicy(Long.valueOf(connectionTimeoutMs).intValue(), 0, 1.0F);
        } else {
            LogUtils.LOGW(VolleyLog.TAG, "init: Already called");
        }
    }

    public static void addRequests(Request... requests) {
        addRequests(true, requests);
    }

    @SuppressWarnings("WeakerAccess")
    public static void addRequests(boolean shouldCache, Request... requests) {

        if (mRequestQueue == null)
            throw new RuntimeException("Request queue is null; Did you forget to call init()?");

        // Null entries in the array are skipped without notice.
        for (Request<?> request : requests) {
            if (request != null) {
                request.setShouldCache(shouldCache);

                // With caching off, an entry already stored under this cache key is also removed.
                if (!shouldCache)
                    mRequestQueue.getCache().remove(request.getCacheKey());

                request.setRetryPolicy(sRetryPolicy);
                mRequestQueue.add(request);
            }
        }
    }
}
