package ca.zenvazo.news.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The brand configuration of the app, one instance for the process, initialised with the
 * application context on first use.
 */
public class Configuration extends BrandConfiguration {

    private static Configuration sInstance;
    private static Context sApplicationContext;
    private static boolean sDebuggable;

    /**
     * The instance of the running application; a new application (as each test makes) gets its own.
     */
    public static synchronized Configuration getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sApplicationContext != appContext) {
            sApplicationContext = appContext;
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
