// Stand-in for ExoPlayer 2.8's DrmInitData (not served): no media is decoded, so no DRM data is ever read.
package com.google.android.exoplayer2.drm;

public final class DrmInitData {
}
