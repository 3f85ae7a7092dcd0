// Stand-in for the Cast framework's CastMediaOptions (not served): no cast session ever shows them.
package com.google.android.gms.cast.framework.media;

public final class CastMediaOptions {
    private NotificationOptions notificationOptions;
    private String expandedControllerActivityClassName;

    private CastMediaOptions() {
    }

    public static final class Builder {
        private final CastMediaOptions options = new CastMediaOptions();

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            options.notificationOptions = notificationOptions;
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            options.expandedControllerActivityClassName = className;
            return this;
        }

        /**
         * Returns the builder's single instance each call, unlike the library, which builds a new
         * one.
         */
        public CastMediaOptions build() {
            return options;
        }
    }
}
