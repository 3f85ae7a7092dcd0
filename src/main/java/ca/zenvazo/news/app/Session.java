/*
 * Keeps app-wide objects in one static instance for the life of the process. It holds a data cache
 * and an auto-refresh manager, both created lazily on first request, a video manager created with
 * the instance, and a one-way flag for the initial navigation interstitial call.
 */
package ca.zenvazo.news.app;

import android.content.Context;

import ca.zenvazo.news.managers.AutoRefreshManager;
import ca.zenvazo.news.managers.DataCacheManager;
import ca.zenvazo.news.managers.VideoKruxManager;

// Singleton class to hold information about the current app session that should be persistent.
public class Session {
    private static Session session;
    private DataCacheManager<Object, Object> mDataCacheManager;
    private AutoRefreshManager mAutoRefreshManager;
    private boolean mInitialNavigationInterstitialCallHandled = false;
    private VideoKruxManager mVideoManager;

    private Session() {
        mVideoManager = new VideoKruxManager();
    }

    /**
     * Creates the instance on the first call, and every later call returns that same object.
     */
    public static Session getInstance() {
        if (session == null) {
            session = new Session();
        }
        return session;
    }

    /**
     * Built once with the first caller's context, with logging and disk caching turned off;
     * contexts passed on later calls are ignored.
     */
    public DataCacheManager<Object, Object> getDataCacheManager(Context context) {
        if (mDataCacheManager == null) {
            mDataCacheManager = new DataCacheManager<>(context, 10);
            mDataCacheManager.enableLogs(false);
            mDataCacheManager.setCacheToDisk(false);
        }
        return mDataCacheManager;
    }

    public AutoRefreshManager getAutoRefreshManager(Context context) {
        if (null == mAutoRefreshManager) {
            mAutoRefreshManager = new AutoRefreshManager(Configuration.getInstance(context));
        }
        return mAutoRefreshManager;
    }

    /**
     * Never creates the manager, so this returns null until getAutoRefreshManager(Context) has run
     * at least once.
     */
    public AutoRefreshManager getAutoRefreshNonNullSafeManager() {
        return mAutoRefreshManager;
    }

    /**
     * Returns false until notifyHandledInitialNavigationInterstitialCall has been called and true
     * from then on; nothing here resets it.
     */
    public boolean shouldMakeNavigationalInterstitialCall() {
        return mInitialNavigationInterstitialCallHandled;
    }

    public void notifyHandledInitialNavigationInterstitialCall() {
        mInitialNavigationInterstitialCallHandled = true;
    }
}
