// Stand-in for Conviva's SystemFactory (not served): logs each call with its values to logcat.
package com.conviva.api;

import android.util.Log;

import com.conviva.api.system.SystemInterface;

public final class SystemFactory {
    static final String TAG = "Conviva";

    public SystemFactory(SystemInterface systemInterface, SystemSettings settings) {
        Log.d(TAG, "SystemFactory " + settings);
    }

    public void release() {
        Log.d(TAG, "SystemFactory release");
    }
}
