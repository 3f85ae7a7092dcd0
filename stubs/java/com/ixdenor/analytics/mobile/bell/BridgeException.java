// Plain stand-in for the outside ad-viewability tracker SDK (com.ixdenor), not rebuilt: it lets the code run and logs each call under the tag "Moat".
package com.ixdenor.analytics.mobile.bell;

import android.util.Log;

class BridgeException extends Exception {

    BridgeException(String message) {
        super(message);
    }

    static void report(Exception e) {
        Log.w("Moat", "report", e);
    }
}
