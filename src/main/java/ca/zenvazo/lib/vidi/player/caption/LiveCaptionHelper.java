/*
 * Turns captions on or off by finding the text renderer in an ExoPlayer DefaultTrackSelector and
 * writing a renderer-disabled flag and a selection override into its parameters. updateMetrics
 * does the discovery only once. It finds the first renderer that has track groups and the text
 * type, reads that renderer's current disabled flag and override, and remembers a caption track
 * whose format is handled. enableCaptions rebuilds the selector parameters from that stored state,
 * and does nothing until discovery has found a text renderer. When captioning is requested,
 * updateMetrics itself turns captions on, once.
 */
package ca.zenvazo.lib.vidi.player.caption;

import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public class LiveCaptionHelper {
    private final DefaultTrackSelector selector;

    private boolean isInitialized = false;

    // to keep track of selection overrides
    private int textIndex = -1;
    /**
     * Track groups of the text renderer, or null when no text renderer exists, so that
     * enableCaptions can tell discovery failed.
     */
    private TrackGroupArray trackGroups;
    private boolean isDisabled;
    private DefaultTrackSelector.SelectionOverride override;

    /**
     * Group index and track index within that group of the caption track to select; stays null
     * when no track reports a handled format.
     */
    private Pair<Integer, Integer> trackPair = null;

    public LiveCaptionHelper(DefaultTrackSelector selector) {
        this.selector = selector;
    }

    public void updateMetrics(Player player, boolean isCaptioningEnabled) {
        MappingTrackSelector.MappedTrackInfo trackInfo = selector.getCurrentMappedTrackInfo();
        // Mapped info is null until tracks are prepared, so callers can retry later; once
        // textIndex is set, every later call returns here and discovery never repeats.
        if (trackInfo == null || textIndex != -1) {
            return;
        }

        // Setup mapping and indices
        for (int i = 0; i < trackInfo.getRendererCount(); i++) {
            // Overwritten for each renderer checked; the break below keeps the text renderer's
            // groups.
            trackGroups = trackInfo.getTrackGroups(i);
            if (trackGroups.length != 0) {
                int trackType = player.getRendererType(i);
                if (trackType == C.TRACK_TYPE_TEXT) {
                    textIndex = i;
                    break;
                }
            }
        }

        // No text renderer was found, so the leftover groups of the last renderer checked are
        // dropped.
        if (textIndex == -1) {
            trackGroups = null;
            return;
        }

        DefaultTrackSelector.Parameters parameters = selector.getParameters();
        // Seeding from the selector's current parameters means enableCaptions(true) with no
        // handled track re-applies what the selector already had.
        isDisabled = parameters.getRendererDisabled(textIndex);
        override = parameters.getSelectionOverride(textIndex, trackGroups);

        for (int i = 0; i < trackGroups.length; i++) {
            TrackGroup group = trackGroups.get(i);
            for (int j = 0; j < group.length; j++) {
                // this is the caption option in the settings
                if (trackInfo.getTrackSupport(textIndex, i, j) == RendererCapabilities.FORMAT_HANDLED) {
                    trackPair = Pair.create(i, j);
                }
            }
        }

        // isInitialized makes this automatic enable happen at most once, even if discovery state
        // is read again.
        if (!isInitialized && isCaptioningEnabled) {
            isInitialized = true;
            enableCaptions(true);
        }
    }

    /**
     * false disables the renderer and drops the override; true sets an override on trackPair and
     * enables the renderer; true with no trackPair keeps the previous flag and override and
     * re-applies them.
     */
    public void enableCaptions(boolean enabled) {
        if (trackGroups == null || trackGroups.isEmpty()) {
            return;
        }

        if (!enabled) {
            isDisabled = true;
            override = null;
        } else if (trackPair != null) {
            isDisabled = false;
            override = new DefaultTrackSelector.SelectionOverride(trackPair.first, trackPair.second);
        }

        // setting the new parameters
        DefaultTrackSelector.ParametersBuilder parametersBuilder = selector.buildUponParameters();
        parametersBuilder.setRendererDisabled(textIndex, isDisabled);
        if (override != null) {
            parametersBuilder.setSelectionOverride(textIndex, trackGroups, override);
        } else {
            // With no override, any existing override for this renderer is cleared so that a stale
            // track choice does not survive.
            parametersBuilder.clearSelectionOverrides(textIndex);
        }
        selector.setParameters(parametersBuilder);
    }
}
