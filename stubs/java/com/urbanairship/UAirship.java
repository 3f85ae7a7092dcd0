// Stand-in for Urban Airship's UAirship (push service not served): takeOff makes the shared instance with its
// push manager; pushes arrive as broadcasts to AirshipReceiver.
package com.urbanairship;

import android.app.Application;
import android.util.Log;

import com.urbanairship.push.PushManager;

public final class UAirship {
    private static UAirship shared;
    private final PushManager pushManager = new PushManager();

    private UAirship() {
    }

    public static synchronized void takeOff(Application application) {
        if (shared == null) {
            shared = new UAirship();
            Log.d("UAirship", "takeOff " + application.getPackageName());
        }
    }

    public static synchronized UAirship shared() {
        if (shared == null) {
            throw new IllegalStateException("takeOff must be called before shared()");
        }
        return shared;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
