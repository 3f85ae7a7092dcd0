// Stand-in for Urban Airship's PushMessage (push service not served): a push read from a broadcast intent's extras.
package com.urbanairship.push;

import android.os.Bundle;

public final class PushMessage {
    /** The extra that holds the push's alert text. */
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle != null ? pushBundle : new Bundle();
    }

    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }
}
