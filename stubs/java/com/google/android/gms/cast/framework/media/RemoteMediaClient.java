// Stand-in for the Cast framework's RemoteMediaClient (not served): no session hands one out; callbacks never fire.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;

public abstract class RemoteMediaClient {
    /**
     * Returns nothing, unlike the library, whose load, play, pause and requestStatus return a
     * PendingResult.
     */
    public abstract void load(MediaInfo mediaInfo, MediaLoadOptions loadOptions);

    public abstract void play();

    public abstract void pause();

    public abstract void requestStatus();

    public abstract void registerCallback(Callback callback);

    public abstract void unregisterCallback(Callback callback);

    public abstract int getPlayerState();

    public abstract int getIdleReason();

    public static class Callback {
        public void onStatusUpdated() {
        }

        public void onMetadataUpdated() {
        }

        public void onSendingRemoteMediaRequest() {
        }
    }
}
