// Stand-in for ExoPlayer 2.8's RepresentationKey (not served): representations are not modelled, so none is picked.
package com.google.android.exoplayer2.source.dash.manifest;

public final class RepresentationKey {
}
