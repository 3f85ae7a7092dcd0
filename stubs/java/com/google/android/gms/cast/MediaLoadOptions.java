// Stand-in for the Cast framework's MediaLoadOptions (not served): a cast device is not rebuilt; never sent.
package com.google.android.gms.cast;

public final class MediaLoadOptions {
    private boolean autoplay = true;
    private long playPosition;

    private MediaLoadOptions() {
    }

    public static class Builder {
        private final MediaLoadOptions options = new MediaLoadOptions();

        public Builder setAutoplay(boolean autoplay) {
            options.autoplay = autoplay;
            return this;
        }

        public Builder setPlayPosition(long playPosition) {
            options.playPosition = playPosition;
            return this;
        }

        public MediaLoadOptions build() {
            return options;
        }
    }
}
