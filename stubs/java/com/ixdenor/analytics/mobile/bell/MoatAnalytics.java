// Plain stand-in for the outside ad-viewability tracker SDK (com.ixdenor), not rebuilt: it lets the code run and logs each call under the tag "Moat".
package com.ixdenor.analytics.mobile.bell;

import android.app.Application;

public abstract class MoatAnalytics {
    private static final AnalyticsImpl INSTANCE = new AnalyticsImpl();

    public static MoatAnalytics getInstance() {
        return INSTANCE;
    }

    public abstract void start(MoatOptions options, Application application);
}
