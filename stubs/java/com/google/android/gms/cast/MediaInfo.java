// Stand-in for the Cast framework's MediaInfo (not served): a cast device is not rebuilt; it is never sent.
package com.google.android.gms.cast;

import org.json.JSONObject;

/**
 * Stores the builder's values but has no getters, so nothing can read them back, whereas the Cast
 * SDK's MediaInfo exposes each through a getter.
 */
public final class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;

    private final String contentId;
    private int streamType;
    private String contentType;
    private JSONObject customData;
    private long streamDuration;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public static class Builder {
        private final MediaInfo mediaInfo;

        public Builder(String contentId) {
            mediaInfo = new MediaInfo(contentId);
        }

        public Builder setStreamType(int streamType) {
            mediaInfo.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            mediaInfo.contentType = contentType;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            mediaInfo.customData = customData;
            return this;
        }

        public Builder setStreamDuration(long streamDuration) {
            mediaInfo.streamDuration = streamDuration;
            return this;
        }

        public MediaInfo build() {
            return mediaInfo;
        }
    }
}
