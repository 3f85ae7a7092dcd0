// Stand-in for ExoPlayer 2.8's DefaultTrackSelector (not served): keeps its parameters; no track is ever mapped.
package com.google.android.exoplayer2.trackselection;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.source.TrackGroupArray;

public class DefaultTrackSelector extends MappingTrackSelector {
    private Parameters parameters = new Parameters(new SparseBooleanArray(), new SparseArray<SelectionOverride>());

    /**
     * The factory is ignored here, whereas ExoPlayer's selector uses it to build adaptive
     * selections.
     */
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }

    public Parameters getParameters() {
        return parameters;
    }

    public ParametersBuilder buildUponParameters() {
        return new ParametersBuilder(parameters.rendererDisabledFlags.clone(), parameters.selectionOverrides.clone());
    }

    public void setParameters(ParametersBuilder parametersBuilder) {
        parameters = parametersBuilder.build();
    }

    public static final class Parameters {
        private final SparseBooleanArray rendererDisabledFlags;
        private final SparseArray<SelectionOverride> selectionOverrides;

        Parameters(SparseBooleanArray rendererDisabledFlags, SparseArray<SelectionOverride> selectionOverrides) {
            this.rendererDisabledFlags = rendererDisabledFlags;
            this.selectionOverrides = selectionOverrides;
        }

        public boolean getRendererDisabled(int rendererIndex) {
            return rendererDisabledFlags.get(rendererIndex);
        }

        // A renderer's track groups are fixed once mapped, so the override is kept per renderer.
        public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            return selectionOverrides.get(rendererIndex);
        }
    }

    public static final class ParametersBuilder {
        private final SparseBooleanArray rendererDisabledFlags;
        private final SparseArray<SelectionOverride> selectionOverrides;

        ParametersBuilder(SparseBooleanArray rendererDisabledFlags, SparseArray<SelectionOverride> selectionOverrides) {
            this.rendererDisabledFlags = rendererDisabledFlags;
            this.selectionOverrides = selectionOverrides;
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            rendererDisabledFlags.put(rendererIndex, disabled);
            return this;
        }

        /**
         * The groups argument is ignored, so an override set for one TrackGroupArray also answers
         * for any other on the same renderer, whereas ExoPlayer keys overrides by renderer and
         * group array.
         */
        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups,
                SelectionOverride override) {
            selectionOverrides.put(rendererIndex, override);
            return this;
        }

        public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
            selectionOverrides.remove(rendererIndex);
            return this;
        }

        Parameters build() {
            return new Parameters(rendererDisabledFlags.clone(), selectionOverrides.clone());
        }
    }

    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }
    }
}
