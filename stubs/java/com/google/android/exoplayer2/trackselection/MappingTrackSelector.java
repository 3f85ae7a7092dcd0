// Stand-in for ExoPlayer 2.8's MappingTrackSelector (not served): no renderer is rebuilt, so nothing is mapped.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector {
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return null;
    }

    public abstract static class MappedTrackInfo {
        public abstract int getRendererCount();

        public abstract TrackGroupArray getTrackGroups(int rendererIndex);

        public abstract int getTrackSupport(int rendererIndex, int groupIndex, int trackIndex);
    }
}
