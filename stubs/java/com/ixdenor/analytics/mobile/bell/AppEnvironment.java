// Plain stand-in for the outside ad-viewability tracker SDK (com.ixdenor), not rebuilt: it lets the code run and logs each call under the tag "Moat".
package com.ixdenor.analytics.mobile.bell;

import android.content.Context;

final class AppEnvironment {
    /** Set by MoatAnalytics.start. */
    static Context context;

    static final class AppDetails {
        String getPackageName() {
            return context.getPackageName();
        }

        String getVersionName() {
            return null;
        }

        String getAppId() {
            return context.getPackageName();
        }
    }

    static final class DeviceDetails {
        boolean isLimitAdTracking = true;
        boolean isRooted;
        String carrier;
        String id;
        int type;
    }

    static Context getContext() {
        return context;
    }

    static AppDetails getAppDetails() {
        return new AppDetails();
    }

    static DeviceDetails getDeviceDetails() {
        return new DeviceDetails();
    }

    static String getUniqueId() {
        return null;
    }
}
