// Plain stand-in for the outside ad-viewability tracker SDK (com.ixdenor), not rebuilt: it lets the code run and logs each call under the tag "Moat".
package com.ixdenor.analytics.mobile.bell;

import android.app.Application;
import android.util.Log;

final class AnalyticsImpl extends MoatAnalytics {
    private boolean started;

    @Override
    public void start(MoatOptions options, Application application) {
        Log.d("Moat", "start(loggingEnabled=" + options.loggingEnabled + ")");
        AppEnvironment.context = application;
        started = true;
    }

    boolean isEnabled() {
        return started;
    }
}
