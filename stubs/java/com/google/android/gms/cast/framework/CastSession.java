// Stand-in for the Cast framework's CastSession (not served): a cast device is not rebuilt, so no session is ever made.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public abstract class CastSession {
    public abstract boolean isConnected();

    public abstract RemoteMediaClient getRemoteMediaClient();
}
