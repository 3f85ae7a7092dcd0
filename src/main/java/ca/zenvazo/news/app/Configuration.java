package ca.zenvazo.news.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The brand configuration of the app, one instance for the process, initialised with the
 * application context on first use.
 */
public class Configuration extends BrandConfiguration {

    private static Configuration sInstance;
    private static boolean sDebuggable;

    public static synchronized Configuration getInstance(Context context) {
        if (sInstance == null) {
            Context appContext = context.getApplicationContext();
            sDebuggable = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            sInstance = new Configuration();
            sInstance.init(appContext);
        }
        return sInstance;
    }

    /**
     * Whether the app is a debuggable build; false until the configuration exists.
     */
    public static boolean isDebuggable() {
        return sDebuggable;
    }
}
