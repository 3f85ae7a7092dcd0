// Stand-in for Urban Airship's PushManager (push service not served): logs each switch; no channel is registered
// with the service, so there is no channel ID.
package com.urbanairship.push;

import android.util.Log;

public final class PushManager {
    private static final String TAG = "UAirship";

    public void setPushEnabled(boolean enabled) {
        Log.d(TAG, "setPushEnabled " + enabled);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        Log.d(TAG, "setUserNotificationsEnabled " + enabled);
    }

    public String getChannelId() {
        return null;
    }
}
