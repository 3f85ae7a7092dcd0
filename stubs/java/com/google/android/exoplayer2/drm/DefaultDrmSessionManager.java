// Stand-in for ExoPlayer 2.8's DefaultDrmSessionManager (not served): DRM is not rebuilt; nothing asks for a key.
package com.google.android.exoplayer2.drm;

import android.os.Handler;

import java.util.HashMap;
import java.util.UUID;

public class DefaultDrmSessionManager<T> {
    public static final int MODE_PLAYBACK = 0;

    /**
     * Every argument is dropped here, so no license is ever asked for, unlike the real manager.
     */
    public DefaultDrmSessionManager(UUID uuid, FrameworkMediaDrm mediaDrm, MediaDrmCallback callback,
            HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler, EventListener eventListener) {
    }

    public final void setPropertyString(String key, String value) {
    }

    public void setMode(int mode, byte[] offlineLicenseKeySetId) {
    }

    public interface EventListener {
        void onDrmKeysLoaded();

        void onDrmSessionManagerError(Exception e);

        void onDrmKeysRestored();

        void onDrmKeysRemoved();
    }
}
