// Stand-in for ExoPlayer 2.8's BehindLiveWindowException (not served): the stand-in player never throws it.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {
}
