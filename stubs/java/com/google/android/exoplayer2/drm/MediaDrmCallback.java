// Stand-in for ExoPlayer 2.8's MediaDrmCallback (not served): no key is ever requested through it.
package com.google.android.exoplayer2.drm;

public interface MediaDrmCallback {
}
