/*
 * Carries the inputs for one playback: the hosting activity, content id, resume position, callback
 * and the view container for the player. Values are set through the chained setters of the nested
 * Builder and copied into the request by build(). buildUpon() goes the other way, seeding a new
 * Builder from an existing request so a caller can change a few fields and build again.
 */
package ca.zenvazo.lib.vidi.config;

import android.app.Activity;
import android.view.ViewGroup;

import ca.zenvazo.lib.vidi.video.PlayVideoCallback;

import java.io.Serializable;

public class PlayRequest implements Serializable {

    public final Activity activity;
    public final int contentId;
    public final int lastPlaybackPosition;
    public final PlayVideoCallback callback;
    /**
     * This is the only field that is not final, so the container can be swapped after the request
     * is built while everything else stays fixed.
     */
    public ViewGroup videoPlayerContainer;

    public PlayRequest(Builder builder) {
        this.activity = builder.activity;
        this.contentId = builder.contentId;
        this.lastPlaybackPosition = builder.lastPlaybackPosition;
        this.callback = builder.callback;
        this.videoPlayerContainer = builder.videoPlayerContainer;
    }

    //reinitialize a builder with the existing data to customize later
    public Builder buildUpon() {
        return new Builder().setActivity(activity).setCallback(callback).setContentId(contentId)
                .setLastPlaybackPosition(lastPlaybackPosition).setVideoPlayerContainer(videoPlayerContainer);
    }

    public static class Builder {
        Activity activity;
        /**
         * Defaults to 0 when setLastPlaybackPosition is never called. contentId has no explicit
         * default, so it is 0 as an int field if left unset.
         */
        int lastPlaybackPosition = 0;
        int contentId;
        PlayVideoCallback callback;
        ViewGroup videoPlayerContainer;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setContentId(int contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder setLastPlaybackPosition(int lastPosition) {
            this.lastPlaybackPosition = lastPosition;
            return this;
        }

        public Builder setCallback(PlayVideoCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setVideoPlayerContainer(ViewGroup container) {
            this.videoPlayerContainer = container;
            return this;
        }

        /**
         * Each call makes a new PlayRequest from the builder's current values, so one builder can
         * produce several requests.
         */
        public PlayRequest build() {
            return new PlayRequest(this);
        }
    }

}
