// Stand-in for the Cast framework's CastContext (not served): a cast device is not rebuilt; no session ever connects.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class CastContext {
    private static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    private static CastContext instance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(CastOptions castOptions) {
        this.castOptions = castOptions;
    }

    /**
     * Any thread may call this stub, which only synchronizes, whereas the Cast SDK's
     * getSharedInstance must be called on the main thread.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            try {
                Bundle metaData = appContext.getPackageManager()
                        .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
                String providerName = metaData != null ? metaData.getString(OPTIONS_PROVIDER_KEY) : null;
                if (providerName == null) {
                    throw new IllegalStateException("no meta-data " + OPTIONS_PROVIDER_KEY + " in the manifest");
                }
                OptionsProvider provider = (OptionsProvider) Class.forName(providerName).newInstance();
                instance = new CastContext(provider.getCastOptions(appContext));
            } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load the cast options provider", e);
            }
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
