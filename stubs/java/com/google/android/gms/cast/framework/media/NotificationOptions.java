// Stand-in for the Cast framework's NotificationOptions (not served): no cast session ever shows them.
package com.google.android.gms.cast.framework.media;

import java.util.List;

public final class NotificationOptions {
    private List<String> actions;
    private int[] compatActionIndices;
    private String targetActivityClassName;

    private NotificationOptions() {
    }

    public static final class Builder {
        private final NotificationOptions options = new NotificationOptions();

        /**
         * Keeps both arguments unchecked; the library rejects over five actions or bad compat
         * indices.
         */
        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            options.actions = actions;
            options.compatActionIndices = compatActionIndices;
            return this;
        }

        public Builder setTargetActivityClassName(String className) {
            options.targetActivityClassName = className;
            return this;
        }

        public NotificationOptions build() {
            return options;
        }
    }
}
